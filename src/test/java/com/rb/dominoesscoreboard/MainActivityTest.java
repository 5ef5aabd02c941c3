/*
 * Robolectric tests drive MainActivity and the screens it opens, checking the licence dialog on
 * first start, the seeded default scoreboard, the group popup's position, the game limit dialog,
 * state kept across rotation and recreation, and the help, about and options links. Each test
 * builds its activities through Robolectric and reads results back through views, the content
 * provider, toasts and the intents the activity started. Tests that need named players call
 * groupPickedLast before building MainActivity, and the later asserts show those names on the
 * scoreboard.
 */
package com.rb.dominoesscoreboard;

import static com.rb.dominoesscoreboard.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void firstStartShowsLicenceThenSeededScoreboardAndRemembersAcceptance() {
        // setup() takes the activity through create, start and resume, so the licence dialog is
        // already showing when the next line reads its title.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(main.getString(R.string.eula_title), dialogTitle());
        // Accepting the licence comes first; the next line checks that acceptance leaves the
        // activity running, unlike refusingTheLicenceClosesTheApp.
        press(AlertDialog.BUTTON_POSITIVE);
        assertFalse(main.isFinishing());

        // With no group picked, all eight default names show, player 8's button is visible and
        // games won starts at "0".
        assertEquals("Player 1", text(main, R.id.btnPlayer01));
        assertEquals("Player 8", text(main, R.id.btnPlayer08));
        assertEquals("0", text(main, R.id.tvPlayer08GamesWon));
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnPlayer08).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.ibFixPlayer01).getVisibility());
        // The seeded in-use pip colour table holds exactly one row; the cursor is closed to
        // release it.
        Cursor c = main.getContentResolver().query(TheDbProvider.CONTENT_URI_PIPCOLORS_INUSE, null, null, null, null);
        assertEquals(1, c.getCount());
        c.close();

        // Back on the scoreboard must not finish the activity; the dialog current after this is
        // captured next.
        main.onBackPressed();
        assertFalse(main.isFinishing());

        AlertDialog shown = dialog();
        // A second launch must show no new licence dialog, so the latest dialog is still the same
        // object, which shows the acceptance was stored.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertSame(shown, dialog());
    }

    @Test
    public void thePlayerGroupsButtonLiesBelowTheTitleBar() {
        MainActivity main = start();
        int[] at = new int[2];
        // getLocationInWindow fills at with x then y; at[1] is the button's top edge, which must
        // not sit above the bar's bottom, e.g. a bar 56 px high needs y >= 56.
        main.findViewById(R.id.btnSelectGroup).getLocationInWindow(at);
        assertTrue(main.getActionBar().getHeight() > 0);
        assertTrue(at[1] >= main.getActionBar().getHeight());
        // The button must still work once placed there, opening the group popup menu.
        main.findViewById(R.id.btnSelectGroup).performClick();
        assertTrue(shadowOf(ShadowPopupMenu.getLatestPopupMenu()).isShowing());
    }

    @Test
    public void aRotationKeepsTheScoreboardTheCountAndTheReview() {
        // Three names, so players 4 to 8 are hidden, as checked near the end.
        groupPickedLast("Ann", "Bob", "Cy");
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        press(AlertDialog.BUTTON_POSITIVE);
        MainActivity main = mainScreen.get();
        tap(main, R.id.btnSelectGameLimit);
        // Item 1 of the limit list is 100, as the last assert shows; item 0 is 50.
        pickItem(1);
        // Tapping player 2 starts the counting screen; the started intent is replayed into a real
        // CountPickTileActivity.
        tap(main, R.id.btnPlayer02);
        Intent countIntent = started(main, CountPickTileActivity.class);
        ActivityController<CountPickTileActivity> countScreen =
                Robolectric.buildActivity(CountPickTileActivity.class, countIntent).setup();
        // Picks the 6-4 tile, worth 6 + 4 = 10 points.
        pickTile(countScreen.get(), 6, 4);
        tap(countScreen.get(), R.id.btnShowCountedTiles);
        Intent showIntent = started(countScreen.get(), CountShowCountedTilesActivity.class);
        ActivityController<CountShowCountedTilesActivity> showScreen =
                Robolectric.buildActivity(CountShowCountedTilesActivity.class, showIntent).setup();

        // Switches to landscape and recreates all three screens, innermost first; the asserts then
        // show each kept its state: the picked tile button stays hidden and the review still lists
        // one tile.
        RuntimeEnvironment.setQualifiers("+land");
        showScreen.configurationChange();
        countScreen.configurationChange();
        mainScreen.configurationChange();
        assertEquals(View.INVISIBLE, countScreen.get().findViewById(R.id.ibtnPickTile04).getVisibility());
        assertEquals(1, showScreen.get().getListView().getCount());
        tap(showScreen.get(), R.id.btnDoneReviewingCountedList);
        // The review screen hands back to the counting screen, which still shows the 10 points.
        handBack(countScreen.get(), showIntent, showScreen.get());
        assertEquals("10", text(countScreen.get(), R.id.tvPlayerRoundScoreHalfTiles));
        tap(countScreen.get(), R.id.btnDoneCountingHalfTiles);
        handBack(mainScreen.get(), countIntent, countScreen.get());

        // The scoreboard is read again because the configuration change replaced the activity
        // instance.
        main = mainScreen.get();
        assertEquals("Ann", text(main, R.id.btnPlayer01));
        assertEquals("Cy", text(main, R.id.btnPlayer03));
        assertEquals(View.GONE, main.findViewById(R.id.btnPlayer04).getVisibility());
        assertEquals("10", text(main, R.id.tvPlayer02RoundScores));
        assertEquals("10", text(main, R.id.tvPlayer02RunningTotal));
        // The label is the message text, a newline, then the limit: 100 here after picking item 1.
        assertEquals(main.getString(R.string.tvPlayGameLimitMsgText) + "\n100", text(main, R.id.tvPlayGameLimitMsg));
    }

    @Test
    public void refusingTheLicenceClosesTheApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Refusing the licence on first start must finish MainActivity.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(main.isFinishing());
    }

    @Test
    public void gameLimitDialogChangesTheLabel() {
        MainActivity main = start();
        // The default limit is 150.
        assertEquals(main.getString(R.string.tvPlayGameLimitMsgText) + "\n150", text(main, R.id.tvPlayGameLimitMsg));
        tap(main, R.id.btnSelectGameLimit);
        assertEquals(main.getString(R.string.gamelimit_select_dialog), dialogTitle());
        pickItem(0);
        assertEquals(main.getString(R.string.tvPlayGameLimitMsgText) + "\n50", text(main, R.id.tvPlayGameLimitMsg));
        Bundle state = new Bundle();
        // The chosen limit is saved under "intSelectedGameLimit", 50 after picking item 0.
        main.onSaveInstanceState(state);
        assertEquals(50, state.getInt("intSelectedGameLimit"));
    }

    @Test
    public void aRecreatedScoreboardStillCountsItsPlayers() {
        groupPickedLast("Ann", "Bob");
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        press(AlertDialog.BUTTON_POSITIVE);
        // recreate destroys and rebuilds the activity; it must still know there are two players,
        // so player 3 stays GONE and counting 6 + 4 for Bob gives 10.
        mainScreen.recreate();
        MainActivity main = mainScreen.get();
        assertEquals("Bob", text(main, R.id.btnPlayer02));
        assertEquals(View.GONE, main.findViewById(R.id.btnPlayer03).getVisibility());
        count(main, R.id.btnPlayer02, new int[] {6, 4});
        assertEquals("10", text(main, R.id.tvPlayer02RunningTotal));
    }

    @Test
    public void helpPopupOpensHelpOptionsAndAbout() {
        MainActivity main = start();
        main.findViewById(R.id.btnHelpMain).performClick();
        // Each help menu item opens its own screen, whose page text is checked by its opening
        // words.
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
        // The four option buttons and the link each must open, in the same order; buttons 2 and 4
        // both open the developer blog.
        int[] buttons = {R.id.options_button1, R.id.options_button2, R.id.options_button3, R.id.options_button4};
        int[] links = {R.string.link_playstore_pro_version, R.string.link_developer_blog,
                R.string.link_playstore_free_version, R.string.link_developer_blog};
        for (int i = 0; i < buttons.length; i++) {
            tap(options, buttons[i]);
            // getNextStartedActivity takes the oldest pending intent, so each pass reads the one
            // its tap just started, a VIEW intent for the link.
            Intent view = shadowOf(options).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(options.getString(links[i]), view.getDataString());
        }
    }

    @Test
    public void optionsTopicOpensTheTopicScreenAndANegativeIdToasts() {
        OptionsActivity options = Robolectric.buildActivity(OptionsActivity.class).setup().get();
        // A string resource id opens HelpTopicActivity showing that topic's text.
        options.startInfoActivity(R.string.help_page_intro_html);
        Intent topic = shadowOf(options).getNextStartedActivity();
        HelpTopicActivity screen = open(HelpTopicActivity.class, topic);
        assertTrue(text(screen, R.id.topic_text).startsWith("Dominoes Scoreboard"));

        // A negative id starts nothing and shows a toast that names the id.
        options.startInfoActivity(-1);
        assertNull(shadowOf(options).getNextStartedActivity());
        assertEquals("No information is available for topic: -1", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void removeAdsOpensTheProVersionsStorePage() {
        MainActivity main = start();
        View removeAds = main.findViewById(R.id.btnRemoveAdsMain);
        assertTrue(removeAds.isShown() && removeAds.getWidth() > 0);
        tap(main, R.id.btnRemoveAdsMain);
        Intent store = null, i;
        // A tap may start more than one activity; the loop drains them all and keeps the last VIEW
        // intent, which must point at the pro version's store page.
        while ((i = shadowOf(main).getNextStartedActivity()) != null) {
            if (Intent.ACTION_VIEW.equals(i.getAction())) store = i;
        }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.link_playstore_pro_version), store.getDataString());
    }
}
