/*
 * Loads the thirteen half-tile drawables, tile_00 to tile_12, indexed by pip count, and applies or
 * reads the pip colors kept through TheDbProvider. Colors are stored as text in the pip0color to
 * pip12color columns, either as R-G-B decimal triplets such as "255-0-0" or as the decimal form of
 * an Android color int. The readers try StringProcessing's triplet parser first and fall back to
 * Integer.valueOf. The in-use table is read from its first row only, and update_PipColorsInUse
 * writes back into that same row by its _id. Each insertDummyData method empties its table before
 * seeding it, so calling one resets the table rather than adding to it.
 */
package com.rb.dominoesscoreboard;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageButton;

import java.util.Calendar;

public class GetHalfTileDrawables {

	private static final boolean boolDebugLogging = false;
	private static final boolean boolTraceLogging = false;
	private static final String DEBUG_TAG = "GetHalfTileDrawables";
	private static final String TRACE_TAG = "TRACE";
	/**
	 * Prefixed to the debug log messages so each line names the class it came from.
	 */
	private static String strLocalClassName = DEBUG_TAG;

	
	/**
	 * Returns a new 13-slot array where index n holds the drawable for n pips, loaded from
	 * resources on each call; no pip colors are applied here.
	 */
	public static Drawable[] getHalfTileDrawables(Context pContext) {

		Drawable[] arHalfTileDrawables = new Drawable[13];

		Resources res = pContext.getResources();
		//----------- get drawables for each number of pips

				arHalfTileDrawables[0] = res.getDrawable(R.drawable.tile_00);
				arHalfTileDrawables[1] = res.getDrawable(R.drawable.tile_01);
				arHalfTileDrawables[2] = res.getDrawable(R.drawable.tile_02);
				arHalfTileDrawables[3] = res.getDrawable(R.drawable.tile_03);
				arHalfTileDrawables[4] = res.getDrawable(R.drawable.tile_04);
				arHalfTileDrawables[5] = res.getDrawable(R.drawable.tile_05);
				arHalfTileDrawables[6] = res.getDrawable(R.drawable.tile_06);
				arHalfTileDrawables[7] = res.getDrawable(R.drawable.tile_07);
				arHalfTileDrawables[8] = res.getDrawable(R.drawable.tile_08);
				arHalfTileDrawables[9] = res.getDrawable(R.drawable.tile_09);
				arHalfTileDrawables[10] = res.getDrawable(R.drawable.tile_10);
				arHalfTileDrawables[11] = res.getDrawable(R.drawable.tile_11);
				arHalfTileDrawables[12] = res.getDrawable(R.drawable.tile_12);
		

		return arHalfTileDrawables;

	}
	
	/**
	 * Holds the resource IDs of the same 13 half-tile drawables in the same pip-count order as
	 * getHalfTileDrawables, so index n matches across both arrays.
	 */
	public static int[] getHalfTileDrawablesID(Context pContext) {

		
		
		int[] arHalfTileDrawablesID = {	
			R.drawable.tile_00,
			R.drawable.tile_01,
			R.drawable.tile_02,
			R.drawable.tile_03,
			R.drawable.tile_04,
			R.drawable.tile_05,
			R.drawable.tile_06,
			R.drawable.tile_07,
			R.drawable.tile_08,
			R.drawable.tile_09,
			R.drawable.tile_10,
			R.drawable.tile_11,
			R.drawable.tile_12	
		};
		return arHalfTileDrawablesID;

	}

	
	/**
	 * Reads the first in-use pip color row and tints one drawable per pip count with
	 * recolorDrawableUsingColorFilter, then returns the array it was given. If the in-use table
	 * has no rows, the cursor is closed and the array comes back as passed.
	 */
	public static Drawable[] setDrawablePipColors(Context pContext,
			Drawable[] arHalfTileDrawables, int thePiPColorsRow) {
		Cursor ourCursor = null;
		

		ContentResolver cr = pContext.getContentResolver();
		try {
			ourCursor = cr.query(TheDbProvider.CONTENT_URI_PIPCOLORS_INUSE,
					null, null, null, null);

		} catch (SQLException SQLe) {
		}

		if (ourCursor.getCount() <= 0) {
			ourCursor.close();
		} else {

			String[] strPipColumnNames = { "pip0color", "pip1color",
					"pip2color", "pip3color", "pip4color", "pip5color",
					"pip6color", "pip7color", "pip8color", "pip9color",
					"pip10color", "pip11color", "pip12color" };

			Resources res = pContext.getResources();

			// Only row 0 is used; any further rows in the in-use table are ignored.
			ourCursor.moveToPosition(0); 

			String strTileColorsHex;
			String strNewColor;
			int intNewColor;
			Drawable dr_half_tile = arHalfTileDrawables[0];
			
			for (int c = 0; c < strPipColumnNames.length; c++) {

					// Each pip column is looked up by name, so the column order in the table does
					// not matter here, unlike getHalfTileDrawablesPipColor, which reads by
					// position.
					strNewColor = ourCursor.getString(ourCursor
					.getColumnIndex(strPipColumnNames[c]));
					
					// the db holds either an RRR-GGG-BBB string or a plain color int;
					// both are normalized through a hex color string
					
					try {
						intNewColor = StringProcessing
							.convertRGBstringtoColorInt(strNewColor);
					} catch (Exception e) {
						Log.d(DEBUG_TAG, strLocalClassName + " setDrawablePipColors() col# " + c
								+ " == " + strNewColor + " will use Integer.valueOf() " + strNewColor
								+ " errorMsg == "+ e.getMessage()
								);
						// A value in neither form makes Integer.valueOf throw
						// NumberFormatException, which is not caught here.
						intNewColor = Integer.valueOf(strNewColor);
					}

					// The int goes out to a hex string and back through Color.parseColor. That
					// call accepts only #RRGGBB or #AARRGGBB and otherwise throws
					// IllegalArgumentException, so the converter's output must stay in one of
					// those forms.
					strTileColorsHex = StringProcessing
							.convertColorInt_to_HexColor(intNewColor);
					intNewColor = Color.parseColor(strTileColorsHex);
					
					// Case 0 keeps arHalfTileDrawables[0], set before the loop. Cases 1 to 12
					// fetch tile_01 to tile_12 from resources again, so for those pip counts the
					// filter is set on the fetched drawable held in dr_half_tile.
					switch(c){

					case 0 : 
						break;
					case 1 : 
						dr_half_tile = res.getDrawable(R.drawable.tile_01);
						break;
					case 2 : 
						dr_half_tile = res.getDrawable(R.drawable.tile_02);
						break;
					case 3 : 
						dr_half_tile = res.getDrawable(R.drawable.tile_03);
						break;
					case 4 : 
						dr_half_tile = res.getDrawable(R.drawable.tile_04);
						break;
					case 5 : 
						dr_half_tile = res.getDrawable(R.drawable.tile_05);
						break;
					case 6 : 
						dr_half_tile = res.getDrawable(R.drawable.tile_06);
						break;
					case 7 : 
						dr_half_tile = res.getDrawable(R.drawable.tile_07);
						break;
					case 8 : 
						dr_half_tile = res.getDrawable(R.drawable.tile_08);
						break;
					case 9 : 
						dr_half_tile = res.getDrawable(R.drawable.tile_09);
						break;
					case 10 : 
						dr_half_tile = res.getDrawable(R.drawable.tile_10);
						break;
					case 11 : 
						dr_half_tile = res.getDrawable(R.drawable.tile_11);
						break;
					case 12 : 
						dr_half_tile = res.getDrawable(R.drawable.tile_12);
						break;
						
					}

					recolorDrawableUsingColorFilter (
							dr_half_tile,
							intNewColor
							);

			}

			ourCursor.close();
		}

		return arHalfTileDrawables;
	}
	

/**
 * Returns the 13 pip colors of the first in-use row as Android color ints, with index n for n
 * pips, and touches no drawable. An empty table gives an array of 13 zeros, since a new int array
 * starts at zero.
 */
public static int[] getHalfTileDrawablesPipColor(Context pContext,
		Drawable[] arHalfTileDrawables) {

	int[] arHalfTilesDrawablesPipColor =  new int[13];
	
	ContentResolver cr = pContext.getContentResolver();
	Cursor ourCursor = null;
	try {
		ourCursor = cr.query(TheDbProvider.CONTENT_URI_PIPCOLORS_INUSE,
				null, null, null, null);

	} catch (SQLException SQLe) {
	}

	
	
	if (ourCursor.getCount() <= 0) {
		ourCursor.close();
	} else {
		
		ourCursor.moveToFirst();
		
		String[] strPipColumnNames = { "pip0color", "pip1color",
				"pip2color", "pip3color", "pip4color", "pip5color",
				"pip6color", "pip7color", "pip8color", "pip9color",
				"pip10color", "pip11color", "pip12color" };

		String strNewColor;
		int intNewColor;

		for (int c = 0; c < strPipColumnNames.length; c++) {

			// Reads by position: pip n comes from column n+2, so pip0color must be the third
			// column the in-use query returns. Reordering the table's columns would shift every
			// color.
			strNewColor = ourCursor.getString(c+2);
			try {
				intNewColor = StringProcessing
					.convertRGBstringtoColorInt(strNewColor);
			} catch (Exception e) {
				Log.d(DEBUG_TAG, strLocalClassName + "getHalfTileDrawablesPipColor() col# " + c
						+ " == " + strNewColor + " will use Integer.valueOf() " + strNewColor
						+ " errorMsg == "+ e.getMessage()
						);
				intNewColor = Integer.valueOf(strNewColor);
			}
			// There is no hex round-trip here, unlike setDrawablePipColors; the int is stored
			// exactly as parsed.
			arHalfTilesDrawablesPipColor[c]=intNewColor;
		}

		ourCursor.close();
	}

	return arHalfTilesDrawablesPipColor;

	}
		
	/**
	 * SRC_IN keeps the drawable's own alpha and replaces its color, so every visible pixel is
	 * drawn in theColor while transparent areas stay clear. Each setColorFilter call replaces the
	 * earlier filter, so the color set last is the one in effect. The same drawable is returned.
	 */
	static public Drawable recolorDrawableUsingColorFilter (
			Drawable theDrawable, int theColor) {
		
		theDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
		theDrawable.setColorFilter(theColor, PorterDuff.Mode.SRC_IN);
		
		return theDrawable;
	}			

/**
 * Inserts one new PipColors row named strSchemeTitle, with dtlastpicked set to the current time in
 * epoch milliseconds. Each pip color is taken from the content description of the button at the
 * same index, so arIbtnHalfTile needs at least 13 entries with content descriptions set; a null
 * one throws NullPointerException at toString().
 */
static public void saveScheme_PipColors(Context pContext,String strSchemeTitle, ImageButton[] arIbtnHalfTile) {

	Calendar cal = Calendar.getInstance();

	
	ContentValues cv = new ContentValues();
	
	cv.put("dtlastpicked", cal.getTimeInMillis() );


	// note - column names must match columns defined in PipColors

	cv.put("tilestyle", 				strSchemeTitle);	
	cv.put("pip0color",  				arIbtnHalfTile[0].getContentDescription().toString().trim());
	cv.put("pip1color",  				arIbtnHalfTile[1].getContentDescription().toString().trim());
	cv.put("pip2color",  				arIbtnHalfTile[2].getContentDescription().toString().trim());
	cv.put("pip3color",  				arIbtnHalfTile[3].getContentDescription().toString().trim());
	cv.put("pip4color",  				arIbtnHalfTile[4].getContentDescription().toString().trim());
	cv.put("pip5color",  				arIbtnHalfTile[5].getContentDescription().toString().trim());
	cv.put("pip6color",  				arIbtnHalfTile[6].getContentDescription().toString().trim());
	cv.put("pip7color",  				arIbtnHalfTile[7].getContentDescription().toString().trim());
	cv.put("pip8color",  				arIbtnHalfTile[8].getContentDescription().toString().trim());
	cv.put("pip9color",  				arIbtnHalfTile[9].getContentDescription().toString().trim());
	cv.put("pip10color",  				arIbtnHalfTile[10].getContentDescription().toString().trim());
	cv.put("pip11color",  				arIbtnHalfTile[11].getContentDescription().toString().trim());
	cv.put("pip12color",  				arIbtnHalfTile[12].getContentDescription().toString().trim());


	ContentResolver cr = pContext.getContentResolver();
	Uri uriInsertResult;
	try {
		uriInsertResult = cr.insert(TheDbProvider.CONTENT_URI_PIPCOLORS,cv);
		// The returned URI names the newly inserted row and is only logged.
		Log.d(DEBUG_TAG,"uriInsertResult == " + uriInsertResult);
	} catch (SQLException SQLe) {
	}

	cv.clear();

};
	
/**
 * Resets PlayerGroups to a single row holding the default names Player 1 to Player 8. Any error
 * from the delete is ignored, while a SQLException from the insert is rethrown to the caller after
 * the values are cleared.
 */
static public void insertDummyData_PlayerGroups(Context pContext){

	ContentResolver cr = pContext.getContentResolver();

	// step one - delete current entries

	try {
		cr.delete(TheDbProvider.CONTENT_URI_PLAYERGROUPS,null,null);
	} catch (Exception e) {
	}
	// step one - ends

	ContentValues cv = new ContentValues();
	cv.clear();																								
	// note - column names must match columns defined in PlayerGroups
	cv.put("player1name", "Player 1");
	cv.put("player2name", "Player 2");
	cv.put("player3name", "Player 3");
	cv.put("player4name", "Player 4");
	cv.put("player5name", "Player 5");
	cv.put("player6name", "Player 6");
	cv.put("player7name", "Player 7");
	cv.put("player8name", "Player 8");

	// Note
	// The insert method adds a row to the external provider at the URI specified by content URI and returns the content URI for that new 
	// row. The caller can then use the newly identified content URI to query for that row, to update the row, or to delete it.

	try {
		cr.insert(TheDbProvider.CONTENT_URI_PLAYERGROUPS, cv);
	} catch (SQLException DMLerror) {
		throw DMLerror;
	} finally {
		cv.clear();
	}

	cv.clear();

};
	


/**
 * Resets PipColors to thirteen schemes: one multicolored default in which each pip gets its own
 * R-G-B triplet, followed by twelve single-color schemes.
 */
static public void insertDummyData_PipColors(Context pContext){

	// remove all prior rows in PipColors table
	ContentResolver cr = pContext.getContentResolver();

	try {
		cr.delete(TheDbProvider.CONTENT_URI_PIPCOLORS,null,null);
	} catch (Exception e) {
	}

	ContentValues cv = new ContentValues();
	cv.clear();

	// note - column names must match original column in db
	String strDefaultTileStyle = "49512C";
	cv.put("tilestyle",  strDefaultTileStyle);
	cv.put("pip0color",  "255-255-255");
	cv.put("pip1color",  "0-153-255");
	cv.put("pip2color",  "45-83-45");
	cv.put("pip3color",  "255-0-0");
	cv.put("pip4color",  "102-51-0");

	cv.put("pip5color",  "0-51-153");
	cv.put("pip6color",  "255-255-0");
	cv.put("pip7color",  "127-86-168");
	cv.put("pip8color",  "0-51-0");
	cv.put("pip9color",  "92-31-92");
	cv.put("pip10color",  "255-102-0");
	cv.put("pip11color",  "0-0-0");
	cv.put("pip12color",  "128-128-128");
	// This first insert sits outside any try block, so a SQLException here ends the method before
	// the single-color schemes are added.
	cr.insert(TheDbProvider.CONTENT_URI_PIPCOLORS, cv);

	String[] arTileStyle = new String[12];
	// arTileColor[n] equals the default scheme's pip(n+1) color; for example, index 2 is 255-0-0,
	// like pip3color. The white of pip0color gets no single-color scheme.
	String[] arTileColor = new String[12];

	arTileStyle[0] = "Light Blue";
	arTileStyle[1] = "Green";
	arTileStyle[2] = "Red";
	arTileStyle[3] = "Light Brown";
	arTileStyle[4] = "Medium Blue";
	arTileStyle[5] = "Yellow";

	arTileStyle[6] = "Lavendar";
	arTileStyle[7] = "Dark Green";
	arTileStyle[8] = "Dark Lavendar";
	arTileStyle[9] = "Orange";
	arTileStyle[10] = "Black";
	arTileStyle[11] = "Gray";

	arTileColor[0] = "0-153-255";
	arTileColor[1] = "45-83-45";
	arTileColor[2] = "255-0-0";
	arTileColor[3] = "102-51-0";
	arTileColor[4] = "0-51-153";
	arTileColor[5] = "255-255-0";

	arTileColor[6] = "127-86-168";
	arTileColor[7] = "0-51-0";
	arTileColor[8] = "92-31-92";
	arTileColor[9] = "255-102-0";
	arTileColor[10] = "0-0-0";
	arTileColor[11] = "128-128-128";

	// Each pass clears cv and fills all 13 pip columns with one color, so every pip in that scheme
	// looks the same. A SQLException from one insert is dropped and the loop moves on.
	for (int c = 0; c < arTileStyle.length; c++){
		cv.clear();

		// note - column names must match originial column in db
		cv.put("tilestyle",  arTileStyle[c]);
		cv.put("pip0color",  arTileColor[c]);
		cv.put("pip1color",  arTileColor[c]);
		cv.put("pip2color",  arTileColor[c]);
		cv.put("pip3color",  arTileColor[c]);
		cv.put("pip4color",  arTileColor[c]);

		cv.put("pip5color",  arTileColor[c]);
		cv.put("pip6color",  arTileColor[c]);
		cv.put("pip7color",  arTileColor[c]);
		cv.put("pip8color",  arTileColor[c]);
		cv.put("pip9color",  arTileColor[c]);
		cv.put("pip10color",  arTileColor[c]);
		cv.put("pip11color",  arTileColor[c]);
		cv.put("pip12color",  arTileColor[c]);			

		try {
			cr.insert(TheDbProvider.CONTENT_URI_PIPCOLORS, cv);
		} catch (SQLException SQLe) {
		}

	}


};
	
/**
 * Resets PipColorsInUse to one row with the same values as the default PipColors scheme; the
 * readers above take this row as the current colors.
 */
static public void insertDummyData_PipColorsInUse(Context pContext){

	// remove all prior rows in PipColorsInUse table
	ContentResolver cr = pContext.getContentResolver();

	try {
		cr.delete(TheDbProvider.CONTENT_URI_PIPCOLORS_INUSE,null,null);
	} catch (Exception e) {
	}

	ContentValues cv = new ContentValues();
	cv.clear();
	
	// note - column names must match original column in db
	String strDefaultTileStyle = "49512C";
	cv.put("tilestyle",  strDefaultTileStyle);
	cv.put("pip0color",  "255-255-255");
	cv.put("pip1color",  "0-153-255");
	cv.put("pip2color",  "45-83-45");
	cv.put("pip3color",  "255-0-0");
	cv.put("pip4color",  "102-51-0");

	cv.put("pip5color",  "0-51-153");
	cv.put("pip6color",  "255-255-0");
	cv.put("pip7color",  "127-86-168");
	cv.put("pip8color",  "0-51-0");
	cv.put("pip9color",  "92-31-92");
	cv.put("pip10color",  "255-102-0");
	cv.put("pip11color",  "0-0-0");
	cv.put("pip12color",  "128-128-128");

	
	try {
		cr.insert(TheDbProvider.CONTENT_URI_PIPCOLORS_INUSE, cv);
	} catch (SQLException SQLe) {
	}

	

};




/**
 * Writes 13 color ints into the first in-use row, keyed by the _id read from column 0, and sets
 * its tilestyle to "current". Each color is stored as a decimal string: for example, opaque red,
 * Color.rgb(255, 0, 0), is 0xFFFF0000 and is stored as "-65536", which Integer.valueOf turns back
 * into the same int. The array must have at least 13 entries.
 */
public static void update_PipColorsInUse(Context pContext, int[] arHalfTileDrawablesColor) {

	Cursor ourCursor = null;

	ContentResolver cr = pContext.getContentResolver();
	try {
		ourCursor = cr.query(TheDbProvider.CONTENT_URI_PIPCOLORS_INUSE,
				null, null, null, null);

	} catch (SQLException SQLe) {
	}

	// an empty in-use table has no row to update
	int rowID = ourCursor.moveToFirst() ? ourCursor.getInt(0) : 0;



	ContentValues cv = new ContentValues();
	cv.clear();

	// note - column names must match originial column in db 
	
	cv.put("tilestyle",  "current");
	cv.put("pip0color",  String.valueOf(arHalfTileDrawablesColor[0]) );
	cv.put("pip1color",  String.valueOf(arHalfTileDrawablesColor[1]) );
	cv.put("pip2color",  String.valueOf(arHalfTileDrawablesColor[2]) );
	cv.put("pip3color",  String.valueOf(arHalfTileDrawablesColor[3]) );
	cv.put("pip4color",  String.valueOf(arHalfTileDrawablesColor[4]) );

	cv.put("pip5color",  String.valueOf(arHalfTileDrawablesColor[5]) );
	cv.put("pip6color",  String.valueOf(arHalfTileDrawablesColor[6]) );
	cv.put("pip7color",  String.valueOf(arHalfTileDrawablesColor[7]) );
	cv.put("pip8color",  String.valueOf(arHalfTileDrawablesColor[8]) );
	cv.put("pip9color",  String.valueOf(arHalfTileDrawablesColor[9]) );
	cv.put("pip10color",  String.valueOf(arHalfTileDrawablesColor[10]) );
	cv.put("pip11color",  String.valueOf(arHalfTileDrawablesColor[11]) );
	cv.put("pip12color",  String.valueOf(arHalfTileDrawablesColor[12]) );
	// rowID is 0 only when the table is empty, and the update below is skipped in that case.
	String where = " _id  = " + rowID;

	// only the first row of the in-use table is updated
	if (ourCursor.getCount() > 0) {

		try {
			cr.update(TheDbProvider.CONTENT_URI_PIPCOLORS_INUSE, cv, where, null);

		} catch (Exception e) {
		}
	}

	ourCursor.close();

}
}
