/*
 * Runs a dominoes scoreboard screen. On start it seeds the player-group and pip-color tables
 * through a content provider if they are empty, loads the groups, and lays out up to eight player
 * rows (name button, undo image button, round scores, running total, games won) for the group
 * picked most recently. Tapping a player launches CountPickTileActivity, and onActivityResult
 * folds the returned round score into that row's comma-separated scores and running total. "Done
 * counting" checks that every player has a score for the current round, then announces totals and
 * leaders and awards a game once someone reaches the limit with a single lowest total. State is
 * shared through fields and through view text and tags, so the parallel view-id arrays must be
 * filled before any lookup by player index.
 */
package com.rb.dominoesscoreboard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.Calendar;
import java.util.Locale;

/**
 * Handles the shared button clicks for the remove-ads, new-round, new-game, player and undo
 * buttons through onClick, and receives the text-to-speech engine's ready callback through onInit.
 */
public class MainActivity extends Activity implements View.OnClickListener, TextToSpeech.OnInitListener{

	 /**
	  * Intent extra key under which processAboutMenuItem passes a string resource id, not the text
	  * itself, to AboutActivity.
	  */
	 public static final String ARG_TEXT_ID = "text_id";

	String tvMainSelectedGroupText;
	String tvMainSelectedGameLimitText;
	/**
	 * Label prefix shown above the selected limit in tvGameLimitMsg; the limit is appended after a
	 * newline.
	 */
	String strPlayGameLimitText;

	Resources res;
	private Context appContext; 
	private static final String strLocalClassName = "MainActivity";
	private static final String DEBUG_TAG = "MainActivity";
	private static final String TRACE_TAG = "TRACE"; 
	private static final String CLICK_TAG = "CLICK"; 
	private static final boolean boolDebugLogging = false;
	private static final boolean boolTraceLogging = false;
	private static final boolean boolClickLogging = false;

	Button btnSelectGroup;
	Button btnHelpMain;
	Button btnSelectGameLimit;
	Button btnRemoveAds;
	Button btnPlayStartNewRound;
	Button btnPlayStartNewGame;
	Button btnPlayDoneCounting;

	Button btnPlayer01;
	Button btnPlayer02;
	Button btnPlayer03;
	Button btnPlayer04;
	Button btnPlayer05;
	Button btnPlayer06;
	Button btnPlayer07;
	Button btnPlayer08;

	ImageButton ibFixPlayer01;
	ImageButton ibFixPlayer02;
	ImageButton ibFixPlayer03;
	ImageButton ibFixPlayer04;
	ImageButton ibFixPlayer05;
	ImageButton ibFixPlayer06;
	ImageButton ibFixPlayer07;
	ImageButton ibFixPlayer08;

	TextView tvPlayerButtonsColumnLabel;
	TextView tvPlayersRunningTotalColumnLabel;
	TextView tvPlayersRoundScoresColumnLabel;
	TextView tvPlayersGamesWonColumnLabel;
	TextView tvPlayer;
	TextView tvPlayerRunningTotal;
	TextView tvPlayerRoundScores;
	TextView tvPlayerGamesWon;
	TextView tvPlayer01RunningTotal;
	TextView tvPlayer02RunningTotal;
	TextView tvPlayer03RunningTotal;
	TextView tvPlayer04RunningTotal;
	TextView tvPlayer05RunningTotal;
	TextView tvPlayer06RunningTotal;
	TextView tvPlayer07RunningTotal;
	TextView tvPlayer08RunningTotal;
	TextView tvPlayer01RoundScores;
	TextView tvPlayer02RoundScores;
	TextView tvPlayer03RoundScores;
	TextView tvPlayer04RoundScores;
	TextView tvPlayer05RoundScores;
	TextView tvPlayer06RoundScores;
	TextView tvPlayer07RoundScores;
	TextView tvPlayer08RoundScores;
	TextView tvPlayer01GamesWon;
	TextView tvPlayer02GamesWon;
	TextView tvPlayer03GamesWon;
	TextView tvPlayer04GamesWon;
	TextView tvPlayer05GamesWon;
	TextView tvPlayer06GamesWon;
	TextView tvPlayer07GamesWon;
	TextView tvPlayer08GamesWon;
	TextView tvGamesWon;
	TextView tvLeadersMsg;
	TextView tvGameLimitMsg;
	TextView tv;
	TextView tvPlayMsg;

	/**
	 * Reused for every provider query in this class and closed after each use; getListData
	 * reassigns it on every call.
	 */
	Cursor cursor;
	/**
	 * The arCursor arrays are rebuilt by getListData with one slot per group row, in cursor order,
	 * so index n of arCursorPlayers and of arCursorKeys describe the same group.
	 */
	String strCursorKeys = "";
	String strCursorDtLastPicked = "";
	String strCursorPlayers = "";
	/**
	 * Players of the group with the greatest dtlastpicked value, joined with ", " by getListData;
	 * onCreate splits it to pick the starting group.
	 */
	String strPlayerGroupLastPicked = "";
	int[] arCursorKeys = null;
	String[] arCursorDtLastPicked = null;
	String[] arCursorDtAdded = null;
	String[] arCursorPlayers = null;

	ListView listView = null;
	String[] listData = null;
	int[] listKeys = null;
	String strRowID = "";
	ArrayAdapter<String> listViewArrayAdapter = null;

	String strSelectedPlayerName;
	String strSelectedPlayerTiles;
	String strSelectedPlayerTileTotal;
	/**
	 * Tiles picked by all players this round, joined with "-"; updatePlayerRoundsScores splits and
	 * rejoins it on that separator.
	 */
	String strAllSelectedTiles;

	/**
	 * Request code for the text-to-speech data check; its result is what creates mTts in
	 * onActivityResult.
	 */
	private static final int MY_DATA_CHECK_CODE = 100;
	private TextToSpeech mTts;

	/**
	 * Request codes for the group editors and the tile-count screen; onActivityResult acts on
	 * CONST_PICKHALFTILE and MY_DATA_CHECK_CODE, and other codes fall to its default branch.
	 */
	private static final int CONST_EDITEXISTINGGROUP = 0;
	private static final int CONST_ADDNEWGROUP = 6;
	
	private static final int CONST_PICKHALFTILE = 7;

	AdView adview;
	AdRequest adRequest;

	/**
	 * The initialize methods replace these starting values with real view ids. Index i belongs to
	 * the (i+1)th player of arPlayers, while intSelectedPlayerNumber is 1-based.
	 */
	int[] arPlayerButtonIds = {0,1,2,3,4,5,6,7};
	int[] arFixPlayerButtonIds = {0,1,2,3,4,5,6,7};
	int[] arPlayerRoundScoreIds = {0,1,2,3,4,5,6,7};
	int[] arPlayerRunningTotalIds = {0,1,2,3,4,5,6,7};
	int[] arPlayerGamesWonIds = {0,1,2,3,4,5,6,7};

	String strSelectedGroup = "0";
	/**
	 * Parsed into intSelectedGameLimit in onCreate and again by checkForGameOver on each call, so
	 * it must hold digits only.
	 */
	String strSelectedGameLimit = "150";

	int intSelectedTilesCount;
	int intSelectedPlayerRoundScore;
	private String strSelectedPlayerDrawablesID;
	private String strAllSelectedDrawablesID;
	int intSelectedPlayerButtonID;
	int intSelectedFixPlayerButtonID;
	int intSelectedPlayerRoundScoresID;
	int intSelectedPlayerRunningTotalID;
	
	/**
	 * Overwritten with the chosen group's _id when a group is picked from the list; it is also
	 * saved and restored with instance state.
	 */
	int intSelectedGroupSQLid = 81246;
	
	String[] arSelectedGroup = null;
	/**
	 * Used by checkForWinner to collect players whose running total is at or above the limit.
	 */
	int intSelectedGameLimit = 0;
	String[] arPlayers = null;
	/**
	 * 1-based number of the player whose row is being counted, set by onClick before each launch;
	 * onActivityResult subtracts one to index arPlayerGamesWonIds.
	 */
	int intSelectedPlayerNumber = -1;

	int theSelectedGroup4DeleteKey = -9876;

	/**
	 * 1-based current round. A player's round-scores text holds one comma-separated entry per
	 * counted round, so the entry count is compared with this number to tell whether the round is
	 * scored.
	 */
	int intRoundNumber = 1;
	/**
	 * arPlayerRoundsCounted is overwritten as scratch by checkForAllPlayersInputDone; both arrays
	 * travel with saved instance state.
	 */
	String[] arPlayerTilesCounted;
	String[] arPlayerRoundsCounted;

	boolean commonBool = false;
	boolean boolPlayersDoneCounting = false;
	boolean boolAllPlayersTilesCounted = false;
	boolean boolGameOver = false;
	boolean boolWeHaveJustOneWinner = false;
	
	/**
	 * Holds the 0-based indices of players tied at the lowest total, comma-separated, not their
	 * names; checkForWinner rebuilds it.
	 */
	String strCurrentLeaders = "";
	String strTheOneWinner = "";
	String strTheOneWinnerID = "";

	/**
	 * checkForWinner fills this with player indices, while checkForGameOver appends player names.
	 */
	String strTheLosers = "";
	
	@Override 
	public void onCreate(Bundle savedInstanceState) { 
		// Everything below depends on the activity being attached, so the superclass call must
		// come first.
		super.onCreate(savedInstanceState); 

        // The licence layout is shown first; after the tables are seeded the main layout replaces
        // it, and all findViewById calls below run against the main layout.
        setContentView(R.layout.eula);
        Eula.show(this);
		
		// The application context and its resources are kept for toasts, provider access and the
		// popup-menu title comparisons.
		appContext = getApplicationContext();
		res = appContext.getResources();

		// An SQLException here is swallowed and leaves cursor null, which the emptiness check
		// below treats the same as an empty table.
		try{
			ContentResolver cr = appContext.getContentResolver();
			cursor = cr.query(TheDbProvider.CONTENT_URI_PLAYERGROUPS, null, null, null, null);
		}catch (SQLException sqle){

		}

		//seed the player groups table when it is empty
		if (cursor == null || cursor.getCount() <= 0) {
			// The empty cursor is closed before the table is seeded and queried again, so it is
			// not left open.
			if (cursor != null) cursor.close();

			// Writes starting rows through the helper; the query that follows only confirms that
			// rows now exist.
			GetHalfTileDrawables.insertDummyData_PlayerGroups(appContext);

			ContentResolver cr = appContext.getContentResolver();
			cursor = cr.query(TheDbProvider.CONTENT_URI_PLAYERGROUPS, null, null, null, null);
		}

		// This cursor is only needed for the emptiness check, so it is closed at once.
		cursor.close();

		try{
			ContentResolver cr = appContext.getContentResolver();
			// Same seed-if-empty sequence as for the player groups, applied to the pip colors in
			// use.
			cursor = cr.query(TheDbProvider.CONTENT_URI_PIPCOLORS_INUSE, null, null, null, null);
		}catch (SQLException sqle){

		}

		//seed the pip colors table when it is empty
		if (cursor == null || cursor.getCount() <= 0) {
			if (cursor != null) cursor.close();

			GetHalfTileDrawables.insertDummyData_PipColorsInUse(appContext);
			ContentResolver cr = appContext.getContentResolver();
			cursor = cr.query(TheDbProvider.CONTENT_URI_PIPCOLORS_INUSE, null, null, null, null);
		}

		cursor.close();


		//Setup content
		setContentView(R.layout.main); 

		// Asks the platform whether voice data is installed. Until the answer arrives and mTts is
		// created, showAndTell only shows toasts.
		Intent checkIntent = new Intent();
		checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
		startActivityForResult(checkIntent, MY_DATA_CHECK_CODE);

		//player group buttons
		btnSelectGroup = (Button) findViewById(R.id.btnSelectGroup);    

		// No listener is attached here; onPopupButtonClickHelpMain anchors its popup to this
		// button.
		btnHelpMain = (Button) findViewById(R.id.btnHelpMain);     

		btnSelectGameLimit = (Button) findViewById(R.id.btnSelectGameLimit);
		// Picks the game limit from a string-array resource; the chosen string becomes both the
		// displayed limit and the integer limit.
		btnSelectGameLimit.setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						//Initialize Game Limit Select Dialog
						AlertDialog dialogSelectGameLimit 
						= new AlertDialog.Builder(MainActivity.this)

						.setTitle(R.string.gamelimit_select_dialog)
						.setCancelable(true)
						.setItems(R.array.gamelimit_select_dialog_items
								, new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										//Using the given argument "which", we cannot get the string name of the selected item
										//Therefore we need to load the string array.
										String[] items = MainActivity.this.getResources().getStringArray(R.array.gamelimit_select_dialog_items);
										// The position which indexes the same array that populated
										// the dialog. The chosen entry must parse as an integer,
										// or Integer.valueOf on the next line throws inside this
										// click handler.
										strSelectedGameLimit = items[which];
										intSelectedGameLimit = Integer.valueOf(strSelectedGameLimit);
										// The label is rebuilt from the stored prefix, so it
										// always shows the latest choice.
										tvGameLimitMsg.setText(strPlayGameLimitText + "\n" + strSelectedGameLimit);
									}
								})
								.create();

						//Show Game Limit Select Dialog
						dialogSelectGameLimit.show();
					}


				});

		//"Remove Ads" Button
		btnRemoveAds = (Button) findViewById(R.id.btnRemoveAdsMain);
		btnRemoveAds.setOnClickListener(this);

		//labels
		tvLeadersMsg = (TextView) findViewById(R.id.tvLeadersMsg);

		tvPlayerButtonsColumnLabel = (TextView) findViewById(R.id.tvPlayerButtonsColumnLabel);
		tvPlayersRunningTotalColumnLabel = (TextView) findViewById(R.id.tvPlayersRunningTotalColumnLabel);
		tvPlayersRoundScoresColumnLabel = (TextView) findViewById(R.id.tvPlayersRoundScoresColumnLabel);
		tvPlayersGamesWonColumnLabel = (TextView) findViewById(R.id.tvPlayerGamesWonColumnLabel);

		tvGameLimitMsg = (TextView) findViewById(R.id.tvPlayGameLimitMsg);

		strPlayGameLimitText = res.getString(R.string.tvPlayGameLimitMsgText);
		// Converts the default "150" to 150 before any counting runs; a parse failure leaves the
		// integer at 0.
		try {
			intSelectedGameLimit = Integer.valueOf(strSelectedGameLimit);
		} catch (Exception e) {

		}

		tvGameLimitMsg.setText(strPlayGameLimitText + "\n" + strSelectedGameLimit);

		//play buttons
		btnPlayDoneCounting = (Button) findViewById(R.id.btnPlayDoneCounting);
		// Confirms before ending a round. The check runs before the dialog appears and again on
		// OK; if it fails on OK the new-round button is disabled instead of counting.
		btnPlayDoneCounting.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// checkForAllPlayersInputDone speaks the name of the first player still
						// missing a score, so the dialog is not shown in that case.
						if (checkForAllPlayersInputDone()) {

							AlertDialog dialogDoRoundCounting 
							= new AlertDialog.Builder(MainActivity.this)
							.setIconAttribute(android.R.attr.alertDialogIcon)
							.setTitle(R.string.dialogConfirmDoRoundCountingText)
							.setCancelable(true)
							.setNegativeButton(R.string.alert_dialog_cancel, 
									new DialogInterface.OnClickListener() {          
								@Override
								public void onClick(DialogInterface dialog, int whichButton) {
									// Do nothing.
								}
							}
									)
									.setPositiveButton(R.string.alert_dialog_ok, 
											new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int whichButton) {

											if (!checkForAllPlayersInputDone()){
												disableStartNewRoundButton();
											} else {
												doRoundCounting();
											}

										}
									}
											)
											.create();

							//Show Round Counting Confirm Dialog
							dialogDoRoundCounting.show();

							// Re-enabled after the dialog is shown, so a cancel leaves the button
							// usable.
							enableDoneCountingButton();
						}
					}

				});



		btnPlayStartNewRound = (Button) findViewById(R.id.btnPlayStartNewRound);
		btnPlayStartNewRound.setOnClickListener(this);
		// New round and new game stay disabled until a round has been counted.
		disableStartNewRoundButton();

		btnPlayStartNewGame = (Button) findViewById(R.id.btnPlayStartNewGame);
		btnPlayStartNewGame.setOnClickListener(this);
		disableStartNewGameButton();

		//load list of groups from the database
		getListData();

		// A restored bundle supplies arPlayers directly. Otherwise the last-picked group string is
		// split on ",", which leaves a leading space on every name after the first;
		// showPlayerScoringObjects trims these for the button text.
		if (savedInstanceState != null) {
			restoreStateData(savedInstanceState);
		} else {
			//start with the group picked last
			arPlayers = strPlayerGroupLastPicked.split(",");
		}

			//instantiates the tv and btn objects
			initializeAllPlayerGamesWon();

			//instantiates the tv and btn objects
			initializeAllPlayerButtons();		   	
			// The initialize methods must fill the id arrays before this and the show/hide loops
			// below, because each one looks views up by those ids.
			enableAllPlayerButtons();

			//instantiates the tv and btn objects
			initializeAllFixPlayerButtons();

			//instantiates the tv and btn objects
			initializeAllPlayerRunningTotals();

			//instantiates the tv and btn objects
			initializeAllPlayerRoundScores();

			//hide all player scoring objects, then show the ones for the players in the group
			hideAllPlayerScoringObjects();

			// Makes visible only the first arPlayers.length rows and writes each name onto its
			// button; rows past eight are never shown.
			showPlayerScoringObjects();

			//remove any unneeded controls
			removeUnneededPlayerObjects();

			// The undo buttons stay hidden until a player has a counted score for the round.
			hideAllFixPlayerButtons();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Each field is saved under a key equal to its field name, and restoreStateData reads the
		// same keys, so a key renamed here must be renamed there too. View text such as scores and
		// totals is not written into this bundle.
		super.onSaveInstanceState(outState);

		// Save UI state changes to the savedInstanceState.
		// This bundle will be passed to onCreate if the process is
		// killed and restarted.

		outState.putInt("intSelectedGroupSQLid", intSelectedGroupSQLid);
		outState.putInt("theSelectedGroup4DeleteKey", theSelectedGroup4DeleteKey);

		outState.putInt("intSelectedGameLimit", intSelectedGameLimit);

		outState.putInt("intSelectedTilesCount", intSelectedTilesCount);
		outState.putInt("intSelectedPlayerRoundScore", intSelectedPlayerRoundScore);

		outState.putInt("intSelectedPlayerButtonID", intSelectedPlayerButtonID);
		outState.putInt("intSelectedFixPlayerButtonID", intSelectedFixPlayerButtonID);
		outState.putInt("intSelectedPlayerRoundScoresID", intSelectedPlayerRoundScoresID);
		outState.putInt("intSelectedPlayerRunningTotalID", intSelectedPlayerRunningTotalID);

		outState.putInt("intSelectedPlayerNumber", intSelectedPlayerNumber);

		outState.putInt("intRoundNumber", intRoundNumber);

		// View ids come from generated resource constants, so the saved arrays still match the
		// views after the activity is recreated.
		outState.putIntArray("arPlayerButtonIds", arPlayerButtonIds);
		outState.putIntArray("arFixPlayerButtonIds", arFixPlayerButtonIds);
		outState.putIntArray("arPlayerRoundScoreIds", arPlayerRoundScoreIds);
		outState.putIntArray("arPlayerRunningTotalIds", arPlayerRunningTotalIds);
		outState.putIntArray("arPlayerGamesWonIds", arPlayerGamesWonIds);

		outState.putString("tvMainSelectedGroupText", tvMainSelectedGroupText);
		outState.putString("strSelectedGroup", strSelectedGroup);

		outState.putString("tvMainSelectedGameLimitText", tvMainSelectedGameLimitText);
		outState.putString("strPlayGameLimitText", strPlayGameLimitText);
		outState.putString("strSelectedGameLimit", strSelectedGameLimit);

		outState.putString("strAllSelectedDrawablesID", strAllSelectedDrawablesID);
		outState.putString("strAllSelectedTiles", strAllSelectedTiles);

		outState.putString("strSelectedPlayerDrawablesID", strSelectedPlayerDrawablesID);
		outState.putString("strSelectedPlayerTileTotal", strSelectedPlayerTileTotal);

		outState.putString("strSelectedPlayerName", strSelectedPlayerName);
		outState.putString("strSelectedPlayerTiles", strSelectedPlayerTiles);

		outState.putString("strCurrentLeaders", strCurrentLeaders);

		outState.putString("strTheOneWinner", strTheOneWinner);
		outState.putString("strTheOneWinnerID", strTheOneWinnerID);
		
		outState.putString("strTheLosers", strTheLosers);

		// arPlayers is saved so that onCreate's restore path keeps the current group instead of
		// falling back to the last-picked one.
		outState.putStringArray("arSelectedGroup", arSelectedGroup);
		outState.putStringArray("arPlayers", arPlayers);
		outState.putStringArray("arPlayerTilesCounted", arPlayerTilesCounted);
		outState.putStringArray("arPlayerRoundsCounted", arPlayerRoundsCounted);


		outState.putBoolean("commonBool", commonBool);
		outState.putBoolean("boolPlayersDoneCounting", boolPlayersDoneCounting);

		outState.putBoolean("boolAllPlayersTilesCounted", boolAllPlayersTilesCounted);
		outState.putBoolean("boolGameOver", boolGameOver);
		outState.putBoolean("boolWeHaveJustOneWinner", boolWeHaveJustOneWinner);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Runs after onStart; it assigns the same values that onCreate already restored from this
		// bundle.
		super.onRestoreInstanceState(savedInstanceState);

		// Restore UI state from the savedInstanceState.

		restoreStateData(savedInstanceState);

	}

	/**
	 * Copies every saved field back. Missing keys read as 0, false or null, so the bundle must
	 * come from onSaveInstanceState.
	 */
	private void restoreStateData(Bundle savedInstanceState){

		// This bundle has also been passed to onCreate.

		intSelectedGroupSQLid = savedInstanceState.getInt("intSelectedGroupSQLid");
		theSelectedGroup4DeleteKey = savedInstanceState.getInt("theSelectedGroup4DeleteKey");

		intSelectedGameLimit = savedInstanceState.getInt("intSelectedGameLimit");

		intSelectedTilesCount = savedInstanceState.getInt("intSelectedTilesCount");
		intSelectedPlayerRoundScore = savedInstanceState.getInt("intSelectedPlayerRoundScore");

		intSelectedPlayerButtonID = savedInstanceState.getInt("intSelectedPlayerButtonID");
		intSelectedFixPlayerButtonID = savedInstanceState.getInt("intSelectedFixPlayerButtonID");
		intSelectedPlayerRoundScoresID = savedInstanceState.getInt("intSelectedPlayerRoundScoresID");
		intSelectedPlayerRunningTotalID = savedInstanceState.getInt("intSelectedPlayerRunningTotalID");

		intSelectedPlayerNumber = savedInstanceState.getInt("intSelectedPlayerNumber");

		intRoundNumber = savedInstanceState.getInt("intRoundNumber");

		// The id arrays are replaced wholesale by the saved copies.
		arPlayerButtonIds = savedInstanceState.getIntArray("arPlayerButtonIds");
		arFixPlayerButtonIds = savedInstanceState.getIntArray("arFixPlayerButtonIds");
		arPlayerRoundScoreIds = savedInstanceState.getIntArray("arPlayerRoundScoreIds");
		arPlayerRunningTotalIds = savedInstanceState.getIntArray("arPlayerRunningTotalIds");
		arPlayerGamesWonIds = savedInstanceState.getIntArray("arPlayerGamesWonIds");

		tvMainSelectedGroupText = savedInstanceState.getString("tvMainSelectedGroupText");
		strSelectedGroup = savedInstanceState.getString("strSelectedGroup");

		tvMainSelectedGameLimitText = savedInstanceState.getString("tvMainSelectedGameLimitText");
		strPlayGameLimitText = savedInstanceState.getString("strPlayGameLimitText");
		strSelectedGameLimit = savedInstanceState.getString("strSelectedGameLimit");

		strAllSelectedDrawablesID = savedInstanceState.getString("strAllSelectedDrawablesID");
		strAllSelectedTiles = savedInstanceState.getString("strAllSelectedTiles");

		strSelectedPlayerDrawablesID = savedInstanceState.getString("strSelectedPlayerDrawablesID");
		strSelectedPlayerTileTotal = savedInstanceState.getString("strSelectedPlayerTileTotal");

		strSelectedPlayerName = savedInstanceState.getString("strSelectedPlayerName");
		strSelectedPlayerTiles = savedInstanceState.getString("strSelectedPlayerTiles");

		strCurrentLeaders = savedInstanceState.getString("strCurrentLeaders");

		strTheOneWinner = savedInstanceState.getString("strTheOneWinner");
		strTheOneWinnerID = savedInstanceState.getString("strTheOneWinnerID");
		
		strTheLosers = savedInstanceState.getString("strTheLosers");

		arSelectedGroup = savedInstanceState.getStringArray("arSelectedGroup");
		arPlayers = savedInstanceState.getStringArray("arPlayers");
		arPlayerTilesCounted = savedInstanceState.getStringArray("arPlayerTilesCounted");
		arPlayerRoundsCounted = savedInstanceState.getStringArray("arPlayerRoundsCounted");

		commonBool = savedInstanceState.getBoolean("commonBool");
		boolPlayersDoneCounting = savedInstanceState.getBoolean("boolPlayersDoneCounting");

		boolAllPlayersTilesCounted = savedInstanceState.getBoolean("boolAllPlayersTilesCounted");
		boolGameOver = savedInstanceState.getBoolean("boolGameOver");
		boolWeHaveJustOneWinner = savedInstanceState.getBoolean("boolWeHaveJustOneWinner");

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the first press of the back key so the activity is not finished; repeated key
		// events go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			//swallow the back key
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Left empty so that a back press routed here also does not finish the activity.
	 */
	@Override
	public void onBackPressed() {
		//Stop back button from exiting.
	}

	/**
	 * Clears the per-player values sent to the count screen, so a fresh count starts at score 0
	 * with no tiles. The undo path skips this so the undone tiles travel with the intent.
	 */
	private void initializePlayerIntentData(){
		intSelectedPlayerRoundScore = 0;
		strSelectedPlayerTiles = "";
		strSelectedPlayerDrawablesID = "";
	}

	/**
	 * Returns true as soon as any shown player has round-scores text, and false when all of them
	 * are blank; rows beyond arPlayers.length are not checked.
	 */
	private boolean checkForGameInProgress(){
		boolean someRoundsScored = false;

		for (int j=0; j < arPlayers.length; j++){

			tvPlayerRoundScores = (TextView) findViewById(arPlayerRoundScoreIds[j]);

			// Any entry, even one from an earlier round, counts as progress.
			if (tvPlayerRoundScores.getText().toString().length() > 0){
				someRoundsScored = true;
				break;
			}

		}
		return someRoundsScored;
	}

	/**
	 * Opens the group menu anchored to the select-group button. Items are told apart by comparing
	 * their titles with string resources, so the menu titles must match those strings exactly.
	 */
	public void onPopupButtonClickSelectGroup(View button) { 
		PopupMenu popup = new PopupMenu(this, btnSelectGroup); 

		// inflate manageplayergroupspopup.xml
		popup.getMenuInflater().inflate(R.menu.manageplayergroupspopup, popup.getMenu()); 

		// registers a callback to be invoked when a menu item is clicked.
		popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() { 
			@Override 
			public boolean onMenuItemClick(MenuItem item) { 

				// Both branches end in the same group list; only the prompt differs. The
				// start-new-game wording is used when rounds are scored and no one has reached the
				// limit.
				if (res.getString(R.string.popup_menu_list).contentEquals(item.getTitle())) { 

					//if a game is in progress
					//one or more rounds have been counted, but none of em have a winner yet
					//there are two options given to the user: 
					//	cancel -> keep playing
					//	ok -> reset and abandon game in progress 
					if (checkForGameInProgress() && !checkForGameOver()) {
						// checkForGameOver is called for its result here, but it also appends the
						// names of players at the limit to strTheLosers.
						processListGroupsMenuItem(R.string.dialogConfirmStartNewGameText
								, android.R.string.yes, android.R.string.cancel);
					} else {
						processListGroupsMenuItem(R.string.dialogConfirmPickDifferentGroupText
								, android.R.string.yes, android.R.string.cancel);
					}

				} else if (res.getString(R.string.popup_menu_add).contentEquals(item.getTitle())) {
					processAddGroupMenuItem();

				} else if (res.getString(R.string.popup_menu_edit).contentEquals(item.getTitle())) {
					processEditGroupMenuItem();

				} else if (res.getString(R.string.popup_menu_delete).contentEquals(item.getTitle())) {
					processDeleteGroupMenuItem();

				} else if (res.getString(R.string.popup_menu_cancel).contentEquals(item.getTitle())) {

				}
				// Returns true for every item, including cancel, so the click is consumed.
				return true; 
			} 
		}); 
		popup.show(); //now showing the popup menu 
	}  

	/**
	 * Help menu; like the group menu, it matches items by title text against string resources.
	 */
	public void onPopupButtonClickHelpMain(View button) { 
		PopupMenu popup = new PopupMenu(this, btnHelpMain); 

		// inflate Helppopup.xml
		popup.getMenuInflater().inflate(R.menu.helppopup, popup.getMenu()); 

		// registers a callback to be invoked when a menu item is clicked.
		popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() { 
			@Override 
			public boolean onMenuItemClick(MenuItem item) { 

				if (res.getString(R.string.popup_menu_help).contentEquals(item.getTitle())) { 
					processHelpMenuItem();
				} else if (res.getString(R.string.popup_menu_options).contentEquals(item.getTitle())) {

					processOptionsMenuItem();
				} else if (res.getString(R.string.popup_menu_about).contentEquals(item.getTitle())) {
					processAboutMenuItem();
				}
				return true; 
			} 
		}); 
		popup.show(); //now showing the popup menu 
	} 

	private void processHelpMenuItem() {
		Toast.makeText(appContext, "Help", Toast.LENGTH_LONG).show();
		// Each help item shows a toast and then starts its screen.
		Intent intent = new Intent(this, HelpActivity.class);
		startActivity(intent);
	}

	private void processOptionsMenuItem() {
		Toast.makeText(appContext, "Options", Toast.LENGTH_LONG).show();
		Intent intent = new Intent(this, OptionsActivity.class);
		startActivity(intent);
	}

	private void processAboutMenuItem() {
		Toast.makeText(appContext, "About", Toast.LENGTH_LONG).show();


		// The About screen receives a resource id under ARG_TEXT_ID, and that screen resolves the
		// text.
		Intent intent = new Intent(this, AboutActivity.class);

		// this is how to send text to the next activity
		intent.putExtra(ARG_TEXT_ID, R.string.about_page_intro_html);
		startActivity(intent);
	}

	/**
	 * Reloads the groups so that the dialog positions line up with arCursorKeys before a row is
	 * chosen for deletion.
	 */
	protected void processDeleteGroupMenuItem() {

		//get the group list from db
		this.getListData();

		//Initialize Group Select Dialog
		AlertDialog dialogSelectGroup 
		= new AlertDialog.Builder(this)
		.setTitle(R.string.tvSelectGroup4DeleteMsgText)
		.setCancelable(true)
		.setIconAttribute(android.R.attr.alertDialogIcon)
		.setItems(arCursorPlayers
				, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						String strSelectedGroup4Delete;
						// The dialog lists arCursorPlayers, so which indexes both that array and
						// arCursorKeys.
						strSelectedGroup4Delete = arCursorPlayers[which];

						try{
							// Exceptions from the confirm step are swallowed, and the list dialog
							// then closes with nothing deleted.
							processDeleteGroupSubMenuItem(strSelectedGroup4Delete, arCursorKeys[which]);

						} catch(Exception e) {

						}						
					}
				}).create(); 


		//Show Group Select Dialog
		dialogSelectGroup.show();

	}

	/**
	 * Same reload-then-choose flow as delete, but the chosen group opens in EditExistingGroup.
	 */
	protected void processEditGroupMenuItem() {

		//get the group list from db
		this.getListData();


		//Initialize Group Select Dialog
		AlertDialog dialogSelectGroup 
		= new AlertDialog.Builder(this)
		.setCancelable(true)
		.setTitle(R.string.tvSelectGroup4EditMsgText)
		.setCancelable(true)
		.setIconAttribute(android.R.attr.alertDialogIcon)
		.setItems(arCursorPlayers
				, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						String strSelectedGroup4Edit;
						strSelectedGroup4Edit = arCursorPlayers[which];

						//open edit existing group activity
						try{
							// A failure to start the editor is swallowed.
							processEditGroupSubMenuItem(strSelectedGroup4Edit, arCursorKeys[which]);

						} catch(Exception e) {

						}						
					}
				}).create(); 


		//Show Group Select Dialog
		dialogSelectGroup.show();

	}

	/**
	 * Asks for confirmation before deleting one group by its _id. The final copies are captured by
	 * the listener; the local key shadows the field of the same name, which this method leaves
	 * unchanged.
	 */
	protected void processDeleteGroupSubMenuItem(String theSelectedGroup4Delete, 
			int theSelectedGroupKey) {

		final String strGroupMembers = theSelectedGroup4Delete;
		// Captured as final for the anonymous OK listener below.
		final int theSelectedGroup4DeleteKey = theSelectedGroupKey;

		//build confirm dialog with positive and negative buttons
		final AlertDialog dialog = new AlertDialog.Builder(this).setIconAttribute(android.R.attr.alertDialogIcon)
				.setTitle(getResources().getString(R.string.popup_menu_delete) + " " + theSelectedGroup4Delete)
				.setCancelable(true)
				.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						//Do nothing.
					}
				})
				.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {

						String where = null;


						// The where clause is built by concatenation; for key 42 it reads " _id  =
						// 42". The arCursor arrays are not refreshed here, so they reflect the
						// deletion only after the next getListData.
						ContentResolver cr = appContext.getContentResolver();

						where = " _id "
								+ " = "
								+ theSelectedGroup4DeleteKey;

						try {

							// No selection arguments are passed because the key is already in the
							// where text.
							cr.delete(TheDbProvider.CONTENT_URI_PLAYERGROUPS, where, null);

						} catch (Exception e) {
							// A provider error is both spoken and toasted instead of being thrown.
							showAndTell(e.getMessage());
						}
					}
				})
				.create();

		dialog.show(); 
	}

	/**
	 * Opens the editor for one group. The Caller, Method and Calling extras are descriptive and
	 * are logged by LogIntents before launch.
	 */
	protected void processEditGroupSubMenuItem(String theSelectedGroup4Edit
			, int theSelectedGroup4EditKey) {
		//Show Edit Existing Group Activity

		Intent eg = new Intent(this, EditExistingGroup.class);

		// getLocalClassName gives the class name relative to the package.
		eg.putExtra("Caller", getLocalClassName());
		eg.putExtra("Method", "processEditGroupSubMenuItem()");
		eg.putExtra("Calling", "EditExistingGroup");


		eg.putExtra("SelectedGroup4Edit", theSelectedGroup4Edit);
		eg.putExtra("SelectedGroup4EditKey", theSelectedGroup4EditKey);

		LogIntents.LogIntentData(eg);

		// onActivityResult has no case for this request code, so the editor's result reaches its
		// default branch.
		startActivityForResult(eg, CONST_EDITEXISTINGGROUP);

	}

	/**
	 * Opens the add-group screen with the same descriptive extras as the editor.
	 */
	protected void processAddGroupMenuItem() {
		//Show Add New Group Activity

		Intent n = new Intent(this, AddNewGroup.class);

		n.putExtra("Caller", getLocalClassName());
		n.putExtra("Method", "processAddGroupMenuItem()");
		n.putExtra("Calling", "AddNewGroup");

		LogIntents.LogIntentData(n);

		// Like the editor, this request code falls to onActivityResult's default branch.
		startActivityForResult(n, CONST_ADDNEWGROUP);

	}

	/**
	 * Shared click handler keyed on view id. A player button resets the intent data and starts a
	 * count for that row. An undo button first takes back that row's current-round score and then
	 * recounts it, carrying the undone tiles along.
	 */
	@Override 
	public void onClick(View src) { 

		switch (src.getId()) {

		case R.id.btnRemoveAdsMain:

			// Opens the store link from a string resource with ACTION_VIEW, so the system picks
			// the app that handles it.
			Intent adIntent = new Intent(Intent.ACTION_VIEW);
			adIntent.setData(Uri.parse(res.getString(R.string.link_playstore_pro_version)));
			startActivity(adIntent);

			break;

		case R.id.btnPlayer01:

			// Player numbers are 1-based here, so btnPlayer01 sets 1 and onActivityResult later
			// reads index 0 of arPlayerGamesWonIds.
			intSelectedPlayerNumber = 1;
			initializePlayerIntentData();
			startCountActivity(R.id.btnPlayer01
					, tvPlayer01RunningTotal.getId()
					, tvPlayer01RoundScores.getId()
					, R.id.ibFixPlayer01
					, tvPlayer01GamesWon.getId());
			break;

		case R.id.ibFixPlayer01:

			// initializePlayerIntentData is skipped on the undo path, so the tiles and drawables
			// read by undoPlayerRoundScore are what startCountActivity sends.
			intSelectedPlayerNumber = 1;

			undoPlayerRoundScore(R.id.btnPlayer01
					, tvPlayer01RunningTotal.getId()
					, tvPlayer01RoundScores.getId()
					, R.id.ibFixPlayer01
					, tvPlayer01GamesWon.getId()
					);

			// The count screen reopens straight after the undo; if it is canceled,
			// onActivityResult restores the undone values through redoPlayerRoundScore.
			startCountActivity(R.id.btnPlayer01
					, tvPlayer01RunningTotal.getId()
					, tvPlayer01RoundScores.getId()
					, R.id.ibFixPlayer01
					, tvPlayer01GamesWon.getId());

			break;

		case R.id.btnPlayer02:

			intSelectedPlayerNumber = 2;
			initializePlayerIntentData();
			startCountActivity(R.id.btnPlayer02
					, tvPlayer02RunningTotal.getId()
					, tvPlayer02RoundScores.getId()
					, R.id.ibFixPlayer02
					, tvPlayer02GamesWon.getId());
			break;

		case R.id.ibFixPlayer02:

			intSelectedPlayerNumber = 2;

			undoPlayerRoundScore(R.id.btnPlayer02
					, tvPlayer02RunningTotal.getId()
					, tvPlayer02RoundScores.getId()
					, R.id.ibFixPlayer02
					, tvPlayer02GamesWon.getId()
					);

			startCountActivity(R.id.btnPlayer02
					, tvPlayer02RunningTotal.getId()
					, tvPlayer02RoundScores.getId()
					, R.id.ibFixPlayer02
					, tvPlayer02GamesWon.getId());

			break;

		case R.id.btnPlayer03:

			intSelectedPlayerNumber = 3;
			initializePlayerIntentData();
			startCountActivity(R.id.btnPlayer03
					, tvPlayer03RunningTotal.getId()
					, tvPlayer03RoundScores.getId()
					, R.id.ibFixPlayer03
					, tvPlayer03GamesWon.getId());
			break;

		case R.id.ibFixPlayer03:

			intSelectedPlayerNumber = 3;

			undoPlayerRoundScore(R.id.btnPlayer03
					, tvPlayer03RunningTotal.getId()
					, tvPlayer03RoundScores.getId()
					, R.id.ibFixPlayer03
					, tvPlayer03GamesWon.getId()
					);

			startCountActivity(R.id.btnPlayer03
					, tvPlayer03RunningTotal.getId()
					, tvPlayer03RoundScores.getId()
					, R.id.ibFixPlayer03
					, tvPlayer03GamesWon.getId()
					);

			break;

		case R.id.btnPlayer04:

			intSelectedPlayerNumber = 4;
			initializePlayerIntentData();
			startCountActivity(R.id.btnPlayer04
					, tvPlayer04RunningTotal.getId()
					, tvPlayer04RoundScores.getId()
					, R.id.ibFixPlayer04
					, tvPlayer04GamesWon.getId()
					);
			break;

		case R.id.ibFixPlayer04:

			intSelectedPlayerNumber = 4;

			undoPlayerRoundScore(R.id.btnPlayer04
					, tvPlayer04RunningTotal.getId()
					, tvPlayer04RoundScores.getId()
					, R.id.ibFixPlayer04
					, tvPlayer04GamesWon.getId()
					);

			startCountActivity(R.id.btnPlayer04
					, tvPlayer04RunningTotal.getId()
					, tvPlayer04RoundScores.getId()
					, R.id.ibFixPlayer04
					, tvPlayer04GamesWon.getId()
					);

			break;

		case R.id.btnPlayer05:

			intSelectedPlayerNumber = 5;
			initializePlayerIntentData();
			startCountActivity(R.id.btnPlayer05
					, tvPlayer05RunningTotal.getId()
					, tvPlayer05RoundScores.getId()
					, R.id.ibFixPlayer05
					, tvPlayer05GamesWon.getId()
					);
			break;

		case R.id.ibFixPlayer05:

			intSelectedPlayerNumber = 5;

			undoPlayerRoundScore(R.id.btnPlayer05
					, tvPlayer05RunningTotal.getId()
					, tvPlayer05RoundScores.getId()
					, R.id.ibFixPlayer05
					, tvPlayer05GamesWon.getId()
					);

			startCountActivity(R.id.btnPlayer05
					, tvPlayer05RunningTotal.getId()
					, tvPlayer05RoundScores.getId()
					, R.id.ibFixPlayer05
					, tvPlayer05GamesWon.getId()
					);

			break;

		case R.id.btnPlayer06:

			intSelectedPlayerNumber = 6;
			initializePlayerIntentData();
			startCountActivity(R.id.btnPlayer06
					, tvPlayer06RunningTotal.getId()
					, tvPlayer06RoundScores.getId()
					, R.id.ibFixPlayer06
					, tvPlayer06GamesWon.getId()
					);
			break;

		case R.id.ibFixPlayer06:

			intSelectedPlayerNumber = 6;

			undoPlayerRoundScore(R.id.btnPlayer06
					, tvPlayer06RunningTotal.getId()
					, tvPlayer06RoundScores.getId()
					, R.id.ibFixPlayer06
					, tvPlayer06GamesWon.getId()
					);

			startCountActivity(R.id.btnPlayer06
					, tvPlayer06RunningTotal.getId()
					, tvPlayer06RoundScores.getId()
					, R.id.ibFixPlayer06
					, tvPlayer06GamesWon.getId()
					);

			break;

		case R.id.btnPlayer07:

			intSelectedPlayerNumber = 7;
			initializePlayerIntentData();
			startCountActivity(R.id.btnPlayer07
					, tvPlayer07RunningTotal.getId()
					, tvPlayer07RoundScores.getId()
					, R.id.ibFixPlayer07
					, tvPlayer07GamesWon.getId()
					);
			break;

		case R.id.ibFixPlayer07:

			intSelectedPlayerNumber = 7;

			undoPlayerRoundScore(R.id.btnPlayer07
					, tvPlayer07RunningTotal.getId()
					, tvPlayer07RoundScores.getId()
					, R.id.ibFixPlayer07
					, tvPlayer07GamesWon.getId()
					);

			startCountActivity(R.id.btnPlayer07
					, tvPlayer07RunningTotal.getId()
					, tvPlayer07RoundScores.getId()
					, R.id.ibFixPlayer07
					, tvPlayer07GamesWon.getId()
					);

			break;

		case R.id.btnPlayer08:

			intSelectedPlayerNumber = 8;
			initializePlayerIntentData();
			startCountActivity(R.id.btnPlayer08
					, tvPlayer08RunningTotal.getId()
					, tvPlayer08RoundScores.getId()
					, R.id.ibFixPlayer08
					, tvPlayer08GamesWon.getId()
					);
			break;

		case R.id.ibFixPlayer08:

			intSelectedPlayerNumber = 8;

			undoPlayerRoundScore(R.id.btnPlayer08
					, tvPlayer08RunningTotal.getId()
					, tvPlayer08RoundScores.getId()
					, R.id.ibFixPlayer08
					, tvPlayer08GamesWon.getId()
					);

			startCountActivity(R.id.btnPlayer08
					, tvPlayer08RunningTotal.getId()
					, tvPlayer08RoundScores.getId()
					, R.id.ibFixPlayer08
					, tvPlayer08GamesWon.getId()
					);

			break;

		// startNewRound refuses to advance while counting has started and some player lacks a
		// score for the current round.
		case R.id.btnPlayStartNewRound:
			startNewRound();
			break;

		case R.id.btnPlayStartNewGame:
			startNewGame();
			break;

		default:
			break;
		}
	} 

	/**
	 * Finds the row whose id appears in any of the five id arrays and returns that player's name;
	 * it returns "player not found" when no array holds objid.
	 */
	private String getPlayerName(int objid){

		String strPlayerName = "";


		// All five arrays are checked at the same index, so the match stops at the first row that
		// owns objid in any role.
		for (int i=0; i < arPlayerButtonIds.length; i++){

			if (arPlayerButtonIds[i] == objid){

				strPlayerName = arPlayers[i];
				return strPlayerName;

			} else if (arPlayerRunningTotalIds[i] == objid){

				strPlayerName = arPlayers[i];
				return strPlayerName;

			} else if (arPlayerGamesWonIds[i] == objid){

				strPlayerName = arPlayers[i];
				return strPlayerName;

			} else if (arPlayerRoundScoreIds[i] == objid){

				strPlayerName = arPlayers[i];
				return strPlayerName;

			} else if (arFixPlayerButtonIds[i] == objid){

				strPlayerName = arPlayers[i];
				return strPlayerName;

			}

		}

		// The fallback text is returned in place of a name, not null.
		strPlayerName = "player not found";

		return strPlayerName;

	}

	/**
	 * Undoes an undo after a canceled count. The undo button's tag gets back the tiles kept in the
	 * running total's tag, the round-scores text gets back the text kept in its own tag, the tiles
	 * are appended to strAllSelectedTiles, and the total is rebuilt by summing the scores.
	 */
	private void redoPlayerRoundScore(
			int btnid
			, int runningtotalid
			, int roundscoresid
			, int undobtnid){

		tvPlayerRunningTotal = (TextView) findViewById(runningtotalid);
		ImageButton ibPlayerUndo = (ImageButton) findViewById(undobtnid);
		tvPlayerRoundScores = (TextView) findViewById(roundscoresid);


		try{
			// Each step has its own try, so a missing tag skips only that step.
			ibPlayerUndo.setTag(tvPlayerRunningTotal.getTag().toString().trim());
		} catch (Exception e){
		}

		try{
			tvPlayerRoundScores.setText(tvPlayerRoundScores.getTag().toString().trim());
		} catch (Exception e){
		}

		//add back the previously selected tiles
		try {
			// A null tag on the undo button throws here and is skipped, leaving
			// strAllSelectedTiles as it was.
			strAllSelectedTiles = strAllSelectedTiles + ibPlayerUndo.getTag().toString().trim();
		} catch (Exception e) {
		}

		String[] ar;
		int t, i;
		try {

			// Splitting on "," gives one entry per counted round; for example "12,7,20" gives
			// three entries.
			ar = tvPlayerRoundScores.getText().toString().split(",");
			t=0;
			i=0;

		} catch (Exception e) {
			return;
		}

		//compute what the running total field should be now
		for (i=0; i < ar.length; i++){
			try {
				// Summing "12,7,20" gives 39. A blank or non-numeric entry returns early and
				// leaves the running total unchanged.
				t = t + Integer.valueOf(ar[i].trim());
			} catch (NumberFormatException ex) {
				return;
			}
		}
		// The running total is rewritten from the sum, not adjusted by a difference.
		tvPlayerRunningTotal.setText(String.valueOf(t));

	}

	/**
	 * Launches the tile-count screen for one row. The row's view ids are sent in the intent and
	 * echoed back in the result, so onActivityResult knows which row to update without relying on
	 * fields that may have changed.
	 */
	private void startCountActivity(
			  int playerbtnid
			, int playerrunningtotalid
			, int playerroundscoresid
			, int playerfixbtnid
			, int playergameswonid) {

		// The player name comes from the button text set by showPlayerScoringObjects, not from
		// arPlayers, so it is already trimmed.
		Button playerbtn = (Button) findViewById(playerbtnid);
		String playername = "";
		if (playerbtn.getText() != null ) {
			playername = playerbtn.getText().toString();
		}

		showAndTell("for " + playername);

		// The extras below are read back by CountPickTileActivity and returned to
		// onActivityResult.
		Intent n = new Intent(this, CountPickTileActivity.class);

		n.putExtra("Caller", getLocalClassName());
		n.putExtra("Method", "startCountActivity()");
		n.putExtra("Calling", "CountPickHalfTileActivity");

		// Both the 1-based player number and the per-row view ids travel with the request.
		n.putExtra("SelectedPlayerNum", intSelectedPlayerNumber);
		n.putExtra("SelectedPlayerName", playername);

		n.putExtra("SelectedPlayerButtonID", playerbtnid);
		n.putExtra("SelectedFixPlayerButtonID", playerfixbtnid);
		n.putExtra("SelectedPlayerRunningTotalID", playerrunningtotalid);
		n.putExtra("SelectedPlayerRoundScoresID", playerroundscoresid);
		n.putExtra("SelectedPlayerGamesWonID", playergameswonid);
	
		// The round number and the current score let the count screen work on the right round
		// entry.
		n.putExtra("RoundNumber", intRoundNumber);
		n.putExtra("SelectedPlayerRoundScore", intSelectedPlayerRoundScore);
				
		// All tiles already picked this round, plus this player's own tiles, so the count screen
		// knows which tiles are taken.
		n.putExtra("AllSelectedTiles", strAllSelectedTiles);
		n.putExtra("PlayerSelectedTiles", strSelectedPlayerTiles);
		
		n.putExtra("AllSelectedDrawablesID", strAllSelectedDrawablesID);
		n.putExtra("PlayerSelectedDrawablesID", strSelectedPlayerDrawablesID);
		
		LogIntents.LogIntentData(n);
		// The result comes back with CONST_PICKHALFTILE, with either RESULT_OK or a canceled
		// result.
		startActivityForResult(n, CONST_PICKHALFTILE);

	}

	
	
	/**
	 * Looks up the eight player buttons, records their ids by index in arPlayerButtonIds, and
	 * registers this activity as their click listener.
	 */
	private void initializeAllPlayerButtons(){
		
		btnPlayer01 = (Button) findViewById(R.id.btnPlayer01);
		btnPlayer02 = (Button) findViewById(R.id.btnPlayer02);
		btnPlayer03 = (Button) findViewById(R.id.btnPlayer03);
		btnPlayer04 = (Button) findViewById(R.id.btnPlayer04);
		btnPlayer05 = (Button) findViewById(R.id.btnPlayer05);
		btnPlayer06 = (Button) findViewById(R.id.btnPlayer06);
		btnPlayer07 = (Button) findViewById(R.id.btnPlayer07);
		btnPlayer08 = (Button) findViewById(R.id.btnPlayer08);
		
		arPlayerButtonIds[0] = btnPlayer01.getId();
		arPlayerButtonIds[1] = btnPlayer02.getId();
		arPlayerButtonIds[2] = btnPlayer03.getId();
		arPlayerButtonIds[3] = btnPlayer04.getId();
		arPlayerButtonIds[4] = btnPlayer05.getId();
		arPlayerButtonIds[5] = btnPlayer06.getId();
		arPlayerButtonIds[6] = btnPlayer07.getId();
		arPlayerButtonIds[7] = btnPlayer08.getId();
		
		// Every button routes to onClick, which switches on the view id.
		btnPlayer01.setOnClickListener(this);
		btnPlayer02.setOnClickListener(this);
		btnPlayer03.setOnClickListener(this);
		btnPlayer04.setOnClickListener(this);
		btnPlayer05.setOnClickListener(this);
		btnPlayer06.setOnClickListener(this);
		btnPlayer07.setOnClickListener(this);
		btnPlayer08.setOnClickListener(this);
		
	}
	
	/**
	 * Same lookup, id-recording and listener setup for the eight undo image buttons.
	 */
	private void initializeAllFixPlayerButtons(){
		
		ibFixPlayer01 = (ImageButton) findViewById(R.id.ibFixPlayer01);
		ibFixPlayer02 = (ImageButton) findViewById(R.id.ibFixPlayer02);
		ibFixPlayer03 = (ImageButton) findViewById(R.id.ibFixPlayer03);
		ibFixPlayer04 = (ImageButton) findViewById(R.id.ibFixPlayer04);
		ibFixPlayer05 = (ImageButton) findViewById(R.id.ibFixPlayer05);
		ibFixPlayer06 = (ImageButton) findViewById(R.id.ibFixPlayer06);
		ibFixPlayer07 = (ImageButton) findViewById(R.id.ibFixPlayer07);
		ibFixPlayer08 = (ImageButton) findViewById(R.id.ibFixPlayer08);
		
		arFixPlayerButtonIds[0] = ibFixPlayer01.getId();
		arFixPlayerButtonIds[1] = ibFixPlayer02.getId();
		arFixPlayerButtonIds[2] = ibFixPlayer03.getId();
		arFixPlayerButtonIds[3] = ibFixPlayer04.getId();
		arFixPlayerButtonIds[4] = ibFixPlayer05.getId();
		arFixPlayerButtonIds[5] = ibFixPlayer06.getId();
		arFixPlayerButtonIds[6] = ibFixPlayer07.getId();
		arFixPlayerButtonIds[7] = ibFixPlayer08.getId();
		
		ibFixPlayer01.setOnClickListener(this);
		ibFixPlayer02.setOnClickListener(this);
		ibFixPlayer03.setOnClickListener(this);
		ibFixPlayer04.setOnClickListener(this);
		ibFixPlayer05.setOnClickListener(this);
		ibFixPlayer06.setOnClickListener(this);
		ibFixPlayer07.setOnClickListener(this);
		ibFixPlayer08.setOnClickListener(this);
		
	}
	
	/**
	 * Records the running-total ids, then clears their text and restores the default color.
	 * Start-new-game and group changes call this to zero the totals and undo the green leader
	 * highlight.
	 */
	private void initializeAllPlayerRunningTotals(){

		tvPlayer01RunningTotal = (TextView) findViewById(R.id.tvPlayer01RunningTotal);
		tvPlayer02RunningTotal = (TextView) findViewById(R.id.tvPlayer02RunningTotal);
		tvPlayer03RunningTotal = (TextView) findViewById(R.id.tvPlayer03RunningTotal);
		tvPlayer04RunningTotal = (TextView) findViewById(R.id.tvPlayer04RunningTotal);
		tvPlayer05RunningTotal = (TextView) findViewById(R.id.tvPlayer05RunningTotal);
		tvPlayer06RunningTotal = (TextView) findViewById(R.id.tvPlayer06RunningTotal);
		tvPlayer07RunningTotal = (TextView) findViewById(R.id.tvPlayer07RunningTotal);
		tvPlayer08RunningTotal = (TextView) findViewById(R.id.tvPlayer08RunningTotal);

		arPlayerRunningTotalIds[0] = tvPlayer01RunningTotal.getId();
		arPlayerRunningTotalIds[1] = tvPlayer02RunningTotal.getId();
		arPlayerRunningTotalIds[2] = tvPlayer03RunningTotal.getId();
		arPlayerRunningTotalIds[3] = tvPlayer04RunningTotal.getId();
		arPlayerRunningTotalIds[4] = tvPlayer05RunningTotal.getId();
		arPlayerRunningTotalIds[5] = tvPlayer06RunningTotal.getId();
		arPlayerRunningTotalIds[6] = tvPlayer07RunningTotal.getId();
		arPlayerRunningTotalIds[7] = tvPlayer08RunningTotal.getId();

		// A blank total is read as 0 by the code that parses it later.
		tvPlayer01RunningTotal.setText("");
		tvPlayer02RunningTotal.setText("");
		tvPlayer03RunningTotal.setText("");
		tvPlayer04RunningTotal.setText("");
		tvPlayer05RunningTotal.setText("");
		tvPlayer06RunningTotal.setText("");
		tvPlayer07RunningTotal.setText("");
		tvPlayer08RunningTotal.setText("");

		// Resets any green set by announcePlayersWithLowestScore.
		tvPlayer01RunningTotal.setTextColor(res.getColor(R.color.activity_title_text));
		tvPlayer02RunningTotal.setTextColor(res.getColor(R.color.activity_title_text));
		tvPlayer03RunningTotal.setTextColor(res.getColor(R.color.activity_title_text));
		tvPlayer04RunningTotal.setTextColor(res.getColor(R.color.activity_title_text));
		tvPlayer05RunningTotal.setTextColor(res.getColor(R.color.activity_title_text));
		tvPlayer06RunningTotal.setTextColor(res.getColor(R.color.activity_title_text));
		tvPlayer07RunningTotal.setTextColor(res.getColor(R.color.activity_title_text));
		tvPlayer08RunningTotal.setTextColor(res.getColor(R.color.activity_title_text));

	}
	
	/**
	 * Records the games-won ids and resets every count to "0" in yellow. It runs on a group change
	 * but not on a new game, so wins carry over from game to game within a group.
	 */
	private void initializeAllPlayerGamesWon(){
		
		tvPlayer01GamesWon = (TextView) findViewById(R.id.tvPlayer01GamesWon);
		tvPlayer02GamesWon = (TextView) findViewById(R.id.tvPlayer02GamesWon);
		tvPlayer03GamesWon = (TextView) findViewById(R.id.tvPlayer03GamesWon);
		tvPlayer04GamesWon = (TextView) findViewById(R.id.tvPlayer04GamesWon);
		tvPlayer05GamesWon = (TextView) findViewById(R.id.tvPlayer05GamesWon);
		tvPlayer06GamesWon = (TextView) findViewById(R.id.tvPlayer06GamesWon);
		tvPlayer07GamesWon = (TextView) findViewById(R.id.tvPlayer07GamesWon);
		tvPlayer08GamesWon = (TextView) findViewById(R.id.tvPlayer08GamesWon);

		arPlayerGamesWonIds[0] = tvPlayer01GamesWon.getId();
		arPlayerGamesWonIds[1] = tvPlayer02GamesWon.getId();
		arPlayerGamesWonIds[2] = tvPlayer03GamesWon.getId();
		arPlayerGamesWonIds[3] = tvPlayer04GamesWon.getId();
		arPlayerGamesWonIds[4] = tvPlayer05GamesWon.getId();
		arPlayerGamesWonIds[5] = tvPlayer06GamesWon.getId();
		arPlayerGamesWonIds[6] = tvPlayer07GamesWon.getId();
		arPlayerGamesWonIds[7] = tvPlayer08GamesWon.getId();

		tvPlayer01GamesWon.setTextColor(Color.YELLOW);
		tvPlayer02GamesWon.setTextColor(Color.YELLOW);
		tvPlayer03GamesWon.setTextColor(Color.YELLOW);
		tvPlayer04GamesWon.setTextColor(Color.YELLOW);
		tvPlayer05GamesWon.setTextColor(Color.YELLOW);
		tvPlayer06GamesWon.setTextColor(Color.YELLOW);
		tvPlayer07GamesWon.setTextColor(Color.YELLOW);
		tvPlayer08GamesWon.setTextColor(Color.YELLOW);

		// The text is a number so checkForWinner can parse and increment it.
		tvPlayer01GamesWon.setText("0");
		tvPlayer02GamesWon.setText("0");
		tvPlayer03GamesWon.setText("0");
		tvPlayer04GamesWon.setText("0");
		tvPlayer05GamesWon.setText("0");
		tvPlayer06GamesWon.setText("0");
		tvPlayer07GamesWon.setText("0");
		tvPlayer08GamesWon.setText("0");

	}
	
	/**
	 * Records the round-score ids and clears all eight texts; an empty text means no rounds scored
	 * for that row.
	 */
	private void initializeAllPlayerRoundScores(){
		tvPlayer01RoundScores = (TextView) findViewById(R.id.tvPlayer01RoundScores);
		tvPlayer02RoundScores = (TextView) findViewById(R.id.tvPlayer02RoundScores);
		tvPlayer03RoundScores = (TextView) findViewById(R.id.tvPlayer03RoundScores);
		tvPlayer04RoundScores = (TextView) findViewById(R.id.tvPlayer04RoundScores);
		tvPlayer05RoundScores = (TextView) findViewById(R.id.tvPlayer05RoundScores);
		tvPlayer06RoundScores = (TextView) findViewById(R.id.tvPlayer06RoundScores);
		tvPlayer07RoundScores = (TextView) findViewById(R.id.tvPlayer07RoundScores);
		tvPlayer08RoundScores = (TextView) findViewById(R.id.tvPlayer08RoundScores);

		arPlayerRoundScoreIds[0] = tvPlayer01RoundScores.getId();
		arPlayerRoundScoreIds[1] = tvPlayer02RoundScores.getId();
		arPlayerRoundScoreIds[2] = tvPlayer03RoundScores.getId();
		arPlayerRoundScoreIds[3] = tvPlayer04RoundScores.getId();
		arPlayerRoundScoreIds[4] = tvPlayer05RoundScores.getId();
		arPlayerRoundScoreIds[5] = tvPlayer06RoundScores.getId();
		arPlayerRoundScoreIds[6] = tvPlayer07RoundScores.getId();
		arPlayerRoundScoreIds[7] = tvPlayer08RoundScores.getId();

		tvPlayer01RoundScores.setText("");
		tvPlayer02RoundScores.setText("");
		tvPlayer03RoundScores.setText("");
		tvPlayer04RoundScores.setText("");
		tvPlayer05RoundScores.setText("");
		tvPlayer06RoundScores.setText("");
		tvPlayer07RoundScores.setText("");
		tvPlayer08RoundScores.setText("");
		
	}
	
	/**
	 * Sets all eight rows of every kind to INVISIBLE, so showPlayerScoringObjects can reveal just
	 * the rows in use.
	 */
	private void hideAllPlayerScoringObjects(){
		
		for (int i=0; i < arPlayerGamesWonIds.length; i++){	
			findViewById(arPlayerGamesWonIds[i]).setVisibility(View.INVISIBLE);
			
		}
		
		for (int i=0; i < arPlayerButtonIds.length; i++){	
			findViewById(arPlayerButtonIds[i]).setVisibility(View.INVISIBLE);
			
		}
		
		for (int i=0; i < arPlayerRunningTotalIds.length; i++){	
			findViewById(arPlayerRunningTotalIds[i]).setVisibility(View.INVISIBLE);
		}
		
		for (int i=0; i < arPlayerRoundScoreIds.length; i++){	
			findViewById(arPlayerRoundScoreIds[i]).setVisibility(View.INVISIBLE);
		}
		
		
		for (int i=0; i < arFixPlayerButtonIds.length; i++){	
			findViewById(arFixPlayerButtonIds[i]).setVisibility(View.INVISIBLE);
		}
		
	}
	
	/**
	 * Shows one row per entry in arPlayers and writes the trimmed name on its button. A group of
	 * three shows rows 1 to 3.
	 */
	private void showPlayerScoringObjects(){
		
		for (int i=0; i < arPlayers.length; i++){	
			
			// The switch maps the index to the field set for that row; indices above 7 reach
			// default and are not shown.
			switch (i) {	   		

			case 0:

				tvPlayer01GamesWon.setVisibility(View.VISIBLE);
				btnPlayer01.setText(arPlayers[i].trim());
				btnPlayer01.setVisibility(View.VISIBLE);
				tvPlayer01RoundScores.setVisibility(View.VISIBLE);
				tvPlayer01RunningTotal.setVisibility(View.VISIBLE);
				ibFixPlayer01.setVisibility(View.VISIBLE);
				break;

			case 1:

				tvPlayer02GamesWon.setVisibility(View.VISIBLE);
				btnPlayer02.setText(arPlayers[i].trim());
				btnPlayer02.setVisibility(View.VISIBLE);
				tvPlayer02RoundScores.setVisibility(View.VISIBLE);
				tvPlayer02RunningTotal.setVisibility(View.VISIBLE);
				ibFixPlayer02.setVisibility(View.VISIBLE);
				break;

			case 2:

				tvPlayer03GamesWon.setVisibility(View.VISIBLE);
				btnPlayer03.setText(arPlayers[i].trim());
				btnPlayer03.setVisibility(View.VISIBLE);
				tvPlayer03RoundScores.setVisibility(View.VISIBLE);
				tvPlayer03RunningTotal.setVisibility(View.VISIBLE);
				ibFixPlayer03.setVisibility(View.VISIBLE);
				break;

			case 3:

				tvPlayer04GamesWon.setVisibility(View.VISIBLE);
				btnPlayer04.setText(arPlayers[i].trim());
				btnPlayer04.setVisibility(View.VISIBLE);
				tvPlayer04RoundScores.setVisibility(View.VISIBLE);
				tvPlayer04RunningTotal.setVisibility(View.VISIBLE);
				ibFixPlayer04.setVisibility(View.VISIBLE);
				break;

			case 4:

				tvPlayer05GamesWon.setVisibility(View.VISIBLE);
				btnPlayer05.setText(arPlayers[i].trim());
				btnPlayer05.setVisibility(View.VISIBLE);
				tvPlayer05RoundScores.setVisibility(View.VISIBLE);
				tvPlayer05RunningTotal.setVisibility(View.VISIBLE);
				ibFixPlayer05.setVisibility(View.VISIBLE);
				break;

			case 5:

				tvPlayer06GamesWon.setVisibility(View.VISIBLE);
				btnPlayer06.setText(arPlayers[i].trim());
				btnPlayer06.setVisibility(View.VISIBLE);
				tvPlayer06RoundScores.setVisibility(View.VISIBLE);
				tvPlayer06RunningTotal.setVisibility(View.VISIBLE);
				ibFixPlayer06.setVisibility(View.VISIBLE);
				break;

			case 6:

				tvPlayer07GamesWon.setVisibility(View.VISIBLE);
				btnPlayer07.setText(arPlayers[i].trim());
				btnPlayer07.setVisibility(View.VISIBLE);
				tvPlayer07RoundScores.setVisibility(View.VISIBLE);
				tvPlayer07RunningTotal.setVisibility(View.VISIBLE);
				ibFixPlayer07.setVisibility(View.VISIBLE);
				break;

			case 7:

				tvPlayer08GamesWon.setVisibility(View.VISIBLE);
				btnPlayer08.setText(arPlayers[i].trim());
				btnPlayer08.setVisibility(View.VISIBLE);
				tvPlayer08RoundScores.setVisibility(View.VISIBLE);
				tvPlayer08RunningTotal.setVisibility(View.VISIBLE);
				ibFixPlayer08.setVisibility(View.VISIBLE);					
				break;

			// Players past the eighth get no row.
			default:
				break;

			}

		}

	}
	
	/**
	 * Turns rows that are still INVISIBLE into GONE so they take no layout space. Games-won views
	 * are not collapsed and stay INVISIBLE.
	 */
	private void removeUnneededPlayerObjects(){

		//collapse the player objects that were left hidden
		
		for (int i=0; i < arPlayerButtonIds.length; i++){
		
			// Only rows left hidden by showPlayerScoringObjects are collapsed; visible rows keep
			// their state.
			if (findViewById(arPlayerButtonIds[i]).getVisibility() == View.INVISIBLE){	
				findViewById(arPlayerButtonIds[i]).setVisibility(View.GONE);
			}
			
		}
		
		
		for (int i=0; i < arPlayerRunningTotalIds.length; i++){	
			if (findViewById(arPlayerRunningTotalIds[i]).getVisibility() == View.INVISIBLE){	
				findViewById(arPlayerRunningTotalIds[i]).setVisibility(View.GONE);
			}
			
		}
		
		for (int i=0; i < arPlayerRoundScoreIds.length; i++){	
			if (findViewById(arPlayerRoundScoreIds[i]).getVisibility() == View.INVISIBLE){	
				findViewById(arPlayerRoundScoreIds[i]).setVisibility(View.GONE);
			}
			
		}
		
		
		for (int i=0; i < arFixPlayerButtonIds.length; i++){	
			if (findViewById(arFixPlayerButtonIds[i]).getVisibility() == View.INVISIBLE){	
				findViewById(arFixPlayerButtonIds[i]).setVisibility(View.GONE);
			}
			
		}
		
		
	}
	
	/**
	 * Handles the tile-count result and the voice-data check. For a completed count, the tags keep
	 * per-player data: the undo button holds that player's tiles, the games-won view holds their
	 * drawable ids, and the games-won column label holds everyone's drawable ids.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		switch (requestCode) {		


		case CONST_PICKHALFTILE:
			// Anything other than RESULT_OK is treated as a canceled count.
			if (resultCode == RESULT_OK) {

				data.putExtra("Method", "MainActivity.onActivityResult() CONST_PICKHALFTILE");

				LogIntents.LogIntentData(data);
				
				try {
					// These two reads are repeated below with getStringExtra; the later reads are
					// the values that remain.
					strAllSelectedDrawablesID = data.getExtras().getString("AllSelectedDrawablesID");
				} catch (Exception e) {
				}
				
				try {
					strSelectedPlayerDrawablesID = data.getExtras().getString("PlayerSelectedDrawablesID");
				} catch (Exception e) {
				}
				
				try {
					intSelectedPlayerButtonID = data.getIntExtra("SelectedPlayerButtonID", 0);
				}catch (Exception e) {
				}

				try {
					intSelectedFixPlayerButtonID = data.getIntExtra("SelectedFixPlayerButtonID", 0);
				}catch (Exception e) {
				}
				
				try {
					intSelectedPlayerRunningTotalID = data.getIntExtra("SelectedPlayerRunningTotalID", 0);
				}catch (Exception e) {
				}
				
				try {
					intSelectedPlayerRoundScoresID = data.getIntExtra("SelectedPlayerRoundScoresID", 0);
				}catch (Exception e) {
				}
				
				try {
					// A missing count defaults to 0 and is only used in the spoken summary.
					intSelectedTilesCount = data.getIntExtra("PlayerSelectedTilesCount", 0);
				}catch (Exception e) {
					intSelectedTilesCount = 0;
				}
				
				try {
					strSelectedPlayerTiles = data.getStringExtra("PlayerSelectedTiles");
				}catch (Exception e) {
					
				}
				
				// Kept on the undo button so undoPlayerRoundScore can pull this round's tiles back
				// out.
				ImageButton ib = (ImageButton) findViewById(intSelectedFixPlayerButtonID);
				try{
					ib.setTag(strSelectedPlayerTiles);
				} catch (Exception e) {
					
				}
				
				
				try {
					strSelectedPlayerDrawablesID = data.getStringExtra("PlayerSelectedDrawablesID");
				}catch (Exception e) {
					strSelectedPlayerDrawablesID = "";
				}
				
				// intSelectedPlayerNumber was set in onClick before the launch; subtracting one
				// turns it into the 0-based row index.
				TextView tv = (TextView) findViewById(arPlayerGamesWonIds[intSelectedPlayerNumber-1]);
				try{
					tv.setTag(strSelectedPlayerDrawablesID);
				} catch (Exception e) {
					
				}
				
				
				try {
					strAllSelectedTiles = data.getStringExtra("AllSelectedTiles");
				}catch (Exception e) {
					strAllSelectedTiles = "";
				}
				
				
				try {
					strAllSelectedDrawablesID = data.getStringExtra("AllSelectedDrawablesID");
				}catch (Exception e) {
					strAllSelectedDrawablesID = "";
				}
				
				
				try {
					// Kept on the games-won column label.
					tvPlayersGamesWonColumnLabel.setTag(strAllSelectedDrawablesID);
				} catch (Exception e) {
					
				}
				
				try{
					intSelectedPlayerRoundScore = data.getIntExtra("SelectedPlayerRoundScore", 0);
				} catch (Exception e) {
					
				}
				
				// Runs only after every field above has been set, because it reads them to update
				// the chosen row.
				processCountActivityResults();
					
			} else {

				//the count was canceled, restore the previous round scores
				try {
					// When no result intent comes back, each read throws and is caught, so the ids
					// from the previous result are used.
					intSelectedPlayerButtonID = data.getIntExtra("SelectedPlayerButtonID", 0);
				}catch (Exception e) {
				}

				try {
					intSelectedFixPlayerButtonID = data.getIntExtra("SelectedFixPlayerButtonID", 0);
				}catch (Exception e) {
				}
				
				try {
					intSelectedPlayerRunningTotalID = data.getIntExtra("SelectedPlayerRunningTotalID", 0);
				}catch (Exception e) {
				}
				
				try {
					intSelectedPlayerRoundScoresID = data.getIntExtra("SelectedPlayerRoundScoresID", 0);
				}catch (Exception e) {
				}
				


				// Restores the scores, total and tiles that undoPlayerRoundScore kept in the tags.
				redoPlayerRoundScore(intSelectedPlayerButtonID, intSelectedPlayerRunningTotalID
						, intSelectedPlayerRoundScoresID, intSelectedFixPlayerButtonID);

			}

			break;

		case MY_DATA_CHECK_CODE:

			// On success the engine is created with this activity as its init listener, and onInit
			// runs once it is ready.
			if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
				// success, create the TTS instance
				mTts = new TextToSpeech(this, this);

			} else {

				//missing data, install it
				Intent installIntent = new Intent();
				// Starts the platform's voice-data installer; mTts stays null for this session.
				installIntent.setAction(
						TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
				startActivity(installIntent);
			}
			break;

		default:
			break;

		}
	}

	/**
	 * Reloads the groups, confirms with the given prompt, then lists the groups. Picking one
	 * stamps its last-picked time and resets rows, scores, totals and wins before round 1 starts.
	 */
	private void processListGroupsMenuItem(final int intPromptId
			, final int intPositiveButtonLabelId, final int intNegativeButtonLabelId){
		//get the group list from db
		this.getListData();
		// The confirm dialog's title and button labels come from the parameters, so one dialog
		// serves both menu prompts.
		AlertDialog dialog 
		= new AlertDialog.Builder(this).setIconAttribute(android.R.attr.alertDialogIcon)

		.setTitle(intPromptId)

		.setNegativeButton(intNegativeButtonLabelId, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				// Do nothing.
			}
		})
		.setPositiveButton(intPositiveButtonLabelId, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				//player selected group dialog   
				AlertDialog dialogSelectGroup 
				= new AlertDialog.Builder(MainActivity.this)

				.setTitle(R.string.group_select_dialog)
				.setCancelable(true)
				.setIconAttribute(android.R.attr.alertDialogIcon)

				.setItems(arCursorPlayers
						, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {

								// The group string is ", "-joined, so splitting on "," leaves
								// leading spaces on names after the first; those spaces stay in
								// arPlayers and in the spoken messages.
								strSelectedGroup = arCursorPlayers[which];

								try{
									
									// split does not throw on a non-null string; the catch only
									// guards the return path.
									arPlayers = strSelectedGroup.split(",");

								} catch(Exception e) {
									return;
								}

								// The key at the same position identifies the group's database
								// row.
								intSelectedGroupSQLid = arCursorKeys[which];

								//reset the time stamp here and only for the selected group
								updateDtLastPicked(intSelectedGroupSQLid);

								//hide all player scoring objects, then show the ones for the players in the group
								hideAllPlayerScoringObjects();
								showPlayerScoringObjects();

								//remove any unneeded controls
								removeUnneededPlayerObjects();

								//hide the reset button here
								hideAllFixPlayerButtons();

								// The values are reset after the rows are laid out, so all eight
								// rows start blank and with zero wins.
								initializeAllPlayerGamesWon();
								initializeAllPlayerRoundScores();
								initializeAllPlayerRunningTotals();

								//reseting to first round
								intRoundNumber = 0;
								// With the totals just cleared, startNewRound sees no counting and
								// always advances, taking the round from 0 to 1.
								startNewRound();
							}
						})
						.create();


				//Show Group Select Dialog
				dialogSelectGroup.show();
			}

		})
		.create();

		dialog.show();
	}

	/**
	 * Speaks the text when the engine exists and shows a short toast either way. QUEUE_ADD plays
	 * messages in call order instead of cutting one another off.
	 */
	private void showAndTell(String txt){

		if(mTts != null){
			mTts.speak(txt, TextToSpeech.QUEUE_ADD, null);
		}

		Toast.makeText(appContext, txt, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Applies a completed count. The round scores are updated first because
	 * updatePlayerRoundsScores takes a replaced score back out of the running total before
	 * updatePlayerRunningTotal adds the new one.
	 */
	private void processCountActivityResults(){

		//disable game action buttons
		disableControlButtons();
		// After these two steps a replaced score has moved the total by its difference; for
		// example, 5 replaced by 8 raises the total by 3.
		updatePlayerRoundsScores();
		updatePlayerRunningTotal();
		enableThisFixPlayerButton();
		enableDoneCountingButton();

	}

	/**
	 * Disables the buttons of the rows in use, so no one can be counted again after the round
	 * ends.
	 */
	private void disableAllPlayerButtons(){
		for (int i=0; i < arPlayers.length; i++){

			Button pbtn = (Button) findViewById(arPlayerButtonIds[i]);
			pbtn.setEnabled(false);
		}

	}
	
	/**
	 * Hides only the undo buttons of rows in use; unused rows are already collapsed.
	 */
	private void hideAllFixPlayerButtons(){

		for (int i=0; i < arPlayers.length; i++){
			ImageButton ib = (ImageButton) findViewById(arFixPlayerButtonIds[i]);
			ib.setVisibility(View.INVISIBLE);
		}

	}
	
	/**
	 * Clears the tiles kept on the undo buttons, so an undo in a new round cannot return tiles
	 * from the previous one.
	 */
	private void emptyAllFixPlayersButtonsTags(){
		//call for new game/round
		for (int i=0; i < arPlayers.length; i++){
			ImageButton ib = (ImageButton) findViewById(arFixPlayerButtonIds[i]);
			ib.setTag("");
		}
		
	}

	/**
	 * Re-enables the buttons of the rows in use for a new round or game.
	 */
	private void enableAllPlayerButtons(){
		//call for new game/round
		for (int i=0; i < arPlayers.length; i++){

			Button pbtn = (Button) findViewById(arPlayerButtonIds[i]);
			pbtn.setEnabled(true);
		}

	}
	
	
	/**
	 * The player's button is disabled so the row is not counted twice, and that row's undo button
	 * is shown for corrections.
	 */
	private void enableThisFixPlayerButton(){
		Button pbtn = (Button) findViewById(intSelectedPlayerButtonID);
		pbtn.setEnabled(false);
		ImageButton ibtn = (ImageButton) findViewById(intSelectedFixPlayerButtonID);
		ibtn.setVisibility(View.VISIBLE);
		ibtn.setEnabled(true);

	}

	/**
	 * Called after each count; the caller re-enables whichever buttons fit the new state.
	 */
	private void disableControlButtons(){
		//call this after a player has input their scores
		//the new round button gets enabled if the player count ok button is clicked
		disableDoneCountingButton();	
		disableStartNewRoundButton();
		disableStartNewGameButton();

	}

	/**
	 * Writes the returned score into the row's round-scores text. If the entry count equals the
	 * round number, that round was already scored, so the old score is swapped out: with "10,5"
	 * and a total of 15 in round 2, a new score of 8 makes the total 10 and the text "10,8".
	 * Otherwise the score is appended, as in "10,5" to "10,5,8" in round 3.
	 */
	private void updatePlayerRoundsScores(){
		
		// Disabled here as well as in enableThisFixPlayerButton; both run for every completed
		// count.
		Button btn = (Button) findViewById(intSelectedPlayerButtonID);
		//disables here when user selects counted round count ok
		btn.setEnabled(false);
		
		ImageButton ibtnUndo = (ImageButton) findViewById(intSelectedFixPlayerButtonID);
		ibtnUndo.setVisibility(View.VISIBLE);
		ibtnUndo.setEnabled(true);

		String toastMessage = "Round total for " + btn.getText() 
		+ " is " 
		+ String.valueOf(intSelectedPlayerRoundScore)
		+ " and " 
		+ String.valueOf(intSelectedTilesCount) 
		+ " tiles.";
		showAndTell(toastMessage);

		tvPlayerRunningTotal = (TextView) findViewById(intSelectedPlayerRunningTotalID);
		// A blank total becomes "0" so the parse below and in updatePlayerRunningTotal succeed.
		if (tvPlayerRunningTotal.getText().toString().isEmpty()){
			tvPlayerRunningTotal.setText("0");
		}

		tvPlayerRoundScores = (TextView) findViewById(intSelectedPlayerRoundScoresID);

		// An empty text means this is the player's first score of the game.
		String s = tvPlayerRoundScores.getText().toString().trim();

		if (s.isEmpty()){

			tvPlayerRoundScores.setText(String.valueOf(intSelectedPlayerRoundScore));
			
		} else{
			
			String newS = "";
			// The replace branch expects the last entry to belong to the current round.
			String[] ar = s.split(",");
			//this round was already scored, so replace its score
			if (ar.length == intRoundNumber) {
				//take the previous round score back out of the running total
				int t = Integer.valueOf(tvPlayerRunningTotal.getText().toString().trim());
				// Takes the old round score back out before updatePlayerRunningTotal adds the new
				// one.
				t = t - Integer.valueOf(ar[intRoundNumber-1]);
				tvPlayerRunningTotal.setText(String.valueOf(t));
				ar[intRoundNumber-1] = String.valueOf(intSelectedPlayerRoundScore);
				
				//remove the player's tiles from all selected tiles
				String[] arAllPickedTiles = strAllSelectedTiles.split("-");
				// Blanks every shared tile that appears in this player's tiles, so their previous
				// picks no longer count as taken.
				for (int i=0;i<arAllPickedTiles.length;i++){
					if (strSelectedPlayerTiles.contains(arAllPickedTiles[i])){	
						arAllPickedTiles[i] = "";
					}
				}
				// The kept entries are rejoined with "-", the separator used elsewhere for
				// strAllSelectedTiles.
				strAllSelectedTiles = "";
				for (int i=0;i<arAllPickedTiles.length;i++){
					if (arAllPickedTiles[i] != ""){
						if (i == 0){
							strAllSelectedTiles = strAllSelectedTiles + arAllPickedTiles[i];
						} else {
							strAllSelectedTiles = strAllSelectedTiles + "-" + arAllPickedTiles[i];
						}
					}
				}
				// The replaced array is rejoined with "," and trimmed spaces.
				for(int i=0;i<ar.length;i++){
					if (i == 0) {
						newS = ar[i];
					} else {
						newS = newS.trim() + "," + ar[i].trim();
					}
				}
				tvPlayerRoundScores.setText(newS);
			} else {
				
				// The existing entries are normalized the same way before the new score is
				// appended.
				for(int i=0;i<ar.length;i++){

					if (i == 0) {
						newS = ar[i];
					} else {
						newS = newS.trim() + "," + ar[i].trim();
					}
				}
				// For example, "10, 5" plus a score of 8 becomes "10,5,8".
				tvPlayerRoundScores.setText(newS 
						+ "," + String.valueOf(intSelectedPlayerRoundScore));
			}
			
		}

	}


	/**
	 * Adds the selected round score to the row's running total; a blank or non-numeric total is
	 * treated as 0.
	 */
	private void updatePlayerRunningTotal(){

		tvPlayerRunningTotal = (TextView) findViewById(intSelectedPlayerRunningTotalID);

		if (tvPlayerRunningTotal.getText().toString().isEmpty()){
			tvPlayerRunningTotal.setText("0");
		}

		int x = 0;
		try {

			// A value that fails to parse leaves x at 0, so the total becomes just this round's
			// score.
			x = Integer.valueOf(tvPlayerRunningTotal.getText().toString());

		} catch(NumberFormatException p) {

		}

		// intSelectedPlayerRoundScore was read from the result intent by onActivityResult.
		x = x + intSelectedPlayerRoundScore;

		try{
			tvPlayerRunningTotal.setText(String.valueOf(x));
		}catch (Exception e){
		}

	}
	
	
	/**
	 * Returns true only when each row in use has at least intRoundNumber entries. It speaks the
	 * first player found missing and stops there.
	 */
	private boolean checkForAllPlayersInputDone(){

		for (int i=0; i < arPlayers.length; i++){

			tvPlayerRoundScores = (TextView) findViewById(arPlayerRoundScoreIds[i]);
			// Splitting "" gives a single empty entry, which the next check reports as no tiles
			// counted.
			arPlayerRoundsCounted = tvPlayerRoundScores.getText().toString().split(",");
			// This check catches a player with nothing scored at all.
			if (arPlayerRoundsCounted[0].isEmpty()){
				showAndTell(arPlayers[i] + " has not counted any tiles for round " + intRoundNumber);
				return false;
			} else if (arPlayerRoundsCounted.length < intRoundNumber){
				// For example, in round 3 the text "10,5" has two entries, so that player is
				// reported as not counted.
				showAndTell(arPlayers[i] + " has not counted tiles for round " + intRoundNumber);
				return false;
			}

		}

		return true;
	}
	
	/**
	 * Speaks a lead-in, then each player's name with the running-total text as it stands.
	 */
	private void announceAllPlayersRunningTotals(){

		TextView tv;

		int len = this.arPlayers.length;

		showAndTell("Running total for ");
		for (int i = 0; i < len; i++){

			tv = (TextView) findViewById(arPlayerRunningTotalIds[i]);
			showAndTell(arPlayers[i] + " is " + tv.getText().toString());

		}

	}
	
	/**
	 * Returns the smallest running total among rows in use. A blank or non-numeric total counts as
	 * 0; for totals 30, 12 and 12 it returns 12.
	 */
	private int checkForLowestScore(){
		// The starting value only has to exceed real totals so that the first row replaces it.
		int lowestscore = 10000;

		for (int i=0; i < arPlayers.length; i++){	

			tvPlayerRunningTotal = (TextView) findViewById(arPlayerRunningTotalIds[i]);
			String s = tvPlayerRunningTotal.getText().toString();
			int playerscore = 0;
			try {

				playerscore = Integer.valueOf(s);

			} catch(NumberFormatException p) {

			}

			// Using <= keeps the value the same for ties; only the number is returned, not which
			// players hold it.
			if (playerscore <= lowestscore) {

				lowestscore = playerscore;

			}
		}//done looping to find lowest score

		return lowestscore;

	}
	
	/**
	 * Colors the totals equal to lowestscore green and the others yellow, speaks the leader or
	 * leaders, and writes their names under the leaders label.
	 */
	private void announcePlayersWithLowestScore(int lowestscore){
		
		int score = 0;
		String leaders = "";
		TextView tv;
		//set running total textcolor to green for all with the lowest score, else yellow
		//arPlayers - String array of player names
		//lowestscore - our running lowest score

		int len = this.arPlayers.length;

		// Each row is reset to yellow first, so a previous leader loses the highlight.
		for (int i = 0; i < len; i++){

			tv = (TextView) findViewById(arPlayerRunningTotalIds[i]);

			//reset the textcolor here before announcing the tie

			tv.setTextColor(Color.YELLOW);

			try {

				score = Integer.valueOf(tv.getText().toString());

			} catch(NumberFormatException p) {

				Toast.makeText(appContext, p.getMessage(), Toast.LENGTH_SHORT).show();

			}

			// Every row matching the lowest score is added, so ties list several names joined by
			// ", ".
			if (score == lowestscore) {

				tv.setTextColor(Color.GREEN);

				if (leaders.isEmpty()){

					leaders = leaders + arPlayers[i];
				}
				else {

					leaders = leaders + ", "
							+ arPlayers[i];
				}

			}
		}

		// A comma in the joined names means more than one leader, which switches the wording to
		// plural.
		if (leaders.contains(",")){

			showAndTell("The current leaders are " 
					+ leaders
					+ " with " + lowestscore);
		} else {
			showAndTell("The current leader is " 
					+ leaders
					+ " with " + lowestscore);

		}

		// The label shows all leaders on the line after the heading.
		tvLeadersMsg.setText(getString(R.string.tvLeadersMsgText)
				+ "\n" + leaders);
		
	}
	
	/**
	 * Collects the indices of players at the lowest total and of players at or past the game
	 * limit, then awards a game when exactly one player holds the lowest total. With totals 40, 22
	 * and 155 and a limit of 150, the winner list is "1", so row 1 gains a win; with 22, 22 and
	 * 155 it is "0,1", and false is returned.
	 */
	private boolean checkForWinner(int lowestscore) {
		//arPlayers - String array of player names
		//lowestscore - our running lowest score
		
		int highestscore = -19;
		// These fields are rebuilt on every call, so results of an earlier round do not carry
		// over.
		boolWeHaveJustOneWinner = false;
		strTheOneWinner = "";
		strTheLosers = "";

		//looking for lowest here
		for (int i = 0; i < arPlayers.length; i++){

			tvPlayerRunningTotal = (TextView) findViewById(arPlayerRunningTotalIds[i]);

			String s = tvPlayerRunningTotal.getText().toString();

			int playerscore = 0;
			try {

				playerscore = Integer.valueOf(s);

			} catch(NumberFormatException p) {

			}

			// This uses the same blank-as-0 rule as checkForLowestScore, so at least one row
			// matches lowestscore.
			if (playerscore == lowestscore) {

				if (strTheOneWinner.isEmpty()){

					strTheOneWinner = strTheOneWinner + String.valueOf(i);
				}
				else {

					strTheOneWinner = strTheOneWinner + "," + String.valueOf(i);
				}

			}//done accumulating potential winners

			//while we are looping, accumulate potential losers here too
			if (playerscore >= intSelectedGameLimit){

				// Losers are kept as indices joined with ",".
				if (strTheLosers.isEmpty()){

					strTheLosers = strTheLosers + String.valueOf(i);
				}
				else {

					strTheLosers = strTheLosers + "," + String.valueOf(i);
				}
			}
			
			//get the running high while we're here
			if (playerscore > highestscore){
				highestscore = playerscore;
			}

		}

		//award the game if we have one winner
		String[] arWinners = strTheOneWinner.split(",");

		// A single index means one clear winner; a tie leaves the game open.
		if (arWinners.length == 1) {
			showAndTell("We have a winner. " +  arPlayers[Integer.valueOf(arWinners[0])]
					+ " with " + lowestscore);

			tvPlayerGamesWon = (TextView) findViewById(
					arPlayerGamesWonIds[Integer.valueOf(arWinners[0])]);

			//increment player games won
			try {

				// The games-won text is parsed and incremented; for example, "2" becomes "3".
				int x = Integer.valueOf(tvPlayerGamesWon.getText().toString());

				x = x + 1;

				tvPlayerGamesWon.setText(String.valueOf(x));

			} catch (NumberFormatException e) {

				// A games-won text that does not parse is replaced with "1", which counts this
				// win.
				tvPlayerGamesWon.setText("1");

			}
			
			//disable control buttons (reenable new game at the end)
			disableDoneCountingButton();
			// After a win only the new-game button remains enabled.
			disableStartNewRoundButton();
			enableStartNewGameButton();
			
			return true;
			
		}

		return false;

	}
	
	/**
	 * Starts a new game. If no one has reached the limit, the user confirms first; both paths then
	 * clear scores and totals, return to round 1, clear the tiles, re-enable the players, and
	 * leave done-counting and new-game enabled. Games won are kept.
	 */
	private void startNewGame(){

		//ask for confirmation before abandoning a game that is not over
		if(!checkForGameOver()){

			// The OK handler below repeats the same reset steps as the else branch.
			AlertDialog dialogStartNewGame 
			= new AlertDialog.Builder(this)
			.setIconAttribute(android.R.attr.alertDialogIcon)
			.setTitle(R.string.dialogConfirmStartNewGameText)
			.setCancelable(true)
			.setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {          
				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
					// Do nothing.
				}
			})
			.setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int whichButton) {

					//Zero out the player round scores and running totals
					initializeAllPlayerRoundScores();
					// Clearing the totals also resets their color, removing the leader highlight.
					initializeAllPlayerRunningTotals();

					//round number
					intRoundNumber = 0;

					// Set to 0 and then incremented, so the announced round is 1.
					intRoundNumber++;
					showAndTell("round " + String.valueOf(intRoundNumber));

					//set game leaders label back from green tie labels, if tie occurred
					tvLeadersMsg.setText(getString(R.string.tvLeadersMsgText));

					strAllSelectedTiles = "";
					strAllSelectedDrawablesID = "";

					strSelectedPlayerTiles = "";
					strSelectedPlayerDrawablesID = "";
					
					//enable player count buttons as needed
					enableAllPlayerButtons();
					
					// The undo tags are emptied before the undo buttons are hidden, so no tiles
					// carry into the new game.
					emptyAllFixPlayersButtonsTags();
					hideAllFixPlayerButtons();
					
					// disableControlButtons turns off new round too; only done-counting and new
					// game are re-enabled.
					disableControlButtons();
					enableDoneCountingButton();
					enableStartNewGameButton();
				}
			})
			.create();


			dialogStartNewGame.show();

		} else {

			//Zero out the player round scores and running totals
			initializeAllPlayerRoundScores();
			// Same reset as in the OK handler, applied directly because the game is already over.
			initializeAllPlayerRunningTotals();

			//round number
			intRoundNumber = 0;

			intRoundNumber++;
			showAndTell("round " + String.valueOf(intRoundNumber));

			//set game leaders label back from green tie labels, if tie occurred
			tvLeadersMsg.setText(getString(R.string.tvLeadersMsgText));

			strAllSelectedTiles = "";
			strAllSelectedDrawablesID = "";

			strSelectedPlayerTiles = "";
			strSelectedPlayerDrawablesID = "";
			
			//enable player count buttons as needed
			enableAllPlayerButtons();
			
			emptyAllFixPlayersButtonsTags();
			hideAllFixPlayerButtons();
			
			disableControlButtons();
			enableDoneCountingButton();
			enableStartNewGameButton();

		}//end of game over check here!

	}
	
	/**
	 * Advances the round when nothing has been counted yet or when every player has a score for
	 * the current round. Otherwise it disables the new-round button and leaves the round number
	 * unchanged.
	 */
	private void startNewRound(){

		// Any non-blank running total means counting has started in this game.
		boolean someCountingDone = false;
		TextView tv;
		for (int i=0; i < arPlayers.length; i++){	
			tv = (TextView) findViewById(arPlayerRunningTotalIds[i]);
			// A blank total means the row has not been counted yet.
			if (tv.getText().toString() != null && tv.getText().length() > 0) {
				someCountingDone = true;
				break;
			}

		}

		// For example, in round 2 with one player still at "10", checkForAllPlayersInputDone fails
		// and the round stays at 2.
		if (someCountingDone && !checkForAllPlayersInputDone()){
			disableStartNewRoundButton();
		} else {
			// The round number only increases here, in startNewGame and through the group change
			// that calls this method.
			intRoundNumber++;
			showAndTell("round " + String.valueOf(intRoundNumber));

			//set game leaders label back from green tie labels, if tie occurred
			tvLeadersMsg.setText(getString(R.string.tvLeadersMsgText));

			strAllSelectedTiles = "";
			strAllSelectedDrawablesID = "";

			strSelectedPlayerTiles = "";
			strSelectedPlayerDrawablesID = "";
			
			//enable player count buttons as needed
			enableAllPlayerButtons();
			
			// Clearing the undo tags stops an undo from returning tiles from the finished round.
			emptyAllFixPlayersButtonsTags();
			hideAllFixPlayerButtons();
			
			disableControlButtons();
			enableDoneCountingButton();
			enableStartNewGameButton();

		}

	}

	/**
	 * The enable and disable helpers below each toggle one button and have no other effect.
	 */
	private void disableStartNewRoundButton(){
		btnPlayStartNewRound.setEnabled(false);
	}

	private void disableStartNewGameButton(){
		btnPlayStartNewGame.setEnabled(false);
	}

	private void disableDoneCountingButton(){
		btnPlayDoneCounting.setEnabled(false);

	}

	private void enableStartNewRoundButton(){
		btnPlayStartNewRound.setEnabled(true);
	}

	private void enableStartNewGameButton(){
		btnPlayStartNewGame.setEnabled(true);
	}

	private void enableDoneCountingButton(){
		btnPlayDoneCounting.setEnabled(true);

	}

	//returns true when any player has reached the game limit
	private boolean checkForGameOver(){
		// Parses the limit from strSelectedGameLimit, not intSelectedGameLimit, so the two must
		// stay in agreement.
		boolean boolLimitReached = false;

		// A non-numeric limit throws here because there is no catch around this parse.
		int intGameLimit = Integer.valueOf(strSelectedGameLimit);

		int playerscore = 0;
		// playerscore is declared outside the loop, so a total that fails to parse keeps the value
		// of the previous row.
		for (int i=0; i < arPlayers.length; i++){	

			tv = (TextView) findViewById(arPlayerRunningTotalIds[i]);

			try {

				playerscore = Integer.valueOf(tv.getText().toString());

			} catch (NumberFormatException e) {

			}

			// Reaching the limit exactly counts as game over; with a limit of 150, a total of 150
			// ends the game.
			if (playerscore >= intGameLimit){
				boolLimitReached = true;
				Toast.makeText(appContext, "GAME OVER!" 
						, Toast.LENGTH_SHORT).show();

				// Names are appended each time this runs, which includes the menu checks as well
				// as round counting.
				if (strTheLosers.isEmpty()){

					strTheLosers = strTheLosers + arPlayers[i];
				}
				else {

					strTheLosers = strTheLosers + ", " + arPlayers[i];
				}
			}
		}

		return boolLimitReached;

	}

	/**
	 * Ends a round. It freezes the players, announces the totals and leaders, then decides the
	 * buttons: a single winner at the limit leaves only new game enabled, while a tie at the limit
	 * or no one at the limit leaves new round enabled.
	 */
	private void doRoundCounting(){
		//this can only be done when user has finished inputting round scores
		
		disableAllPlayerButtons();
		// The undo buttons are hidden so finished rounds cannot be edited.
		hideAllFixPlayerButtons();
		disableControlButtons();
		enableStartNewRoundButton();
		enableStartNewGameButton();

		// The announcements run before the winner check, so totals and leaders are spoken even in
		// the round that ends the game.
		announceAllPlayersRunningTotals();
		//		find the lowest score
		int lowestscore = checkForLowestScore();
		//		use it to announce the current leaders
		announcePlayersWithLowestScore(lowestscore);
		//		check for game over condition
		boolGameOver = checkForGameOver();
		//		if we have a game over condition
		if (boolGameOver){
			// award the game if there is just one winner
			boolWeHaveJustOneWinner = checkForWinner(lowestscore);
			// disableControlButtons also turns off new game, so each branch re-enables just the
			// buttons it allows.
			disableControlButtons();

			if (boolWeHaveJustOneWinner){

				disableControlButtons();
				enableStartNewGameButton();
			} else {
				//tie for the lowest score, keep playing rounds
				boolGameOver = false;
				// A tie at the lowest total clears boolGameOver, so rounds continue until one
				// player alone holds the lowest total.
				disableControlButtons();
				enableStartNewRoundButton();

			}

		} else {
			//not game over for any player
			disableControlButtons();
			// With no one at the limit, only new round is enabled, so a new game needs a further
			// round first.
			enableStartNewRoundButton();


		}

	}

	/**
	 * Builds a fresh ad request and loads it into the layout's ad view on every resume.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		
		// A new request object is created for each load.
		adRequest = new AdRequest();
		adview = (AdView) findViewById(R.id.ad);
		adview.loadAd(adRequest);
		
	}

	/**
	 * Runs once the engine created in onActivityResult is ready; on success it sets US English and
	 * queues two greeting lines.
	 */
	@Override
	public void onInit(int initStatus){
		// the engine is ready: set the voice, then speak
		if (initStatus == TextToSpeech.SUCCESS) {
			// The language is set before anything is spoken, so the greeting uses it.
			mTts.setLanguage(Locale.US);
			String myText1 = "Text to Speech has been enabled.";
			String myText2 = "I hope so, because it's time to play.";
			mTts.speak(myText1, TextToSpeech.QUEUE_ADD, null);
			mTts.speak(myText2, TextToSpeech.QUEUE_ADD, null);
		}
	}

	/**
	 * Releases the speech engine. It waits until the engine stops speaking, then stops and shuts
	 * it down before the activity is destroyed.
	 */
	@Override
	public void onDestroy() {
		// When voice data was missing the engine was never created, and this block is skipped.
		if(mTts != null){
			//wait for pending speech to finish
			while(mTts.isSpeaking()){
			}
			// shutdown releases the engine's resources; mTts must not be used after this call.
			mTts.stop();
			mTts.shutdown();
		}
		super.onDestroy();
	}
	/**
	 * Writes the current time in milliseconds into the group row's dtlastpicked, so getListData
	 * picks this group first on the next start. It returns false if the update throws.
	 */
	private boolean updateDtLastPicked(int intSelectedGroupKey){

		boolean successful = true;

		String where = null;

		// Calendar.getInstance gives the current time in the default zone; getTimeInMillis is
		// epoch milliseconds.
		Calendar cal = Calendar.getInstance();

		ContentValues cv = new ContentValues();
		// The stored value is a long; getListData reads it back as a string.
		cv.put(" dtlastpicked ", cal.getTimeInMillis());

		ContentResolver cr = appContext.getContentResolver();

		where = " _id "
				+ " = "
				+ intSelectedGroupKey;


		// For key 7 the where clause reads " _id  = 7"; a provider error only clears the returned
		// flag.
		try {

			cr.update(TheDbProvider.CONTENT_URI_PLAYERGROUPS, cv, where, null);

		} catch (Exception e) {
			successful = false;
		}

		return successful;
	}
	//database stuff

	private void getListData(){

		// Loads all groups into the arCursor arrays and finds the row with the greatest
		// dtlastpicked, whose players become strPlayerGroupLastPicked. The cursor is closed before
		// returning.
		ContentResolver cr = appContext.getContentResolver();

		cursor = cr.query(TheDbProvider.CONTENT_URI_PLAYERGROUPS, null, null, null, null);

		strPlayerGroupLastPicked = "";

		// Each array gets exactly one slot per row; with no rows, all four are empty and
		// strPlayerGroupLastPicked stays "".
		arCursorKeys = new int[cursor.getCount()];
		arCursorDtLastPicked = new String[cursor.getCount()];
		arCursorPlayers = new String[cursor.getCount()];
		arCursorDtAdded = new String[cursor.getCount()];

		//find the group picked last
		String strMaxDtLastPicked = "";
		int intMaxDtLastPickedRowNum = 0;

		//load last picked from cursor
		for (int row=0; row < arCursorDtLastPicked.length; row++){

			// Rows are read by absolute position, so array index and cursor row always match.
			cursor.moveToPosition(row);

			// A null dtlastpicked becomes "", which compares lower than any stored value, so
			// never-picked groups lose to picked ones.
			if (cursor.getString(cursor.getColumnIndex(
					"dtlastpicked")) == null){

				arCursorDtLastPicked[row] = "";

			} else {

				arCursorDtLastPicked[row] = cursor.getString(cursor.getColumnIndex(
						"dtlastpicked"));
			}

			//get latest
			if (arCursorDtLastPicked[row].compareTo(strMaxDtLastPicked) > 0){
				// compareTo is lexical, so stored values of equal length order numerically. When
				// no row beats "", row 0 is chosen.
				strMaxDtLastPicked = arCursorDtLastPicked[row];
				intMaxDtLastPickedRowNum = row;
			}
		}

		//load added from cursor
		for (int row=0; row < arCursorDtAdded.length; row++){
			// dtadded is stored per row for completeness; no other code in this class reads it.
			cursor.moveToPosition(row);
			arCursorDtAdded[row] = cursor.getString(cursor.getColumnIndex(
					"dtadded"));
		}

		//load players from cursor
		strPlayerGroupLastPicked = "";
		strCursorPlayers = "";
		// Builds each group's display string from its player columns.
		for (int row=0; row < arCursorPlayers.length; row++){

			cursor.moveToPosition(row);
			//assume key is not null
			arCursorKeys[row] = cursor.getInt(0);
			strCursorPlayers = "";

			//join players starting at index 1 to but not including dtlastpicked
			for (int col=0; col < cursor.getColumnCount(); col++){

				//skip the key value
				if (col != 0){

					// Only columns after the key and before dtlastpicked hold player names; the
					// loop stops at dtlastpicked. A row with players "P1", "P2" and a null third
					// column becomes "P1, P2".
					if (col < cursor.getColumnIndex(
							"dtlastpicked")){
						if (cursor.getString(col) != null){

							if (strCursorPlayers != ""){

								strCursorPlayers = strCursorPlayers + ", ";
							}
							strCursorPlayers = strCursorPlayers + cursor.getString(col);
						}

					} else {

						break;
					}
				}
			}

			// This joined string is shown in the group lists and later split on "," to get the
			// player names.
			arCursorPlayers[row] = strCursorPlayers;

			//set selected group last picked using the previously
			//computed max row
			if (row == intMaxDtLastPickedRowNum){

				// Uses the row index found in the first loop, so the last-picked group's players
				// are taken from this same pass.
				strPlayerGroupLastPicked = arCursorPlayers[row];

			}
		}

		//close cursor when done
		cursor.close();
	}
	
	/**
	 * Takes back one row's current-round score so it can be recounted. It first keeps the old
	 * values in tags for redoPlayerRoundScore, then loads the row's tiles and drawable ids into
	 * the selected fields sent to the count screen, blanks the current round's entry, and
	 * subtracts that score from the total.
	 */
	private void undoPlayerRoundScore(
		int btnid
		, int runningtotalid
		, int roundscoresid
		, int undobtnid
		, int gameswonid){
		
		// The same views are looked up again from their ids, so this method works for any row.
		tvPlayerRunningTotal = (TextView) findViewById(runningtotalid);
		ImageButton ibPlayerUndo = (ImageButton) findViewById(undobtnid);
		tvPlayerRoundScores = (TextView) findViewById(roundscoresid);
		tvPlayerGamesWon = (TextView) findViewById(gameswonid);
		
		//animate
		RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

		// A 500 ms spin with two repeats turns the undo button three times in all.
		rotateAnimation.setDuration(500);
		rotateAnimation.setRepeatCount(2);
		ibPlayerUndo.startAnimation(rotateAnimation);
		
		// The check and assignment leave the text unchanged; the blank-total case is handled by
		// the parses below.
		if (tvPlayerRunningTotal.getText().toString().isEmpty()){
			tvPlayerRunningTotal.setText("");
		}
		
		//keep the previous values in the tags so a canceled count can restore them
		tvPlayerRunningTotal.setTag(ibPlayerUndo.getTag().toString().trim());
		tvPlayerRoundScores.setTag(tvPlayerRoundScores.getText().toString().trim());
		
		// The tiles on the undo button are sent to the count screen as this player's current
		// picks.
		try{
			strSelectedPlayerTiles = ibPlayerUndo.getTag().toString().trim();
		} catch (Exception e){
			strSelectedPlayerTiles = "";
		}
		
		try{
			// The games-won tag was set from the count result; a missing tag means no drawables
			// for this player.
			strSelectedPlayerDrawablesID = tvPlayerGamesWon.getTag().toString().trim();
		} catch (Exception e) {
			//the tag was empty, no drawables were selected for this player
			strSelectedPlayerDrawablesID = "";
		}
		
		// With no scores there is nothing to take back, and only the tags are updated.
		String s = tvPlayerRoundScores.getText().toString().trim();

		//if any round scores, take this round's score back out of the running total
		if (!s.isEmpty()){
			
			String newS = "";
			String[] ar = s.split(",");
			int i = 0;
			
			for (i=0; i < ar.length; i++){
				// After the loop this holds the last entry's value; a non-numeric entry throws
				// here, outside any catch.
				intSelectedPlayerRoundScore = Integer.valueOf(ar[i].trim());
			}
			
			int t = 0;
			
			try{
				t = Integer.valueOf(tvPlayerRunningTotal.getText().toString().trim());
			} catch (Exception e) {
			}
			
			int u = 0;
			
			try{
				// u is the current round's entry; a missing or blank entry leaves u at 0, so the
				// total is unchanged.
				u = Integer.valueOf(ar[intRoundNumber-1].trim());
			} catch (Exception e) {
			}
			
			// The subtraction only happens when it keeps the total at zero or above.
			if (t >= u) {
				
				t = t - u;
				
			}
			
			tvPlayerRunningTotal.setText(String.valueOf(t));
			// Blanking the entry leaves the round unscored. With "10,5" in round 2 the text
			// becomes "10,", which splits into a single entry, so checkForAllPlayersInputDone
			// reports the round as not counted and the next result appends to give "10,8".
			ar[intRoundNumber-1] = "";
			
			// The rejoin keeps the blank slot as a trailing comma.
			for(i=0;i<ar.length;i++){
				if (i == 0) {
					newS = ar[i];
				} else {
					newS = newS.trim() + "," + ar[i].trim();
				}
			}
						
			// The running total was already reduced above, so the text and the total agree.
			tvPlayerRoundScores.setText(newS);
			
			try{
				// Exceptions from removing the player's tiles from the shared tile string are
				// swallowed.
				StringProcessing.removeFromSelectedTilesString(
						  "MainActivity.undoPlayerRoundScore"
						, strAllSelectedTiles
						, strSelectedPlayerTiles);
				
			}catch (Exception e){
				
			}
			
			// The tag is cleared after its value was kept in the running total's tag and in
			// strSelectedPlayerTiles.
			ibPlayerUndo.setTag("");
		
			try{
				// Same handling for the player's drawable ids within the shared drawable string.
				StringProcessing.removeFromSelectedTilesString(
						  "MainActivity.undoPlayerRoundScore"
						, strAllSelectedDrawablesID
						, strSelectedPlayerDrawablesID);
			} catch(Exception e) {
			}

		}
		
	}
	
	
}
