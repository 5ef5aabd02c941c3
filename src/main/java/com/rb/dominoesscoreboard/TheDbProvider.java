/*
 * Exposes five SQLite tables (PlayerGroups, GamesPlayed, PipColors, PipColorsTemp and
 * PipColorsInUse) as an Android content provider under one authority. A static UriMatcher turns
 * each table path, or table path plus numeric id, into an integer code. query, insert, delete and
 * update use that code to pick the table and, for a row URI, to add an _id condition; each
 * successful write then notifies the content resolver. The nested helper builds the schema by
 * dropping and recreating every table, both on first creation and on upgrade. The insertDummyData
 * methods seed rows through this provider's own insert, so they depend on onCreate having set
 * dbHelper and appContext first.
 */
package com.rb.dominoesscoreboard;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.util.Log;

import java.util.Calendar;
import java.util.HashMap;

/*
 * The Content Provider, Data Access Layer for
 * Dominoes Scoreboard Application
 * 
 */
 
public class TheDbProvider extends ContentProvider {

	/**
	 * Used as the log tag for the upgrade warning in the database helper.
	 */
	private static final String DEBUG_TAG = "TheDbProvider";
	private static final String TRACE_TAG = "TRACE " + DEBUG_TAG;
	private static final boolean boolDebugLogging = false;
	private static final boolean boolTraceLogging = false;
	
   // The AUTHORITY is the string to govern the URIs that will be recognized by our Content Provider
   // This should match what is specified in the Android Manifest file.
   public static final String AUTHORITY = "com.rb.dominoesscoreboard.contentprovider";

   //
   // Database "PlayerGroups" table columns
   //
   // There are 8 repeating, and practically constant, fields, so 
   // the field names are also declared in an array.
   public static final String[] strPlayerGroupsColumnNames = new String[] 
      {"player1name","player2name","player3name","player4name",
	 "player5name","player6name","player7name","player8name"};

   // Table columns
   public static final String KEY_ID = " _id ";
   /**
    * KEY_ID carries a leading and a trailing space, so this concatenation yields " _id integer
    * primary key autoincrement " with no added spacing. The same padding shows up in WHERE clauses
    * such as " _id =4". With autoincrement, SQLite does not reuse ids of deleted rows, and a
    * successful insert gets an id of 1 or more.
    */
   public static final String KEY_ID_DEFINITION = KEY_ID + "integer primary key autoincrement "; 
	 public static final String KEY_DTLASTPICKED = " dtlastpicked ";
	 /**
	  * Under SQLite's text affinity, a numeric value stored here is kept as its decimal text. The
	  * millisecond count that the PlayerGroups seed writes is therefore read back as a string.
	  */
	 public static final String KEY_DTLASTPICKED_DEFINITION = KEY_DTLASTPICKED + "text ";
   // The createdon timestamp field in the table uses a default.
   public static final String KEY_DTADDED = " dtadded ";
   /**
    * When an insert omits this column, SQLite fills it with the current UTC time as "YYYY-MM-DD
    * HH:MM:SS". query sorts by this column when no order is given, so rows come back oldest first
    * and rows added in the same second have no set order between them.
    */
   public static final String KEY_DTADDED_DEFINITION = KEY_DTADDED + "timestamp default current_timestamp ";
   
   /**
    * The table name also serves as the URI path segment registered in the matcher and used in
    * CONTENT_URI_PLAYERGROUPS, so renaming it changes the public URIs as well.
    */
   public static final String TABLE_NAME_PLAYERGROUPS = "PlayerGroups";
   /**
    * These eight literals repeat the entries of strPlayerGroupsColumnNames; a rename must be made
    * in both places or the array and the schema will differ.
    */
   public static final String KEY_PLAYER1NAME = "player1name";
   public static final String KEY_PLAYER2NAME = "player2name";
   public static final String KEY_PLAYER3NAME = "player3name";
   public static final String KEY_PLAYER4NAME = "player4name";
   public static final String KEY_PLAYER5NAME = "player5name";
   public static final String KEY_PLAYER6NAME = "player6name";
   public static final String KEY_PLAYER7NAME = "player7name";
   public static final String KEY_PLAYER8NAME = "player8name";

   //
   // Database "GamesPlayed" table columns
   //
   // Use the common definitions, KEY_ID, KEY_DTLASTPICKED, KEY_DTADDED above.

   public static final String TABLE_NAME_GAMESPLAYED = "GamesPlayed";
   /**
    * The player group is stored as text, not as a reference to a PlayerGroups _id; only
    * winningscore has integer affinity in this table.
    */
   public static final String KEY_PLAYERGROUP = "playergroup";
   public static final String KEY_WINNINGPLAYERNAME = "winningplayername";
   public static final String KEY_WINNINGSCORE = "winningscore";

   //
   // Database "PipColors" table columns
   //
   // The tile style and 13 repeating pip color fields are also declared in an array.
   public static final String[] strPipColorsColumnNames = new String[] 
      {"tilestyle","pip0color","pip1color","pip2color","pip3color",
	 "pip4color","pip5color","pip6color","pip7color","pip8color",
	 "pip9color","pip10color","pip11color","pip12color"};

   // Table columns
   // Use the common definitions, KEY_ID, KEY_DTLASTPICKED, KEY_DTADDED above.
	 
   public static final String TABLE_NAME_PIPCOLORS = "PipColors";
   // A set of colors for the pips (dominoe tile values) for a playing tile style 
   public static final String KEY_TILESTYLE = "tilestyle";
   /**
    * The thirteen pip columns match strPipColorsColumnNames after its leading tilestyle entry;
    * keep both lists in step.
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
    * The temp and in-use tables use exactly the same column layout as PipColors, so the same
    * ContentValues keys work against all three.
    */
   public static final String TABLE_NAME_PIPCOLORS_TEMP = "PipColorsTemp";
   public static final String TABLE_NAME_PIPCOLORS_INUSE = "PipColorsInUse";

   /**
    * The padded key constants make the result read, for example, "create table if not exists
    * PlayerGroups ( _id integer primary key autoincrement , player1name text, ... , dtlastpicked
    * text , dtadded timestamp default current_timestamp )", which SQLite accepts despite the extra
    * spaces.
    */
   private static final String SCRIPT_CREATE_TABLE_PLAYERGROUPS = "create table if not exists "
      + TABLE_NAME_PLAYERGROUPS + " ("
        + KEY_ID_DEFINITION 
        + ", " + KEY_PLAYER1NAME + " text"
        + ", " + KEY_PLAYER2NAME + " text"
        + ", " + KEY_PLAYER3NAME + " text"
        + ", " + KEY_PLAYER4NAME + " text"
        + ", " + KEY_PLAYER5NAME + " text"
        + ", " + KEY_PLAYER6NAME + " text"
        + ", " + KEY_PLAYER7NAME + " text"
        + ", " + KEY_PLAYER8NAME + " text"
        + ", " + KEY_DTLASTPICKED_DEFINITION
	+ ", " + KEY_DTADDED_DEFINITION
        + ")";

   /**
    * PipColors holds one tile style label and one text color per pip value 0 through 12; the
    * double space after "exists" has no effect on the SQL.
    */
   private static final String SCRIPT_CREATE_TABLE_PIPCOLORS = "create table if not exists  "
      + TABLE_NAME_PIPCOLORS + " ("
        + KEY_ID_DEFINITION
        + ", " + KEY_TILESTYLE + " text"
        + ", " + KEY_PIP0COLOR + " text"
        + ", " + KEY_PIP1COLOR + " text"
        + ", " + KEY_PIP2COLOR + " text"
        + ", " + KEY_PIP3COLOR + " text"
        + ", " + KEY_PIP4COLOR + " text"
        + ", " + KEY_PIP5COLOR + " text"
        + ", " + KEY_PIP6COLOR + " text"
        + ", " + KEY_PIP7COLOR + " text"
        + ", " + KEY_PIP8COLOR + " text"
        + ", " + KEY_PIP9COLOR + " text"
        + ", " + KEY_PIP10COLOR + " text"
        + ", " + KEY_PIP11COLOR + " text"
        + ", " + KEY_PIP12COLOR + " text"
        + ", " + KEY_DTLASTPICKED_DEFINITION
	+ ", " + KEY_DTADDED_DEFINITION
        + ")";

	/**
	 * This column list is identical to the PipColors script and the in-use script; a column added
	 * to one must be added to all three to keep the tables interchangeable.
	 */
	private static final String SCRIPT_CREATE_TABLE_PIPCOLORS_TEMP = "create table if not exists  "
      + TABLE_NAME_PIPCOLORS_TEMP + " ("
        + KEY_ID_DEFINITION 
        + ", " + KEY_TILESTYLE + " text"
        + ", " + KEY_PIP0COLOR + " text"
        + ", " + KEY_PIP1COLOR + " text"
        + ", " + KEY_PIP2COLOR + " text"
        + ", " + KEY_PIP3COLOR + " text"
        + ", " + KEY_PIP4COLOR + " text"
        + ", " + KEY_PIP5COLOR + " text"
        + ", " + KEY_PIP6COLOR + " text"
        + ", " + KEY_PIP7COLOR + " text"
        + ", " + KEY_PIP8COLOR + " text"
        + ", " + KEY_PIP9COLOR + " text"
        + ", " + KEY_PIP10COLOR + " text"
        + ", " + KEY_PIP11COLOR + " text"
        + ", " + KEY_PIP12COLOR + " text"
        + ", " + KEY_DTLASTPICKED_DEFINITION
	+ ", " + KEY_DTADDED_DEFINITION
        + ")";
   
	/**
	 * Same layout as PipColors, kept separate so that the set currently in use can be stored apart
	 * from the catalog of styles.
	 */
	private static final String SCRIPT_CREATE_TABLE_PIPCOLORS_INUSE = "create table if not exists  "
      + TABLE_NAME_PIPCOLORS_INUSE + " ("
        + KEY_ID_DEFINITION 
        + ", " + KEY_TILESTYLE + " text"
        + ", " + KEY_PIP0COLOR + " text"
        + ", " + KEY_PIP1COLOR + " text"
        + ", " + KEY_PIP2COLOR + " text"
        + ", " + KEY_PIP3COLOR + " text"
        + ", " + KEY_PIP4COLOR + " text"
        + ", " + KEY_PIP5COLOR + " text"
        + ", " + KEY_PIP6COLOR + " text"
        + ", " + KEY_PIP7COLOR + " text"
        + ", " + KEY_PIP8COLOR + " text"
        + ", " + KEY_PIP9COLOR + " text"
        + ", " + KEY_PIP10COLOR + " text"
        + ", " + KEY_PIP11COLOR + " text"
        + ", " + KEY_PIP12COLOR + " text"
        + ", " + KEY_DTLASTPICKED_DEFINITION
	+ ", " + KEY_DTADDED_DEFINITION
        + ")";

   /**
    * GamesPlayed records one winner name and an integer score per row, plus the shared timestamp
    * columns.
    */
   private static final String SCRIPT_CREATE_TABLE_GAMESPLAYED = "create table if not exists  "
      + TABLE_NAME_GAMESPLAYED + " ("
        + KEY_ID_DEFINITION 
        + ", " + KEY_PLAYERGROUP + " text"
        + ", " + KEY_WINNINGPLAYERNAME + " text"
        + ", " + KEY_WINNINGSCORE + " integer"
        + ", " + KEY_DTLASTPICKED_DEFINITION
	+ ", " + KEY_DTADDED_DEFINITION
        + ")";

	/**
	 * Set in onCreate and used by every write and by query to reach the content resolver for
	 * change notifications.
	 */
	Context appContext;
  /**
   * Created in onCreate; each CRUD method asks it for a writable database. The first such call
   * opens the file and, for a new database, runs the helper's onCreate, which creates the tables.
   */
  TheDbDatabaseHelper dbHelper;

    /**
     * The columns we'll include in our search suggestions.
     */
    private static final HashMap<String,String> SEARCH_PROJECTION_MAP = new HashMap<String,String>();

    static {
        // Maps the key SearchManager.SUGGEST_COLUMN_TEXT_1 to the expression "player1name AS"
        // followed by that same column name, so the first player's name appears under the column
        // the search framework reads.
        SEARCH_PROJECTION_MAP.put(SearchManager.SUGGEST_COLUMN_TEXT_1,
				KEY_PLAYER1NAME + " AS " +
            SearchManager.SUGGEST_COLUMN_TEXT_1);
        // Maps BaseColumns._ID to " _id  AS _id"; the spaces come from KEY_ID and do not affect
        // the SQL.
        SEARCH_PROJECTION_MAP.put(BaseColumns._ID,
				  KEY_ID + " AS " +
            BaseColumns._ID);
    }

    /**
     * Use these to keep track of what kind of query is being executed.
     */
    private static final int GAMESPLAYED = 21;
    /**
     * Each table gets its own tens digit, with 1 for the whole table and 2 for a single row. The
     * values only need to be distinct because they are compared only in switch statements.
     */
    private static final int GAMESPLAYED_ID = 22;

    private static final int PIPCOLORS = 61;
    private static final int PIPCOLORS_ID = 62;

    private static final int PIPCOLORS_INUSE = 71;
    private static final int PIPCOLORS_INUSE_ID = 72;

    private static final int PIPCOLORS_TEMP = 81;
    private static final int PIPCOLORS_TEMP_ID = 82;

    /**
     * The UriMatcher and types of matches we are interested in
     */
    private static final int PLAYERGROUPS = 11;
    /**
     * PLAYERGROUPS_ID is matched from a path such as PlayerGroups/7, where path segment 1 ("7")
     * becomes the row id.
     */
    private static final int PLAYERGROUPS_ID = 12;

    /**
     * One code covers all four search-suggestion paths registered below.
     */
    private static final int SEARCH = 3;

    private static final UriMatcher uriMatcher;
    static {
        // Any URI not registered below matches NO_MATCH, which sends getType, delete and update to
        // their throwing default branch.
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // Suggestion query paths are accepted with or without one extra segment; "*" matches any
        // text in that segment.
        uriMatcher.addURI(AUTHORITY, SearchManager.SUGGEST_URI_PATH_QUERY, SEARCH);
        uriMatcher.addURI(AUTHORITY, SearchManager.SUGGEST_URI_PATH_QUERY + "/*", SEARCH);
        // Shortcut-refresh paths map to the same SEARCH code as suggestion queries.
        uriMatcher.addURI(AUTHORITY, SearchManager.SUGGEST_URI_PATH_SHORTCUT, SEARCH);
        uriMatcher.addURI(AUTHORITY, SearchManager.SUGGEST_URI_PATH_SHORTCUT + "/*", SEARCH);
        uriMatcher.addURI(AUTHORITY, TABLE_NAME_PLAYERGROUPS, PLAYERGROUPS);
        // "#" matches digits only, so a path like PlayerGroups/abc gets no match instead of
        // reaching a WHERE clause as text.
        uriMatcher.addURI(AUTHORITY, TABLE_NAME_PLAYERGROUPS + "/#", PLAYERGROUPS_ID);
        uriMatcher.addURI(AUTHORITY, TABLE_NAME_GAMESPLAYED, GAMESPLAYED);
        uriMatcher.addURI(AUTHORITY, TABLE_NAME_GAMESPLAYED + "/#", GAMESPLAYED_ID);
        uriMatcher.addURI(AUTHORITY, TABLE_NAME_PIPCOLORS, PIPCOLORS);
        uriMatcher.addURI(AUTHORITY, TABLE_NAME_PIPCOLORS + "/#", PIPCOLORS_ID);
        uriMatcher.addURI(AUTHORITY, TABLE_NAME_PIPCOLORS_INUSE, PIPCOLORS_INUSE);
        uriMatcher.addURI(AUTHORITY, TABLE_NAME_PIPCOLORS_INUSE + "/#", PIPCOLORS_INUSE_ID);
        uriMatcher.addURI(AUTHORITY, TABLE_NAME_PIPCOLORS_TEMP, PIPCOLORS_TEMP);
        uriMatcher.addURI(AUTHORITY, TABLE_NAME_PIPCOLORS_TEMP + "/#", PIPCOLORS_TEMP_ID);
    }

    /**
     * Only the helper is built here; no database file is opened until the first
     * getWritableDatabase call. Returning true reports that the provider loaded.
     */
    @Override
    public boolean onCreate() {
        // create a Helper object to manage our SQLite database
        appContext = getContext();
		// A null factory means cursors are created by SQLite's default cursor factory.
		dbHelper = new TheDbDatabaseHelper(appContext,
				TheDbDatabaseHelper.DATABASE_NAME,
				null,
				TheDbDatabaseHelper.DATABASE_VERSION);
		return true;
    }

    /**
     * Returns the MIME type for the given URI.
     * @param uri - the uri corresponding to the query to be matched.
     * @return a MIME-type based on the uri supplied.
     */
    @Override
    public String getType(Uri uri) {
        // Every table returns the same dir or item subtype, so the MIME type tells a list URI from
        // a single-row URI but not one table from another.
        switch (uriMatcher.match(uri)) {
	case SEARCH:
	    return SearchManager.SUGGEST_MIME_TYPE;
	case PLAYERGROUPS:
            return "vnd.android.cursor.dir/vnd.dominoesscoreboard.thedb";
        case PLAYERGROUPS_ID:
            return "vnd.android.cursor.item/vnd.dominoesscoreboard.thedb";
	case GAMESPLAYED:
            return "vnd.android.cursor.dir/vnd.dominoesscoreboard.thedb";
        case GAMESPLAYED_ID:
            return "vnd.android.cursor.item/vnd.dominoesscoreboard.thedb";
	case PIPCOLORS:
            return "vnd.android.cursor.dir/vnd.dominoesscoreboard.thedb";
        case PIPCOLORS_ID:
            return "vnd.android.cursor.item/vnd.dominoesscoreboard.thedb";
	case PIPCOLORS_INUSE:
            return "vnd.android.cursor.dir/vnd.dominoesscoreboard.thedb";
        case PIPCOLORS_INUSE_ID:
            return "vnd.android.cursor.item/vnd.dominoesscoreboard.thedb";
	case PIPCOLORS_TEMP:
            return "vnd.android.cursor.dir/vnd.dominoesscoreboard.thedb";
        case PIPCOLORS_TEMP_ID:
            return "vnd.android.cursor.item/vnd.dominoesscoreboard.thedb";
        default:
            // Only registered URIs have a type; any other URI is rejected with an exception rather
            // than given a null type.
            throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
    }

    /**
     * Queries the table named by the URI; a row URI restricts the result to that row.
     *
     * @param uri - the table or row URI
     * @param projection - the columns to return
     * @param selection - optional WHERE clause
     * @param selectionArgs - arguments for the selection
     * @param sortOrder - ORDER BY clause; defaults to the added timestamp
     * @return a {@link Cursor} over the matching rows
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// Holds either the caller's sortOrder or the dtadded default.
		String orderBy;

		// A writable handle is used even for reads; it also triggers table creation on first
		// access.
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		// Table and row codes resolve to the same table, so a row query needs the extra WHERE
		// added in the switch below.
		qb.setTables(this.getTableNameFromUri(uri));

		switch (uriMatcher.match(uri)) {
			case PLAYERGROUPS_ID:
				// SQLiteQueryBuilder ANDs this condition with the caller's selection. For example,
				// PlayerGroups/7 with selection "player1name=?" queries rows where " _id =7" and
				// player1name matches. The segment is digits only because of the "#" pattern.
				qb.appendWhere(KEY_ID + "=" + uri.getPathSegments().get(1));
				break;
			case GAMESPLAYED_ID:
				qb.appendWhere(KEY_ID + "=" + uri.getPathSegments().get(1));
				break;
			case PIPCOLORS_ID:
				qb.appendWhere(KEY_ID + "=" + uri.getPathSegments().get(1));
				break;
			case PIPCOLORS_INUSE_ID:
				qb.appendWhere(KEY_ID + "=" + uri.getPathSegments().get(1));
				break;
			case PIPCOLORS_TEMP_ID:
				qb.appendWhere(KEY_ID + "=" + uri.getPathSegments().get(1));
				break;
			// Whole-table and search codes add no condition, so only the caller's selection
			// filters the rows.
			default:
				break;
		}

		// Both null and an empty string count as no order, giving ORDER BY " dtadded ", which
		// sorts ascending by insertion time.
		if (TextUtils.isEmpty(sortOrder))
			orderBy = KEY_DTADDED;
		else
			orderBy = sortOrder;

        // No grouping or having clause is used; a null projection returns every column.
        Cursor c = qb.query(database,	projection,	selection, selectionArgs, null, null, orderBy);

		// Registers the cursor against the requested URI so that notifyChange calls from insert,
		// delete and update can tell observers of this URI to reload.
		c.setNotificationUri(appContext.getContentResolver(), uri);
        return c;
    }

	/**
	 * Shared by query and insert to turn a matched code into a table name; an unmatched code
	 * leaves the initial "none".
	 */
	private String getTableNameFromUri(Uri _uri){
		String theTable = "none";
		// Table and row URIs both resolve to their table
		switch (uriMatcher.match(_uri)) {
		case PLAYERGROUPS:
		case PLAYERGROUPS_ID:
			theTable = TheDbProvider.TABLE_NAME_PLAYERGROUPS;
			break;
		case GAMESPLAYED:
		case GAMESPLAYED_ID:
			theTable = TheDbProvider.TABLE_NAME_GAMESPLAYED;
			break;
		case PIPCOLORS:
		case PIPCOLORS_ID:
			theTable = TheDbProvider.TABLE_NAME_PIPCOLORS;
			break;
		case PIPCOLORS_INUSE:
		case PIPCOLORS_INUSE_ID:
			theTable = TheDbProvider.TABLE_NAME_PIPCOLORS_INUSE;
			break;
		case PIPCOLORS_TEMP:
		case PIPCOLORS_TEMP_ID:
			theTable = TheDbProvider.TABLE_NAME_PIPCOLORS_TEMP;
			break;
		default:
			break;
		}
		return theTable;
	}
	
    /**
     * Each URI is the authority plus a table name, which is exactly a registered whole-table path,
     * so passing one to insert, query, update or delete hits that table's whole-table code.
     */
    public static final Uri CONTENT_URI_GAMESPLAYED = Uri.parse("content://" + AUTHORITY + "/" + TABLE_NAME_GAMESPLAYED);
    public static final Uri CONTENT_URI_PIPCOLORS_INUSE = Uri.parse("content://" + AUTHORITY + "/" + TABLE_NAME_PIPCOLORS_INUSE);
    public static final Uri CONTENT_URI_PIPCOLORS_TEMP = Uri.parse("content://" + AUTHORITY + "/" + TABLE_NAME_PIPCOLORS_TEMP);
    public static final Uri CONTENT_URI_PLAYERGROUPS = Uri.parse("content://" + AUTHORITY + "/" + TABLE_NAME_PLAYERGROUPS);
    public static final Uri CONTENT_URI_PIPCOLORS = Uri.parse("content://" + AUTHORITY + "/" + TABLE_NAME_PIPCOLORS);

    /**
     * Add a new row to the table named by the URI.
     *
     * @param _uri The URI of the table
     * @param _initialValues A set of column_name/value pairs to add to the database.
     * @return The URI for the newly inserted item.
     */
    @Override
    public Uri insert(Uri _uri, ContentValues _initialValues) {
		// The table comes from the URI alone; the values must use this table's column names or
		// SQLite rejects the insert.
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		String theTable = this.getTableNameFromUri(_uri);

		// SQLiteDatabase.insert reports failure by returning -1 rather than by throwing.
		long rowID = database.insert(theTable, null, _initialValues);
		// Autoincrement ids start at 1, so any successful insert passes this test. The third row
		// added to PipColors, for example, yields the table URI with "/3" appended.
		if (rowID > 0) {
			Uri uri = ContentUris.withAppendedId(_uri, rowID);
			// Observers are told about the new row's URI, which lies under the table URI given by
			// the caller.
			appContext.getContentResolver().notifyChange(uri, null);
			return uri;
		}
		// Turns the -1 failure code into an exception, so callers receive a URI only for a row
		// that exists.
		throw new SQLException("Failed to insert row into " + _uri);
    }

    /**
     * Deletes rows from the table named by the URI; a row URI restricts the delete to that row.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
		// Set in every case that does not throw; holds the number of rows SQLite reports as
		// removed.
		int count;
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		switch (uriMatcher.match(uri)) {
		// In a whole-table case, a null or empty selection reaches SQLiteDatabase.delete
		// unchanged, and that deletes every row in the table.
		case PLAYERGROUPS:
			count = database.delete(TABLE_NAME_PLAYERGROUPS, selection, selectionArgs);
			break;

		// Row cases join the id test and any caller selection. PlayerGroups/4 with "player1name=?"
		// gives " _id =4 AND (player1name=?)"; an empty selection gives just " _id =4".
		case PLAYERGROUPS_ID:
			String playergroupId = uri.getPathSegments().get(1);
			count = database.delete(TABLE_NAME_PLAYERGROUPS,
					KEY_ID + "=" + playergroupId + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
					selectionArgs);
			break;
			
		case GAMESPLAYED:
			count = database.delete(TABLE_NAME_GAMESPLAYED, selection, selectionArgs);
			break;

		case GAMESPLAYED_ID:
			String gamesplayedId = uri.getPathSegments().get(1);
			count = database.delete(TABLE_NAME_GAMESPLAYED,
					KEY_ID + "=" + gamesplayedId + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
					selectionArgs);
			break;

		case PIPCOLORS:
			count = database.delete(TABLE_NAME_PIPCOLORS, selection, selectionArgs);
			break;

		// The parentheses around the caller's selection keep an OR inside it from escaping the id
		// test; for example, " _id =4 AND (a OR b)" still limits the delete to row 4.
		case PIPCOLORS_ID:
			String pipcolorsId = uri.getPathSegments().get(1);
			count = database.delete(TABLE_NAME_PIPCOLORS,
					KEY_ID + "=" + pipcolorsId + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
					selectionArgs);
			break;
			
		case PIPCOLORS_INUSE:
			count = database.delete(TABLE_NAME_PIPCOLORS_INUSE, selection, selectionArgs);
			break;

		case PIPCOLORS_INUSE_ID:
			String pipcolorsInUseId = uri.getPathSegments().get(1);
			count = database.delete(TABLE_NAME_PIPCOLORS_INUSE,
					KEY_ID + "=" + pipcolorsInUseId + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
					selectionArgs);
			break;

		case PIPCOLORS_TEMP:
			count = database.delete(TABLE_NAME_PIPCOLORS_TEMP, selection, selectionArgs);
			break;

		case PIPCOLORS_TEMP_ID:
			String pipcolorsTempId = uri.getPathSegments().get(1);
			count = database.delete(TABLE_NAME_PIPCOLORS_TEMP,
					KEY_ID + "=" + pipcolorsTempId + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
					selectionArgs);
			break;
			
		default:
			// An unmatched URI throws before any row is touched, so no notification is sent for
			// it.
			throw new IllegalArgumentException("Unsupported URI: " + uri);
		}
		// Notification is sent for every matched URI, even when count is 0 because nothing matched
		// the selection.
		appContext.getContentResolver().notifyChange(uri, null);
		return count;
    }

    /**
     * Updates rows in the table named by the URI; a row URI restricts the update to that row.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		// Holds the number of rows SQLite reports as changed.
		int count;
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		switch (uriMatcher.match(uri)) {
		case PLAYERGROUPS:
			count = database.update(TABLE_NAME_PLAYERGROUPS, values, selection, selectionArgs);
			break;
		// Like delete, the row id and the caller selection are combined with AND. PipColors/2 with
		// "tilestyle=?" updates at most row 2, and only if its tilestyle matches.
		case PLAYERGROUPS_ID:
			String playergroupId = uri.getPathSegments().get(1);
			count = database.update(TABLE_NAME_PLAYERGROUPS, values,
					KEY_ID + "=" + playergroupId + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
					selectionArgs);
			break;

		case GAMESPLAYED:
			count = database.update(TABLE_NAME_GAMESPLAYED, values, selection, selectionArgs);
			break;
		case GAMESPLAYED_ID:
			String gamesplayedId = uri.getPathSegments().get(1);
			count = database.update(TABLE_NAME_GAMESPLAYED, values,
					KEY_ID + "=" + gamesplayedId + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
					selectionArgs);
			break;
			
		// A whole-table update with a null selection applies the values to every row in PipColors.
		case PIPCOLORS:
			count = database.update(TABLE_NAME_PIPCOLORS, values, selection, selectionArgs);
			break;
		case PIPCOLORS_ID:
			String pipcolorsId = uri.getPathSegments().get(1);
			count = database.update(TABLE_NAME_PIPCOLORS, values,
					KEY_ID + "=" + pipcolorsId + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
					selectionArgs);
			break;
			
		case PIPCOLORS_INUSE:
			count = database.update(TABLE_NAME_PIPCOLORS_INUSE, values, selection, selectionArgs);
			break;
		case PIPCOLORS_INUSE_ID:
			String pipcolorsInuseId = uri.getPathSegments().get(1);
			count = database.update(TABLE_NAME_PIPCOLORS_INUSE, values,
					KEY_ID + "=" + pipcolorsInuseId + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
					selectionArgs);
			break;

		case PIPCOLORS_TEMP:
			count = database.update(TABLE_NAME_PIPCOLORS_TEMP, values, selection, selectionArgs);
			break;
		case PIPCOLORS_TEMP_ID:
			String pipcolorstempId = uri.getPathSegments().get(1);
			count = database.update(TABLE_NAME_PIPCOLORS_TEMP, values,
					KEY_ID + "=" + pipcolorstempId + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
					selectionArgs);
			break;
		
		default:
			// Unmatched URIs throw here as in delete, but with a differently worded message.
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		// Observers are notified with the URI exactly as given, whether it is a table URI or a row
		// URI.
		appContext.getContentResolver().notifyChange(uri, null);
		return count;

    }

    /**
     * This connects to our database and handles creating and upgrading it.
     *
     */
    private static class TheDbDatabaseHelper extends SQLiteOpenHelper {

		/**
		 * File name passed to SQLiteOpenHelper; the database is kept in the app's private database
		 * directory.
		 */
		private static final String DATABASE_NAME = "thedb";
		/**
		 * When a device holds a file with a lower version, SQLiteOpenHelper calls onUpgrade on
		 * open; here that rebuilds every table empty.
		 */
		private static final int DATABASE_VERSION = 1;
		private SQLiteDatabase db;

		/**
		 * Passes all arguments straight to SQLiteOpenHelper; the provider supplies DATABASE_NAME
		 * and DATABASE_VERSION.
		 */
		public TheDbDatabaseHelper(Context appContext, String name, SQLiteDatabase.CursorFactory factory, int version) {
			super(appContext, name, factory, version);
		}

		/**
		 * Sets up the database.
		 * @see android.database.sqlite.SQLiteOpenHelper#onCreate(android.database.sqlite.SQLiteDatabase)
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {
			// SQLiteOpenHelper calls this only when the database file is new, inside its own
			// transaction.
			createTables(db);
		}

		/**
		 * Upgrades the database by deleting all data and recreating the database from scratch
		 * @see android.database.sqlite.SQLiteOpenHelper#onUpgrade(android.database.sqlite.SQLiteDatabase, int, int)
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// The warning is logged before the tables are dropped, so the old and new versions are
			// recorded even though the data is lost.
			Log.w(DEBUG_TAG, "Upgrading database from version " + oldVersion + " to "
					+ newVersion + ", which will destroy all old data");
			// Reuses the creation path; because createTables drops each table first, the existing
			// rows are discarded.
			onCreate(db);
		}
        
		/**
		 * Called by both onCreate and onUpgrade
		 *
		 * Drops and recreates all tables.
		 *
		 * @param db - The database.
		 */
		private void createTables(SQLiteDatabase db) {
			// PlayerGroups Table
			db.execSQL("drop table if exists " + TABLE_NAME_PLAYERGROUPS);
			// Dropping first means the create always builds the current column layout; "if not
			// exists" alone would keep an older table with its old columns.
			db.execSQL(SCRIPT_CREATE_TABLE_PLAYERGROUPS);
			// GamesPlayed Table
			db.execSQL("drop table if exists " + TABLE_NAME_GAMESPLAYED);
			// Tables are dropped and created one pair at a time, and no table references another,
			// so the order of these pairs does not matter.
			db.execSQL(SCRIPT_CREATE_TABLE_GAMESPLAYED);
			// PipColors Table
			db.execSQL("drop table if exists " + TABLE_NAME_PIPCOLORS);
			db.execSQL(SCRIPT_CREATE_TABLE_PIPCOLORS);
			// PipColorsTemp Table
			db.execSQL("drop table if exists " + TABLE_NAME_PIPCOLORS_TEMP);
			db.execSQL(SCRIPT_CREATE_TABLE_PIPCOLORS_TEMP);
			// PipColorsInUse Table
			db.execSQL("drop table if exists " + TABLE_NAME_PIPCOLORS_INUSE);
			db.execSQL(SCRIPT_CREATE_TABLE_PIPCOLORS_INUSE);
		}
	}
    
	//
	// Insert dummy data into the PlayerGroups table
	// used for testing and subsequently USER interface
	//
	public void insertDummyData_PlayerGroups(){
		// Must be called only after onCreate, since insert uses dbHelper and appContext. Each call
		// adds one more placeholder group; nothing prevents duplicates.
		ContentValues cv = new ContentValues();
		// Supplies the millisecond timestamp that ends up in dtlastpicked.
		Calendar cal = Calendar.getInstance();
		
		// Insert default dummy data into the PlayerGroups table
		cv.clear();
			cv.put(KEY_PLAYER1NAME,"Player 1");
			cv.put(KEY_PLAYER2NAME,"Player 2");
			cv.put(KEY_PLAYER3NAME,"Player 3");
			cv.put(KEY_PLAYER4NAME,"Player 4");
			cv.put(KEY_PLAYER5NAME,"Player 5");
			cv.put(KEY_PLAYER6NAME,"Player 6");
			cv.put(KEY_PLAYER7NAME,"Player 7");
			cv.put(KEY_PLAYER8NAME,"Player 8");
			// Each put replaces the previous value; the last one is stored.
			cv.put("dtlastpicked", "datetime('now')");
			cv.put("dtlastpicked", "strftime('%s','now')");
			cv.put("dtlastpicked", System.currentTimeMillis());
			// ContentValues entries are bound as literal values, so the earlier SQL-looking
			// strings would have been stored as plain text rather than evaluated. The value that
			// remains is a millisecond count, stored as text because of the column's text
			// affinity.
			cv.put("dtlastpicked", cal.getTimeInMillis());
		try {
			// dtadded is not supplied, so SQLite fills it with its default timestamp; an insert
			// failure surfaces as SQLException to the caller.
			this.insert(CONTENT_URI_PLAYERGROUPS, cv);
		} catch (SQLException DMLerror) {
			throw DMLerror;
		} finally {
			cv.clear();
		}
		cv.clear();
		return;
	}						
	
	//
	// Insert dummy data into the PipColors table
	// used for testing and subsequently USER interface
	//
	public void insertDummyData_PipColors(){
		// Seeds PipColors with thirteen rows: one style whose pips each have their own color, then
		// twelve styles that use a single color for all pips. Like the other seed methods, it
		// requires onCreate to have run.
		ContentValues cv = new ContentValues();
		
		// Default dummy data: tilestyle and rgb color settings for each pip
		cv.clear();
			// This row's style label is an opaque string stored as given.
			cv.put(KEY_TILESTYLE,"49512C");
			// Colors are stored as hyphen-joined red-green-blue text. Java concatenates left to
			// right once a String is involved, so 255+"-"+255+"-"+255 becomes "255-255-255", not a
			// numeric sum.
			cv.put(KEY_PIP0COLOR,(255+"-"+255+"-"+255));
			cv.put(KEY_PIP1COLOR,(0+"-"+153+"-"+255));
			cv.put(KEY_PIP2COLOR,(45+"-"+83+"-"+45));
			cv.put(KEY_PIP3COLOR,(255+"-"+0+"-"+0));
			cv.put(KEY_PIP4COLOR,(102+"-"+51+"-"+0));
			cv.put(KEY_PIP5COLOR,(0+"-"+51+"-"+153));
			cv.put(KEY_PIP6COLOR,(255+"-"+255+"-"+0));
			cv.put(KEY_PIP7COLOR,(127+"-"+86+"-"+168));
			cv.put(KEY_PIP8COLOR,(0+"-"+51+"-"+0));
			cv.put(KEY_PIP9COLOR,(92+"-"+31+"-"+92));
			cv.put(KEY_PIP10COLOR,(255+"-"+102+"-"+0));
			cv.put(KEY_PIP11COLOR,(0+"-"+0+"-"+0));
			cv.put(KEY_PIP12COLOR,(128+"-"+128+"-"+128));
		// This first insert has no try block; a failure throws SQLException before any of the
		// twelve single-color rows are added.
		this.insert(CONTENT_URI_PIPCOLORS, cv);

		//-------------------------------------------------------------------------------------------------------
		// Begin Mini-TestScript to insert 12 records into PipColors, each using one color for all pips.
		//-------------------------------------------------------------------------------------------------------

		// Declare and initialize arrays for display tile style and pip color
  		String[] arTileStyle = new String[12];
  		// The two arrays are parallel: index i pairs a style name with its color. Both must hold
  		// the same number of entries, because the loop bound comes from arTileStyle.
  		String[] arTileColor = new String[12];
		arTileStyle[0] = "Light Blue";
			arTileColor[0] = (0+"-"+153+"-"+255);
		arTileStyle[1] = "Green";
			arTileColor[1] = (45+"-"+83+"-"+45);
		arTileStyle[2] = "Red";
			arTileColor[2] = (255+"-"+0+"-"+0);
		arTileStyle[3] = "Light Brown";
			arTileColor[3] = (102+"-"+51+"-"+0);
		arTileStyle[4] = "Medium Blue";
			arTileColor[4] = (0+"-"+51+"-"+153);
		arTileStyle[5] = "Yellow";
			arTileColor[5] = (255+"-"+255+"-"+0);
		arTileStyle[6] = "Lavendar";
			arTileColor[6] = (127+"-"+86+"-"+168);
		arTileStyle[7] = "Dark Green";
			arTileColor[7] = (0+"-"+51+"-"+0);
		arTileStyle[8] = "Dark Lavendar";
			arTileColor[8] = (92+"-"+31+"-"+92);
		arTileStyle[9] = "Orange";
			arTileColor[9] = (255+"-"+102+"-"+0);
		arTileStyle[10] = "Black";
			arTileColor[10] = (0+"-"+0+"-"+0);
		arTileStyle[11] = "Gray";
			arTileColor[11] = (128+"-"+128+"-"+128);

		// Twelve iterations, each building a row with all thirteen pip columns set to the same
		// color. Index 2, for example, stores "Red" with "255-0-0" for every pip.
		for (int intstyle = 0; intstyle < arTileStyle.length; intstyle++) {
			// Clearing removes the previous row's values before new ones are added, so no leftover
			// keys carry over between rows.
			cv.clear();
				cv.put(KEY_TILESTYLE,arTileStyle[intstyle]);
				cv.put(KEY_PIP0COLOR,arTileColor[intstyle]);
				cv.put(KEY_PIP1COLOR,arTileColor[intstyle]);
				cv.put(KEY_PIP2COLOR,arTileColor[intstyle]);
				cv.put(KEY_PIP3COLOR,arTileColor[intstyle]);
				cv.put(KEY_PIP4COLOR,arTileColor[intstyle]);
				cv.put(KEY_PIP5COLOR,arTileColor[intstyle]);
				cv.put(KEY_PIP6COLOR,arTileColor[intstyle]);
				cv.put(KEY_PIP7COLOR,arTileColor[intstyle]);
				cv.put(KEY_PIP8COLOR,arTileColor[intstyle]);
				cv.put(KEY_PIP9COLOR,arTileColor[intstyle]);
				cv.put(KEY_PIP10COLOR,arTileColor[intstyle]);
				cv.put(KEY_PIP11COLOR,arTileColor[intstyle]);
				cv.put(KEY_PIP12COLOR,arTileColor[intstyle]);

			try {		
				// Each row is inserted separately; if one fails, the exception stops the loop and
				// the rows already inserted stay in the table.
				this.insert(CONTENT_URI_PIPCOLORS, cv);
			} catch (SQLException DMLerror) {
				throw DMLerror;
			} finally {
				cv.clear();
			}
		}

		//-------------------------------------------------------------------------------------------------------
		// End Mini-TestScript
		//-------------------------------------------------------------------------------------------------------

		return;
	}						

	//
	// Insert dummy data into the PipColorsInUse table
	// used for testing and subsequently USER interface
	//
	public void insertDummyData_PipColorsInUse(){
		// Adds one row to PipColorsInUse with the same per-pip palette as the first PipColors seed
		// row; repeated calls add more rows.
		ContentValues cv = new ContentValues();
		
		// Default dummy data: tilestyle and rgb color settings for each pip
		cv.clear();
			// This label is longer descriptive text than the short label used for the matching
			// PipColors row, so the two rows cannot be matched by tilestyle.
			cv.put(KEY_TILESTYLE,"Cardinal Industries Inc. style# 49512C");
			cv.put(KEY_PIP0COLOR,(255+"-"+255+"-"+255));
			cv.put(KEY_PIP1COLOR,(0+"-"+153+"-"+255));
			cv.put(KEY_PIP2COLOR,(45+"-"+83+"-"+45));
			cv.put(KEY_PIP3COLOR,(255+"-"+0+"-"+0));
			cv.put(KEY_PIP4COLOR,(102+"-"+51+"-"+0));
			cv.put(KEY_PIP5COLOR,(0+"-"+51+"-"+153));
			cv.put(KEY_PIP6COLOR,(255+"-"+255+"-"+0));
			cv.put(KEY_PIP7COLOR,(127+"-"+86+"-"+168));
			cv.put(KEY_PIP8COLOR,(0+"-"+51+"-"+0));
			cv.put(KEY_PIP9COLOR,(92+"-"+31+"-"+92));
			cv.put(KEY_PIP10COLOR,(255+"-"+102+"-"+0));
			cv.put(KEY_PIP11COLOR,(0+"-"+0+"-"+0));
			cv.put(KEY_PIP12COLOR,(128+"-"+128+"-"+128));
		try {		
			// Inserted through the in-use table URI, which resolves to TABLE_NAME_PIPCOLORS_INUSE;
			// observers of that URI are notified once the row exists.
			this.insert(CONTENT_URI_PIPCOLORS_INUSE, cv);
		} catch (SQLException DMLerror) {
			throw DMLerror;
		} finally {
			cv.clear();
		}
		cv.clear();
		return;
	}						
	
	
	
}
