/*
 * Tests round scoring and game end on MainActivity: round scores, running totals, the leader
 * message and colours, which buttons are enabled between rounds, and who wins at the game limit.
 * Each test picks a named group before start, counts tiles for players, then confirms the round
 * through doneCounting. The asserts show that the lowest total leads, that once a total passes the
 * limit a single lowest total wins a game, and that a tie for lowest plays on.
 */
package com.rb.dominoesscoreboard;

import static com.rb.dominoesscoreboard.AppDriver.*;
import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.graphics.Color;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RoundAndGameTest {
    private static boolean enabled(MainActivity main, int id) {
        return main.findViewById(id).isEnabled();
    }

    /**
     * Ends the round: tap done, check the confirm dialog's title, confirm.
     */
    private static void doneCounting(MainActivity main) {
        tap(main, R.id.btnPlayDoneCounting);
        assertEquals(main.getString(R.string.dialogConfirmDoRoundCountingText), dialogTitle());
        press(AlertDialog.BUTTON_POSITIVE);
    }

    /**
     * Item 0 of the limit list is 50.
     */
    private static void limit50(MainActivity main) {
        tap(main, R.id.btnSelectGameLimit);
        pickItem(0);
    }

    @Test
    public void roundsAddUpLeadersShowAndTheSingleLowestWinsAtTheLimit() {
        groupPickedLast("Ann", "Bob");
        MainActivity main = start();
        limit50(main);
        // Ann counts 6-4 and 5-5, 10 + 10 = 20.
        count(main, R.id.btnPlayer01, new int[] {6, 4}, new int[] {5, 5});
        // Ending the round before Bob counts is refused with a toast naming him and round 1.
        tap(main, R.id.btnPlayDoneCounting);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Bob has not counted any tiles for round 1"));

        count(main, R.id.btnPlayer02, new int[] {4, 3});
        doneCounting(main);
        // The round ends with Ann at 20 and Bob at 4 + 3 = 7; Bob, the lowest, leads in green
        // while Ann shows yellow.
        assertTrue(ShadowToast.showedToast("Ann is 20"));
        assertEquals(main.getString(R.string.tvLeadersMsgText) + "\n Bob", text(main, R.id.tvLeadersMsg));
        assertEquals(Color.GREEN, ((TextView) main.findViewById(R.id.tvPlayer02RunningTotal)).getCurrentTextColor());
        assertEquals(Color.YELLOW, ((TextView) main.findViewById(R.id.tvPlayer01RunningTotal)).getCurrentTextColor());
        assertTrue(enabled(main, R.id.btnPlayStartNewRound));
        // Player buttons stay locked until a new round is started.
        assertFalse(enabled(main, R.id.btnPlayer01));

        tap(main, R.id.btnPlayStartNewRound);
        assertTrue(enabled(main, R.id.btnPlayer01));
        // Round 2 for Ann is 24 + 23 = 47, listed as "20,47", with a total of 20 + 47 = 67, past
        // the limit of 50.
        count(main, R.id.btnPlayer01, new int[] {12, 12}, new int[] {12, 11});
        assertEquals("20,47", text(main, R.id.tvPlayer01RoundScores));
        assertEquals("67", text(main, R.id.tvPlayer01RunningTotal));
        tap(main, R.id.btnPlayDoneCounting);
        // From round 2 the toast reads "has not counted tiles for round 2".
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Bob has not counted tiles for round 2"));
        // Bob adds 1 + 0 for a total of 8; Ann has passed 50 and Bob's 8 is the single lowest, so
        // Bob wins a game and only a new game can start.
        count(main, R.id.btnPlayer02, new int[] {1, 0});
        doneCounting(main);
        assertEquals("8", text(main, R.id.tvPlayer02RunningTotal));
        assertEquals("1", text(main, R.id.tvPlayer02GamesWon));
        assertEquals("0", text(main, R.id.tvPlayer01GamesWon));
        assertFalse(enabled(main, R.id.btnPlayStartNewRound));
        assertFalse(enabled(main, R.id.btnPlayDoneCounting));
        assertTrue(enabled(main, R.id.btnPlayStartNewGame));

        // A new game clears round scores and totals but keeps games won.
        tap(main, R.id.btnPlayStartNewGame);
        assertEquals("", text(main, R.id.tvPlayer01RoundScores));
        assertEquals("", text(main, R.id.tvPlayer02RunningTotal));
        assertEquals("1", text(main, R.id.tvPlayer02GamesWon));
        assertTrue(enabled(main, R.id.btnPlayer02));
    }

    @Test
    public void aTieForLowestAtTheLimitPlaysOn() {
        groupPickedLast("Ann", "Bob", "Cy");
        MainActivity main = start();
        limit50(main);
        // Ann scores 24 + 23 + 22 = 69, past 50; Bob and Cy tie on 2, so both lead, nobody wins,
        // and a new round is allowed.
        count(main, R.id.btnPlayer01, new int[] {12, 12}, new int[] {12, 11}, new int[] {11, 11});
        count(main, R.id.btnPlayer02, new int[] {2, 0});
        count(main, R.id.btnPlayer03, new int[] {1, 1});
        doneCounting(main);
        assertEquals(main.getString(R.string.tvLeadersMsgText) + "\n Bob,  Cy", text(main, R.id.tvLeadersMsg));
        assertEquals("0", text(main, R.id.tvPlayer02GamesWon));
        assertEquals("0", text(main, R.id.tvPlayer03GamesWon));
        assertTrue(enabled(main, R.id.btnPlayStartNewRound));
    }

    @Test
    public void startingANewGameMidGameAsksFirst() {
        groupPickedLast("Ann", "Bob");
        MainActivity main = start();
        count(main, R.id.btnPlayer01, new int[] {6, 4});
        count(main, R.id.btnPlayer02, new int[] {4, 3});
        doneCounting(main);
        // Mid-game a new game asks first: refusing keeps Ann's 10, confirming clears everything,
        // and games won stays 0 since no one won.
        tap(main, R.id.btnPlayStartNewGame);
        assertEquals(main.getString(R.string.dialogConfirmStartNewGameText), dialogTitle());
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("10", text(main, R.id.tvPlayer01RunningTotal));
        tap(main, R.id.btnPlayStartNewGame);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("", text(main, R.id.tvPlayer01RunningTotal));
        assertEquals("", text(main, R.id.tvPlayer02RoundScores));
        assertEquals("0", text(main, R.id.tvPlayer01GamesWon));
    }
}
