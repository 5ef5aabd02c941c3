/*
 * Shows one help topic, with HTML text from a string resource id passed in the intent and links
 * that respond to taps.
 */
package com.rb.dominoesscoreboard;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class HelpTopicActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic);

        TextView tv = (TextView) findViewById(R.id.topic_text);
        if ( tv != null) {
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            // Without the extra, the topic screen falls back to the help intro HTML.
            tv.setText(Html.fromHtml(getString(getIntent().getIntExtra(OptionsActivity.ARG_TEXT_ID, R.string.help_page_intro_html))));
        }
    }
}
