/*
 * Runs the screen on which one player's dominoes for a round are counted by tapping tiles. Tapping
 * one of thirteen half-tile buttons fills thirteen pick buttons with the whole tiles for that
 * half, and hides any tile whose halves already appear among the counted tiles. Tapping a pick
 * button parses its tag, turns away repeats, and adds its points to the running score while
 * extending dash-joined strings of this player's and all players' tiles and drawable IDs. The
 * score and those strings arrive in the launching intent, can be reviewed in a show-counted-tiles
 * activity, survive recreation through the saved-state bundle, and go back to the caller on done
 * or cancel. Text-to-speech starts only after a data-check activity reports success, so every
 * spoken line is guarded by a null check.
 */
package com.rb.dominoesscoreboard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Locale;

/**
 * Acts as its own click listener for every button, so onClick dispatches on view ID. It is also
 * the TTS init listener, and onInit configures the engine that onActivityResult creates.
 */
public class CountPickTileActivity extends Activity
        implements android.view.View.OnClickListener,
        TextToSpeech.OnInitListener {
    // Useful when in debug mode.
    private static final String DEBUG_TAG = "CountPickTileActivity";
    private static final String strLocalClassName = "CountPickTileActivity"; 
    private static final String TRACE_TAG = "TRACE";
    private static final String CLICK_TAG = "CLICK";
    private static final boolean boolDebugLogging = false, boolTraceLogging = false, boolClickLogging = false;
  
    /**
     * Request code for the TTS data check. onActivityResult tells it apart from
     * CONST_SHOWCOUNTEDTILES (9) by value, so the two must stay distinct.
     */
    private static final int MY_DATA_CHECK_CODE = 0; // for TTS checkup

    /**
     * Holds the pip-colors-in-use query opened in onCreate. It stays null if the query throws
     * SQLException, and onDestroy closes it only when it is non-null.
     */
    private Cursor cursor;

    private TextView tvPlayerRoundScoreHalfTiles,
            tvPlayerCountingHalfTiles, tvRoundNumberHalfTiles,
            tvSelectedTilesHalfTiles, tvSelectedTilesConfigurationHalfTiles, tvSelectedTilesComplementHalfTiles;
    /**
     * intDominoValue holds the points of the most recently parsed pick tag. intSelectedPlayerNum
     * falls back to -1 when the launching intent has no extras.
     */
    private int intDominoValue, intRoundNumber, intSelectedPlayerNum;
    private int intScreenWidth = 0, intHalfTileWidth = 0, intWholeTileWidth = 0;
    /**
     * Index 0..12 of the half tile whose pick row updateDisplayData and onResume show. It starts
     * at 3 and changes only when restored from saved state.
     */
    private int intHalfTileSelected = 0, intWholeTileSelected = 0, intCurrentHalfTileSelected = 3;
    /**
     * Number of tiles accepted for this player and the sum of their points. Both grow together in
     * updateTileTotals and are replaced by the values the show activity returns.
     */
    private int intSelectedTilesCount = 0, intSelectedTilesTotal = 0;
    private int intSelectedWholeTile, intSelectedTileFirstHalf;
    private String strDominoValue, strSelectedPlayerName;
    private String strSelectedTileComplement = "";
    private String strSelectedTileConfiguration = "";
    /**
     * strAllSelectedTiles holds the configuration and complement of every counted tile,
     * dash-joined across all players, e.g. "A-B-C-D" after two picks. Pick buttons are hidden by a
     * substring match against it.
     */
    private String strSelectedWholeTile, strSelectedTileFirstHalf, strAllSelectedTiles = "";
    private String strPlayerSelectedTiles;
    private String strPlayerSelectedTilesCount;
    /**
     * Dash-joined drawable IDs, one per accepted pick, for this player and for all players, kept
     * in the same order as the tile strings.
     */
    private String strPlayerSelectedDrawablesID = "", strAllSelectedDrawablesID = "";

    private int[] arAllUsedTilesDrawableIds;
    /**
     * Seeded 0..12, but onCreate overwrites every entry with the view ID of the matching button.
     */
    private int[] arIbtnHalfTileID = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12},
            arIbtnPickTileID = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12}, arHalfTileDrawablesID = new int[13];
    private int[] arPlayerUsedTilesDrawableIds;
    private String[] arWholeTileDrawables;
    private Resources res;
    /**
     * These arrays are indexed by half-tile number 0..12. The loops in onCreate and
     * setHalfTileDrawables rely on their length of 13 matching the thirteen buttons.
     */
    private Drawable[] arHalfTileDrawables = new Drawable[13];
    private ImageButton[] arIbtnHalfTile = new ImageButton[13],
            arIbtnPickTile = new ImageButton[13];
    private Button btnDoneCountingHalfTiles, btnCancelCounting;
    private Context appContext;

    private TextToSpeech mTts;
    /**
     * Request code for the show-counted-tiles activity. It must differ from MY_DATA_CHECK_CODE (0)
     * so onActivityResult can route the result.
     */
    private static final int CONST_SHOWCOUNTEDTILES = 9;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // android init
        super.onCreate(savedInstanceState);

        // The order in onCreate matters. getIntentData fills the fields, restoreStateData may then
        // replace them with saved values, and updateDisplayData must run last because it reads
        // both the views and the player name.
        setContentView(R.layout.counttile);

        // get the application context
        appContext = getApplicationContext();

        // query the pip colors in use
        ContentResolver cr;
        if (appContext != null) {
            cr = appContext.getContentResolver();
        } else {
            cr = getApplicationContext().getContentResolver();
        }
        // A failed query is swallowed, leaving cursor null.
        try {
            cursor = cr.query(TheDbProvider.CONTENT_URI_PIPCOLORS_INUSE, null, null, null, null);
        } catch (SQLException e) {
        }

        // initialize text-to-speech
        Intent checkIntent = new Intent();
        checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
        // The check's result returns to onActivityResult with code 0, where the engine is created.
        // Until then mTts is null, so every speak call is guarded.
        startActivityForResult(checkIntent, MY_DATA_CHECK_CODE);

        // R.array initialization
        res = appContext.getResources();

        // initialize the data
        getIntentData();

        // pick-tile messages and text entries
        TextView tvSelectWholeTileMsg = (TextView) findViewById(R.id.tvSelectWholeTileMsg);
        // info on the currently selected player
        tvPlayerCountingHalfTiles = ((TextView) findViewById(R.id.tvPlayerCountingHalfTiles));
        tvRoundNumberHalfTiles = ((TextView) findViewById(R.id.tvRoundNumberHalfTiles));
        tvPlayerRoundScoreHalfTiles = ((TextView) findViewById(R.id.tvPlayerRoundScoreHalfTiles));

        // initialize half-tile imagebuttons
        arIbtnHalfTile[0] = (ImageButton) findViewById(R.id.ibtnTile00);
        arIbtnHalfTile[1] = (ImageButton) findViewById(R.id.ibtnTile01);
        arIbtnHalfTile[2] = (ImageButton) findViewById(R.id.ibtnTile02);
        arIbtnHalfTile[3] = (ImageButton) findViewById(R.id.ibtnTile03);
        arIbtnHalfTile[4] = (ImageButton) findViewById(R.id.ibtnTile04);
        arIbtnHalfTile[5] = (ImageButton) findViewById(R.id.ibtnTile05);
        arIbtnHalfTile[6] = (ImageButton) findViewById(R.id.ibtnTile06);
        arIbtnHalfTile[7] = (ImageButton) findViewById(R.id.ibtnTile07);
        arIbtnHalfTile[8] = (ImageButton) findViewById(R.id.ibtnTile08);
        arIbtnHalfTile[9] = (ImageButton) findViewById(R.id.ibtnTile09);
        arIbtnHalfTile[10] = (ImageButton) findViewById(R.id.ibtnTile10);
        arIbtnHalfTile[11] = (ImageButton) findViewById(R.id.ibtnTile11);
        arIbtnHalfTile[12] = (ImageButton) findViewById(R.id.ibtnTile12);

        // get the user's pip color selections for this device
        setHalfTileDrawables();

        // add the half tile click listener onto the imagebuttons and get the half tile id's from the imagebutton resource id's
        for (int x = 0; x < arIbtnHalfTile.length; x++) {
            // Each half-tile button's view ID is recorded and its clicks are routed to onClick,
            // which maps the ID to a half-tile index.
            arIbtnHalfTileID[x] = arIbtnHalfTile[x].getId();
            arIbtnHalfTile[x].setOnClickListener(this);
            arIbtnHalfTile[x].setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    // A long press speaks and toasts the button's tag. The tag must be an integer
                    // string, because Integer.valueOf throws NumberFormatException otherwise. The
                    // round trip drops leading zeros, so "05" is announced as "5".
                    showAndTell(Integer.valueOf(v.getTag().toString()).toString());
                    return true;
                }
            });
        }

        // the imagebuttons
        arIbtnPickTile[0] = (ImageButton) findViewById(R.id.ibtnPickTile00);
        // Thirteen pick buttons, one per whole tile that shares the chosen half.
        // setWholeTileDrawables fills in their images and tags.
        arIbtnPickTile[1] = (ImageButton) findViewById(R.id.ibtnPickTile01);
        arIbtnPickTile[2] = (ImageButton) findViewById(R.id.ibtnPickTile02);
        arIbtnPickTile[3] = (ImageButton) findViewById(R.id.ibtnPickTile03);
        arIbtnPickTile[4] = (ImageButton) findViewById(R.id.ibtnPickTile04);
        arIbtnPickTile[5] = (ImageButton) findViewById(R.id.ibtnPickTile05);
        arIbtnPickTile[6] = (ImageButton) findViewById(R.id.ibtnPickTile06);
        arIbtnPickTile[7] = (ImageButton) findViewById(R.id.ibtnPickTile07);
        arIbtnPickTile[8] = (ImageButton) findViewById(R.id.ibtnPickTile08);
        arIbtnPickTile[9] = (ImageButton) findViewById(R.id.ibtnPickTile09);
        arIbtnPickTile[10] = (ImageButton) findViewById(R.id.ibtnPickTile10);
        arIbtnPickTile[11] = (ImageButton) findViewById(R.id.ibtnPickTile11);
        arIbtnPickTile[12] = (ImageButton) findViewById(R.id.ibtnPickTile12);
        for (int x = 0; x < arIbtnPickTile.length; x++) {
            // Each pick button gets 5-pixel padding on every side and shares this activity as its
            // click listener.
            arIbtnPickTile[x].setPadding(5, 5, 5, 5);
            arIbtnPickTileID[x] = arIbtnPickTile[x].getId();
            arIbtnPickTile[x].setOnClickListener(this);
        }

        // the round score text view
        tvSelectedTilesHalfTiles = ((TextView) findViewById(R.id.tvSelectedTilesHalfTiles));
        // The three selection read-outs start empty. updateTileTotals tests their text length to
        // decide whether to add a separator.
        tvSelectedTilesHalfTiles.setText("");
        tvSelectedTilesHalfTiles.setVisibility(View.VISIBLE);
        tvSelectedTilesConfigurationHalfTiles = ((TextView) findViewById(R.id.tvSelectedTilesConfigurationHalfTiles));
        tvSelectedTilesConfigurationHalfTiles.setText("");
        tvSelectedTilesConfigurationHalfTiles.setVisibility(View.VISIBLE);
        tvSelectedTilesComplementHalfTiles = ((TextView) findViewById(R.id.tvSelectedTilesComplementHalfTiles));
        tvSelectedTilesComplementHalfTiles.setText("");
        tvSelectedTilesComplementHalfTiles.setVisibility(View.VISIBLE);

        // Reset for a fresh start. restoreStateData replaces it when a saved bundle exists.
        intDominoValue = 0;
        tvPlayerRoundScoreHalfTiles = (TextView) findViewById(R.id.tvPlayerRoundScoreHalfTiles);

        // set the buttons and their on-click listeners
        Button btnShowCountedTiles;
        // The done, show and cancel buttons also route to onClick. The cancel button is
        // additionally clicked in code from both back-confirmation dialogs.
        btnDoneCountingHalfTiles = (Button) findViewById(R.id.btnDoneCountingHalfTiles);
        btnDoneCountingHalfTiles.setOnClickListener(this);
        btnDoneCountingHalfTiles.setClickable(true);
        btnShowCountedTiles = (Button) findViewById(R.id.btnShowCountedTiles);
        btnShowCountedTiles.setOnClickListener(this);
        btnShowCountedTiles.setClickable(true);
        btnCancelCounting = (Button) findViewById(R.id.btnCancelCountingHalfTile);
        btnCancelCounting.setOnClickListener(this);
        btnCancelCounting.setClickable(true);

        // init the data
        if (savedInstanceState != null) {
            // Restoring here, before updateDisplayData, lets saved values override the intent
            // extras read above.
            restoreStateData(savedInstanceState);
        }
        // Shows the name, round and score, and builds the pick row for the current half tile.
        updateDisplayData();
    }    // activity created

    /**
     * Each field that restoreStateData reads is written here under a key equal to its field name.
     * A key added or renamed on one side must change on the other, or the restore yields 0 or
     * null.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // standard
        outState.putInt("intScreenWidth", intScreenWidth);
        outState.putInt("intHalfTileWidth", intHalfTileWidth);
        outState.putInt("intWholeTileWidth", intWholeTileWidth);
        outState.putInt("intHalfTileSelected", intHalfTileSelected);
        outState.putInt("intWholeTileSelected", intWholeTileSelected);
        outState.putInt("intCurrentHalfTileSelected", intCurrentHalfTileSelected);
        outState.putInt("intRoundNumber", intRoundNumber);
        outState.putInt("intSelectedTileFirstHalf", intSelectedTileFirstHalf);
        outState.putInt("intSelectedWholeTile", intSelectedWholeTile);
        outState.putInt("intSelectedTilesCount", intSelectedTilesCount);
        outState.putInt("intDominoValue", intDominoValue);
        outState.putInt("intSelectedPlayerNum", intSelectedPlayerNum);
        outState.putInt("intSelectedTilesTotal", intSelectedTilesTotal);
        // arrays
        outState.putIntArray("arPlayerUsedTilesDrawableIds", arPlayerUsedTilesDrawableIds);
        outState.putIntArray("arAllUsedTilesDrawableIds", arAllUsedTilesDrawableIds);
        outState.putIntArray("arHalfTileDrawablesID", arHalfTileDrawablesID);
        outState.putString("strSelectedWholeTile", strSelectedWholeTile);
        outState.putString("strSelectedTileFirstHalf", strSelectedTileFirstHalf);
        outState.putString("strDominoValue", strDominoValue);
        outState.putString("strSelectedTileComplement", strSelectedTileComplement);
        outState.putString("strSelectedTileConfiguration", strSelectedTileConfiguration);
        outState.putString("strSelectedPlayerName", strSelectedPlayerName);
        outState.putString("strPlayerSelectedDrawablesID", strPlayerSelectedDrawablesID);
        outState.putString("strPlayerSelectedTiles", strPlayerSelectedTiles);
        outState.putString("strPlayerSelectedTilesCount", strPlayerSelectedTilesCount);
        outState.putString("strAllSelectedDrawablesID", strAllSelectedDrawablesID);
        outState.putString("strAllSelectedTiles", strAllSelectedTiles);
        outState.putStringArray("arWholeTileDrawables", arWholeTileDrawables);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onStart. onCreate already restored from the same bundle, so the fields are
        // set twice to identical values.
        restoreStateData(savedInstanceState);
    }

    /**
     * Copies every saved value back. An absent key gives 0 for ints and null for strings and
     * arrays, so a missing intCurrentHalfTileSelected would become 0 rather than its initial 3.
     */
    private void restoreStateData(Bundle savedInstanceState) {
        // load the data
        strSelectedPlayerName = savedInstanceState.getString("strSelectedPlayerName");
        intSelectedPlayerNum = savedInstanceState.getInt("intSelectedPlayerNum");
        intSelectedTilesTotal = savedInstanceState.getInt("intSelectedTilesTotal");
        intScreenWidth = savedInstanceState.getInt("intScreenWidth");
        intHalfTileWidth = savedInstanceState.getInt("intHalfTileWidth");
        intWholeTileWidth = savedInstanceState.getInt("intWholeTileWidth");
        intHalfTileSelected = savedInstanceState.getInt("intHalfTileSelected");
        intWholeTileSelected = savedInstanceState.getInt("intWholeTileSelected");
        intCurrentHalfTileSelected = savedInstanceState.getInt("intCurrentHalfTileSelected");
        intRoundNumber = savedInstanceState.getInt("intRoundNumber");
        intSelectedTileFirstHalf = savedInstanceState.getInt("intSelectedTileFirstHalf");
        intSelectedWholeTile = savedInstanceState.getInt("intSelectedWholeTile");
        intSelectedTilesCount = savedInstanceState.getInt("intSelectedTilesCount");
        intDominoValue = savedInstanceState.getInt("intDominoValue");
        arPlayerUsedTilesDrawableIds = savedInstanceState.getIntArray("arPlayerUsedTilesDrawableIds");
        arAllUsedTilesDrawableIds = savedInstanceState.getIntArray("arAllUsedTilesDrawableIds");
        arHalfTileDrawablesID = savedInstanceState.getIntArray("arHalfTileDrawablesID");
        strPlayerSelectedDrawablesID = savedInstanceState.getString("strPlayerSelectedDrawablesID");
        strPlayerSelectedTiles = savedInstanceState.getString("strPlayerSelectedTiles");
        strPlayerSelectedTilesCount = savedInstanceState.getString("strPlayerSelectedTilesCount");
        strAllSelectedDrawablesID = savedInstanceState.getString("strAllSelectedDrawablesID");
        strAllSelectedTiles = savedInstanceState.getString("strAllSelectedTiles");
        strSelectedWholeTile = savedInstanceState.getString("strSelectedWholeTile");
        strSelectedTileFirstHalf = savedInstanceState.getString("strSelectedTileFirstHalf");
        strDominoValue = savedInstanceState.getString("strDominoValue");
        strSelectedTileComplement = savedInstanceState.getString("strSelectedTileComplement");
        strSelectedTileConfiguration = savedInstanceState.getString("strSelectedTileConfiguration");
        arWholeTileDrawables = savedInstanceState.getStringArray("arWholeTileDrawables");
    }

    /**
     * Loads the half-tile images through GetHalfTileDrawables, applies pip colors with argument 0,
     * records the resource IDs and sets the images on the thirteen buttons in index order. The
     * helper arrays must hold at least 13 entries. This runs on every onResume too, so it also
     * replaces any restored arHalfTileDrawablesID.
     */
    private void setHalfTileDrawables() {
        // update the half tiles in display
        Drawable[] arHalfTileDrwbls = GetHalfTileDrawables.getHalfTileDrawables(appContext);
        arHalfTileDrawables = GetHalfTileDrawables.setDrawablePipColors(appContext, arHalfTileDrwbls, 0);
        arHalfTileDrawablesID = GetHalfTileDrawables.getHalfTileDrawablesID(appContext);
        for (int x = 0; x < arIbtnHalfTile.length; x++) {
            arIbtnHalfTile[x].setImageDrawable(arHalfTileDrawables[x]);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Only the first back-key event (repeat count 0) opens the confirmation and is reported
        // handled. Held-down repeats and all other keys get the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            AlertDialog dialogConfirmGoBack = new AlertDialog.Builder(CountPickTileActivity.this)
                    .setIconAttribute(android.R.attr.alertDialogIcon)
                    .setTitle(R.string.DialogConfirmGoBackText)
                    .setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // cancel - do nothing
                        }
                    })
                    .setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
                        // Confirming reuses the cancel button's click path, so the same cleanup
                        // and RESULT_CANCELED result apply.
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // OK - go back one screen
                            btnCancelCounting.performClick();
                        }
                    })
                    .create();
            dialogConfirmGoBack.show();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    /**
     * Shows the same confirmation as onKeyDown, but both choices are also spoken and toasted
     * through showAndTell.
     */
    @Override
    public void onBackPressed() {
        AlertDialog dialogConfirmGoBack = new AlertDialog.Builder(CountPickTileActivity.this)
                .setIconAttribute(android.R.attr.alertDialogIcon)
                .setTitle(R.string.DialogConfirmGoBackText)
                .setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // cancel - stay on this screen
                        showAndTell("OK, staying right here.");
                    }
                })
                .setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // OK - go back one screen
                        showAndTell("Going back one screen.");
                        btnCancelCounting.performClick();
                    }
                })
                .create();
        dialogConfirmGoBack.show();
    }

    /**
     * Forwards the original launch extras plus the current tile and drawable strings to the
     * show-counted-tiles screen, using empty strings in place of null. It then waits for that
     * screen's result under CONST_SHOWCOUNTEDTILES.
     */
    private void startShowCountedTilesActivity() {
        Intent showIntent = new Intent(this, CountShowCountedTilesActivity.class);
        showIntent.putExtras(getIntent());
        // Caller, Method and Calling are upper-case labels for this call path, logged with the
        // other extras by LogIntents.
        showIntent.putExtra("Caller", "CountPickTileActivity".toUpperCase());
        showIntent.putExtra("Method", "startShowCountedTilesActivity");
        showIntent.putExtra("Calling", "CountShowCountedTilesActivity".toUpperCase());
        if (strAllSelectedDrawablesID != null) {
            showIntent.putExtra("AllSelectedDrawablesID", strAllSelectedDrawablesID);
        } else {
            showIntent.putExtra("AllSelectedDrawablesID", "");
        }
        if (strAllSelectedTiles != null) {
            showIntent.putExtra("AllSelectedTiles", strAllSelectedTiles);
        } else {
            showIntent.putExtra("AllSelectedTiles", "");
        }
        if (strPlayerSelectedDrawablesID != null) {
            showIntent.putExtra("PlayerSelectedDrawablesID", strPlayerSelectedDrawablesID);
        } else {
            showIntent.putExtra("PlayerSelectedDrawablesID", "");
        }
        if (strPlayerSelectedTiles != null) {
            showIntent.putExtra("PlayerSelectedTiles", strPlayerSelectedTiles);
        } else {
            showIntent.putExtra("PlayerSelectedTiles", "");
        }
        // The running score goes as an int so the called screen can adjust it and return it.
        showIntent.putExtra("SelectedPlayerRoundScore", intSelectedTilesTotal);
        // print the intent data
        LogIntents.LogIntentData(showIntent);
        // start the activity
        startActivityForResult(showIntent, CONST_SHOWCOUNTEDTILES);
    }

    /**
     * The onClick() callback method for this activity
     */
    @Override
    public void onClick(View v) {
        // Half-tile IDs go to showIbtnPickTiles with the same ID. Each pick ID processes that
        // button and then hides it, whether or not updateTileTotals accepted the tile.
        switch (v.getId()) {
            case R.id.ibtnTile00:
                showIbtnPickTiles(R.id.ibtnTile00);
                break;
            case R.id.ibtnTile01:
                showIbtnPickTiles(R.id.ibtnTile01);
                break;
            case R.id.ibtnTile02:
                showIbtnPickTiles(R.id.ibtnTile02);
                break;
            case R.id.ibtnTile03:
                showIbtnPickTiles(R.id.ibtnTile03);
                break;
            case R.id.ibtnTile04:
                showIbtnPickTiles(R.id.ibtnTile04);
                break;
            case R.id.ibtnTile05:
                showIbtnPickTiles(R.id.ibtnTile05);
                break;
            case R.id.ibtnTile06:
                showIbtnPickTiles(R.id.ibtnTile06);
                break;
            case R.id.ibtnTile07:
                showIbtnPickTiles(R.id.ibtnTile07);
                break;
            case R.id.ibtnTile08:
                showIbtnPickTiles(R.id.ibtnTile08);
                break;
            case R.id.ibtnTile09:
                showIbtnPickTiles(R.id.ibtnTile09);
                break;
            case R.id.ibtnTile10:
                showIbtnPickTiles(R.id.ibtnTile10);
                break;
            case R.id.ibtnTile11:
                showIbtnPickTiles(R.id.ibtnTile11);
                break;
            case R.id.ibtnTile12:
                showIbtnPickTiles(R.id.ibtnTile12);
                break;
            case R.id.ibtnPickTile00:
                processIbtnPickTile(arIbtnPickTile[0]);
                arIbtnPickTile[0].setVisibility(View.INVISIBLE);
                break;
            case R.id.ibtnPickTile01:
                processIbtnPickTile(arIbtnPickTile[1]);
                arIbtnPickTile[1].setVisibility(View.INVISIBLE);
                break;
            case R.id.ibtnPickTile02:
                processIbtnPickTile(arIbtnPickTile[2]);
                arIbtnPickTile[2].setVisibility(View.INVISIBLE);
                break;
            case R.id.ibtnPickTile03:
                processIbtnPickTile(arIbtnPickTile[3]);
                arIbtnPickTile[3].setVisibility(View.INVISIBLE);
                break;
            case R.id.ibtnPickTile04:
                processIbtnPickTile(arIbtnPickTile[4]);
                arIbtnPickTile[4].setVisibility(View.INVISIBLE);
                break;
            case R.id.ibtnPickTile05:
                processIbtnPickTile(arIbtnPickTile[5]);
                arIbtnPickTile[5].setVisibility(View.INVISIBLE);
                break;
            case R.id.ibtnPickTile06:
                processIbtnPickTile(arIbtnPickTile[6]);
                arIbtnPickTile[6].setVisibility(View.INVISIBLE);
                break;
            case R.id.ibtnPickTile07:
                processIbtnPickTile(arIbtnPickTile[7]);
                arIbtnPickTile[7].setVisibility(View.INVISIBLE);
                break;
            case R.id.ibtnPickTile08:
                processIbtnPickTile(arIbtnPickTile[8]);
                arIbtnPickTile[8].setVisibility(View.INVISIBLE);
                break;
            case R.id.ibtnPickTile09:
                processIbtnPickTile(arIbtnPickTile[9]);
                arIbtnPickTile[9].setVisibility(View.INVISIBLE);
                break;
            case R.id.ibtnPickTile10:
                processIbtnPickTile(arIbtnPickTile[10]);
                arIbtnPickTile[10].setVisibility(View.INVISIBLE);
                break;
            case R.id.ibtnPickTile11:
                processIbtnPickTile(arIbtnPickTile[11]);
                arIbtnPickTile[11].setVisibility(View.INVISIBLE);
                break;
            case R.id.ibtnPickTile12:
                processIbtnPickTile(arIbtnPickTile[12]);
                arIbtnPickTile[12].setVisibility(View.INVISIBLE);
                break;
            case R.id.btnDoneCountingHalfTiles: {
                // The player name becomes the result's data URI. The launch extras are copied
                // first, so the puts below overwrite any keys with the same names.
                Intent doneIntent = new Intent(null, Uri.parse(strSelectedPlayerName));
                doneIntent.putExtras(getIntent());
                doneIntent.putExtra("SelectedPlayerRoundScore", intSelectedTilesTotal);
                doneIntent.putExtra("PlayerSelectedTilesCount", intSelectedTilesCount);
                doneIntent.putExtra("PlayerSelectedTiles", strPlayerSelectedTiles);
                doneIntent.putExtra("AllSelectedTiles", strAllSelectedTiles);
                doneIntent.putExtra("AllSelectedDrawablesID", strAllSelectedDrawablesID);
                doneIntent.putExtra("PlayerSelectedDrawablesID", strPlayerSelectedDrawablesID);
                doneIntent.putExtra("Caller", "CountPickTileActivity".toUpperCase());
                doneIntent.putExtra("Method", "MainActivity.onClick(R.id.btnDoneCountingHalfTiles)");
                doneIntent.putExtra("Calling", "MainActivity".toUpperCase());
                // print the intent data
                LogIntents.LogIntentData(doneIntent);
                // RESULT_OK tells the caller to take the returned score, count and strings.
                setResult(RESULT_OK, doneIntent);
                finish();
            }
            break;
            case R.id.btnShowCountedTiles:
                // Reviewing needs a player tile string of at least five characters. Null, empty or
                // shorter values only show a toast.
                if ((strPlayerSelectedTiles != null && !strPlayerSelectedTiles.equals("")) && strPlayerSelectedTiles.length() >= 5) {
                    startShowCountedTilesActivity();
                } else {
                    Toast.makeText(appContext, "No Tiles Selected", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.btnCancelCountingHalfTile: {
                // remove the selected player tiles from the all tiles string
                if (strAllSelectedTiles != null && strPlayerSelectedTiles != null) {
                    // The player's pairs and drawable IDs are removed from the all-players strings
                    // through StringProcessing, so the cancelled picks no longer hide those tiles.
                    // The player strings are then emptied and the count zeroed, while
                    // intSelectedTilesTotal is sent unchanged.
                    strAllSelectedTiles = StringProcessing.removeFromSelectedTilesString("CountPickTileActivity.onClick().btnCancelCountingHalfTile", strAllSelectedTiles, strPlayerSelectedTiles);
                }
                strPlayerSelectedTiles = "";
                // remove the selected player drawable IDs from the all drawables string
                if (strAllSelectedDrawablesID != null && strPlayerSelectedDrawablesID != null) {
                    strAllSelectedDrawablesID = StringProcessing.removeFromSelectedTilesString("CountPickTileActivity.onClick().btnCancelCountingHalfTile", strAllSelectedDrawablesID, strPlayerSelectedDrawablesID);
                }
                strPlayerSelectedDrawablesID = "";

                intSelectedTilesCount = 0;
                Intent iCancel = new Intent(null, Uri.parse("Counting cancelled."));
                iCancel.putExtras(getIntent());
                iCancel.putExtra("SelectedPlayerRoundScore", intSelectedTilesTotal);
                iCancel.putExtra("PlayerSelectedTilesCount", intSelectedTilesCount);
                iCancel.putExtra("PlayerSelectedTiles", strPlayerSelectedTiles);
                iCancel.putExtra("AllSelectedTiles", strAllSelectedTiles);
                // Here the drawable-ID strings go under the keys PlayerSelectedTilesID and
                // AllSelectedTilesID, not the ...DrawablesID keys used on the done path. A caller
                // reading this result must use these names.
                iCancel.putExtra("PlayerSelectedTilesID", strPlayerSelectedDrawablesID);
                iCancel.putExtra("AllSelectedTilesID", strAllSelectedDrawablesID);
                iCancel.putExtra("Caller", "CountPickTileActivity".toUpperCase());
                iCancel.putExtra("Method", "MainActivity.onClick(R.id.btnCancelCountingHalfTiles)");
                iCancel.putExtra("Calling", "MainActivity".toUpperCase());
                // print the intent data
                LogIntents.LogIntentData(iCancel);
                setResult(RESULT_CANCELED, iCancel);
                finish();
            }
            break;
        }
    }

    /**
     * Parses a pick-button tag of the form configuration-complement-points-drawableID. Unless
     * either half is already counted, it adds the tile to the score, the count, the three
     * read-outs and the four dash-joined strings.
     */
    private void updateTileTotals(String strSelectedWholeTileTag) {
        int x = 0, intUsedTileID = 0;
        if (strSelectedWholeTileTag == null) {
            strSelectedWholeTileTag = "";
        }
        // For example, "A-B-7-42" yields configuration "A", complement "B", points 7 and drawable
        // ID 42. A tag with fewer fields keeps the missing values from the previous pick. A
        // non-numeric third or fourth field throws NumberFormatException.
        String[] arTileTagElements = strSelectedWholeTileTag.split("-");
        while (x < arTileTagElements.length) {
            switch (x) {
                case 0:
                    strSelectedTileConfiguration = arTileTagElements[0];
                    break;
                case 1:
                    strSelectedTileComplement = arTileTagElements[1];
                    break;
                case 2:
                    // total points for the selected tile
                    strDominoValue = arTileTagElements[2];
                    // The points are queued for speech as soon as they are parsed, before the
                    // duplicate check, so a rejected tile still has its value spoken.
                    intDominoValue = Integer.parseInt(strDominoValue);
                    if (mTts != null) {
                        mTts.speak(strDominoValue, TextToSpeech.QUEUE_ADD, null);
                    }
                    break;
                case 3:
                    // used tile drawable id's
                    intUsedTileID = Integer.valueOf(arTileTagElements[3]);
                    break;
            }   // switch
            x++;
        }   // while there are more tag elements
        // The configuration is checked first and the complement second. If either is reported as
        // already in strAllSelectedTiles, the only result is a spoken message and no counter or
        // string changes.
        if (StringProcessing.checkForDuplicateTilePicks("CountPickTileActivity", strAllSelectedTiles, strSelectedTileConfiguration)) {
            if (mTts != null) {
                mTts.speak("The " + strSelectedTileConfiguration + " tile has already been counted.", TextToSpeech.QUEUE_ADD, null);
            }
        } else if (StringProcessing.checkForDuplicateTilePicks("CountPickTileActivity", strAllSelectedTiles, strSelectedTileComplement)) {
            if (mTts != null) {
                mTts.speak("The " + strSelectedTileComplement + " tile has already been counted.", TextToSpeech.QUEUE_ADD, null);
            }
        } else {
            // update the display
            if (tvSelectedTilesConfigurationHalfTiles.getText().length() == 0) {
                // first use
                tvSelectedTilesConfigurationHalfTiles.setText(strSelectedTileConfiguration);
            } else {
                // all other uses
                tvSelectedTilesConfigurationHalfTiles.setText(tvSelectedTilesConfigurationHalfTiles.getText() + "-" + strSelectedTileConfiguration);
            }
            // Each read-out adds a dash before every entry after the first, so configurations "A"
            // then "C" show "A-C".
            if (tvSelectedTilesComplementHalfTiles.getText().length() == 0) {
                // first use
                tvSelectedTilesComplementHalfTiles.setText(strSelectedTileComplement);
            } else {
                // all other uses
                tvSelectedTilesComplementHalfTiles.setText(tvSelectedTilesComplementHalfTiles.getText() + "-" + strSelectedTileComplement);
            }
            // The points read-out uses a comma and a space instead, so 7 then 5 shows "7, 5".
            if (tvSelectedTilesHalfTiles.getText().length() == 0) {
                // first use
                tvSelectedTilesHalfTiles.setText(tvSelectedTilesHalfTiles.getText() + strDominoValue);
            } else {
                // all other uses
                tvSelectedTilesHalfTiles.setText(tvSelectedTilesHalfTiles.getText() + ", " + strDominoValue);
            }
            // Running round score: a total of 10 followed by a 7-point tile becomes 17 and is
            // shown at once. The count rises by one per accepted tile.
            intSelectedTilesTotal += intDominoValue;
            // update the player's tile-counting counters and score
            tvPlayerRoundScoreHalfTiles.setText(String.valueOf(intSelectedTilesTotal));
            intSelectedTilesCount++;
            // data string for the show activity
            if (strAllSelectedTiles != null && !strAllSelectedTiles.equals("")) {
                // Both halves are appended as a pair, so "A-B" followed by tile C/D becomes
                // "A-B-C-D". A null or empty string starts fresh with no leading dash.
                strAllSelectedTiles += "-" + strSelectedTileConfiguration;
                strAllSelectedTiles += "-" + strSelectedTileComplement;
            } else {
                strAllSelectedTiles = strSelectedTileConfiguration;
                strAllSelectedTiles += "-" + strSelectedTileComplement;
            }
            // drawable id string for all showing tiles
            if (strAllSelectedDrawablesID != null && !strAllSelectedDrawablesID.equals("")) {
                // Adds one drawable ID per accepted tile, e.g. "42" then "42-57", in the same
                // order as the tile pairs.
                strAllSelectedDrawablesID += "-" + String.valueOf(intUsedTileID);
            } else {
                strAllSelectedDrawablesID = String.valueOf(intUsedTileID);
            }
            // the selected counted tile string for this player
            if (strPlayerSelectedTiles != null && !strPlayerSelectedTiles.equals("")) {
                // The player string grows the same way as the all-players string but holds only
                // this player's picks, which the cancel path later subtracts.
                strPlayerSelectedTiles += "-" + strSelectedTileConfiguration;
                strPlayerSelectedTiles += "-" + strSelectedTileComplement;
            } else {
                strPlayerSelectedTiles = strSelectedTileConfiguration;
                strPlayerSelectedTiles += "-" + strSelectedTileComplement;
            }
            // selected counted tile id's for this player
            if (strPlayerSelectedDrawablesID != null && !strPlayerSelectedDrawablesID.equals("")) {
                strPlayerSelectedDrawablesID += "-" + String.valueOf(intUsedTileID);
            } else {
                strPlayerSelectedDrawablesID = String.valueOf(intUsedTileID);
            }
            if (tvPlayerCountingHalfTiles.getTag() == null) {
                tvPlayerCountingHalfTiles.setTag("");
            }
        }   // end else duplicate tile selection check
    }

    /**
     * This method is invoked when the results of a sub-activity are available
     * and are ready to be processed.
     *
     * @param requestCode Integer value assigned to the request when the sub-activity
     *                    was started.
     * @param resultCode  The result code indicating the outcome of the sub-activity.
     * @param data        The data sent by the sub-activity
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles two requests: the TTS data check (0) and the show-counted-tiles screen (9). Any
        // other code only reaches the display refresh at the end.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case MY_DATA_CHECK_CODE:
                // When voice data is missing, the install activity starts instead and mTts stays
                // null, so speech stays off for this instance of the activity.
                if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                    // the user has the necessary data - create the TTS
                    mTts = new TextToSpeech(this, this);
                } else {
                    // data is missing - direct to install it
                    Intent installIntent = new Intent();
                    installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                    startActivity(installIntent);
                }
                break;
            case CONST_SHOWCOUNTEDTILES:
                // count tiles activity subactivity completed - check the result code
                data.putExtra("Method", "CountPickTileActivity.onActivityResult() COUNTSHOWCOUNTEDTILES_SUBACTIVITY");
                // print the intent data
                LogIntents.LogIntentData(data);
                // successful update of the player's counted tiles?
                if (resultCode == RESULT_OK) {
                    // retrieve the data
                    try {
                        // The drawable-ID strings are taken only when the result carries a data
                        // URI. The score, tile strings and count are read regardless, each in its
                        // own guard, so one failure leaves only that field at its reset value.
                        if (data.getData() != null) {
                            strAllSelectedDrawablesID = data.getExtras().getString("AllSelectedDrawablesID");
                        }
                    } catch (Exception e) {
                    }
                    try {
                        if (data.getData() != null) {
                            strPlayerSelectedDrawablesID = data.getExtras().getString("PlayerSelectedDrawablesID");
                        }
                    } catch (Exception e) {
                    }
                    // Values are reset before reading. getIntExtra falls back to 0, and
                    // getStringExtra returns null for an absent key, which the later null checks
                    // on these strings allow for.
                    intSelectedTilesTotal = 0;
                    try {
                        intSelectedTilesTotal = data.getIntExtra("SelectedPlayerRoundScore", 0);
                    } catch (Exception e) {
                    }
                    tvPlayerRoundScoreHalfTiles.setText(String.valueOf(intSelectedTilesTotal));
                    strAllSelectedTiles = "";
                    try {
                        strAllSelectedTiles = data.getStringExtra("AllSelectedTiles");
                    } catch (Exception e) {
                    }
                    strPlayerSelectedTiles = "";
                    try {
                        strPlayerSelectedTiles = data.getStringExtra("PlayerSelectedTiles");
                    } catch (Exception e) {
                    }
                    intSelectedTilesCount = 0;
                    try {
                        intSelectedTilesCount = data.getIntExtra("PlayerSelectedTilesCount", 0);
                    } catch (Exception e) {
                    }
                }
                break;
        }
        // Runs for every request code and re-clicks the current half tile, so pick buttons are
        // hidden again against the possibly edited strAllSelectedTiles.
        updateDisplayData();
    }    // end onActivityResult()

    /**
     * Activity life-cycle method
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Activity life-cycle method
     */
    @Override
    public void onResume() {
        // Reloads the half-tile images, then clicks the next half tile (or 12 itself when the
        // current index is above 11) before the current one. The last click leaves the current
        // half tile's pick row loaded and its visibility recomputed.
        super.onResume();
        setHalfTileDrawables();
        if (intCurrentHalfTileSelected > 11) {
            setWholeTileDrawables(12);
            arIbtnHalfTile[12].performClick();
        } else {
            setWholeTileDrawables(intCurrentHalfTileSelected + 1);
            arIbtnHalfTile[intCurrentHalfTileSelected + 1].performClick();
        }
        arIbtnHalfTile[intCurrentHalfTileSelected].performClick();
    }

    /**
     * Implement the OnInitListener
     */
    @Override
    public void onInit(int status) {
        // the engine is ready: set our voice, then speak
        if (status == TextToSpeech.SUCCESS) {
            // Uses US English at 1.5 times the normal speech rate. Both greetings use QUEUE_ADD,
            // so they play in order after anything already queued.
            mTts.setLanguage(Locale.US);
            mTts.setSpeechRate(1.5f);
            // queue both of the text strings to be spoken
            String myText1 = "Text to Speech has been enabled.";
            String myText2 = "I hope so, because it's time to play.";
            mTts.speak(myText1, TextToSpeech.QUEUE_ADD, null);
            mTts.speak(myText2, TextToSpeech.QUEUE_ADD, null);
        }
    }

    /**
     * Spins until the engine stops speaking, so queued phrases finish before stop and shutdown
     * release it. It then closes the pip-color cursor when one was opened.
     */
    @Override
    public void onDestroy() {
        // wait until the speech queue is finished
        while (mTts != null && mTts.isSpeaking()) {
        }
        if (mTts != null) {
            mTts.stop();
            mTts.shutdown();
        }
        if (cursor != null) {
            cursor.close();
        }
        super.onDestroy();
    }

    /**
     * Shows the upper-cased player name, the round number and the score, then clicks the current
     * half-tile button so the pick row and its visibility are rebuilt from the current strings.
     * strSelectedPlayerName must be non-null here.
     */
    private void updateDisplayData() {
        // show the intent data
        tvPlayerCountingHalfTiles.setText(strSelectedPlayerName.toUpperCase());
        tvRoundNumberHalfTiles.setText(String.valueOf(intRoundNumber));
        tvPlayerRoundScoreHalfTiles.setText(String.valueOf(intSelectedTilesTotal));
        // show the pick tiles for the current half tile
        arIbtnHalfTile[intCurrentHalfTileSelected].performClick();
    }

    /**
     * Each extra is read in its own try block. A missing extras Bundle makes getExtras return
     * null, so the read throws and the field keeps its default. An absent key instead makes
     * getString return null and getInt return 0. Only the PlayerSelectedTiles and
     * PlayerSelectedTilesCount reads report a failure, by toast.
     */
    private void getIntentData() {
        // read the extras passed by the caller; missing extras are ignored
        try {
            strAllSelectedDrawablesID = getIntent().getExtras().getString("AllSelectedDrawablesID");
        } catch (Exception e) {
        }
        try {
            strPlayerSelectedDrawablesID = getIntent().getExtras().getString("PlayerSelectedDrawablesID");
        } catch (Exception e) {
        }
        intSelectedPlayerNum = -1;
        try {
            intSelectedPlayerNum = getIntent().getExtras().getInt("SelectedPlayerNum");
        } catch (Exception e) {
        }
        // This empty default survives only when the Bundle itself is missing. A Bundle without the
        // key replaces it with null.
        strSelectedPlayerName = "";
        try {
            strSelectedPlayerName = getIntent().getExtras().getString("SelectedPlayerName");
        } catch (Exception e) {
        }
        try {
            intRoundNumber = getIntent().getExtras().getInt("RoundNumber");
        } catch (Exception e) {
        }
        try {
            strAllSelectedTiles = getIntent().getExtras().getString("AllSelectedTiles");
        } catch (Exception e) {
        }
        try {
            strPlayerSelectedTiles = getIntent().getExtras().getString("PlayerSelectedTiles");
        } catch (Exception e) {
            Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        try {
            intSelectedTilesTotal = getIntent().getExtras().getInt("SelectedPlayerRoundScore");
        } catch (Exception e) {
        }
        try {
            strPlayerSelectedTilesCount = getIntent().getExtras().getString("PlayerSelectedTilesCount");
        } catch (Exception e) {
            Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Speaks the text when the engine exists and always shows it as a short toast, so feedback
     * still appears without speech.
     */
    private void showAndTell(String txt) {
        if (mTts != null) {
            mTts.speak(txt, TextToSpeech.QUEUE_ADD, null);
        }
        Toast.makeText(appContext, txt, Toast.LENGTH_SHORT).show();
    }

    /**
     * A button with no tag throws inside the try and leaves the empty string, so nothing is
     * counted.
     */
    private void processIbtnPickTile(ImageButton ib) {
        String strSelectedWholeTileTag="";
        try {
            strSelectedWholeTileTag = ib.getTag().toString();
        } catch (Exception e) {
        }
        if (!strSelectedWholeTileTag.equals("")) {
            updateTileTotals(strSelectedWholeTileTag);
        }
    }

    /**
     * First loads the whole tiles for the chosen half tile. Then it makes every pick button
     * visible and hides each one whose first or second tag field occurs anywhere in
     * strAllSelectedTiles.
     */
    private void showIbtnPickTiles(int halftile) {
        switch (halftile) {
            case R.id.ibtnTile00:
                setWholeTileDrawables(0);
                break;
            case R.id.ibtnTile01:
                setWholeTileDrawables(1);
                break;
            case R.id.ibtnTile02:
                setWholeTileDrawables(2);
                break;
            case R.id.ibtnTile03:
                setWholeTileDrawables(3);
                break;
            case R.id.ibtnTile04:
                setWholeTileDrawables(4);
                break;
            case R.id.ibtnTile05:
                setWholeTileDrawables(5);
                break;
            case R.id.ibtnTile06:
                setWholeTileDrawables(6);
                break;
            case R.id.ibtnTile07:
                setWholeTileDrawables(7);
                break;
            case R.id.ibtnTile08:
                setWholeTileDrawables(8);
                break;
            case R.id.ibtnTile09:
                setWholeTileDrawables(9);
                break;
            case R.id.ibtnTile10:
                setWholeTileDrawables(10);
                break;
            case R.id.ibtnTile11:
                setWholeTileDrawables(11);
                break;
            case R.id.ibtnTile12:
                setWholeTileDrawables(12);
                break;
        }

        // update the visibility of the tile imagebuttons
        // if either half of the pick tile has already been selected, the tile
        // cannot be selected.
        for (ImageButton ibtnPickTile : arIbtnPickTile) {
            ibtnPickTile.setVisibility(View.VISIBLE);
            // Every pick button must already carry a tag here, or toString throws.
            // setWholeTileDrawables sets tags only on the first tileArray.length() buttons.
            String[] tagParts = ibtnPickTile.getTag().toString().split("-");
            if (strAllSelectedTiles != null) {
                for (int x = 0; x < tagParts.length; x++) {
                    switch (x) {
                        case 0:
                            // The match is a plain substring test on the dash-joined string: a tag
                            // part "A" is found in "A-B-C-D". Tag fields after the second are
                            // ignored.
                            if (strAllSelectedTiles.contains(tagParts[0])) {
                                ibtnPickTile.setVisibility(View.INVISIBLE);
                            }
                            break;
                        case 1:
                            if (strAllSelectedTiles.contains(tagParts[1])) {
                                ibtnPickTile.setVisibility(View.INVISIBLE);
                            }
                            break;
                    }   // end switch()
                }   // end for()
            }   //strAllSelectedTiles null check
        }
    }

    /**
     * Maps half-tile index 0..12 to its tile_NN typed array. Any other index leaves tileArray
     * null, so len is 0 and no pick button changes.
     */
    private void setWholeTileDrawables(int halftile) {
        // get the drawables for the selected halftile
        TypedArray tileArray = null;
        switch (halftile) {
            case 0:
                tileArray = res.obtainTypedArray(R.array.tile_00);
                break;
            case 1:
                tileArray = res.obtainTypedArray(R.array.tile_01);
                break;
            case 2:
                tileArray = res.obtainTypedArray(R.array.tile_02);
                break;
            case 3:
                tileArray = res.obtainTypedArray(R.array.tile_03);
                break;
            case 4:
                tileArray = res.obtainTypedArray(R.array.tile_04);
                break;
            case 5:
                tileArray = res.obtainTypedArray(R.array.tile_05);
                break;
            case 6:
                tileArray = res.obtainTypedArray(R.array.tile_06);
                break;
            case 7:
                tileArray = res.obtainTypedArray(R.array.tile_07);
                break;
            case 8:
                tileArray = res.obtainTypedArray(R.array.tile_08);
                break;
            case 9:
                tileArray = res.obtainTypedArray(R.array.tile_09);
                break;
            case 10:
                tileArray = res.obtainTypedArray(R.array.tile_10);
                break;
            case 11:
                tileArray = res.obtainTypedArray(R.array.tile_11);
                break;
            case 12:
                tileArray = res.obtainTypedArray(R.array.tile_12);
                break;
        }
        int len = 0;
        if (tileArray != null) {
            len = tileArray.length();
        }
        // retrieve the values from the TypeArray
        for (int index = 0; index < len; index++) {
            // Index-aligned: pick button N gets the Nth resource and a tag that GetWholeTileTag
            // builds from it. The array must not hold more than 13 items, and buttons past its
            // length keep their previous image and tag.
            arIbtnPickTile[index].setImageResource(tileArray.getResourceId(index, 0));
            arIbtnPickTile[index].setTag(GetWholeTileTag.getDrawableTag(tileArray.getResourceId(index, 0)));
        }
        if (tileArray != null) {
            // Recycling returns the TypedArray for reuse, so it must come after the last
            // getResourceId call.
            tileArray.recycle();
        }
    }
}   // end CountPickTileActivity
