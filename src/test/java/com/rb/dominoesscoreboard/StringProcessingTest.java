/*
 * Unit tests for StringProcessing's static helpers: the player name input filter, dash-joined tile
 * strings and colour conversions. Tiles are written as two-digit pairs like "06:04" joined by
 * dashes, and each helper is called with "t" as its first argument.
 */
package com.rb.dominoesscoreboard;

import static org.junit.Assert.*;

import android.graphics.Color;
import android.text.InputFilter;
import android.text.SpannableString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringProcessingTest {
    /**
     * Runs the first filter over the whole string as if typed into an empty field; an InputFilter
     * returns null to accept text unchanged, or else the replacement.
     */
    private static CharSequence typed(String s) {
        InputFilter filter = StringProcessing.inputFilterAlphaNumeric()[0];
        return filter.filter(s, 0, s.length(), new SpannableString(""), 0, 0);
    }

    @Test
    public void playerNamesKeepLettersDigitsAndSpacesOnly() {
        // null means "Player 1" passes as typed; comma and apostrophe are dropped.
        assertNull(typed("Player 1"));
        assertEquals("Ann ONeil", typed("Ann, O'Neil").toString());
        assertEquals("Jose 2", StringProcessing.removeSpecialCharactersFromString("t", "Jose, 2!"));
    }

    @Test
    public void duplicateTilePicksAreFoundInTheDashJoinedTiles() {
        // 04:06 is already in the list, so it is a duplicate; a null list holds none.
        assertTrue(StringProcessing.checkForDuplicateTilePicks("t", "06:04-04:06-05:05-05:05", "04:06"));
        assertFalse(StringProcessing.checkForDuplicateTilePicks("t", "06:04-04:06", "06:05"));
        assertFalse(StringProcessing.checkForDuplicateTilePicks("t", null, "06:04"));
    }

    @Test
    public void aPlayersTilesComeOutOfAllTilesAndDashesAreTidied() {
        // The player's 05:05 pair comes out of the full list with the left-over dashes tidied, and
        // removing every tile leaves "".
        assertEquals("06:04-04:06-01:00-00:01", StringProcessing.removeFromSelectedTilesString("t",
                "06:04-04:06-05:05-05:05-01:00-00:01", "05:05-05:05"));
        assertEquals("", StringProcessing.removeFromSelectedTilesString("t", "05:05-05:05", "05:05-05:05"));
        // Leading, trailing and repeated dashes collapse to single separators.
        assertEquals("05:05-05:05", StringProcessing.removeExtraDashes("t", "--05:05---05:05-"));
    }

    @Test
    public void colorsConvertFromRgbStringsAndRoundTripThroughHex() {
        // Takes decimal red, green and blue parts joined by dashes; each string in the loop below
        // must throw instead.
        assertEquals(Color.rgb(0, 153, 255), StringProcessing.convertRGBstringtoColorInt("0-153-255"));
        for (String notRgb : new String[] {"-16777216", "16711680", "1-2"}) {
            try {
                StringProcessing.convertRGBstringtoColorInt(notRgb);
                fail(notRgb);
            } catch (RuntimeException expected) {
            }
        }
        int color = Color.rgb(127, 86, 168);
        // The hex string parses back through Color.parseColor to the same colour.
        assertEquals(color, Color.parseColor(StringProcessing.convertColorInt_to_HexColor(color)));
    }
}
