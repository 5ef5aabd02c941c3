/*
 * Collects up to eight player names on an entry screen and inserts them as one row through the
 * app's content provider. onCreate wires the two buttons, limits the fields to alphanumeric input
 * and records the field view ids in a fixed order. Save opens a confirmation dialog whose Ok runs
 * saveNewGroup and then finishThisScreen. saveNewGroup pairs, by position, a comma list of column
 * names taken from the non-empty fields' tags with a comma list of the field values. A
 * text-to-speech engine starts only if the voice data check passes, and messages are then spoken
 * as well as shown as toasts.
 */
package com.rb.dominoesscoreboard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class AddNewGroup extends Activity implements View.OnClickListener {


	//Logging
	private static final String DEBUG_TAG = "AddNewGroup";
	private static final String TRACE_TAG = "TRACE";
	private static final boolean boolDebugLogging = BuildConfig.DEBUG;
	private static final boolean boolTraceLogging = boolDebugLogging;
		private static final String strLocalClassName = "AddNewGroup";
	//UI elements
	private EditText etPlayer1Name;
	private EditText etPlayer2Name;
	private EditText etPlayer3Name;
	private EditText etPlayer4Name;
	private EditText etPlayer5Name;
	private EditText etPlayer6Name;
	private EditText etPlayer7Name;
	private EditText etPlayer8Name;
	/**
	 * View ids of the eight name fields in field order; index i here is slot i in both comma lists
	 * built for saving.
	 */
	private int[] etPlayerIDs = {0,0,0,0,0,0,0,0};
	private Button btnSave;
	private Button btnCancel;

	//Text to speech
		private static final int MY_DATA_CHECK_CODE = 0;
		/**
		 * Stays null until the voice data check passes, so showAndTell only shows toasts before
		 * then.
		 */
		private TextToSpeech mTts;

		//Context, Resources
		private Context appContext;
		private Resources res;
		
		//Dialog ids
		private static final int DIALOG_USER_CHOICE = 82427;

@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	appContext = getApplicationContext();
	res = appContext.getResources();
	
	//Verify text-2-speech data
    Intent checkIntent = new Intent();
    checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
    // The answer arrives in onActivityResult under request code MY_DATA_CHECK_CODE.
    startActivityForResult(checkIntent, MY_DATA_CHECK_CODE);
    
	//Load UI
	setContentView(R.layout.addnewgroup);

	//Set up the UI
	btnSave = (Button)findViewById(R.id.btnSave_AddNewGroup);
	btnSave.setOnClickListener(this);
    btnCancel = (Button)findViewById(R.id.btnCancel_AddNewGroup);
	btnCancel.setOnClickListener(this);

	etPlayer1Name = (EditText)findViewById(R.id.etPlayer1Name_AddNewGroup);
	etPlayer2Name = (EditText)findViewById(R.id.etPlayer2Name_AddNewGroup);
	etPlayer3Name = (EditText)findViewById(R.id.etPlayer3Name_AddNewGroup);
	etPlayer4Name = (EditText)findViewById(R.id.etPlayer4Name_AddNewGroup);
	etPlayer5Name = (EditText)findViewById(R.id.etPlayer5Name_AddNewGroup);
	etPlayer6Name = (EditText)findViewById(R.id.etPlayer6Name_AddNewGroup);
	etPlayer7Name = (EditText)findViewById(R.id.etPlayer7Name_AddNewGroup);
	etPlayer8Name = (EditText)findViewById(R.id.etPlayer8Name_AddNewGroup);
	
	//Restrict player names to alphanumeric characters
	InputFilter[] filters = StringProcessing.inputFilterAlphaNumeric();
	etPlayer1Name.setFilters(filters);
	etPlayer2Name.setFilters(filters);
	etPlayer3Name.setFilters(filters);
	etPlayer4Name.setFilters(filters);
	etPlayer5Name.setFilters(filters);
	etPlayer6Name.setFilters(filters);
	etPlayer7Name.setFilters(filters);
	etPlayer8Name.setFilters(filters);
	
	//Use array indexing to save code rather than copy/paste blocks
	
	etPlayerIDs[0] = etPlayer1Name.getId();
	etPlayerIDs[1] = etPlayer2Name.getId();
	etPlayerIDs[2] = etPlayer3Name.getId();
	etPlayerIDs[3] = etPlayer4Name.getId();
	etPlayerIDs[4] = etPlayer5Name.getId();
	etPlayerIDs[5] = etPlayer6Name.getId();
	etPlayerIDs[6] = etPlayer7Name.getId();
	etPlayerIDs[7] = etPlayer8Name.getId();
}

private void saveNewGroup(){
	String strTableColumns = getDataFromEditTextTags();
	String strDataToInsert = getDataFromEditTextValues();
	
	// String.split drops trailing empty entries. Example: with only fields 1 and 3 filled with Ann
	// and Bob, keys is T1,,T3,,,,, and vals is Ann,,Bob,,,,, where T1 and T3 are those fields'
	// tags; each splits to three entries, so index j still pairs each column with its value.
	String[] keys = strTableColumns.split(",");
	String[] vals = strDataToInsert.split(",");

	ContentValues cv = new ContentValues();
	for(int j = 0;j<vals.length;j++){
			// A blank field leaves an empty key, and that position is left out of the row.
			if (keys[j].length() > 0) cv.put(keys[j], vals[j]); //skip an empty field's place
	}
	
	
	ContentResolver cr = appContext.getContentResolver();
	
	
	// When every field is blank the value list is seven commas only, which split turns into an
	// empty array, so nothing is inserted and no message is shown.
	if (vals.length > 0){

	try {
		
		cr.insert( TheDbProvider.CONTENT_URI_PLAYERGROUPS, cv);
		showAndTell("New player group saved.");
		
	} catch (Exception e) {
		showAndTell(e.getMessage());
	}
	}
}

@Override
public void onClick(View v) {
	switch (v.getId()) {
	case R.id.btnSave_AddNewGroup:
		// Nothing is saved until the user confirms; the dialog's Cancel also closes the screen,
		// with a cancelled result.
		AlertDialog.Builder alertSave = new AlertDialog.Builder(this);
		alertSave.setTitle(res.getString(R.string.dialogConfirmSaveThisPlayerGroupText));

		// No button
		alertSave.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		  @Override
		public void onClick(DialogInterface dialog, int whichButton) {
		finishThisScreen("cancel");
		  }
		});
		
		// Yes button
		alertSave.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		  @Override
		public void onClick(DialogInterface dialog, int whichButton) {
		    saveNewGroup();
			// The screen closes with an OK result after saveNewGroup returns, whichever message it
			// showed.
			finishThisScreen("ok");
		    
		  }
		});	
		alertSave.show();
		break;
	case R.id.btnCancel_AddNewGroup:
		//Main menu
		Intent x = new Intent(null, Uri.parse("Canceled"));
		setResult(RESULT_CANCELED, x);
		finish();
		
		break;
	}
}
//Extract field names from the EditText tag values, for use inserting data into the database
private String getDataFromEditTextTags(){
		// Builds one entry per field in etPlayerIDs order: the field's tag when it has text,
		// otherwise an empty entry, so positions line up with getDataFromEditTextValues. A filled
		// field must carry a tag, since getTag().toString() is called on it.
		String strTableColumns = "";
		EditText et;
		for (int i = 0;i<etPlayerIDs.length;i++){
			et = (EditText) findViewById(etPlayerIDs[i]);
			if (et.getText().length() > 0){
				if (i == 0){
					strTableColumns = et.getTag().toString();
				}else{
					strTableColumns = strTableColumns + "," + et.getTag().toString();
				}
			}else{
				if (i == 0){
					strTableColumns = "";
				}else{
					strTableColumns = strTableColumns + ",";
				}
			}	
		}
		return strTableColumns;
}

/*
 * Extract data from the EditText elements, for use inserting data into the database
 * 
 * field contents are restricted to alphanumeric characters
 */
private String getDataFromEditTextValues(){
	String strDataToUpdate = "";
	EditText et;
	String s = "";
	for (int i = 0;i<etPlayerIDs.length;i++){
		et = (EditText) findViewById(etPlayerIDs[i]);
		 s = et.getText().toString().trim();
		if (s.length() > 0){
			//Restrict to alphanumeric
			s = s.replaceAll(",", " ");
			s = StringProcessing.removeSpecialCharactersFromString(strLocalClassName, s);
		}
		if (i == 0){
			strDataToUpdate = s;
		}else{
			strDataToUpdate = strDataToUpdate + "," + s;
		}
	}
	return strDataToUpdate;
}

public void onActivityResult(int requestCode, int resultCode, Intent data){
	super.onActivityResult(requestCode, resultCode, data);
		LogIntents.LogIntentData(data);
			
			
			
			switch (requestCode) {
			case MY_DATA_CHECK_CODE:
				//the speech data is there: start the engine
				if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS){
					mTts = new TextToSpeech(this, null);
				}
				break;
			// Reads the answer from the PromptText and Result extras; only a matching prompt with
			// a yes answer saves the group.
			case DIALOG_USER_CHOICE:
				if (resultCode == RESULT_OK){
					String promptText = data.getStringExtra("PromptText").trim();
					String noyes = data.getStringExtra("Result").trim();
					
					if (promptText.equalsIgnoreCase(res.getString(R.string.dialogConfirmSaveThisPlayerGroupText).trim())){
						if (noyes.equalsIgnoreCase("yes")){
							saveNewGroup();
						}
						// Once the prompt matches, the screen closes with OK whether the answer
						// was yes or not.
						finishThisScreen("ok");
					}else{//Unexpected prompt text	
						finishThisScreen("cancel");
					}
				}else{//Unexpected resultCode
					finishThisScreen("cancel");
				}//if (resultCode == RESULT_OK)

				break;
				
			}	//switch
		
}

private void finishThisScreen(String strResult){
	Intent m = new Intent(null, Uri.parse(strResult));
	// Copies the launching intent's extras, so the caller gets them back alongside Caller, Method
	// and Calling.
	m.putExtras(this.getIntent());
	m.putExtra("Caller", "AddNewGroup".toUpperCase());
	m.putExtra("Method", "AddNewGroup.finishThisScreen(String strResult == " + strResult +")");
	m.putExtra("Calling", "MainTileActivity".toUpperCase());
	LogIntents.LogIntentData(m);
	// Only ok, in any letter case, gives RESULT_OK; any other string gives RESULT_CANCELED.
	if (strResult.equalsIgnoreCase("ok")){
		setResult(RESULT_OK, m);
	}else{
		setResult(RESULT_CANCELED, m);
	}
	finish();
}


@Override
protected void onDestroy() {
	if (mTts != null){
		mTts.shutdown();
	}
	super.onDestroy();
}

//TODO: Merge to common function
private void showAndTell(String txt) {
    // QUEUE_ADD plays this message after any already queued instead of cutting them off.
    if (mTts != null){
    	mTts.speak(txt,
    			TextToSpeech.QUEUE_ADD,
    			null);
    }
	Toast toast = Toast.makeText(appContext, txt, Toast.LENGTH_SHORT);
	toast.show();
}

}
