/*
 * Writes every extra of an Intent to the log, one line per key in ascending key order, and reports
 * null values as null. Output appears only when boolDebugLogging is true; otherwise the keys are
 * still gathered and sorted, but nothing is printed.
 */
package com.rb.dominoesscoreboard;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.Arrays;
import java.util.Set;

public class LogIntents {
    private static final String DEBUG_TAG = "LogIntents";
    private static final String TRACE_TAG = "TRACE";
    private static final boolean boolTraceLogging = false;
    private static final boolean boolDebugLogging = false;
    // Logs the Intent extras, sorted by key.
    public static final void LogIntentData(Intent intentdata){
        // Intent.getExtras returns null when the Intent carries no extras, hence the check below;
        // a null intentdata throws here.
        Bundle extras = intentdata.getExtras();
        // The "extra" data keys. (Note that all keys become Strings.)
        if (extras != null) {
            Set<String> setofkeys = extras.keySet();
            // Keys are copied into an array because a Set cannot be sorted in place; k marks the
            // next free slot and ends equal to the set size.
            int k = 0;
            String[] arSetOfKeys = new String[setofkeys.size()];
            for (String strkey : setofkeys) {
                arSetOfKeys[k] = strkey;
                k++;
            }
            // This sorts ascending.
            Arrays.sort(arSetOfKeys);
            if (boolDebugLogging) { Log.v(DEBUG_TAG, "***************************************");}
            if (boolDebugLogging) { Log.v(DEBUG_TAG, "Alphabetically sorted by array values:s");}
            if (boolDebugLogging) { Log.v(DEBUG_TAG, "***************************************");}
            for(int j = 0; j < arSetOfKeys.length; j++){
                String keyName = arSetOfKeys[j];
                // Each value is fetched by its sorted key. A null value takes the first branch, so
                // toString is never called on null.
                Object extraValue = extras.get(keyName);
                if ( extraValue == null ){
                    if (boolDebugLogging) { Log.v(TRACE_TAG, "extra-key >> " + keyName +" has null value");}
                }else{
                    if (boolDebugLogging) { Log.v(TRACE_TAG, "extra-key >> " + keyName +" has value >>> " + extraValue.toString());}
                }
            }
            if (boolDebugLogging) { Log.v(DEBUG_TAG, "***************************************");}
        }
    }
    //////////////// -----------------------------------------------------------------------------------
}
