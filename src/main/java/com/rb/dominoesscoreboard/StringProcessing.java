package com.rb.dominoesscoreboard;

import android.graphics.Color;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;

// String helpers for player names, tile strings ("06:04-04:06-...") and pip colors.
public class StringProcessing {
	private static final String DEBUG_TAG = "StringProcessing";
	private static final boolean boolDebugLogging = false;

	// Player names keep letters, digits and spaces (names are stored comma-joined).
	public static InputFilter[] inputFilterAlphaNumeric() {
		InputFilter filter = new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				String kept = removeSpecialCharactersFromString(DEBUG_TAG, source.subSequence(start, end).toString());
				// null keeps the input as it is
				return kept.length() == end - start ? null : kept;
			}
		};
		return new InputFilter[] { filter };
	}

	public static String removeSpecialCharactersFromString(String caller, String s) {
		// Keeps Unicode letters, digits and plain spaces; commas, dashes and tabs are removed.
		return s.replaceAll("[^\\p{L}\\p{N} ]", "");
	}

	public static void printArray(String label, String[] ar) {
		if (boolDebugLogging && ar != null) {
			for (int i = 0; i < ar.length; i++) {
				Log.v(DEBUG_TAG, label + "[" + i + "] == " + ar[i]);
			}
		}
	}

	// true when the tile (such as "06:04") is already in the dash-joined string of all tiles
	public static boolean checkForDuplicateTilePicks(String caller, String strAllTiles, String strTile) {
		// A plain substring test, so a tile also matches inside a longer dash-joined string.
		return strAllTiles != null && strAllTiles.contains(strTile);
	}

	// all the dash-separated parts of strAll that are not parts of strPlayer, dash-joined
	public static String removeFromSelectedTilesString(String caller, String strAll, String strPlayer) {
		// Dashes on both sides make only whole parts match: strAll "06:04-04:06-05:05" with
		// strPlayer "05:05" gives "06:04-04:06". Empty parts from doubled dashes are dropped.
		String strPlayerParts = "-" + strPlayer + "-";
		String strKept = "";
		for (String part : strAll.split("-")) {
			if (!part.isEmpty() && !strPlayerParts.contains("-" + part + "-")) {
				strKept = strKept.isEmpty() ? part : strKept + "-" + part;
			}
		}
		return strKept;
	}

	public static String removeExtraDashes(String caller, String s) {
		// "--06:04---05:05-" becomes "06:04-05:05".
		return s.replaceAll("-{2,}", "-").replaceAll("^-|-$", "");
	}

	// "R-G-B" to a color int; any other string throws
	public static int convertRGBstringtoColorInt(String strRGB) {
		String[] arRGB = strRGB.split("-");
		if (arRGB.length != 3) {
			throw new IllegalArgumentException("not an R-G-B color: " + strRGB);
		}
		// A part that is not a whole number throws NumberFormatException.
		return Color.rgb(Integer.parseInt(arRGB[0]), Integer.parseInt(arRGB[1]), Integer.parseInt(arRGB[2]));
	}

	// "#AARRGGBB", as Color.parseColor reads it
	public static String convertColorInt_to_HexColor(int color) {
		// Opaque red gives "#FFFF0000".
		return String.format("#%08X", color);
	}
}
