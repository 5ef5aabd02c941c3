/*
 * Robolectric tests of counting a player's tiles for a round. The scoreboard opens the count
 * screen, where a tile is picked by tapping a half tile and then one of the pick buttons. The
 * result is then handed back to set the round score and running total. Each test starts the main
 * activity with the licence accepted. It keeps the intent that opened each screen, so the finished
 * screen's result can be delivered to the screen that started it. The tests also cover cancel, the
 * back key, the review list with speech, and the fix button.
 */
package com.rb.dominoesscoreboard;

import static com.rb.dominoesscoreboard.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CountTilesTest {
    private MainActivity main;
    /**
     * Set by openCount, so handBack can deliver the count screen's result against the intent that
     * started it.
     */
    private Intent countIntent;

    /**
     * Taps a player button on the scoreboard, finds the count-screen intent it started and builds
     * that screen from the intent.
     */
    private CountPickTileActivity openCount(int playerButton) {
        tap(main, playerButton);
        countIntent = started(main, CountPickTileActivity.class);
        return open(CountPickTileActivity.class, countIntent);
    }

    /**
     * Pick buttons carry their tile's data in the view tag, read here as text.
     */
    private static String tag(Activity a, int id) {
        return a.findViewById(id).getTag().toString();
    }

    @Test
    public void countingTilesReturnsTheRoundScoreToTheScoreboard() {
        main = start();
        CountPickTileActivity count = openCount(R.id.btnPlayer01);
        assertEquals("PLAYER 1", text(count, R.id.tvPlayerCountingHalfTiles));
        assertEquals("1", text(count, R.id.tvRoundNumberHalfTiles));
        assertEquals("0", text(count, R.id.tvPlayerRoundScoreHalfTiles));

        // A long press on a half tile shows its value as a toast.
        count.findViewById(R.id.ibtnTile06).performLongClick();
        assertEquals("6", ShadowToast.getTextOfLatestToast());
        tap(count, R.id.ibtnTile06);
        // After half tile 6 is tapped, each pick button m is tagged with both orders of the tile
        // and its sum. For example, m = 4 gives a tag starting "06:04-04:06-10-".
        for (int m = 0; m < 13; m++) {
            assertTrue(tag(count, PICK[m]).startsWith(String.format("06:%02d-%02d:06-%d-", m, m, 6 + m)));
        }
        // Picking 6|4 hides its pick button, so the same tile cannot be picked twice.
        tap(count, R.id.ibtnPickTile04);
        assertEquals(View.INVISIBLE, count.findViewById(R.id.ibtnPickTile04).getVisibility());
        // 5|5 adds 10, so the score is 10 + 10 = 20, and both tiles are listed in pick order with
        // their values.
        pickTile(count, 5, 5);
        assertEquals("20", text(count, R.id.tvPlayerRoundScoreHalfTiles));
        assertEquals("06:04-05:05", text(count, R.id.tvSelectedTilesConfigurationHalfTiles));
        assertEquals("10, 10", text(count, R.id.tvSelectedTilesHalfTiles));
        // 4|6 is the same tile as 6|4, so its pick button is hidden and tapping it leaves the
        // score at 20.
        tap(count, R.id.ibtnTile04);
        assertEquals(View.INVISIBLE, count.findViewById(R.id.ibtnPickTile06).getVisibility());
        tap(count, R.id.ibtnPickTile06);
        assertEquals("20", text(count, R.id.tvPlayerRoundScoreHalfTiles));

        // Done finishes with RESULT_OK. The scoreboard then shows 20 as both round score and
        // running total, disables the player's button and shows that player's fix button.
        tap(count, R.id.btnDoneCountingHalfTiles);
        assertEquals(Activity.RESULT_OK, shadowOf(count).getResultCode());
        handBack(main, countIntent, count);
        assertEquals("20", text(main, R.id.tvPlayer01RoundScores));
        assertEquals("20", text(main, R.id.tvPlayer01RunningTotal));
        assertFalse(main.findViewById(R.id.btnPlayer01).isEnabled());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ibFixPlayer01).getVisibility());

        // a tile counted by an earlier player this round is refused
        count = openCount(R.id.btnPlayer02);
        tap(count, R.id.ibtnTile05);
        assertEquals(View.INVISIBLE, count.findViewById(R.id.ibtnPickTile05).getVisibility());
        pickTile(count, 5, 5);
        pickTile(count, 4, 6);
        // Neither 5|5 nor 4|6 adds to player 2's score, which stays 0.
        assertEquals("0", text(count, R.id.tvPlayerRoundScoreHalfTiles));
    }

    @Test
    public void cancelAndBackReturnNothingCounted() {
        main = start();
        CountPickTileActivity count = openCount(R.id.btnPlayer01);
        pickTile(count, 6, 4);
        // Cancel returns RESULT_CANCELED, so the scoreboard records no score and leaves the
        // player's button enabled for another count.
        tap(count, R.id.btnCancelCountingHalfTile);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(count).getResultCode());
        handBack(main, countIntent, count);
        assertEquals("", text(main, R.id.tvPlayer01RoundScores));
        assertTrue(main.findViewById(R.id.btnPlayer01).isEnabled());

        count = openCount(R.id.btnPlayer01);
        pickTile(count, 6, 4);
        // With a tile picked, the back key asks for confirmation; the negative button keeps the
        // count screen open.
        count.onBackPressed();
        assertEquals(count.getString(R.string.DialogConfirmGoBackText), dialogTitle());
        press(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(count.isFinishing());
        count.onBackPressed();
        // Confirming finishes the screen with RESULT_CANCELED, the same as Cancel.
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(count.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(count).getResultCode());
    }

    @Test
    public void reviewingCountedTilesRemovesOneAndHandsTheNewCountBack() {
        main = start();
        CountPickTileActivity count = openCount(R.id.btnPlayer01);
        tap(count, R.id.btnShowCountedTiles);
        assertEquals("No Tiles Selected", ShadowToast.getTextOfLatestToast());
        // With no tiles picked, the review button only shows a toast; every intent it started is
        // checked to have no component, so no screen was opened.
        for (Intent i; (i = shadowOf(count).getNextStartedActivity()) != null; ) {
            assertNull(i.getComponent());
        }

        pickTile(count, 6, 4);
        pickTile(count, 5, 5);
        tap(count, R.id.btnShowCountedTiles);
        Intent showIntent = started(count, CountShowCountedTilesActivity.class);
        ActivityController<CountShowCountedTilesActivity> showScreen =
                Robolectric.buildActivity(CountShowCountedTilesActivity.class, showIntent).setup();
        CountShowCountedTilesActivity show = showScreen.get();
        // the speech engine's check passes and the engine starts: speech at a usable rate
        shadowOf(show).receiveResult(shadowOf(show).getNextStartedActivity(), TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, new Intent());
        // After the speech check passes, the last TextToSpeech instance is initialised with
        // SUCCESS, as the engine would do.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // The speech rate is read through reflection from the TextToSpeech's private mParams
        // bundle.
        Bundle speech = ReflectionHelpers.getField(tts, "mParams");
        assertEquals(150, speech.getInt(TextToSpeech.Engine.KEY_PARAM_RATE));
        ListView list = show.getListView();
        // Two counted tiles give two rows. Each item is the tile's value, and its row view shows
        // the formula and the drawable id as text.
        assertEquals(2, list.getCount());
        assertEquals("10", list.getAdapter().getItem(0));
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("06 + 04", text(row, R.id.countedTilesListConfigTextView));
        assertEquals(String.valueOf(R.drawable.layers0604), text(row, R.id.countedTilesDrawableIdTextView));

        // Clicking a row asks to remove that tile. Confirming leaves only 5|5, and the total label
        // reads 10.
        list.performItemClick(row, 0, 0);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, list.getCount());
        assertEquals("05 + 05", text(list.getAdapter().getView(0, null, list), R.id.countedTilesListConfigTextView));
        assertEquals(show.getString(R.string.tvSelectedTilesTotalTextCountedList) + "   10",
                text(show, R.id.tvSelectedTilesTotalCountedList));

        // a recreated review screen still lists what is left
        showScreen.recreate();
        // The controller holds a new activity after recreate, so get and getListView must be
        // called again.
        show = showScreen.get();
        list = show.getListView();
        assertEquals(1, list.getCount());
        assertEquals("05 + 05", text(list.getAdapter().getView(0, null, list), R.id.countedTilesListConfigTextView));
        // Done hands the shortened list back, so the count screen's score drops to 10 and 6|4's
        // pick button shows again.
        tap(show, R.id.btnDoneReviewingCountedList);
        handBack(count, showIntent, show);
        assertEquals("10", text(count, R.id.tvPlayerRoundScoreHalfTiles));
        // the removed tile can be counted again
        tap(count, R.id.ibtnTile06);
        assertEquals(View.VISIBLE, count.findViewById(R.id.ibtnPickTile04).getVisibility());
    }

    @Test
    public void reviewDoneWithoutChangesKeepsTheScore() {
        main = start();
        CountPickTileActivity count = openCount(R.id.btnPlayer01);
        pickTile(count, 6, 4);
        pickTile(count, 5, 5);
        tap(count, R.id.btnShowCountedTiles);
        Intent showIntent = started(count, CountShowCountedTilesActivity.class);
        CountShowCountedTilesActivity show = open(CountShowCountedTilesActivity.class, showIntent);
        // Leaving the review unchanged keeps both tiles, so the score stays 10 + 10 = 20.
        tap(show, R.id.btnDoneReviewingCountedList);
        handBack(count, showIntent, show);
        assertEquals("20", text(count, R.id.tvPlayerRoundScoreHalfTiles));
    }

    @Test
    public void fixingACountedRoundReplacesItOrRestoresItOnCancel() {
        main = start();
        // Counts 6|4 and 5|5 for player 1, giving a round score of 20.
        count(main, R.id.btnPlayer01, new int[] {6, 4}, new int[] {5, 5});

        // Fix takes the round off the running total. It reopens the count screen with the player's
        // tiles, in both orders, in the PlayerSelectedTiles extra.
        tap(main, R.id.ibFixPlayer01);
        assertEquals("0", text(main, R.id.tvPlayer01RunningTotal));
        countIntent = started(main, CountPickTileActivity.class);
        assertEquals("06:04-04:06-05:05-05:05", countIntent.getStringExtra("PlayerSelectedTiles"));
        CountPickTileActivity count = open(CountPickTileActivity.class, countIntent);
        assertEquals("20", text(count, R.id.tvPlayerRoundScoreHalfTiles));
        // Cancelling a fix puts the old 20 back in both the round score and the running total.
        tap(count, R.id.btnCancelCountingHalfTile);
        handBack(main, countIntent, count);
        assertEquals("20", text(main, R.id.tvPlayer01RoundScores));
        assertEquals("20", text(main, R.id.tvPlayer01RunningTotal));

        tap(main, R.id.ibFixPlayer01);
        countIntent = started(main, CountPickTileActivity.class);
        count = open(CountPickTileActivity.class, countIntent);
        // after a cancelled fix the review still lists the player's tiles with their images
        tap(count, R.id.btnShowCountedTiles);
        Intent showIntent = started(count, CountShowCountedTilesActivity.class);
        CountShowCountedTilesActivity show = open(CountShowCountedTilesActivity.class, showIntent);
        ListView list = show.getListView();
        // Both tiles are listed again; row 1 is 5|5, whose drawable text is the layers0505 id.
        assertEquals(2, list.getCount());
        assertEquals(String.valueOf(R.drawable.layers0505),
                text(list.getAdapter().getView(1, null, list), R.id.countedTilesDrawableIdTextView));
        tap(show, R.id.btnDoneReviewingCountedList);
        handBack(count, showIntent, show);
        // 3|3 adds 6, so the round becomes 20 + 6 = 26. It replaces the old round score instead of
        // adding to it: the running total is 26, not 46.
        pickTile(count, 3, 3);
        assertEquals("26", text(count, R.id.tvPlayerRoundScoreHalfTiles));
        tap(count, R.id.btnDoneCountingHalfTiles);
        handBack(main, countIntent, count);
        assertEquals("26", text(main, R.id.tvPlayer01RoundScores));
        assertEquals("26", text(main, R.id.tvPlayer01RunningTotal));
    }
}
