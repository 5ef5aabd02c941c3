/*
 * Builds solid-color silhouettes of the thirteen tile bitmaps, one per pip count, using the colors
 * in the first row of the in-use pip color table. getWholeTileDrawables loads tile_00 to tile_12
 * and hands them to setDrawablePipColors, which replaces each array element with a newly drawn
 * bitmap. The query cursor is kept in a static field that every call shares.
 * getArrayWholeTileBitMaps walks a cursor supplied by the caller.
 */
package com.rb.dominoesscoreboard;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class GetWholeTileDrawables {

	private static final boolean boolDebugLogging = false;

	private static final boolean boolTraceLogging = false;

	private static final String DEBUG_TAG = "GetWholeTileDrawables";

	private static final String TRACE_TAG = "TRACE";

	private static Cursor ourCursor;
	
	public static final Drawable[] getWholeTileDrawables(Context pContext,
			int pipcolorsrow) {

		Drawable[] arWholeTileDrawables = new Drawable[13];

		Resources res = pContext.getResources();
		// ----------- get drawables for each number of pips

		arWholeTileDrawables[0] = res.getDrawable(R.drawable.tile_00);
		arWholeTileDrawables[1] = res.getDrawable(R.drawable.tile_01);
		arWholeTileDrawables[2] = res.getDrawable(R.drawable.tile_02);
		arWholeTileDrawables[3] = res.getDrawable(R.drawable.tile_03);
		arWholeTileDrawables[4] = res.getDrawable(R.drawable.tile_04);
		arWholeTileDrawables[5] = res.getDrawable(R.drawable.tile_05);
		arWholeTileDrawables[6] = res.getDrawable(R.drawable.tile_06);
		arWholeTileDrawables[7] = res.getDrawable(R.drawable.tile_07);
		arWholeTileDrawables[8] = res.getDrawable(R.drawable.tile_08);
		arWholeTileDrawables[9] = res.getDrawable(R.drawable.tile_09);
		arWholeTileDrawables[10] = res.getDrawable(R.drawable.tile_10);
		arWholeTileDrawables[11] = res.getDrawable(R.drawable.tile_11);
		arWholeTileDrawables[12] = res.getDrawable(R.drawable.tile_12);

		return setDrawablePipColors(pContext,
				arWholeTileDrawables, pipcolorsrow);
	}

	/**
	 * Works on the array in place: element j is replaced by a new BitmapDrawable, and the same
	 * array is returned. Each element must be a BitmapDrawable, or the cast throws
	 * ClassCastException. An empty in-use table leaves the array as loaded.
	 */
	public static Drawable[] setDrawablePipColors(Context pContext,
			Drawable[] arWholeTileDrawables, int thePiPColorsRow) {

		ContentResolver cr = pContext.getApplicationContext()
				.getContentResolver();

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

			ourCursor.moveToPosition(0); 

			// to change color of drawable, use these steps...
			// step 1: find bitmap for current drawable
			// step 2: from each of the pixels in bitmap, change colors to
			// matching colors from the in-use pip colors row.
			// 1. loop thru row
			// 2. loop thru col

			String strTileColorsRBG;

			for (int j = 0; j < strPipColumnNames.length; j++) {

				Bitmap mybmp = ((BitmapDrawable) arWholeTileDrawables[j])
						.getBitmap();

				// A new ARGB_8888 bitmap starts fully transparent, so only the pixels written
				// below get any color.
				Bitmap newBmp = Bitmap.createBitmap(mybmp.getWidth(),
						mybmp.getHeight(), Bitmap.Config.ARGB_8888);

				strTileColorsRBG = ourCursor.getString(ourCursor
						.getColumnIndex(strPipColumnNames[j]));

				// the db holds either an RRR-GGG-BBB string or a plain color int
				int intColor;
				try {
					intColor = StringProcessing.convertRGBstringtoColorInt(strTileColorsRBG);
				} catch (Exception e) {
					intColor = Integer.valueOf(strTileColorsRBG);
				}

				// Only the red, green and blue parts are kept. Color.rgb below makes every written
				// pixel fully opaque, whatever alpha the stored color had.
				int intColorR = Color.red(intColor);
				int intColorG = Color.green(intColor);
				int intColorB = Color.blue(intColor);

				int intPixelColor;

				int maxX = mybmp.getWidth();
				int maxY = mybmp.getHeight();
				int x, y;

				for (x = 0; x < maxX; x++) {
					for (y = 0; y < maxY; y++) {

						intPixelColor = mybmp.getPixel(x, y);

						// Only an exact zero counts as transparent, so a half-transparent edge
						// pixel such as 0x80FFFFFF is also painted solid, giving a hard-edged
						// silhouette.
						if (intPixelColor != Color.TRANSPARENT) {
							newBmp.setPixel(x, y,
								Color.rgb(intColorR, intColorG, intColorB));
						}
					}

				}

				arWholeTileDrawables[j] = new BitmapDrawable(res, newBmp);

			}

			ourCursor.close();
		}

		return arWholeTileDrawables;
	}

	/**
	 * Reads column 0 and the dtadded text of every cursor row, starting at position 0, which
	 * leaves the cursor on its last row.
	 */
	static public Bitmap[] getArrayWholeTileBitMaps(Cursor pWholeTile_cursor) {

		int row;

		Bitmap[] arWholeTileBitMaps = new Bitmap[13];
		int[] arCursorKeys = new int[pWholeTile_cursor.getCount()];
		String[] arCursorDtAdded = new String[pWholeTile_cursor.getCount()];

		for (row = 0; row < arCursorKeys.length; row++) {
			pWholeTile_cursor.moveToPosition(row);
			arCursorKeys[row] = pWholeTile_cursor.getInt(0);
			arCursorDtAdded[row] = pWholeTile_cursor.getString(pWholeTile_cursor
					.getColumnIndex("dtadded"));

		}

		return arWholeTileBitMaps;

	}

};
