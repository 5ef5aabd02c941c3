/*
 * Keeps a dominoes scoreboard's data in one SQLite database spread over eight tables: tile images
 * stored as PNG blobs, groups of player names, game records, per-player used tiles, and three
 * tables of pip color schemes kept as text of the form R-G-B. SQLiteAdapter holds a single
 * SQLiteDatabase handle, opened by openToRead or openToWrite through the inner SQLiteHelper, which
 * creates the empty tables the first time the database file is made. Nearly every other method
 * first reopens that handle for writing if it is closed or read-only, then runs one insert,
 * update, delete, query, or drop-and-create on one table. The queueAll methods recreate a table
 * that comes back empty, and for the image, player-group and pip-color tables that also reseeds
 * default rows. The handle starts out null, so one of the open methods must be called before any
 * other method.
 */
package com.rb.dominoesscoreboard;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.util.Calendar;

/**
 * Wraps the database file named by DB_NAME. The schema scripts, table names and column-name arrays
 * are static and shared. The Context, the lazily built helper and the open handle belong to each
 * instance. Two adapters built on the same Context therefore hold separate helpers and handles
 * onto the same file.
 */
public class SQLiteAdapter {

	/**
	 * Both boolean flags are compile-time false constants, so every Log call guarded by them is
	 * skipped. The only Log call that still runs is the unguarded Log.d in insert_PlayerGroups.
	 */
	private static final String DEBUG_TAG = "SQLiteAdapter";
	private static final boolean boolDebugLogging = false;
	private static final String TRACE_TAG = "TRACE";
	private static final boolean boolTraceLogging = false;

	/**
	 * Each updateDtLastPicked method replaces this with a fresh Calendar just before reading the
	 * current time from it. No other method reads it.
	 */
	private Calendar cal;
	/**
	 * Set once by the constructor. It is handed to the helper and to the drawable loaders used for
	 * seeding.
	 */
	private Context context;
	/**
	 * Null until the first open call, and replaced on every openToRead or openToWrite. Every data
	 * method dereferences it, so calling one before any open call throws a NullPointerException at
	 * the first isOpen check.
	 */
	private SQLiteDatabase sqLiteDatabase;
	/**
	 * Built by the first open call and kept from then on, even across close(). A later reopen asks
	 * the same helper object for a new handle.
	 */
	private SQLiteHelper sqLiteHelper = null;
	private Context appcontext;


// globals for db * tables ****************************************************************************************************
	public static final String DB_NAME = "thedb";
	/**
	 * Passed to the helper as the schema version. While it stays 1 the platform has no reason to
	 * call onUpgrade. Raising it would run the empty onUpgrade, which leaves every table and row
	 * as it is.
	 */
	public static final int DB_VERSION = 1;

	/**
	 * Gets one row per saved tile image for a player, written only by insert_PlayerUsedTiles.
	 * SQLite fills dtadded with the UTC insert time whenever no value is given for it.
	 */
	public static final String TABLE_NAME_PLAYERUSEDTILES = "PlayerUsedTiles";
	public static final String KEY_ID = "_id";
	public static final String KEY_PLAYERNUM = "playernum";
	public static final String KEY_WHOLETILETAG = "wholetiletag";
	public static final String KEY_WHOLETILEFORMULA = "wholetileformula";
	public static final String KEY_WHOLETILEVALUE = "wholetilevalue";
	/**
	 * Blob column that receives the PNG bytes insert_PlayerUsedTiles renders from the drawable.
	 */
	public static final String KEY_WHOLETILEDRAWABLE = "wholetiledrawable"; // LayerDrawable layerDrawable
	/**
	 * Uses create if not exists, so running it against an existing table keeps the old rows. The
	 * recreate methods run a drop first so that the table starts out empty.
	 */
	private static final String SCRIPT_CREATE_TABLE_PLAYERUSEDTILES = "create table if not exists  "
		+ TABLE_NAME_PLAYERUSEDTILES + " (" +  KEY_ID + " integer primary key autoincrement, "
		+ KEY_PLAYERNUM + " integer, "
		+ KEY_WHOLETILETAG + " text, "
		+ KEY_WHOLETILEFORMULA + " text, "
		+ KEY_WHOLETILEVALUE + " integer, "
		+ KEY_WHOLETILEDRAWABLE + " blob, " + " dtadded timestamp default current_timestamp)";


	/**
	 * One row holds thirteen blob columns, tile_00 to tile_12, each containing a half-tile image
	 * as PNG bytes, plus the dtlastpicked and dtadded bookkeeping columns.
	 */
	public static final String TABLE_NAME_HALFTILEDRAWABLES = "HalfTileDrawables";
	public static final String KEY_TILE00 = "tile_00";
	public static final String KEY_TILE01 = "tile_01";
	public static final String KEY_TILE02 = "tile_02";
	public static final String KEY_TILE03 = "tile_03";
	public static final String KEY_TILE04 = "tile_04";
	public static final String KEY_TILE05 = "tile_05";
	public static final String KEY_TILE06 = "tile_06";
	public static final String KEY_TILE07 = "tile_07";
	public static final String KEY_TILE08 = "tile_08";
	public static final String KEY_TILE09 = "tile_09";
	public static final String KEY_TILE10 = "tile_10";
	public static final String KEY_TILE11 = "tile_11";
	public static final String KEY_TILE12 = "tile_12";

	/**
	 * Holds the same thirteen names, in the same order, as strHalfTilesDrawablesColumnNames. The
	 * seeding and update methods here index the ColumnNames array, so position i maps to the
	 * two-digit column tile_i; for example, index 7 maps to tile_07.
	 */
	public static final String[] strHalfTileDrawables = {KEY_TILE00,KEY_TILE01,KEY_TILE02,KEY_TILE03
			,KEY_TILE04,KEY_TILE05,KEY_TILE06,KEY_TILE07
			,KEY_TILE08,KEY_TILE09,KEY_TILE10,KEY_TILE11
			,KEY_TILE12};
	public static final String[] strHalfTilesDrawablesColumnNames = {
			KEY_TILE00,KEY_TILE01,KEY_TILE02,KEY_TILE03
			,KEY_TILE04,KEY_TILE05,KEY_TILE06,KEY_TILE07
			,KEY_TILE08,KEY_TILE09,KEY_TILE10,KEY_TILE11
			,KEY_TILE12};
	/**
	 * SQL ignores the leading space written before dtlastpicked, so the column names are exactly
	 * dtlastpicked and dtadded.
	 */
	private static final String SCRIPT_CREATE_TABLE_HALFTILEDRAWABLES = "create table if not exists  "
		+ TABLE_NAME_HALFTILEDRAWABLES 
		+ " (" +  KEY_ID + " integer primary key autoincrement, "
		+ KEY_TILE00 + " blob, " 
		+ KEY_TILE01 + " blob, " 
		+ KEY_TILE02 + " blob, " 
		+ KEY_TILE03 + " blob, " 
		+ KEY_TILE04 + " blob, " 
		+ KEY_TILE05 + " blob, " 
		+ KEY_TILE06 + " blob, " 
		+ KEY_TILE07 + " blob, " 
		+ KEY_TILE08 + " blob, " 
		+ KEY_TILE09 + " blob, " 
		+ KEY_TILE10 + " blob, "
		+ KEY_TILE11 + " blob, "
		+ KEY_TILE12 + " blob, "
		+ " dtlastpicked" + " text, " 
		+ "dtadded" + " timestamp default current_timestamp)";


	/**
	 * Each KEY_WHOLETILE constant holds the same string as the matching KEY_TILE constant, so both
	 * image tables share the column names tile_00 to tile_12. This table also has a
	 * wholetileconfig text column, which is filled only when a caller passes it to
	 * insert_WholeTilesDrawables.
	 */
	public static final String TABLE_NAME_WHOLETILEDRAWABLES = "WholeTileDrawables";
	public static final String KEY_WHOLETILECONFIG = "wholetileconfig";
	public static final String KEY_WHOLETILE00= "tile_00";
	public static final String KEY_WHOLETILE01= "tile_01";
	public static final String KEY_WHOLETILE02= "tile_02";
	public static final String KEY_WHOLETILE03= "tile_03";
	public static final String KEY_WHOLETILE04= "tile_04";
	public static final String KEY_WHOLETILE05= "tile_05";
	public static final String KEY_WHOLETILE06= "tile_06";
	public static final String KEY_WHOLETILE07= "tile_07";
	public static final String KEY_WHOLETILE08= "tile_08";
	public static final String KEY_WHOLETILE09= "tile_09";
	public static final String KEY_WHOLETILE10= "tile_10";
	public static final String KEY_WHOLETILE11= "tile_11";
	public static final String KEY_WHOLETILE12= "tile_12";

	/**
	 * Index i names column tile_i. insertDummyData_WholeTileDrawables and
	 * update_WholeTileDrawables index strWholeTilesDrawablesColumnNames, so giving either of them
	 * more than thirteen entries throws ArrayIndexOutOfBoundsException.
	 */
	public static final String[] strWholeTileDrawables = {KEY_WHOLETILE00,KEY_WHOLETILE01,KEY_WHOLETILE02,KEY_WHOLETILE03
		,KEY_WHOLETILE04,KEY_WHOLETILE05,KEY_WHOLETILE06,KEY_WHOLETILE07
		,KEY_WHOLETILE08,KEY_WHOLETILE09,KEY_WHOLETILE10,KEY_WHOLETILE11
		,KEY_WHOLETILE12};
	public static final String[] strWholeTilesDrawablesColumnNames = {
		KEY_WHOLETILE00,KEY_WHOLETILE01,KEY_WHOLETILE02,KEY_WHOLETILE03
		,KEY_WHOLETILE04,KEY_WHOLETILE05,KEY_WHOLETILE06,KEY_WHOLETILE07
		,KEY_WHOLETILE08,KEY_WHOLETILE09,KEY_WHOLETILE10,KEY_WHOLETILE11
		,KEY_WHOLETILE12};
	/**
	 * Same layout as the half-tile table, with the extra wholetileconfig text column placed right
	 * after _id.
	 */
	private static final String SCRIPT_CREATE_TABLE_WHOLETILEDRAWABLES = "create table if not exists  "
		+ TABLE_NAME_WHOLETILEDRAWABLES 
		+ " (" +  KEY_ID + " integer primary key autoincrement, "
		+ KEY_WHOLETILECONFIG + " text, "
		+ KEY_WHOLETILE00 + " blob, " 
		+ KEY_WHOLETILE01 + " blob, " 
		+ KEY_WHOLETILE02 + " blob, " 
		+ KEY_WHOLETILE03 + " blob, " 
		+ KEY_WHOLETILE04 + " blob, " 
		+ KEY_WHOLETILE05 + " blob, " 
		+ KEY_WHOLETILE06 + " blob, " 
		+ KEY_WHOLETILE07 + " blob, " 
		+ KEY_WHOLETILE08 + " blob, " 
		+ KEY_WHOLETILE09 + " blob, " 
		+ KEY_WHOLETILE10 + " blob, "
		+ KEY_WHOLETILE11 + " blob, "
		+ KEY_WHOLETILE12 + " blob, "
		+ " dtlastpicked" + " text, " 
		+ "dtadded" + " timestamp default current_timestamp)";


	/**
	 * Each row stores up to eight player names as text. The seed row holds Player 1 to Player 8.
	 * updateDtLastPicked_PlayerGroups writes dtlastpicked as epoch milliseconds.
	 */
	public static final String TABLE_NAME_PLAYERGROUPS = "PlayerGroups";
	public static final String KEY_PLAYER1NAME = "player1name";
	public static final String KEY_PLAYER2NAME = "player2name";
	public static final String KEY_PLAYER3NAME = "player3name";
	public static final String KEY_PLAYER4NAME = "player4name";
	public static final String KEY_PLAYER5NAME = "player5name";
	public static final String KEY_PLAYER6NAME = "player6name";
	public static final String KEY_PLAYER7NAME = "player7name";
	public static final String KEY_PLAYER8NAME = "player8name";
	/**
	 * Both arrays list the same eight column names in order, so index 0 is player1name and index 7
	 * is player8name.
	 */
	public static final String[] strPlayerNames = {KEY_PLAYER1NAME
			,KEY_PLAYER2NAME
			,KEY_PLAYER3NAME
			,KEY_PLAYER4NAME
			,KEY_PLAYER5NAME
			,KEY_PLAYER6NAME
			,KEY_PLAYER7NAME
			,KEY_PLAYER8NAME};
	public static final String[] strPlayerColumnNames = {KEY_PLAYER1NAME
			,KEY_PLAYER2NAME
			,KEY_PLAYER3NAME
			,KEY_PLAYER4NAME
			,KEY_PLAYER5NAME
			,KEY_PLAYER6NAME
			,KEY_PLAYER7NAME
			,KEY_PLAYER8NAME};
	private static final String SCRIPT_CREATE_TABLE_PLAYERGROUPS = "create table if not exists " 
		+ TABLE_NAME_PLAYERGROUPS+" (" +  KEY_ID + " integer primary key autoincrement, "
		+ KEY_PLAYER1NAME + " text, " 
		+ KEY_PLAYER2NAME + " text, " 
		+ KEY_PLAYER3NAME + " text, " 
		+ KEY_PLAYER4NAME + " text, " 
		+ KEY_PLAYER5NAME + " text, " 
		+ KEY_PLAYER6NAME + " text, " 
		+ KEY_PLAYER7NAME + " text, " 
		+ KEY_PLAYER8NAME + " text, " 
		+ " dtlastpicked" + " text, " 
		+ "dtadded" + " timestamp default current_timestamp)";


	/**
	 * Each row holds a player-group text, a winning player name and an integer score. It is never
	 * seeded, so after a drop and create it stays empty until insert_GamesPlayed adds a row.
	 */
	public static final String TABLE_NAME_GAMESPLAYED = "GamesPlayed";
	public static final String KEY_PLAYERGROUP = "playergroup";
	public static final String KEY_WINNINGPLAYERNAME = "winningplayername"; 
	public static final String KEY_WINNINGSCORE = "winningscore";
	private static final String SCRIPT_CREATE_TABLE_GAMESPLAYED = "create table if not exists  " 
		+TABLE_NAME_GAMESPLAYED+" (" +  KEY_ID + " integer primary key autoincrement, "
		+ KEY_PLAYERGROUP + " text, " 
		+ KEY_WINNINGPLAYERNAME + " text, " 
		+ KEY_WINNINGSCORE + " integer, " 
		+ " dtadded" + " timestamp default current_timestamp)";


	// 13 colors
	public static final String TABLE_NAME_PIPCOLORS = "PipColors";
	public static final String KEY_TILESTYLE = "tilestyle"; // display name of the color scheme
	/**
	 * Each pip column holds one color as decimal red, green and blue components joined by dashes;
	 * for example, 255-102-0 means red 255, green 102, blue 0. The k in pipkcolor runs from 0 to
	 * 12, giving thirteen colors per scheme.
	 */
	public static final String KEY_PIP0COLOR = "pip0color";
	public static final String KEY_PIP1COLOR = "pip1color";
	public static final String KEY_PIP2COLOR = "pip2color";
	public static final String KEY_PIP3COLOR = "pip3color";
	public static final String KEY_PIP4COLOR = "pip4color";
	public static final String KEY_PIP5COLOR = "pip5color";
	public static final String KEY_PIP6COLOR = "pip6color";
	public static final String KEY_PIP7COLOR = "pip7color";
	public static final String KEY_PIP8COLOR = "pip8color";
	public static final String KEY_PIP9COLOR = "pip9color";
	public static final String KEY_PIP10COLOR = "pip10color";
	public static final String KEY_PIP11COLOR = "pip11color";
	public static final String KEY_PIP12COLOR = "pip12color";
	/**
	 * Fourteen entries: tilestyle first, then pip0color to pip12color. The column for k pips
	 * therefore sits at index k+1; for example, pip2color is at index 3. Both arrays have
	 * identical contents.
	 */
	public static final String[] strPipColors = {KEY_TILESTYLE,KEY_PIP0COLOR,KEY_PIP1COLOR ,KEY_PIP2COLOR ,KEY_PIP3COLOR 
		,KEY_PIP4COLOR,KEY_PIP5COLOR ,KEY_PIP6COLOR ,KEY_PIP7COLOR 
		,KEY_PIP8COLOR,KEY_PIP9COLOR,KEY_PIP10COLOR,KEY_PIP11COLOR
		,KEY_PIP12COLOR};
	public static final String[] strPipColorsColumnNames = {KEY_TILESTYLE,KEY_PIP0COLOR,KEY_PIP1COLOR, KEY_PIP2COLOR,KEY_PIP3COLOR
		,KEY_PIP4COLOR,KEY_PIP5COLOR,KEY_PIP6COLOR,KEY_PIP7COLOR
		,KEY_PIP8COLOR,KEY_PIP9COLOR,KEY_PIP10COLOR,KEY_PIP11COLOR
		,KEY_PIP12COLOR};
	/**
	 * PipColors, PipColorsTemp and PipColorsInUse are created from scripts with identical column
	 * lists. The same KEY constants and key arrays therefore fit all three tables.
	 */
	private static final String SCRIPT_CREATE_TABLE_PIPCOLORS = "create table if not exists  " 
		+ TABLE_NAME_PIPCOLORS+" (" +  KEY_ID + " integer primary key autoincrement, "
		+ KEY_TILESTYLE + " text, " 
		+ KEY_PIP0COLOR + " text, " 
		+ KEY_PIP1COLOR + " text, " 
		+ KEY_PIP2COLOR + " text, " 
		+ KEY_PIP3COLOR + " text, " 
		+ KEY_PIP4COLOR + " text, " 
		+ KEY_PIP5COLOR + " text, " 
		+ KEY_PIP6COLOR + " text, " 
		+ KEY_PIP7COLOR + " text, " 
		+ KEY_PIP8COLOR + " text, " 
		+ KEY_PIP9COLOR + " text, "
		+ KEY_PIP10COLOR + " text, " 
		+ KEY_PIP11COLOR + " text, " 
		+ KEY_PIP12COLOR + " text, " 
		+ " dtlastpicked" + " text, " 
		+ "dtadded" + " timestamp default current_timestamp)";




	/**
	 * insertDummyData_PipColorsTemp seeds this table and leaves exactly one row in it, whether or
	 * not the table existed beforehand, provided the insert succeeds.
	 */
	public static final String TABLE_NAME_PIPCOLORS_TEMP = "PipColorsTemp";
	private static final String SCRIPT_CREATE_TABLE_PIPCOLORS_TEMP = "create table if not exists  " 
		+ TABLE_NAME_PIPCOLORS_TEMP+" (" +  KEY_ID + " integer primary key autoincrement, "
		+ KEY_TILESTYLE + " text, " 
		+ KEY_PIP0COLOR + " text, " 
		+ KEY_PIP1COLOR + " text, " 
		+ KEY_PIP2COLOR + " text, " 
		+ KEY_PIP3COLOR + " text, " 
		+ KEY_PIP4COLOR + " text, " 
		+ KEY_PIP5COLOR + " text, " 
		+ KEY_PIP6COLOR + " text, " 
		+ KEY_PIP7COLOR + " text, " 
		+ KEY_PIP8COLOR + " text, " 
		+ KEY_PIP9COLOR + " text, "
		+ KEY_PIP10COLOR + " text, " 
		+ KEY_PIP11COLOR + " text, " 
		+ KEY_PIP12COLOR + " text, " 
		+ " dtlastpicked" + " text, " 
		+ "dtadded" + " timestamp default current_timestamp)";

	
	/**
	 * Seeded with a single row holding the mixed default scheme. queueAll_PipColorsInUse reseeds
	 * it when it is missing or empty; queueOne_PipColorsInUse reseeds it when it is empty.
	 */
	public static final String TABLE_NAME_PIPCOLORS_INUSE = "PipColorsInUse";
	private static final String SCRIPT_CREATE_TABLE_PIPCOLORS_INUSE = "create table if not exists  " 
		+ TABLE_NAME_PIPCOLORS_INUSE+" (" +  KEY_ID + " integer primary key autoincrement, "
		+ KEY_TILESTYLE + " text, " 
		+ KEY_PIP0COLOR + " text, " 
		+ KEY_PIP1COLOR + " text, " 
		+ KEY_PIP2COLOR + " text, " 
		+ KEY_PIP3COLOR + " text, " 
		+ KEY_PIP4COLOR + " text, " 
		+ KEY_PIP5COLOR + " text, " 
		+ KEY_PIP6COLOR + " text, " 
		+ KEY_PIP7COLOR + " text, " 
		+ KEY_PIP8COLOR + " text, " 
		+ KEY_PIP9COLOR + " text, "
		+ KEY_PIP10COLOR + " text, " 
		+ KEY_PIP11COLOR + " text, " 
		+ KEY_PIP12COLOR + " text, " 
		+ " dtlastpicked" + " text, " 
		+ "dtadded" + " timestamp default current_timestamp)";
	

	
	
	
	
	
	/**
	 * Only stores the Context. No database is opened and the helper is not built until openToRead
	 * or openToWrite runs.
	 */
	public SQLiteAdapter(Context c){
		
		context = c;
	}

	
	/**
	 * Builds the helper on first use, then asks it for a readable database. If the file does not
	 * exist yet, the helper's onCreate makes the eight empty tables before this returns. The
	 * platform normally returns a read-write handle here too, and falls back to read-only only
	 * when the file cannot be opened for writing. A SQLiteException is passed to the caller
	 * unchanged. Returns this so the call can be chained after the constructor.
	 */
	public SQLiteAdapter openToRead() throws android.database.SQLException {

		if (boolTraceLogging) {Log.i(TRACE_TAG, "public SQLiteAdapter openToRead()");}

		// Because of this null check, the helper and the name and version it was built with stay
		// fixed after the first open.
		if (sqLiteHelper == null ) {
			sqLiteHelper = new SQLiteHelper(context, DB_NAME, null, DB_VERSION);		
		}
		try {
			sqLiteDatabase = sqLiteHelper.getReadableDatabase();
		} catch( SQLiteException e) {
			if (boolTraceLogging) {Log.i(TRACE_TAG, "exception thrown");}
			throw e;
		}
		return this;
	}

	/**
	 * Drops and recreates all eight tables on the current handle and reseeds six of them, leaving
	 * PlayerUsedTiles and GamesPlayed empty. It skips the isOpen and isReadOnly checks the other
	 * methods make, so the handle must already be open for writing. Each seeding call comes right
	 * after its own create statement, because it inserts into that table and needs it to exist.
	 */
	public void recreate_all_tables() {
		if (boolTraceLogging) {Log.i(TRACE_TAG, "public SQLiteAdapter recreate_all_tables()");}
		
		sqLiteDatabase.execSQL("drop table if exists "+TABLE_NAME_PLAYERUSEDTILES);
		sqLiteDatabase.execSQL(SCRIPT_CREATE_TABLE_PLAYERUSEDTILES);
		sqLiteDatabase.execSQL("drop table if exists "+TABLE_NAME_HALFTILEDRAWABLES);
		sqLiteDatabase.execSQL(SCRIPT_CREATE_TABLE_HALFTILEDRAWABLES);
		// The drop also clears this table's autoincrement counter, so the seed row inserted here
		// gets _id 1.
		insertDummyData_HalfTileDrawables();
		sqLiteDatabase.execSQL("drop table if exists "+TABLE_NAME_WHOLETILEDRAWABLES);
		sqLiteDatabase.execSQL(SCRIPT_CREATE_TABLE_WHOLETILEDRAWABLES);
		insertDummyData_WholeTileDrawables();
		sqLiteDatabase.execSQL("drop table if exists "+TABLE_NAME_PLAYERGROUPS);
		sqLiteDatabase.execSQL(SCRIPT_CREATE_TABLE_PLAYERGROUPS);
		insertDummyData_PlayerGroups();
		sqLiteDatabase.execSQL("drop table if exists "+TABLE_NAME_GAMESPLAYED);
		sqLiteDatabase.execSQL(SCRIPT_CREATE_TABLE_GAMESPLAYED);
		sqLiteDatabase.execSQL("drop table if exists "+TABLE_NAME_PIPCOLORS);
		sqLiteDatabase.execSQL(SCRIPT_CREATE_TABLE_PIPCOLORS);
		// Leaves thirteen rows: the mixed scheme as _id 1, then the twelve single-color schemes as
		// _id 2 to 13.
		insertDummyData_PipColors();
		sqLiteDatabase.execSQL("drop table if exists "+TABLE_NAME_PIPCOLORS_TEMP);
		sqLiteDatabase.execSQL(SCRIPT_CREATE_TABLE_PIPCOLORS_TEMP);
		// The table was just created, so the deleteAll step inside this seeding call removes
		// nothing and the table ends with one row.
		insertDummyData_PipColorsTemp();
		sqLiteDatabase.execSQL("drop table if exists "+TABLE_NAME_PIPCOLORS_INUSE);
		sqLiteDatabase.execSQL(SCRIPT_CREATE_TABLE_PIPCOLORS_INUSE);
		// The table exists at this point, so this call inserts one row directly instead of going
		// back through recreateTable_PipColorsInUse.
		insertDummyData_PipColorsInUse();
		
	}
	
	/**
	 * Same as openToRead, but asks for a writable database, which throws SQLiteException if the
	 * file cannot be opened for writing. Every write and recreate method calls this when the
	 * current handle is closed or read-only, which replaces sqLiteDatabase with the writable
	 * handle.
	 */
	public SQLiteAdapter openToWrite() throws android.database.SQLException {
		
		if (boolTraceLogging) {Log.i(TRACE_TAG, "public SQLiteAdapter openToWrite()");}
		
		if (sqLiteHelper == null ) {
			sqLiteHelper = new SQLiteHelper(context, DB_NAME, null, DB_VERSION);		
		}
		try {
			sqLiteDatabase = sqLiteHelper.getWritableDatabase();
		} catch( SQLiteException e) {
			if (boolTraceLogging) {Log.i(TRACE_TAG, "exception thrown");}
			throw e;
		}
		return this;
	}

	/**
	 * Closing the helper closes the database it opened, and the handle field is then closed as
	 * well. The helper reference is kept, so the next data method sees isOpen as false and reopens
	 * through that same helper.
	 */
	public void close() {
		if (boolTraceLogging) {Log.i(TRACE_TAG, "public void close()");}
		sqLiteHelper.close();
		sqLiteDatabase.close();
	}

	
	/**
	 * fields and values are parallel arrays: values[i] goes into column fields[i]. A null value is
	 * skipped, so that column gets its default or NULL. values must be at least as long as fields,
	 * otherwise the loop throws ArrayIndexOutOfBoundsException. Returns the new row's _id, or -1
	 * when SQLite rejects the row, for example because of an unknown column name.
	 */
	public long insert_WholeTilesDrawables(String[] fields, String[] values) {
		if (boolTraceLogging) {Log.i(TRACE_TAG, "long insert_WholeTilesDrawables(String[] fields, String[] values)");}
		
		// reopen for writing if closed or read-only
		if (!sqLiteDatabase.isOpen()) {
			openToWrite();
		}
		// Checked separately because a handle that openToRead left open can still be read-only.
		// openToWrite then swaps in a writable handle before the insert.
		if(sqLiteDatabase.isReadOnly() ) {
			openToWrite();
		}
		long result;
		ContentValues cv = new ContentValues();

		for (int i = 0; i < fields.length; i++) {
			// Skipping nulls here is the opposite of the update methods, which put null values
			// into cv and so write NULL.
			if (values[i] != null) {
				cv.put(fields[i], values[i]);
			}
		}
		result = sqLiteDatabase.insert(TABLE_NAME_WHOLETILEDRAWABLES, null, cv);
		return result;
	}

	/**
	 * Same pattern as insert_WholeTilesDrawables, applied to the half-tile table: parallel fields
	 * and values arrays, null values skipped, and the new _id or -1 returned.
	 */
	public long insert_HalfTilesDrawables(String[] fields, String[] values) {
		if (boolTraceLogging) {Log.i(TRACE_TAG, "long insert_HalfTilesDrawables(String[] fields, String[] values)");}
		
		// reopen for writing if closed or read-only
		if (!sqLiteDatabase.isOpen()) {
			openToWrite();
		}
		if(sqLiteDatabase.isReadOnly() ) {
			openToWrite();
		}
		long result;
		ContentValues cv = new ContentValues();

		for (int i = 0; i < fields.length; i++) {
			if (values[i] != null) {
				cv.put(fields[i], values[i]);
			}
		}
		result = sqLiteDatabase.insert(TABLE_NAME_HALFTILEDRAWABLES, null, cv);
		return result;
	}


	/**
	 * Inserts one color scheme into PipColors. With strPipColorsColumnNames as fields, the
	 * fourteen values are the style name followed by the thirteen R-G-B strings. Returns the new
	 * _id or -1.
	 */
	public long insert_PipColors(String[] fields, String[] values) {
		if (boolTraceLogging) {Log.i(TRACE_TAG, "long insert_PipColors(String[] fields, String[] values)");}
		
		// reopen for writing if closed or read-only
		if (!sqLiteDatabase.isOpen()) {
			openToWrite();
		}
		if(sqLiteDatabase.isReadOnly() ) {
			openToWrite();
		}
		long result;
		ContentValues cv = new ContentValues();

		for (int i = 0; i < fields.length; i++) {
			if (values[i] != null) {
				cv.put(fields[i], values[i]);
			}
		}
		result = sqLiteDatabase.insert(TABLE_NAME_PIPCOLORS, null, cv);
		return result;
	}

	
	/**
	 * Same as insert_PipColors but writes into PipColorsTemp. The schemes seeded there are reset
	 * by insertDummyData_PipColorsTemp.
	 */
	public long insert_PipColorsTemp(String[] fields, String[] values) {
		if (boolTraceLogging) {Log.i(TRACE_TAG, "long insert_PipColorsTemp(String[] fields, String[] values)");}
		
		// reopen for writing if closed or read-only
		if (!sqLiteDatabase.isOpen()) {
			openToWrite();
		}
		if(sqLiteDatabase.isReadOnly() ) {
			openToWrite();
		}
		long result;
		ContentValues cv = new ContentValues();

		for (int i = 0; i < fields.length; i++) {
			if (values[i] != null) {
				cv.put(fields[i], values[i]);
			}
		}
		result = sqLiteDatabase.insert(TABLE_NAME_PIPCOLORS_TEMP, null, cv);
		return result;
	}
	
	
	/**
	 * Same as insert_PipColors but writes into PipColorsInUse. A row added here is kept alongside
	 * the seeded row and does not replace it.
	 */
	public long insert_PipColorsInUse(String[] fields, String[] values) {
		if (boolTraceLogging) {Log.i(TRACE_TAG, "long insert_PipColorsInUse(String[] fields, String[] values)");}
		
		// reopen for writing if closed or read-only
		if (!sqLiteDatabase.isOpen()) {
			openToWrite();
		}
		if(sqLiteDatabase.isReadOnly() ) {
			openToWrite();
		}
		long result;
		ContentValues cv = new ContentValues();

		for (int i = 0; i < fields.length; i++) {
			if (values[i] != null) {
				cv.put(fields[i], values[i]);
			}
		}
		result = sqLiteDatabase.insert(TABLE_NAME_PIPCOLORS_INUSE, null, cv);
		return result;
	}

	
	/**
	 * Renders the object's layer drawable into a new ARGB_8888 bitmap at the drawable's intrinsic
	 * size, compresses it to PNG, and stores those bytes together with the player number, tag,
	 * formula and value. createBitmap throws IllegalArgumentException when the width or height is
	 * not positive, and a drawable with no intrinsic size reports -1, so the drawable must have a
	 * real size. Returns the new _id or -1.
	 */
	public long insert_PlayerUsedTiles(PlayerUsedTiles objPlayerUsedTiles ) {
		if (boolTraceLogging) {Log.i(TRACE_TAG, "long insert_PlayerUsedTiles(PlayerUsedTiles objPlayerUsedTiles )");}
		
		// reopen for writing if closed or read-only
		if (!sqLiteDatabase.isOpen()) {
			openToWrite();
		}
		if(sqLiteDatabase.isReadOnly() ) {
			openToWrite();
		}
		long returncode;
		ContentValues cv = new ContentValues();

		// render the drawable into a bitmap and store it as PNG bytes
		ByteArrayOutputStream baos = new ByteArrayOutputStream();  
        //  Get drawable into bitmap
        Bitmap bitmap = Bitmap.createBitmap(objPlayerUsedTiles.layerDrawable.getIntrinsicWidth(), 
        		objPlayerUsedTiles.layerDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        // The bounds must be set before drawing, because a drawable paints into its bounds.
        // Without this step it would paint into whatever bounds it held before.
        objPlayerUsedTiles.layerDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        objPlayerUsedTiles.layerDrawable.draw(new Canvas(bitmap));
        // PNG is lossless, so the quality argument 100 does not change the output bytes.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos); 
        byte[] drawableByteArray = baos.toByteArray();
        
		cv.put(KEY_PLAYERNUM, objPlayerUsedTiles.playerNum);
		cv.put(KEY_WHOLETILETAG, objPlayerUsedTiles.layerDrawableTag);
		cv.put(KEY_WHOLETILEFORMULA, objPlayerUsedTiles.layerDrawableFormula);
		cv.put(KEY_WHOLETILEVALUE, objPlayerUsedTiles.layerDrawableValue);
		cv.put(KEY_WHOLETILEDRAWABLE, drawableByteArray);

		
		returncode = sqLiteDatabase.insert(TABLE_NAME_PLAYERUSEDTILES, null, cv);
		return returncode;
	}

	
	/**
	 * Same parallel-array pattern as the other inserts, applied to GamesPlayed. dtadded is filled
	 * by SQLite because callers do not normally pass it.
	 */
	public long insert_GamesPlayed(String[] fields, String[] values) {
		if (boolTraceLogging) {Log.i(TRACE_TAG, "long insert_GamesPlayed(String[] fields, String[] values)");}
		
		// reopen for writing if closed or read-only
		if (!sqLiteDatabase.isOpen()) {
			openToWrite();
		}
		if(sqLiteDatabase.isReadOnly() ) {
			openToWrite();
		}
		long result;
		ContentValues cv = new ContentValues();

		for (int i = 0; i < fields.length; i++) {
			if (values[i] != null) {
				cv.put(fields[i], values[i]);
			}
		}
		result = sqLiteDatabase.insert(TABLE_NAME_GAMESPLAYED, null, cv);
		return result;
	}

	
	/**
	 * Same parallel-array insert as the others, applied to PlayerGroups. Each call adds a new
	 * group row and never merges it into an existing one.
	 */
	public long insert_PlayerGroups(String[] fields, String[] values) {
		// This Log call is not behind the trace flag, so it writes to the log on every call.
		Log.d(TRACE_TAG, "long insert_PlayerGroups(String[] fields, String[] values)");
		
		// reopen for writing if closed or read-only
		if (!sqLiteDatabase.isOpen()) {
			openToWrite();
		}
		if(sqLiteDatabase.isReadOnly() ) {
			openToWrite();
		}
		long result;
		ContentValues cv = new ContentValues();

		for (int i = 0; i < fields.length; i++) {
			if (values[i] != null) {
				cv.put(fields[i], values[i]);
			}
		}
		result = sqLiteDatabase.insert(TABLE_NAME_PLAYERGROUPS, null, cv);
		return result;
	}

	
	
	
	
	
	/**
	 * Drops and recreates the whole-tile table, then reseeds it with one row of default images as
	 * _id 1. Any images saved earlier through the update or insert methods are lost.
	 */
	public void recreateTable_WholeTileDrawables() {
		if (boolTraceLogging) {Log.i(TRACE_TAG, "public void recreateTable_WholeTileDrawables()");}

		if (!sqLiteDatabase.isOpen()) {
			openToWrite();
		}
		if(sqLiteDatabase.isReadOnly() ) {
			openToWrite();
		}
		sqLiteDatabase.execSQL("drop table if exists "+TABLE_NAME_WHOLETILEDRAWABLES);
		sqLiteDatabase.execSQL(SCRIPT_CREATE_TABLE_WHOLETILEDRAWABLES);
		insertDummyData_WholeTileDrawables();
	}
	
	
	/**
	 * Drop, create and reseed for the half-tile table. It ends with a single row whose _id is 1.
	 */
	public void recreateTable_HalfTileDrawables() {
		if (boolTraceLogging) {Log.i(TRACE_TAG, "public void recreateTable_HalfTileDrawables()");}

		if (!sqLiteDatabase.isOpen()) {
			openToWrite();
		}
		if(sqLiteDatabase.isReadOnly() ) {
			openToWrite();
		}
		
		sqLiteDatabase.execSQL("drop table if exists "+TABLE_NAME_HALFTILEDRAWABLES);
		sqLiteDatabase.execSQL(SCRIPT_CREATE_TABLE_HALFTILEDRAWABLES);
		insertDummyData_HalfTileDrawables();
	}
	
	
	/**
	 * Drop, create and reseed for PipColors. It ends with thirteen rows, _id 1 to 13, and any
	 * scheme a caller inserted or edited is lost.
	 */
	public void recreateTable_PipColors() {
		if (boolTraceLogging) {Log.i(TRACE_TAG, "public void recreateTable_PipColors()");}

		if (!sqLiteDatabase.isOpen()) {
			openToWrite();
		}
		if(sqLiteDatabase.isReadOnly() ) {
			openToWrite();
		}
		sqLiteDatabase.execSQL("drop table if exists "+TABLE_NAME_PIPCOLORS);
		sqLiteDatabase.execSQL(SCRIPT_CREATE_TABLE_PIPCOLORS);
		insertDummyData_PipColors();
	}
	
	
	/**
	 * Drops and recreates PipColorsTemp without seeding it, leaving the table empty.
	 * insertDummyData_PipColorsTemp calls this and then inserts its own row.
	 */
	public void recreateTable_PipColorsTemp() {
		if (boolTraceLogging) {Log.i(TRACE_TAG, "public void recreateTable_PipColorsTemp()");}

		if (!sqLiteDatabase.isOpen()) {
			openToWrite();
		}
		if(sqLiteDatabase.isReadOnly() ) {
			openToWrite();
		}
		sqLiteDatabase.execSQL("drop table if exists "+TABLE_NAME_PIPCOLORS_TEMP);
		sqLiteDatabase.execSQL(SCRIPT_CREATE_TABLE_PIPCOLORS_TEMP);
	}
	

	
	/**
	 * This method and insertDummyData_PipColorsInUse call each other, but only while the table is
	 * missing. After the create statement the table exists, so the nested call inserts one row and
	 * the chain stops.
	 */
	public void recreateTable_PipColorsInUse() {
		if (boolTraceLogging) {Log.i(TRACE_TAG, "public void recreateTable_PipColorsInUse()");}

		if (!sqLiteDatabase.isOpen()) {
			openToWrite();
		}
		if(sqLiteDatabase.isReadOnly() ) {
			openToWrite();
		}
		sqLiteDatabase.execSQL("drop table if exists "+TABLE_NAME_PIPCOLORS_INUSE);
		sqLiteDatabase.execSQL(SCRIPT_CREATE_TABLE_PIPCOLORS_INUSE);
		insertDummyData_PipColorsInUse();
	}
	
	
	/**
	 * Drops and recreates PlayerUsedTiles with no rows, discarding every stored tile image.
	 */
	public void recreateTable_PlayerUsedTiles() {
		if (boolTraceLogging) {Log.i(TRACE_TAG, "public void recreateTable_PlayerUsedTiles()");}

		if (!sqLiteDatabase.isOpen()) {
			openToWrite();
		}
		if(sqLiteDatabase.isReadOnly() ) {
			openToWrite();
		}
		sqLiteDatabase.execSQL("drop table if exists "+TABLE_NAME_PLAYERUSEDTILES);
		sqLiteDatabase.execSQL(SCRIPT_CREATE_TABLE_PLAYERUSEDTILES);
	}
	

	/**
	 * Drops and recreates GamesPlayed with no rows, discarding every game record.
	 */
	public void recreateTable_GamesPlayed() {
		if (boolTraceLogging) {Log.i(TRACE_TAG, "public void recreateTable_GamesPlayed()");}

		if (!sqLiteDatabase.isOpen()) {
			openToWrite();
		}
		if(sqLiteDatabase.isReadOnly() ) {
			openToWrite();
		}
		sqLiteDatabase.execSQL("drop table if exists "+TABLE_NAME_GAMESPLAYED);
		sqLiteDatabase.execSQL(SCRIPT_CREATE_TABLE_GAMESPLAYED);
	}
	
	
	/**
	 * Drops and recreates PlayerGroups, then reseeds it with one row naming Player 1 to Player 8
	 * as _id 1.
	 */
	public void recreateTable_PlayerGroups() {
		if (boolTraceLogging) {Log.i(TRACE_TAG, "public void recreateTable_PlayerGroups()");}

		if (!sqLiteDatabase.isOpen()) {
			openToWrite();
		}
		if(sqLiteDatabase.isReadOnly() ) {
			openToWrite();
		}
		sqLiteDatabase.execSQL("drop table if exists "+TABLE_NAME_PLAYERGROUPS);
		sqLiteDatabase.execSQL(SCRIPT_CREATE_TABLE_PLAYERGROUPS);
		insertDummyData_PlayerGroups();
	}


	/**
	 * Loads the default whole-tile drawables through GetWholeTileDrawables, passing 0 as its
	 * second argument, and stores them as one row, with drawable i as PNG bytes in column tile_i.
	 * Each drawable must be a BitmapDrawable, or the cast throws ClassCastException. At most
	 * thirteen drawables fit the column-name array.
	 */
	public void insertDummyData_WholeTileDrawables() {
		if (boolTraceLogging) {Log.i(TRACE_TAG, "public void insertDummyData_WholeTileDrawables()");}

		if (!sqLiteDatabase.isOpen()) {
			openToWrite();
		}
		if(sqLiteDatabase.isReadOnly() ) {
			openToWrite();
		}
		ContentValues cv = new ContentValues();
		Drawable[] arDrawables = GetWholeTileDrawables.getWholeTileDrawables(context,0);
		for (int i=0;i<arDrawables.length;i++) {

	        // getBitmap returns the drawable's own bitmap, so the stored bytes come from the image
	        // at its decoded size, whatever bounds the drawable may have.
	        Bitmap bitmap = ((BitmapDrawable)arDrawables[i]).getBitmap();
	        ByteArrayOutputStream stream = new ByteArrayOutputStream();
	        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
	        byte[] wholetileByteArray = stream.toByteArray();
	        // All the images are collected into one ContentValues, so a single insert writes them
	        // together as one row.
	        cv.put(strWholeTilesDrawablesColumnNames[i], wholetileByteArray);
		}
		try {
			// insert reports ordinary SQL errors by returning -1 instead of throwing, so the catch
			// below sees only exceptions that insert lets through, and it rethrows them.
			sqLiteDatabase.insert(TABLE_NAME_WHOLETILEDRAWABLES, null, cv);
		}
		catch (SQLException DMLerror){
			throw DMLerror;
		}
		// clear contentvalues cv
		finally {
			cv.clear();
		}
	}

	
	/**
	 * Same as insertDummyData_WholeTileDrawables, but takes the drawables from
	 * GetHalfTileDrawables.getHalfTileDrawables(context) and writes the half-tile table. The same
	 * BitmapDrawable and thirteen-item limits apply.
	 */
	public void insertDummyData_HalfTileDrawables() {
		if (boolTraceLogging) {Log.i(TRACE_TAG, "public void insertDummyData_HalfTileDrawables()");}

		if (!sqLiteDatabase.isOpen()) {
			openToWrite();
		}
		if(sqLiteDatabase.isReadOnly() ) {
			openToWrite();
		}
		
		ContentValues cv = new ContentValues();
		Drawable[] arDrawables = GetHalfTileDrawables.getHalfTileDrawables(context);
		for (int i=0;i<arDrawables.length;i++) {

	        Bitmap bitmap = ((BitmapDrawable)arDrawables[i]).getBitmap();
	        ByteArrayOutputStream stream = new ByteArrayOutputStream();
	        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
	        byte[] halftileByteArray = stream.toByteArray();
	        cv.put(strHalfTilesDrawablesColumnNames[i], halftileByteArray);
		}
		try {
			sqLiteDatabase.insert(TABLE_NAME_HALFTILEDRAWABLES, null, cv);
		}
		catch (SQLException DMLerror){
			throw DMLerror;
		}
		// clear contentvalues cv
		finally {
			cv.clear();
		}
	}


	/**
	 * Appends thirteen rows to PipColors. The first is a mixed scheme in which each pip count has
	 * its own color, stored under the style string. Then comes one row per entry of arTileStyle,
	 * in which every pip column holds the same color. On a freshly created table these get _id 1
	 * for the mixed row and _id 2 to 13 for Light Blue through Gray.
	 */
	public void insertDummyData_PipColors() {
		if (boolTraceLogging) {Log.i(TRACE_TAG, "public void insertDummyData_PipColors()");}

		if (!sqLiteDatabase.isOpen()) {
			openToWrite();
		}
		if(sqLiteDatabase.isReadOnly() ) {
			openToWrite();
		}
		ContentValues cv = new ContentValues();

        cv.clear();
		// The style string is only a display name. Nothing in this class parses it.
		cv.put(KEY_TILESTYLE, "Cardinal Industries Inc. style# 49512C");
		
        cv.put(KEY_PIP0COLOR,"255-255-255");  // white
		cv.put(KEY_PIP1COLOR,"0-153-255");  // light blue
		cv.put(KEY_PIP2COLOR,"45-83-45");  // green
		cv.put(KEY_PIP3COLOR,"255-0-0");  // red
		cv.put(KEY_PIP4COLOR,"102-51-0");  // brown
		cv.put(KEY_PIP5COLOR,"0-51-153");  // blue
		cv.put(KEY_PIP6COLOR,"255-255-0");  // yellow
		cv.put(KEY_PIP7COLOR,"127-86-168");  // purple
		cv.put(KEY_PIP8COLOR,"0-51-0");  // green
		cv.put(KEY_PIP9COLOR,"92-31-92");  // purple
		cv.put(KEY_PIP10COLOR,"255-102-0");  // orange
		cv.put(KEY_PIP11COLOR,"0-0-0");  // black
		cv.put(KEY_PIP12COLOR,"128-128-128");  // gray
		try {
			sqLiteDatabase.insert(TABLE_NAME_PIPCOLORS, null, cv);
		}
		catch (SQLException DMLerror){
			throw DMLerror;
		}
		// clear contentvalues cv
		finally {
			cv.clear();
		}
        
		cv.clear();
		// The two arrays are parallel: arTileStyle[i] is the name stored with the color
		// arTileColor[i]. For example, index 9 stores Orange with 255-102-0 in all thirteen pip
		// columns.
		String[] arTileStyle = new String[12];
		String[] arTileColor = new String[12];
		arTileStyle[0] = "Light Blue"; arTileColor[0] = "0-153-255";   // light blue
		arTileStyle[1] = "Green"; arTileColor[1] = "45-83-45";   // green
		arTileStyle[2] = "Red"; arTileColor[2] = "255-0-0";     // red
		arTileStyle[3] = "Light Brown"; arTileColor[3] = "102-51-0";   // brown
		arTileStyle[4] = "Medium Blue"; arTileColor[4] = "0-51-153";    // blue
		arTileStyle[5] = "Yellow"; arTileColor[5] = "255-255-0";  // yellow
		arTileStyle[6] = "Lavendar"; arTileColor[6] = "127-86-168";   // purple
		arTileStyle[7] = "Dark Green"; arTileColor[7] = "0-51-0";     // green
		arTileStyle[8] = "Dark Lavendar"; arTileColor[8] = "92-31-92";    // purple
		arTileStyle[9] = "Orange"; arTileColor[9] = "255-102-0";    // orange
		arTileStyle[10] = "Black"; arTileColor[10] = "0-0-0";       // black
		arTileStyle[11] = "Gray"; arTileColor[11] = "128-128-128";     // grey
		
		// Each pass starts from a cleared cv, so no value from the previous scheme carries into
		// this row.
		for (int i = 0; i < arTileStyle.length; i++) {
	        cv.clear();
			cv.put(KEY_TILESTYLE, arTileStyle[i]);
			
	        cv.put(KEY_PIP0COLOR,arTileColor[i]);
			cv.put(KEY_PIP1COLOR,arTileColor[i]);
			cv.put(KEY_PIP2COLOR,arTileColor[i]);
			cv.put(KEY_PIP3COLOR,arTileColor[i]);
			cv.put(KEY_PIP4COLOR,arTileColor[i]);
			cv.put(KEY_PIP5COLOR,arTileColor[i]);
			cv.put(KEY_PIP6COLOR,arTileColor[i]);
			cv.put(KEY_PIP7COLOR,arTileColor[i]);
			cv.put(KEY_PIP8COLOR,arTileColor[i]);
			cv.put(KEY_PIP9COLOR,arTileColor[i]);
			cv.put(KEY_PIP10COLOR,arTileColor[i]);
			cv.put(KEY_PIP11COLOR,arTileColor[i]);
			cv.put(KEY_PIP12COLOR,arTileColor[i]);
			try {
				sqLiteDatabase.insert(TABLE_NAME_PIPCOLORS, null, cv);
			}
			catch (SQLException DMLerror){
				throw DMLerror;
			}
			// clear contentvalues cv
			finally {
				cv.clear();
			}
		}
	}
	

	/**
	 * If the table is missing, the recreate call reseeds it through a nested call back into this
	 * method, and the return stops a second row from being added. Otherwise it appends one
	 * mixed-scheme row without clearing the table, so calling it on a table that already has rows
	 * adds another copy.
	 */
	public void insertDummyData_PipColorsInUse() {
		if (boolTraceLogging) {Log.i(TRACE_TAG, "public void insertDummyData_PipColorsInUse()");}

		if (!sqLiteDatabase.isOpen()) {
			openToWrite();
		}
		if(sqLiteDatabase.isReadOnly() ) {
			openToWrite();
		}
		if (!checkForTableExists(TABLE_NAME_PIPCOLORS_INUSE)) {
			// the recreated table gets its default row
			recreateTable_PipColorsInUse();
			return;
		}
		
		ContentValues cv = new ContentValues();
        cv.clear();
		cv.put(KEY_TILESTYLE, "Cardinal Industries Inc. style# 49512C");
		
        cv.put(KEY_PIP0COLOR,"255-255-255");  // white
		cv.put(KEY_PIP1COLOR,"0-153-255");  // light blue
		cv.put(KEY_PIP2COLOR,"45-83-45");  // green
		cv.put(KEY_PIP3COLOR,"255-0-0");  // red
		cv.put(KEY_PIP4COLOR,"102-51-0");  // brown
		cv.put(KEY_PIP5COLOR,"0-51-153");  // blue
		cv.put(KEY_PIP6COLOR,"255-255-0");  // yellow
		cv.put(KEY_PIP7COLOR,"127-86-168");  // purple
		cv.put(KEY_PIP8COLOR,"0-51-0");  // green
		cv.put(KEY_PIP9COLOR,"92-31-92");  // purple
		cv.put(KEY_PIP10COLOR,"255-102-0");  // orange
		cv.put(KEY_PIP11COLOR,"0-0-0");  // black
		cv.put(KEY_PIP12COLOR,"128-128-128");  // gray
		try {
			sqLiteDatabase.insert(TABLE_NAME_PIPCOLORS_INUSE, null, cv);
		}
		catch (SQLException DMLerror){
			throw DMLerror;
		}
		// clear contentvalues cv
		finally {
			cv.clear();
		}
        
		cv.clear();
	}

	

	/**
	 * Resets PipColorsTemp to a single row holding the mixed scheme. A missing table is created
	 * empty, an existing one is emptied by deleteAll_PipColorsTemp, and the row is inserted after
	 * either branch.
	 */
	public void insertDummyData_PipColorsTemp() {
		if (boolTraceLogging) {Log.i(TRACE_TAG, "public void insertDummyData_PipColorsTemp()");}

		if (!sqLiteDatabase.isOpen()) {
			openToWrite();
		}
		if(sqLiteDatabase.isReadOnly() ) {
			openToWrite();
		}
		if (!checkForTableExists(TABLE_NAME_PIPCOLORS_TEMP)) {
			recreateTable_PipColorsTemp();
		} else {
			deleteAll_PipColorsTemp();
		}
		
		ContentValues cv = new ContentValues();
        cv.clear();
		cv.put(KEY_TILESTYLE, "Cardinal Industries Inc. style# 49512C");
		
        cv.put(KEY_PIP0COLOR,"255-255-255");  // white
		cv.put(KEY_PIP1COLOR,"0-153-255");  // light blue
		cv.put(KEY_PIP2COLOR,"45-83-45");  // green
		cv.put(KEY_PIP3COLOR,"255-0-0");  // red
		cv.put(KEY_PIP4COLOR,"102-51-0");  // brown
		cv.put(KEY_PIP5COLOR,"0-51-153");  // blue
		cv.put(KEY_PIP6COLOR,"255-255-0");  // yellow
		cv.put(KEY_PIP7COLOR,"127-86-168");  // purple
		cv.put(KEY_PIP8COLOR,"0-51-0");  // green
		cv.put(KEY_PIP9COLOR,"92-31-92");  // purple
		cv.put(KEY_PIP10COLOR,"255-102-0");  // orange
		cv.put(KEY_PIP11COLOR,"0-0-0");  // black
		cv.put(KEY_PIP12COLOR,"128-128-128");  // gray
		try {
			sqLiteDatabase.insert(TABLE_NAME_PIPCOLORS_TEMP, null, cv);
		}
		catch (SQLException DMLerror){
			throw DMLerror;
		}
		// clear contentvalues cv
		finally {
			cv.clear();
		}
        
		cv.clear();

	}
	
	
	/**
	 * Appends one row naming the eight players Player 1 to Player 8. The table is not cleared
	 * first, so repeated calls add more such rows.
	 */
	public void insertDummyData_PlayerGroups() {
		if (boolTraceLogging) {Log.i(TRACE_TAG, "public void insertDummyData_PlayerGroups()");}

		if (!sqLiteDatabase.isOpen()) {
			openToWrite();
		}
		if(sqLiteDatabase.isReadOnly() ) {
			openToWrite();
		}
		ContentValues cv = new ContentValues();

        cv.clear();
		cv.put(KEY_PLAYER1NAME, "Player 1");
		cv.put(KEY_PLAYER2NAME, "Player 2");
		cv.put(KEY_PLAYER3NAME, "Player 3");
		cv.put(KEY_PLAYER4NAME, "Player 4");
		cv.put(KEY_PLAYER5NAME, "Player 5");
		cv.put(KEY_PLAYER6NAME, "Player 6");
		cv.put(KEY_PLAYER7NAME, "Player 7");
		cv.put(KEY_PLAYER8NAME, "Player 8");

		try {
			sqLiteDatabase.insert(TABLE_NAME_PLAYERGROUPS, null, cv);
		}
		catch (SQLException DMLerror){
			throw DMLerror;
		}
		// clear contentvalues cv
		finally {
			cv.clear();
		}
        
	}

	

	/**
	 * Opens the handle for writing if needed, then issues one insert into PlayerUsedTiles with the
	 * ContentValues built below, to which nothing is added.
	 */
	public void insertDummyData_PlayerUsedTiles() {
		if (boolTraceLogging) {Log.i(TRACE_TAG, "public void insertDummyData_PlayerUsedTiles()");}

		if (!sqLiteDatabase.isOpen()) {
			openToWrite();
		}
		if(sqLiteDatabase.isReadOnly() ) {
			openToWrite();
		}
		ContentValues cv = new ContentValues();

		try {
			sqLiteDatabase.insert(TABLE_NAME_PLAYERUSEDTILES, null, cv);
		}
		catch (SQLException DMLerror){
			throw DMLerror;
		}
		// clear contentvalues cv
		finally {
			cv.clear();
		}
        
	}

	
	/**
	 * Builds the filter by concatenating the id; for example, id 12 gives _id = 12. It then
	 * deletes that row. Returns the number of rows removed, which is 1 when the id exists and 0
	 * otherwise, since _id is the primary key.
	 */
	public int deleteOne_WholeTileDrawables(long id) {
		if (boolTraceLogging) {Log.i(TRACE_TAG, "public int deleteOne_WholeTileDrawables(long id)");}

		if (!sqLiteDatabase.isOpen()) {
			openToWrite();
		}
		if(sqLiteDatabase.isReadOnly() ) {
			openToWrite();
		}
		int rowsaffected = 0;
		String whereClause = KEY_ID + " = " + id;
		Cursor c = sqLiteDatabase.query(TABLE_NAME_WHOLETILEDRAWABLES, null, whereClause, null, null, null, null);
		c.close();
		rowsaffected = sqLiteDatabase.delete(TABLE_NAME_WHOLETILEDRAWABLES, whereClause, null);
		return rowsaffected;
	}

	/**
	 * Same as deleteOne_WholeTileDrawables, applied to the half-tile table. Returns 1 or 0.
	 */
	public int deleteOne_HalfTileDrawables(long id) {
		if (boolTraceLogging) {Log.i(TRACE_TAG, "public int deleteOne_HalfTileDrawables(long id)");}

		if (!sqLiteDatabase.isOpen()) {
			openToWrite();
		}
		if(sqLiteDatabase.isReadOnly() ) {
			openToWrite();
		}
		int rowsaffected = 0;
		String whereClause = KEY_ID + " = " + id;
		Cursor c = sqLiteDatabase.query(TABLE_NAME_HALFTILEDRAWABLES, null, whereClause, null, null, null, null);
		c.close();
		rowsaffected = sqLiteDatabase.delete(TABLE_NAME_HALFTILEDRAWABLES, whereClause, null);
		return rowsaffected;
	}

	
	/**
	 * Deletes the scheme whose _id is id from PipColors and returns 1 or 0. After a fresh seed, id
	 * 1 removes the mixed scheme.
	 */
	public int deleteOne_PipColors(long id) {
		if (boolTraceLogging) {Log.i(TRACE_TAG, "public int deleteOne_PipColors(long id)");}

		if (!sqLiteDatabase.isOpen()) {
			openToWrite();
		}
		if(sqLiteDatabase.isReadOnly() ) {
			openToWrite();
		}
		int rowsaffected = 0;
		String whereClause = KEY_ID + " = " + id;
		Cursor c = sqLiteDatabase.query(TABLE_NAME_PIPCOLORS, null, whereClause, null, null, null, null);
		c.close();
		rowsaffected = sqLiteDatabase.delete(TABLE_NAME_PIPCOLORS, whereClause, null);
		return rowsaffected;
	}
	
	
	/**
	 * Same single-row delete for PipColorsTemp. Returns 1 or 0.
	 */
	public int deleteOne_PipColorsTemp(long id) {
		if (boolTraceLogging) {Log.i(TRACE_TAG, "public int deleteOne_PipColorsTemp(long id)");}

		if (!sqLiteDatabase.isOpen()) {
			openToWrite();
		}
		if(sqLiteDatabase.isReadOnly() ) {
			openToWrite();
		}
		int rowsaffected = 0;
		String whereClause = KEY_ID + " = " + id;
		Cursor c = sqLiteDatabase.query(TABLE_NAME_PIPCOLORS_TEMP, null, whereClause, null, null, null, null);
		c.close();
		rowsaffected = sqLiteDatabase.delete(TABLE_NAME_PIPCOLORS_TEMP, whereClause, null);
		return rowsaffected;
	}
	
	/**
	 * Same single-row delete for PipColorsInUse. Removing the last row leaves the table empty
	 * until a queueAll or queueOne call reseeds it.
	 */
	public int deleteOne_PipColorsInUse(long id) {
		if (boolTraceLogging) {Log.i(TRACE_TAG, "public int deleteOne_PipColorsInUse(long id)");}

		if (!sqLiteDatabase.isOpen()) {
			openToWrite();
		}
		if(sqLiteDatabase.isReadOnly() ) {
			openToWrite();
		}
		int rowsaffected = 0;
		String whereClause = KEY_ID + " = " + id;
		Cursor c = sqLiteDatabase.query(TABLE_NAME_PIPCOLORS_INUSE, null, whereClause, null, null, null, null);
		c.close();
		rowsaffected = sqLiteDatabase.delete(TABLE_NAME_PIPCOLORS_INUSE, whereClause, null);
		return rowsaffected;
	}
	
	
	/**
	 * Returns a cursor over the row whose _id equals id, or an empty cursor when there is none.
	 * The caller owns it and must close it. It uses the same writable-reopen guard as the write
	 * methods, even though it only reads.
	 */
	public Cursor queueOne_WholeTileDrawables(long id) {
		if (boolTraceLogging) {Log.i(TRACE_TAG, "public Cursor queueOne_WholeTileDrawables(long id)");}

		if (!sqLiteDatabase.isOpen()) {
			openToWrite();
		}
		if(sqLiteDatabase.isReadOnly() ) {
			openToWrite();
		}

		String whereClause = KEY_ID + " = " + id;
		Cursor c = sqLiteDatabase.query(TABLE_NAME_WHOLETILEDRAWABLES, null, whereClause, null, null, null, null);
		return c;
	}

	
	public Cursor queueOne_PipColors(long id) {
		if (boolTraceLogging) {Log.i(TRACE_TAG, "public Cursor queueOne_PipColors(long id)");}

		if (!sqLiteDatabase.isOpen()) {
			openToWrite();
		}
		if(sqLiteDatabase.isReadOnly() ) {
			openToWrite();
		}

		String whereClause = KEY_ID + " = " + id;
		Cursor c = sqLiteDatabase.query(TABLE_NAME_PIPCOLORS, null, whereClause, null, null, null, null);
		return c;
	}

	
	/**
	 * Returns a cursor over the row whose _id equals id. The caller owns the cursor.
	 */
	public Cursor queueOne_PipColorsInUse(long id) {
		if (boolTraceLogging) {Log.i(TRACE_TAG, "public Cursor queueOne_PipColorsInUse(long id)");}

		if (!sqLiteDatabase.isOpen()) {
			openToWrite();
		}
		if(sqLiteDatabase.isReadOnly() ) {
			openToWrite();
		}
		String whereClause = KEY_ID + " = " + id;
		Cursor c = sqLiteDatabase.query(TABLE_NAME_PIPCOLORS_INUSE, null, whereClause, null, null, null, null);
		// an empty table is reseeded; a row id that is not there leaves it as it is
		if (DatabaseUtils.queryNumEntries(sqLiteDatabase, TABLE_NAME_PIPCOLORS_INUSE) <= 0) {
			recreateTable_PipColorsInUse();
		}
		return c;
	}
	
	/**
	 * Same single-row delete for PlayerGroups. Returns 1 or 0.
	 */
	public int deleteOne_PlayerGroups(long id) {
		if (boolTraceLogging) {Log.i(TRACE_TAG, "public int deleteOne_PlayerGroups(long id)");}

		if (!sqLiteDatabase.isOpen()) {
			openToWrite();
		}
		if(sqLiteDatabase.isReadOnly() ) {
			openToWrite();
		}
		int rowsaffected = 0;
		String whereClause = KEY_ID + " = " + id;
		Cursor c = sqLiteDatabase.query(TABLE_NAME_PLAYERGROUPS, null, whereClause, null, null, null, null);
		c.close();
		rowsaffected = sqLiteDatabase.delete(TABLE_NAME_PLAYERGROUPS, whereClause, null);
		return rowsaffected;
	}
	
	
	/**
	 * Same single-row delete for PlayerUsedTiles. Returns 1 or 0.
	 */
	public int deleteOne_PlayerUsedTiles(long id) {
		if (boolTraceLogging) {Log.i(TRACE_TAG, "public int deleteOne_PlayerUsedTiles(long id)");}

		if (!sqLiteDatabase.isOpen()) {
			openToWrite();
		}
		if(sqLiteDatabase.isReadOnly() ) {
			openToWrite();
		}
		int rowsaffected = 0;
		String whereClause = KEY_ID + " = " + id;
		Cursor c = sqLiteDatabase.query(TABLE_NAME_PLAYERUSEDTILES, null, whereClause, null, null, null, null);
		c.close();
		rowsaffected = sqLiteDatabase.delete(TABLE_NAME_PLAYERUSEDTILES, whereClause, null);
		return rowsaffected;
	}
	
	
	/**
	 * Passing 1 as the where clause makes SQLite delete every row and still report how many it
	 * removed. For example, this returns 1 right after the seed row was written.
	 */
	public int deleteAll_WholeTileDrawables() {
		if (boolTraceLogging) {Log.i(TRACE_TAG, "public int deleteAll_WholeTileDrawables()");}

		if (!sqLiteDatabase.isOpen()) {
			openToWrite();
		}
		if(sqLiteDatabase.isReadOnly() ) {
			openToWrite();
		}
		int rowsaffected = 0;
		String whereClause= "1";
		rowsaffected = sqLiteDatabase.delete(TABLE_NAME_WHOLETILEDRAWABLES, whereClause, null);
		return rowsaffected;
	}
	
	
	/**
	 * Removes every row of the half-tile table and returns the count. The table itself stays in
	 * place.
	 */
	public int deleteAll_HalfTileDrawables() {
		if (boolTraceLogging) {Log.i(TRACE_TAG, "public int deleteAll_HalfTileDrawables()");}

		if (!sqLiteDatabase.isOpen()) {
			openToWrite();
		}
		if(sqLiteDatabase.isReadOnly() ) {
			openToWrite();
		}
		int rowsaffected = 0;
		String whereClause= "1";
		rowsaffected = sqLiteDatabase.delete(TABLE_NAME_HALFTILEDRAWABLES, whereClause, null);
		return rowsaffected;
	}
	
	
	/**
	 * Removes every scheme and returns the count; right after a fresh seed that count is 13. The
	 * autoincrement counter is not reset, so a later reseed starts above the old ids.
	 */
	public int deleteAll_PipColors() {
		if (boolTraceLogging) {Log.i(TRACE_TAG, "public int deleteAll_PipColors()");}

		if (!sqLiteDatabase.isOpen()) {
			openToWrite();
		}
		if(sqLiteDatabase.isReadOnly() ) {
			openToWrite();
		}
		int rowsaffected = 0;
		String whereClause= "1";
		rowsaffected = sqLiteDatabase.delete(TABLE_NAME_PIPCOLORS, whereClause, null);
		return rowsaffected;
	}
	
	
	/**
	 * Removes every row of PipColorsTemp and returns the count. insertDummyData_PipColorsTemp uses
	 * this when the table already exists.
	 */
	public int deleteAll_PipColorsTemp() {
		if (boolTraceLogging) {Log.i(TRACE_TAG, "public int deleteAll_PipColorsTemp()");}

		if (!sqLiteDatabase.isOpen()) {
			openToWrite();
		}
		if(sqLiteDatabase.isReadOnly() ) {
			openToWrite();
		}
		int rowsaffected = 0;
		String whereClause= "1";
		rowsaffected = sqLiteDatabase.delete(TABLE_NAME_PIPCOLORS_TEMP, whereClause, null);
		return rowsaffected;
	}
	
	/**
	 * Removes every row of PipColorsInUse and returns the count.
	 */
	public int deleteAll_PipColorsInUse() {
		if (boolTraceLogging) {Log.i(TRACE_TAG, "public int deleteAll_PipColorsInUse()");}

		if (!sqLiteDatabase.isOpen()) {
			openToWrite();
		}
		if(sqLiteDatabase.isReadOnly() ) {
			openToWrite();
		}
		int rowsaffected = 0;
		String whereClause= "1";
		rowsaffected = sqLiteDatabase.delete(TABLE_NAME_PIPCOLORS_INUSE, whereClause, null);
		return rowsaffected;
	}
	
	/**
	 * Removes every stored player tile and returns the count.
	 */
	public int deleteAll_PlayerUsedTiles() {
		if (boolTraceLogging) {Log.i(TRACE_TAG, "public int deleteAll_PlayerUsedTiles()");}

		if (!sqLiteDatabase.isOpen()) {
			openToWrite();
		}
		if(sqLiteDatabase.isReadOnly() ) {
			openToWrite();
		}
		int rowsaffected = 0;
		String whereClause= "1";
		rowsaffected = sqLiteDatabase.delete(TABLE_NAME_PLAYERUSEDTILES, whereClause, null);
		return rowsaffected;
	}
	
	
	/**
	 * Removes every game record and returns the count.
	 */
	public int deleteAll_GamesPlayed() {
		if (boolTraceLogging) {Log.i(TRACE_TAG, "public int deleteAll_GamesPlayed()");}

		if (!sqLiteDatabase.isOpen()) {
			openToWrite();
		}
		if(sqLiteDatabase.isReadOnly() ) {
			openToWrite();
		}
		int rowsaffected = 0;
		String whereClause= "1";
		rowsaffected = sqLiteDatabase.delete(TABLE_NAME_GAMESPLAYED, whereClause, null);
		return rowsaffected;
	}
	
	
	/**
	 * Removes every player group and returns the count.
	 */
	public int deleteAll_PlayerGroups() {
		if (boolTraceLogging) {Log.i(TRACE_TAG, "public int deleteAll_PlayerGroups()");}

		if (!sqLiteDatabase.isOpen()) {
			openToWrite();
		}
		if(sqLiteDatabase.isReadOnly() ) {
			openToWrite();
		}
		int rowsaffected = 0;
		String whereClause= "1";
		rowsaffected = sqLiteDatabase.delete(TABLE_NAME_PLAYERGROUPS, whereClause, null);
		return rowsaffected;
	}
	
	/**
	 * Returns a cursor over every row of the whole-tile table; the caller owns it. If the table is
	 * empty, it is dropped, recreated and reseeded, so the second query returns the seed row.
	 */
	public Cursor queueAll_WholeTileDrawables() {
		if (boolTraceLogging) {Log.i(TRACE_TAG, "public Cursor queueAll_WholeTileDrawables()");}

		if (!sqLiteDatabase.isOpen()) {
			// A read handle is enough for the query. The recreate path calls openToWrite on its
			// own when it finds the handle read-only.
			openToRead();
		}
		Cursor c = sqLiteDatabase.query(TABLE_NAME_WHOLETILEDRAWABLES, null, null, null, null, null, null);
		// The first cursor must be closed before the recreate step, because that step drops the
		// table the cursor reads.
		if (c.getCount() <= 0) {
			// empty table: recreate it and query again
			c.close();
			recreateTable_WholeTileDrawables();
			c = sqLiteDatabase.query(TABLE_NAME_WHOLETILEDRAWABLES, null, null, null, null, null, null);
		}
		return c;
	}

	
	/**
	 * Same as queueAll_WholeTileDrawables, applied to the half-tile table. An empty table comes
	 * back reseeded with one row.
	 */
	public Cursor queueAll_HalfTileDrawables() {
		if (boolTraceLogging) {Log.i(TRACE_TAG, "public Cursor queueAll_HalfTileDrawables()");}

		if (!sqLiteDatabase.isOpen()) {
			openToRead();
		}
		Cursor c = sqLiteDatabase.query(TABLE_NAME_HALFTILEDRAWABLES, null, null, null, null, null, null);
		if (c.getCount() <= 0) {
			// empty table: recreate it and query again
			c.close();
			recreateTable_HalfTileDrawables();
			c = sqLiteDatabase.query(TABLE_NAME_HALFTILEDRAWABLES, null, null, null, null, null, null);
		}
		return c;
	}

	
	/**
	 * Same empty-table fallback for PipColors. The reseed puts back the thirteen default schemes,
	 * so the second query returns thirteen rows.
	 */
	public Cursor queueAll_PipColors() {
		if (boolTraceLogging) {Log.i(TRACE_TAG, "public Cursor queueAll_PipColors()");}

		if (!sqLiteDatabase.isOpen()) {
			openToRead();
		}
		Cursor c = sqLiteDatabase.query(TABLE_NAME_PIPCOLORS, null, null, null, null, null, null);
		if (c.getCount() <= 0) {
			// empty table: recreate it and query again
			c.close();
			recreateTable_PipColors();
			c = sqLiteDatabase.query(TABLE_NAME_PIPCOLORS, null, null, null, null, null, null);
		}
		return c;
	}

	
	/**
	 * recreateTable_PipColorsTemp does not seed, so when the table is empty the second query also
	 * returns no rows.
	 */
	public Cursor queueAll_PipColorsTemp() {
		if (boolTraceLogging) {Log.i(TRACE_TAG, "public Cursor queueAll_PipColorsTemp()");}

		if (!sqLiteDatabase.isOpen()) {
			openToRead();
		}
		Cursor c = sqLiteDatabase.query(TABLE_NAME_PIPCOLORS_TEMP, null, null, null, null, null, null);
		if (c.getCount() <= 0) {
			// empty table: recreate it and query again
			c.close();
			recreateTable_PipColorsTemp();
			c = sqLiteDatabase.query(TABLE_NAME_PIPCOLORS_TEMP, null, null, null, null, null, null);
		}
		return c;
	}
	
	/**
	 * Checks that the table exists first, because querying a missing table throws SQLiteException.
	 * The count check below only handles a table that exists but has no rows.
	 */
	public Cursor queueAll_PipColorsInUse() {
		if (boolTraceLogging) {Log.i(TRACE_TAG, "public Cursor queueAll_PipColorsInUse()");}

		if (!sqLiteDatabase.isOpen()) {
			openToRead();
		}
		if (!checkForTableExists(TABLE_NAME_PIPCOLORS_INUSE)) {
			recreateTable_PipColorsInUse();
		}
		
		Cursor c = sqLiteDatabase.query(TABLE_NAME_PIPCOLORS_INUSE, null, null, null, null, null, null);
		if (c.getCount() <= 0) {
			// empty table: recreate it and query again
			c.close();
			recreateTable_PipColorsInUse();
			c = sqLiteDatabase.query(TABLE_NAME_PIPCOLORS_INUSE, null, null, null, null, null, null);
		}
		return c;
	}
	
	/**
	 * Same empty-table fallback for PlayerGroups. The reseed adds the Player 1 to Player 8 row.
	 */
	public Cursor queueAll_PlayerGroups() {
		if (boolTraceLogging) {Log.i(TRACE_TAG, "public Cursor queueAll_PlayerGroups()");}

		if (!sqLiteDatabase.isOpen()) {
			openToRead();
		}
		Cursor c = sqLiteDatabase.query(TABLE_NAME_PLAYERGROUPS, null, null, null, null, null, null);
		if (c.getCount() <= 0) {
			// empty table: recreate it and query again
			c.close();
			recreateTable_PlayerGroups();
			c = sqLiteDatabase.query(TABLE_NAME_PLAYERGROUPS, null, null, null, null, null, null);
		}
		return c;
	}
	

	/**
	 * Checks that the table exists first, for the same reason as queueAll_PipColorsInUse.
	 * recreateTable_PlayerUsedTiles creates the table empty, so an empty table yields an empty
	 * cursor on the second query as well.
	 */
	public Cursor queueAll_PlayerUsedTiles() {
		if (boolTraceLogging) {Log.i(TRACE_TAG, "public Cursor queueAll_PlayerUsedTiles()");}

		if (!sqLiteDatabase.isOpen()) {
			openToRead();
		}
		if (!checkForTableExists(TABLE_NAME_PLAYERUSEDTILES) ) {
			recreateTable_PlayerUsedTiles();
		}
		Cursor c = sqLiteDatabase.query(TABLE_NAME_PLAYERUSEDTILES, null, null, null, null, null, null);
		if (c.getCount() <= 0) {
			// empty table: recreate it and query again
			c.close();
			recreateTable_PlayerUsedTiles();
			c = sqLiteDatabase.query(TABLE_NAME_PLAYERUSEDTILES, null, null, null, null, null, null);
		}
		return c;
	}
	
	
	/**
	 * recreateTable_GamesPlayed creates the table without rows, so when it is empty this returns
	 * an empty cursor after dropping and recreating it.
	 */
	public Cursor queueAll_GamesPlayed() {
		if (boolTraceLogging) {Log.i(TRACE_TAG, "public Cursor queueAll_GamesPlayed()");}

		if (!sqLiteDatabase.isOpen()) {
			openToRead();
		}
		Cursor c = sqLiteDatabase.query(TABLE_NAME_GAMESPLAYED, null, null, null, null, null, null);
		if (c.getCount() <= 0) {
			// empty table: recreate it and query again
			c.close();
			recreateTable_GamesPlayed();
			c = sqLiteDatabase.query(TABLE_NAME_GAMESPLAYED, null, null, null, null, null, null);
		}
		return c;
	}
	

	
	/**
	 * Puts vals[i] into column tile_i; for example, vals[0] goes into tile_00. Because the where
	 * clause is null, it applies to every row. Fewer than thirteen arrays leave the later columns
	 * unchanged, more than thirteen throw ArrayIndexOutOfBoundsException, and a null entry writes
	 * NULL. Returns the number of rows changed.
	 */
	public long update_WholeTileDrawables(byte[][] vals) {
		if (boolTraceLogging) {Log.i(TRACE_TAG, "public long update(byte[] vals)");}

		// reopen for writing if closed or read-only
		if (!sqLiteDatabase.isOpen()) {
			openToWrite();
		}
		if(sqLiteDatabase.isReadOnly() ) {
			openToWrite();
		}
		long result;
		ContentValues cv = new ContentValues();
		
		for (int i = 0; i < vals.length; i++) {
			cv.put(strWholeTilesDrawablesColumnNames[i], vals[i]);
		}
		String whereClause= null; // the table holds its one row of tile images
		result = sqLiteDatabase.update(TABLE_NAME_WHOLETILEDRAWABLES, cv, whereClause, null);
		return result;
	}

	
	/**
	 * Same as update_WholeTileDrawables, applied to the half-tile table. vals[i] goes into tile_i
	 * in every row.
	 */
	public long update_HalfTileDrawables(byte[][] vals) {
		if (boolTraceLogging) {Log.i(TRACE_TAG, "public long update(byte[] vals)");}

		// reopen for writing if closed or read-only
		if (!sqLiteDatabase.isOpen()) {
			openToWrite();
		}
		if(sqLiteDatabase.isReadOnly() ) {
			openToWrite();
		}
		long result;
		ContentValues cv = new ContentValues();
		
		for (int i = 0; i < vals.length; i++) {
			cv.put(strHalfTilesDrawablesColumnNames[i], vals[i]);
		}
		String whereClause= null; // the table holds its one row of tile images
		result = sqLiteDatabase.update(TABLE_NAME_HALFTILEDRAWABLES, cv, whereClause, null);
		return result;
	}

	
	/**
	 * keys and vals are parallel, and vals must be at least as long as keys. Unlike the inserts, a
	 * null value is put into cv and writes NULL. Only the row whose _id equals rowid changes, so
	 * the result is 1 or 0; for example, rowid 3 after a fresh seed edits the Green scheme. An
	 * unknown key makes update throw SQLiteException.
	 */
	public long update_PipColors(String[] keys, String[] vals, int rowid) {
		if (boolTraceLogging) {Log.i(TRACE_TAG, "public long update(String[] keys, String[] vals, int rowid)");}

		// reopen for writing if closed or read-only
		if (!sqLiteDatabase.isOpen()) {
			openToWrite();
		}
		if(sqLiteDatabase.isReadOnly() ) {
			openToWrite();
		}
		long result;
		ContentValues cv = new ContentValues();
		
		for (int i = 0; i < keys.length; i++) {
			cv.put(keys[i], vals[i]);
		}
		String whereClause= KEY_ID+ " = "+rowid;
		result = sqLiteDatabase.update(TABLE_NAME_PIPCOLORS, cv, whereClause, null);
		return result;
	}
	

	/**
	 * Same keyed single-row update as update_PipColors, applied to PipColorsTemp. Returns 1 or 0.
	 */
	public long update_PipColorsTemp(String[] keys, String[] vals, int rowid) {
		if (boolTraceLogging) {Log.i(TRACE_TAG, "public long update(String[] keys, String[] vals, int rowid)");}

		// reopen for writing if closed or read-only
		if (!sqLiteDatabase.isOpen()) {
			openToWrite();
		}
		if(sqLiteDatabase.isReadOnly() ) {
			openToWrite();
		}
		long result;
		ContentValues cv = new ContentValues();
		
		for (int i = 0; i < keys.length; i++) {
			cv.put(keys[i], vals[i]);
		}
		String whereClause= KEY_ID+ " = "+rowid;
		result = sqLiteDatabase.update(TABLE_NAME_PIPCOLORS_TEMP, cv, whereClause, null);
		return result;
	}
	
	
	/**
	 * Same keyed single-row update, applied to PipColorsInUse. The seeded row there is _id 1 after
	 * a fresh create.
	 */
	public long update_PipColorsInUse(String[] keys, String[] vals, int rowid) {
		if (boolTraceLogging) {Log.i(TRACE_TAG, "public long update(String[] keys, String[] vals, int rowid)");}

		// reopen for writing if closed or read-only
		if (!sqLiteDatabase.isOpen()) {
			openToWrite();
		}
		if(sqLiteDatabase.isReadOnly() ) {
			openToWrite();
		}
		long result;
		ContentValues cv = new ContentValues();
		
		for (int i = 0; i < keys.length; i++) {
			cv.put(keys[i], vals[i]);
		}
		String whereClause= KEY_ID+ " = "+rowid;
		result = sqLiteDatabase.update(TABLE_NAME_PIPCOLORS_INUSE, cv, whereClause, null);
		return result;
	}
	
	
	/**
	 * Same keyed single-row update, applied to PlayerUsedTiles. vals are strings, so this path
	 * cannot write the image blob column with bytes.
	 */
	public long update_PlayerUsedTiles(String[] keys, String[] vals, int rowid) {
		if (boolTraceLogging) {Log.i(TRACE_TAG, "public long update(String[] keys, String[] vals, int rowid)");}

		// reopen for writing if closed or read-only
		if (!sqLiteDatabase.isOpen()) {
			openToWrite();
		}
		if(sqLiteDatabase.isReadOnly() ) {
			openToWrite();
		}
		long result;
		ContentValues cv = new ContentValues();
		
		for (int i = 0; i < keys.length; i++) {
			cv.put(keys[i], vals[i]);
		}
		String whereClause= KEY_ID+ " = "+rowid;
		result = sqLiteDatabase.update(TABLE_NAME_PLAYERUSEDTILES, cv, whereClause, null);
		return result;
	}
	
	
	/**
	 * Same keyed single-row update, applied to GamesPlayed. Returns 1 or 0.
	 */
	public long update_GamesPlayed(String[] keys, String[] vals, int rowid) {
		if (boolTraceLogging) {Log.i(TRACE_TAG, "public long update(String[] keys, String[] vals, int rowid)");}

		// reopen for writing if closed or read-only
		if (!sqLiteDatabase.isOpen()) {
			openToWrite();
		}
		if(sqLiteDatabase.isReadOnly() ) {
			openToWrite();
		}
		long result;
		ContentValues cv = new ContentValues();
		
		for (int i = 0; i < keys.length; i++) {
			cv.put(keys[i], vals[i]);
		}
		String whereClause= KEY_ID+ " = "+rowid;
		result = sqLiteDatabase.update(TABLE_NAME_GAMESPLAYED, cv, whereClause, null);
		return result;
	}
	
	
	/**
	 * Same keyed single-row update, applied to PlayerGroups; for example, keys player1name and
	 * vals a new name rename that player in row rowid.
	 */
	public long update_PlayerGroups(String[] keys, String[] vals, int rowid) {
		if (boolTraceLogging) {Log.i(TRACE_TAG, "public long update(String[] keys, String[] vals, int rowid)");}

		// reopen for writing if closed or read-only
		if (!sqLiteDatabase.isOpen()) {
			openToWrite();
		}
		if(sqLiteDatabase.isReadOnly() ) {
			openToWrite();
		}
		long result;
		ContentValues cv = new ContentValues();
		
		for (int i = 0; i < keys.length; i++) {
			cv.put(keys[i], vals[i]);
		}
		String whereClause= KEY_ID+ " = "+rowid;
		result = sqLiteDatabase.update(TABLE_NAME_PLAYERGROUPS, cv, whereClause, null);
		return result;
	}
	
	
	/**
	 * Stamps the row whose _id is rowid with the current time in epoch milliseconds. The
	 * dtlastpicked column has text affinity, so SQLite stores the long as its decimal text; for
	 * example, 1234 becomes '1234'. Returns the number of rows changed, 1 or 0. If update throws,
	 * the catch puts back the starting value 81246, and that value is returned.
	 */
	public int updateDtLastPicked_PipColors(int rowid) {
		if (boolTraceLogging) {Log.i(TRACE_TAG, "public int updateDtLastPicked(int rowid)");}

		// reopen for writing if closed or read-only
		if (!sqLiteDatabase.isOpen()) {
			openToWrite();
		}
		if(sqLiteDatabase.isReadOnly() ) {
			openToWrite();
		}
		int updateresult = 81246;
		ContentValues cv = new ContentValues();
		
		// getInstance yields a Calendar set to the current moment, so getTimeInMillis gives
		// milliseconds since the epoch.
		cal = Calendar.getInstance();
		cv.put("dtlastpicked", cal.getTimeInMillis()); 
		try {
			String whereClause= KEY_ID+ " = "+rowid;
			updateresult = sqLiteDatabase.update(TABLE_NAME_PIPCOLORS, cv, whereClause, null);
		} catch (Exception e) {
			updateresult = 81246;
		}
		return updateresult;
	}
	
	
	/**
	 * Same time stamp applied to PipColorsTemp. Returns 1, 0, or 81246 if update throws.
	 */
	public int updateDtLastPicked_PipColorsTemp(int rowid) {
		if (boolTraceLogging) {Log.i(TRACE_TAG, "public int updateDtLastPicked_PipColorsTemp(int rowid)");}

		// reopen for writing if closed or read-only
		if (!sqLiteDatabase.isOpen()) {
			openToWrite();
		}
		if(sqLiteDatabase.isReadOnly() ) {
			openToWrite();
		}
		int updateresult = 81246;
		ContentValues cv = new ContentValues();
		
		cal = Calendar.getInstance();
		cv.put("dtlastpicked", cal.getTimeInMillis()); 
		try {
			String whereClause= KEY_ID+ " = "+rowid;
			updateresult = sqLiteDatabase.update(TABLE_NAME_PIPCOLORS_TEMP, cv, whereClause, null);
		} catch (Exception e) {
			updateresult = 81246;
		}
		return updateresult;
	}

	
	/**
	 * Same time stamp applied to PipColorsInUse. Returns 1, 0, or 81246 if update throws.
	 */
	public int updateDtLastPicked_PipColorsInUse(int rowid) {
		if (boolTraceLogging) {Log.i(TRACE_TAG, "public int updateDtLastPicked_PipColorsInUse(int rowid)");}

		// reopen for writing if closed or read-only
		if (!sqLiteDatabase.isOpen()) {
			openToWrite();
		}
		if(sqLiteDatabase.isReadOnly() ) {
			openToWrite();
		}
		int updateresult = 81246;
		ContentValues cv = new ContentValues();
		
		cal = Calendar.getInstance();
		cv.put("dtlastpicked", cal.getTimeInMillis()); 
		try {
			String whereClause= KEY_ID+ " = "+rowid;
			updateresult = sqLiteDatabase.update(TABLE_NAME_PIPCOLORS_INUSE, cv, whereClause, null);
		} catch (Exception e) {
			updateresult = 81246;
		}
		return updateresult;
	}

	
	/**
	 * Same time stamp applied to PlayerGroups. Returns 1, 0, or 81246 if update throws.
	 */
	public int updateDtLastPicked_PlayerGroups(int rowid) {
		if (boolTraceLogging) {Log.i(TRACE_TAG, "public int updateDtLastPicked_PlayerGroups(int rowid)");}

		// reopen for writing if closed or read-only
		if (!sqLiteDatabase.isOpen()) {
			openToWrite();
		}
		if(sqLiteDatabase.isReadOnly() ) {
			openToWrite();
		}
		int updateresult = 81246;
		ContentValues cv = new ContentValues();
		
		cal = Calendar.getInstance();
		cv.put("dtlastpicked", cal.getTimeInMillis()); 
		try {
			String whereClause= KEY_ID+ " = "+rowid;
			updateresult = sqLiteDatabase.update(TABLE_NAME_PLAYERGROUPS, cv, whereClause, null);
		} catch (Exception e) {
			updateresult = 81246;
		}
		return updateresult;
	}
	

	// check if table exists in db
		public boolean checkForTableExists(String tablename) {
			// tablename is concatenated into the SQL, so it must be a plain table name such as one
			// of the TABLE_NAME constants. A missing table makes rawQuery throw SQLiteException,
			// which this method turns into a false result. It opens the handle for reading only,
			// since it just counts.
			if (boolTraceLogging) {Log.i(TRACE_TAG, "public boolean checkForTableExists(String tablename)");}

			if (!sqLiteDatabase.isOpen()) {
				openToRead();
			}
			// count(*) always yields one row when the table exists
			Cursor c;
			try {
				c=sqLiteDatabase.rawQuery("select count(*) from " + tablename, null);
			} catch (SQLiteException e) {
				return false;
			}
			int count = c.getCount();
			c.close();
			if (count > 0 ) {
				if (boolDebugLogging) {Log.i(DEBUG_TAG, "table exists, so returning that true");}
				return true;
			} 
			else {
				return false;
			}
		}



	
// * database helper class 
	
	public class SQLiteHelper extends SQLiteOpenHelper {
		
		/**
		 * Inner helper that the adapter asks for database handles. The constructor only forwards
		 * the Context, file name, cursor factory and version to SQLiteOpenHelper.
		 */
		public SQLiteHelper (Context appcontext, String name, SQLiteDatabase.CursorFactory factory, int version) {
			super(appcontext, name, factory, version);
		}

		
		/**
		 * The platform calls this only when the database file is first created, from inside
		 * getReadableDatabase or getWritableDatabase. The tables it makes are empty; rows are
		 * seeded later, when the queueAll methods find a table empty.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {
			createTables(db);
		}

		
		/**
		 * Left empty, so if DB_VERSION were raised, the existing tables and rows would carry over
		 * unchanged.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}


		/**
		 * Runs a drop and then a create for each of the eight tables, in the same order as
		 * recreate_all_tables. It works on the db passed in, because the adapter's handle field
		 * has not yet been assigned the new handle while onCreate runs. On a new file the drop
		 * statements find nothing to drop.
		 */
		private void createTables(SQLiteDatabase db)
		{
			db.execSQL("drop table if exists "+TABLE_NAME_PLAYERUSEDTILES);
			db.execSQL(SCRIPT_CREATE_TABLE_PLAYERUSEDTILES);
			db.execSQL("drop table if exists "+TABLE_NAME_HALFTILEDRAWABLES);
			db.execSQL(SCRIPT_CREATE_TABLE_HALFTILEDRAWABLES);
			db.execSQL("drop table if exists "+TABLE_NAME_WHOLETILEDRAWABLES);
			db.execSQL(SCRIPT_CREATE_TABLE_WHOLETILEDRAWABLES);
			db.execSQL("drop table if exists "+TABLE_NAME_PLAYERGROUPS);
			db.execSQL(SCRIPT_CREATE_TABLE_PLAYERGROUPS);
			db.execSQL("drop table if exists "+TABLE_NAME_GAMESPLAYED);
			db.execSQL(SCRIPT_CREATE_TABLE_GAMESPLAYED);
			db.execSQL("drop table if exists "+TABLE_NAME_PIPCOLORS);
			db.execSQL(SCRIPT_CREATE_TABLE_PIPCOLORS);
			db.execSQL("drop table if exists "+TABLE_NAME_PIPCOLORS_TEMP);
			db.execSQL(SCRIPT_CREATE_TABLE_PIPCOLORS_TEMP);
			db.execSQL("drop table if exists "+TABLE_NAME_PIPCOLORS_INUSE);
			db.execSQL(SCRIPT_CREATE_TABLE_PIPCOLORS_INUSE);
			
		}
	}

	
}
