/*
 * Shows the help screen, with the help intro HTML set on its text view and LinkMovementMethod
 * making the links inside it respond to taps.
 */
package com.rb.dominoesscoreboard;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class HelpActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help);

        TextView tv = (TextView) findViewById(R.id.help_page_intro);
        if ( tv != null) {
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            tv.setText(Html.fromHtml(getString(R.string.help_page_intro_html)));
        }
    }
}
