package com.rb.dominoesscoreboard;

import static com.rb.dominoesscoreboard.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void firstStartShowsLicenceThenSeededScoreboardAndRemembersAcceptance() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(main.getString(R.string.eula_title), dialogTitle());
        press(AlertDialog.BUTTON_POSITIVE);
        assertFalse(main.isFinishing());

        assertEquals("Player 1", text(main, R.id.btnPlayer01));
        assertEquals("Player 8", text(main, R.id.btnPlayer08));
        assertEquals("0", text(main, R.id.tvPlayer08GamesWon));
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnPlayer08).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.ibFixPlayer01).getVisibility());
        Cursor c = main.getContentResolver().query(TheDbProvider.CONTENT_URI_PIPCOLORS_INUSE, null, null, null, null);
        assertEquals(1, c.getCount());
        c.close();

        main.onBackPressed();
        assertFalse(main.isFinishing());

        AlertDialog shown = dialog();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertSame(shown, dialog());
    }

    @Test
    public void refusingTheLicenceClosesTheApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(main.isFinishing());
    }

    @Test
    public void gameLimitDialogChangesTheLabel() {
        MainActivity main = start();
        assertEquals(main.getString(R.string.tvPlayGameLimitMsgText) + "\n150", text(main, R.id.tvPlayGameLimitMsg));
        tap(main, R.id.btnSelectGameLimit);
        assertEquals(main.getString(R.string.gamelimit_select_dialog), dialogTitle());
        pickItem(0);
        assertEquals(main.getString(R.string.tvPlayGameLimitMsgText) + "\n50", text(main, R.id.tvPlayGameLimitMsg));
    }

    @Test
    public void helpPopupOpensHelpOptionsAndAbout() {
        MainActivity main = start();
        main.findViewById(R.id.btnHelpMain).performClick();
        popup(main, R.string.popup_menu_help);
        HelpActivity help = open(HelpActivity.class, started(main, HelpActivity.class));
        assertTrue(text(help, R.id.help_page_intro).startsWith("Dominoes Scoreboard"));

        main.findViewById(R.id.btnHelpMain).performClick();
        popup(main, R.string.popup_menu_about);
        AboutActivity about = open(AboutActivity.class, started(main, AboutActivity.class));
        assertTrue(text(about, R.id.about_page_intro).contains("up to eight players"));

        main.findViewById(R.id.btnHelpMain).performClick();
        popup(main, R.string.popup_menu_options);
        OptionsActivity options = open(OptionsActivity.class, started(main, OptionsActivity.class));
        assertTrue(text(options, R.id.options_page_intro).startsWith("Options"));
        int[] buttons = {R.id.options_button1, R.id.options_button2, R.id.options_button3, R.id.options_button4};
        int[] links = {R.string.link_playstore_pro_version, R.string.link_developer_blog,
                R.string.link_playstore_free_version, R.string.link_developer_blog};
        for (int i = 0; i < buttons.length; i++) {
            tap(options, buttons[i]);
            Intent view = shadowOf(options).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(options.getString(links[i]), view.getDataString());
        }
    }

    @Test
    public void optionsTopicOpensTheTopicScreenAndANegativeIdToasts() {
        OptionsActivity options = Robolectric.buildActivity(OptionsActivity.class).setup().get();
        options.startInfoActivity(R.string.help_page_intro_html);
        Intent topic = shadowOf(options).getNextStartedActivity();
        HelpTopicActivity screen = open(HelpTopicActivity.class, topic);
        assertTrue(text(screen, R.id.topic_text).startsWith("Dominoes Scoreboard"));

        options.startInfoActivity(-1);
        assertNull(shadowOf(options).getNextStartedActivity());
        assertEquals("No information is available for topic: -1", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void removeAdsOpensTheProVersionsStorePage() {
        MainActivity main = start();
        tap(main, R.id.btnRemoveAdsMain);
        Intent store = null, i;
        while ((i = shadowOf(main).getNextStartedActivity()) != null) {
            if (Intent.ACTION_VIEW.equals(i.getAction())) store = i;
        }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.link_playstore_pro_version), store.getDataString());
    }
}
