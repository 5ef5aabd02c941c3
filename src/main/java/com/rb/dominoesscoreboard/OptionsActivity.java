/*
 * Shows the options screen with an HTML intro whose links respond to taps, and turns taps on four
 * buttons into ACTION_VIEW intents for links held in string resources. The res field is set in
 * onCreate and read by onClickOptions, so clicks rely on onCreate having run. startInfoActivity
 * opens HelpTopicActivity with a topic id, or shows a toast when the id is negative.
 */
package com.rb.dominoesscoreboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class OptionsActivity extends Activity {
    /**
     * Extra key under which startInfoActivity passes the topic id to HelpTopicActivity.
     */
    public static final String ARG_TEXT_ID = "text_id";
    Resources res;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        res = getApplicationContext().getResources();
        setContentView(R.layout.options);

        TextView tv = (TextView) findViewById(R.id.options_page_intro);
        if ( tv != null) {
            // LinkMovementMethod makes the links produced by Html.fromHtml respond to taps;
            // without it the text would show styled links that do nothing.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            tv.setText(Html.fromHtml(getString(R.string.options_page_intro)));
        }

    }

    /**
     * Public with a single View parameter, the signature an android:onClick layout attribute
     * requires. The view id picks which link opens; buttons 2 and 4 open the same blog link, and
     * any other id falls to default and does nothing.
     */
    public void onClickOptions (View view){
        switch (view.getId()) {
            // Options:
            // Button: Pro version link
            case R.id.options_button1:
                Intent optionsbutton1Intent = new Intent(android.content.Intent.ACTION_VIEW);
                optionsbutton1Intent.setData(Uri.parse(res.getString(R.string.link_playstore_pro_version)));
                startActivity(optionsbutton1Intent);
                break;
            // Button: developer blog link
            case R.id.options_button2:
                Intent optionsbutton2Intent = new Intent(android.content.Intent.ACTION_VIEW);
                optionsbutton2Intent.setData(Uri.parse(res.getString(R.string.link_developer_blog)));
                startActivity(optionsbutton2Intent);
                break;
            // Button: Free version link
            case R.id.options_button3:
                Intent optionsbutton3Intent = new Intent(android.content.Intent.ACTION_VIEW);
                optionsbutton3Intent.setData(Uri.parse(res.getString(R.string.link_playstore_free_version)));
                startActivity(optionsbutton3Intent);
                break;
            // Button: developer blog link
            case R.id.options_button4:
                Intent optionsbutton4Intent = new Intent(android.content.Intent.ACTION_VIEW);
                optionsbutton4Intent.setData(Uri.parse(res.getString(R.string.link_developer_blog)));
                startActivity(optionsbutton4Intent);
                break;
            default:
                break;
        }
    }       // end public void onClickOptions (View view)...

    /**
     * An id of zero or more starts HelpTopicActivity with the id under ARG_TEXT_ID; a negative id
     * only shows a long toast that names it.
     */
    public void startInfoActivity(int infoID){
        // check if the topic id is valid.
        if (infoID >= 0){
            Intent intent = new Intent(this, HelpTopicActivity.class);
            intent.putExtra(ARG_TEXT_ID, infoID);
            startActivity(intent);
        }else{
            // no help file for this button yet
            toast("No information is available for topic: " + infoID, true);
        }
    }

    /**
     * boolLongToast chooses LENGTH_LONG over LENGTH_SHORT; the toast is built on the application
     * context.
     */
    public void toast(String input, boolean boolLongToast){
        Context context = getApplicationContext();
        CharSequence text = input;
        int duration;
        if (boolLongToast){
            duration = Toast.LENGTH_LONG;
        }else{
            duration = Toast.LENGTH_SHORT;
        }
        Toast toast = Toast.makeText(context, text, duration);
        toast.show();
    }
}
