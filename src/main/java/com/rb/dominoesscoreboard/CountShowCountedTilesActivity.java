package com.rb.dominoesscoreboard;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Locale;

public class CountShowCountedTilesActivity extends ListActivity implements AdapterView.OnItemClickListener,
		View.OnClickListener, TextToSpeech.OnInitListener {
	
   private static final String DEBUG_TAG = "CountShowCountedTilesActivity";
   private static final String TRACE_TAG = "TRACE";

   private static final boolean boolTraceLogging = false;
   private static final boolean boolDebugLogging = false;
   private static final String strLocalClassName = "CountShowCountedTilesActivity";

	private static final int DIALOG_USERCHOICE = 10;
	private static final int MY_DATA_CHECK_CODE = 0;

	private TextToSpeech mTts;  // The TTS engine
	private Resources res;

	private Context appContext;

	private int intSelectedPlayerNum;
	private String strSelectedPlayerName = "";
	private int intSelectedPlayerRoundScore = 0;
	private String strPlayerSelectedDrawablesID;
	private String strPlayerSelectedTiles = "";
	private String strPlayerSelectedTilesCount = "";
	private String strAllSelectedDrawablesID;
	private String strAllSelectedTiles = "";

	private TextView tvPlayerCountingCountedList;
	private TextView tvPlayerTilesCountedList;
	private TextView tvPlayerTilesCountCountedList;
	private TextView tvSelectedTilesTotalCountedList;
	private Button btnDoneReviewingCountedList;

	private ListView listView = null;
	private ArrayAdapter<String> listViewArrayAdapter = null;
	
   @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

      appContext = this.getApplicationContext();
      if (appContext != null)
         res = appContext.getResources();
      else
         res = this.getApplicationContext().getResources();


      setContentView(R.layout.countedtileslist);
		Intent checkIntent = new Intent();
		checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
      // The TTS engine is created only when this check reports its data present (see
      // onActivityResult). Until then mTts is null, which is why every use of it checks for null.
      startActivityForResult(checkIntent, MY_DATA_CHECK_CODE);     // Start the activity to check that TTS installed

		// Initialize the TextViews
		tvPlayerCountingCountedList = (TextView) findViewById(R.id.tvPlayerCountingCountedList);
		tvPlayerTilesCountedList = (TextView) findViewById(R.id.tvPlayerTilesCountedList);
		tvPlayerTilesCountCountedList = (TextView) findViewById(R.id.tvPlayerTilesCountCountedList);
		tvSelectedTilesTotalCountedList = (TextView) findViewById(R.id.tvSelectedTilesTotalCountedList);

		// Initialize the Buttons
		btnDoneReviewingCountedList = (Button) findViewById(R.id.btnDoneReviewingCountedList);

		// Set the buttons to have the activity as a listener for onClick events
		btnDoneReviewingCountedList.setOnClickListener(this);
		btnDoneReviewingCountedList.setClickable(true);

      // Intent extras are read before the saved state is restored, so restored values override
      // them.
      getIntentData();


		// Values start as an empty array rather than null, so populateTheList can size its index
		// array even when no tiles were passed. The other arrays stay null in that case. Tiles are
		// parsed only when the string holds at least five characters, the length of one tile such
		// as "03:05".
		String[] arPlayerSelectedTilesValues = new String[0];
		String[] arPlayerSelectedTilesMath = null;
		String[] arPlayerSelectedDrawablesID = null;
		Drawable[] ivImageDrawables = null;

		// restore the saved state data, if any
		if (savedInstanceState != null) {
			restoreStateData(savedInstanceState);
		} // END if (savedInstanceState != null)

			// list the tiles passed in, or the ones restored

			// get the configuration of the tiles
			if ((strPlayerSelectedTiles != null) && (!strPlayerSelectedTiles.equals(""))
			         && (strPlayerSelectedTiles.length()>=5)) {

				// get the math of the tiles (and strip the extra dashes from the string)
				arPlayerSelectedTilesMath = getTilesConfig();

				// get the values of the tiles (and strip the extra dashes from the string)
				arPlayerSelectedTilesValues = getTilesValue();
				
				// get the id values of the drawables (and strip the extra dashes from the string)
				strPlayerSelectedDrawablesID = StringProcessing.removeExtraDashes(strLocalClassName, strPlayerSelectedDrawablesID);
				arPlayerSelectedDrawablesID = strPlayerSelectedDrawablesID.split("-");

				// convert the strPlayerSelectedDrawablesID to an array of Drawable
				ivImageDrawables = getDrawables(arPlayerSelectedDrawablesID);
			}


		// need to get a ref to the LISTVIEW HERE
		listView = this.getListView();

		// populate the list
		populateTheList(arPlayerSelectedTilesValues, ivImageDrawables, arPlayerSelectedDrawablesID,
				arPlayerSelectedTilesMath);

		// set the activity as the listener for list item clicks
		listView.setOnItemClickListener(CountShowCountedTilesActivity.this);

	} // END public void onCreate(Bundle savedInstanceState)

	protected void onSaveInstanceState(Bundle savedInstanceState) {

		// save the current data, for instance when changing screen orientation
		super.onSaveInstanceState(savedInstanceState);

		// These keys must match the ones read in restoreStateData.
		savedInstanceState.putString("strSelectedPlayerName", strSelectedPlayerName);
		savedInstanceState.putInt("intSelectedPlayerNum", intSelectedPlayerNum);
		savedInstanceState.putInt("intSelectedPlayerRoundScore", intSelectedPlayerRoundScore);
		savedInstanceState.putString("strPlayerSelectedDrawablesID", strPlayerSelectedDrawablesID);
		savedInstanceState.putString("strPlayerSelectedTiles", strPlayerSelectedTiles);
		savedInstanceState.putString("strPlayerSelectedTilesCount", strPlayerSelectedTilesCount);
		savedInstanceState.putString("strAllSelectedDrawablesID", strAllSelectedDrawablesID);
		savedInstanceState.putString("strAllSelectedTiles", strAllSelectedTiles);

	} // END protected void onSaveInstanceState(Bundle outState)

	protected void onRestoreInstanceState(Bundle savedInstanceState) {

		super.onRestoreInstanceState(savedInstanceState);
		restoreStateData(savedInstanceState);

	} // END protected void onRestoreInstanceState(Bundle savedInstanceState)

	/**
	 * Bundle.getString returns null for a missing key, so the string fields may be null after a
	 * restore.
	 */
	private void restoreStateData(Bundle data) {

      strSelectedPlayerName = data.getString("strSelectedPlayerName");
		intSelectedPlayerNum = data.getInt("intSelectedPlayerNum");
		intSelectedPlayerRoundScore = data.getInt("intSelectedPlayerRoundScore");
		strPlayerSelectedDrawablesID = data.getString("strPlayerSelectedDrawablesID");
		strPlayerSelectedTiles = data.getString("strPlayerSelectedTiles");
		strPlayerSelectedTilesCount = data.getString("strPlayerSelectedTilesCount");
		strAllSelectedDrawablesID = data.getString("strAllSelectedDrawablesID");
		strAllSelectedTiles = data.getString("strAllSelectedTiles");

	} // END private void restoreStateData(Bundle data)

	/**
	 * Ok triggers Done, which returns the current tiles with RESULT_OK, so going back always keeps
	 * the changes. Cancel only closes the dialog and stays here.
	 */
	public void onBackPressed() {

		// build the alert dialog
		AlertDialog dialogConfirmGoBack = new AlertDialog.Builder(this)
				.setIconAttribute(android.R.attr.alertDialogIcon).setTitle(R.string.DialogConfirmGoBackText)

				// click Cancel Button
				.setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					} // END public void onClick(DialogInterface dialog, int whichButton)
				}) // END .setNegativeButton(R.string.alert_dialog_cancel,
					// new DialogInterface.OnClickListener()

				// click Ok Button
				.setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

						// the Done button returns the data to the caller
						btnDoneReviewingCountedList.performClick();

					} // END public void onClick(DialogInterface dialog,
						// int whichButton)

				}) // END .setPositiveButton(R.string.alert_dialog_ok, new
					// DialogInterface.OnClickListener()

				.create();
		dialogConfirmGoBack.show();

	} // END public void onBackPressed()

	private void populateTheList(String[] arPlayerSelectedTilesValues, Drawable[] ivImageDrawables,
	         String[] arPlayerSelectedDrawablesID, String[] arPlayerSelectedTilesConfiguration) {

		// There is one index per tile value, from 0 to n-1.
		int[] arrayIndices = new int[arPlayerSelectedTilesValues.length];

		for (int i = 0; i < arrayIndices.length; i++)
			arrayIndices[i] = i;

		listViewArrayAdapter = new CountActivityUsedTilesImageAdapter(this, arPlayerSelectedTilesValues,
				ivImageDrawables, arPlayerSelectedDrawablesID, arPlayerSelectedTilesConfiguration, arrayIndices);
		listViewArrayAdapter.notifyDataSetInvalidated();

		// ensures the ids given to the views in the list are stable
		listViewArrayAdapter.hasStableIds();

		setListAdapter(listViewArrayAdapter);
		listViewArrayAdapter.notifyDataSetChanged();
	}

	// when the list is changed, update the related display
	private void updateDisplayData() {

      // An empty list means the last tile was deleted. The tiles and score are reset, then Done
      // returns them with RESULT_OK and finishes.
      if (listViewArrayAdapter.isEmpty()) {
			// if this player has no tiles selected, go back
			if (mTts != null ) {
				String noTilesSelected = appContext.getString(R.string.NoTilesSelectedText).trim();
				mTts.speak(noTilesSelected, TextToSpeech.QUEUE_ADD, null);
			}
			// remove any tag
			strPlayerSelectedTiles = "";
			intSelectedPlayerRoundScore = 0;
			Button btnDone = (Button) findViewById(R.id.btnDoneReviewingCountedList);
			btnDone.performClick();


		} else {

			// Update the listview related stuff
			listViewArrayAdapter.notifyDataSetChanged();

			tvPlayerCountingCountedList.setText(strSelectedPlayerName.toUpperCase());

			// get the current player's score
			intSelectedPlayerRoundScore = 0;
			// The score is the sum of the adapter items, each the value of one tile from
			// getTilesValue, so every item must parse as an integer. For example, tiles worth 8
			// and 12 give 20.
			for (int i = 0; i < listViewArrayAdapter.getCount(); i++) {
				String tvstring = listViewArrayAdapter.getItem(i);
				intSelectedPlayerRoundScore += Integer.valueOf(tvstring);
			}

			// update the score, and tile count
			tvSelectedTilesTotalCountedList.setText(getString(R.string.tvSelectedTilesTotalTextCountedList) + "   "
					+ String.valueOf(intSelectedPlayerRoundScore));

			tvPlayerTilesCountCountedList.setText(String.valueOf(listViewArrayAdapter.getCount()));
			// The tag carries the current tile string with the view.
			tvPlayerTilesCountedList.setTag(strPlayerSelectedTiles);
		} // END if (listViewArrayAdapter.isEmpty())

	} // END private void updateDisplayData()

	/**
	 * Each id must be an integer resource id. At the first id that fails to parse or resolve, the
	 * array is returned as filled so far, leaving later entries null. Null or empty input gives an
	 * empty array.
	 */
	private Drawable[] getDrawables(String[] arDrawablesID) {

      if (arDrawablesID == null) {
			return new Drawable[0];
		} else {
			if (arDrawablesID.length == 0) {
				return new Drawable[0];
         } else {
            StringProcessing.printArray("CountShowCountedTilesActivity.getDrawables(String[] arDrawablesID)", arDrawablesID);
			} // END if (arDrawablesID.length == 0)

			Drawable[] drawables = new Drawable[arDrawablesID.length];

			// convert the tile ids to images
         int i = 0;
			while (i < drawables.length) {
				try {

					drawables[i] = res.getDrawable(Integer.valueOf(arDrawablesID[i].trim()));
					i++;

            } catch (NumberFormatException e_getTilesDrawables) {
                     e_getTilesDrawables.printStackTrace();

					return drawables;

            } catch (Resources.NotFoundException e_getTilesDrawables) {
                  e_getTilesDrawables.printStackTrace();

					return drawables;
				}
			} // END while (i < drawables.length)

			return drawables;
		} // END if (arDrawablesID == null)

	} // END private Drawable[] getDrawables(String[] arDrawablesID)

	// get the formula of each tile selected
	private String[] getTilesConfig() {

      String[] tileParts = StringProcessing.removeExtraDashes(strLocalClassName, strPlayerSelectedTiles).split("-");

		// Only even-indexed parts are tile configurations, so the result holds half as many
		// entries as there are parts. Four parts give two configurations.
		String[] arPlayerSelectedTileConfigs = new String[(tileParts.length / 2)];

		int qPos = 0;

		// only save the even elements
		for (int i = 0; i < tileParts.length; i++) {

			// Parentheses are dropped and ":" becomes " + ", so "(03:05)" is shown as "03 + 05".
			if ((i % 2) == 0) {

				// equalize the display format
				tileParts[i] = tileParts[i].replace("(", "");
				tileParts[i] = tileParts[i].replace(")", "");
				tileParts[i] = tileParts[i].replace(":", " + ");
				arPlayerSelectedTileConfigs[qPos] = tileParts[i];
				qPos++;
			} // END if ((i % 2) == 0)
		} // END for (int i=0; i<tileParts.length; i++)

      StringProcessing.printArray("CountShowCountedTilesActivitygetTilesConfig().arPlayerSelectedTileConfigs", arPlayerSelectedTileConfigs);

      return arPlayerSelectedTileConfigs;
	} // END private String[] getTilesConfig()

	// get the value of each selected tile
	private String[] getTilesValue() {

      String[] tileParts = StringProcessing.removeExtraDashes(strLocalClassName, strPlayerSelectedTiles).split("-");

      // This is sized like getTilesConfig: one value per even-indexed part, holding the sum of the
      // tile's two halves.
      String[] arPlayerSelectedTilesValues = new String[tileParts.length / 2];

		int qPos = 0;

      // get the formula
      for (int i = 0; i < tileParts.length; i++) {

			// only save the even elements
			if ((i % 2) == 0) {

				// equalize the display format
				tileParts[i] = tileParts[i].replace("(", "");
				tileParts[i] = tileParts[i].replace(")", "");
				tileParts[i] = tileParts[i].replace(":", " + ");
				arPlayerSelectedTilesValues[qPos] = tileParts[i];

				// get the value
				if (!tileParts[i].isEmpty()) {
					// After ":" became " + ", a tile such as "(03:05)" reads "03 + 05", so
					// characters 0-1 hold the left half and 5-6 the right, giving 3 + 5 = 8. Both
					// halves must be exactly two digits or these offsets miss the numbers.
					String strLeftHalfValue = tileParts[i].substring(0, 2);
					String strRightHalfValue = tileParts[i].substring(5, 7);

					int intLeftHalfValue = Integer.valueOf(strLeftHalfValue);
					int intRightHalfValue = Integer.valueOf(strRightHalfValue);

					arPlayerSelectedTilesValues[qPos] = String.valueOf((intLeftHalfValue + intRightHalfValue));
				} // END if (!tileParts[i].isEmpty())
				qPos++;
			} // END if ((i % 2) == 0)
		} // END for (int i=0; i<tileParts.length; i++)

      StringProcessing.printArray("CountShowCountedTilesActivitygetTilesValue().arPlayerSelectedTilesValues", arPlayerSelectedTilesValues);

      return arPlayerSelectedTilesValues;
	} // END private String[] getTilesValue()

	public void onClick(View v) {

      switch (v.getId()) {
		case R.id.btnDoneReviewingCountedList: {
			// The player name travels as the result's data URI.
			Intent iDone = new Intent(null, Uri.parse(strSelectedPlayerName));
			// All incoming extras are copied first, so the lines below overwrite any keys they
			// share with the current values.
			iDone.putExtras(getIntent());
			iDone.putExtra("Caller", strLocalClassName.toUpperCase());
			iDone.putExtra("Method", "onClick().btnDoneReviewingCountedList");
			iDone.putExtra("Calling", "CountPickTileActivity".toUpperCase());
			// The tile count sent back is the number of rows now in the list.
			iDone.putExtra("PlayerSelectedTilesCount", listView.getCount());
			iDone.putExtra("AllSelectedTiles", strAllSelectedTiles);
			iDone.putExtra("PlayerSelectedTiles", strPlayerSelectedTiles);
			iDone.putExtra("AllSelectedDrawablesID", strAllSelectedDrawablesID);
			iDone.putExtra("PlayerSelectedDrawablesID", strPlayerSelectedDrawablesID);
			iDone.putExtra("SelectedPlayerRoundScore", intSelectedPlayerRoundScore);

			LogIntents.LogIntentData(iDone);
			setResult(RESULT_OK, iDone);
			finish();
			break;
		}
		default:
			break;
		} // END switch(v.getId()) {
	} // END public void onClick(View v) {

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

      super.onActivityResult(requestCode, resultCode, data);
		// This runs for every result, including the TTS data check started in onCreate. onCreate
		// never calls updateDisplayData itself, so the header labels are first filled here.
		updateDisplayData();

		switch (requestCode) {
		case MY_DATA_CHECK_CODE:
			if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
				// success, create the TTS instance
				mTts = new TextToSpeech(this, this);
			} else {
				// missing data, install it
				Intent installIntent = new Intent();
				installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
				startActivity(installIntent);
			}
			break;

		// do something with the returned data depending on the parameter passed in
		case DIALOG_USERCHOICE:

			data.putExtra("CountShowCountedTilesActivity.onActivityResult() from ",
			         "DIALOG_USER_CHOICE) if Ok, then deleting a tile from listview");

			LogIntents.LogIntentData(data);

			if (resultCode == RESULT_OK) {

				// get the tile data
				String strDialogResult;

				try {
					// A result without a data URI throws here, and the case ends with nothing
					// removed.
					strDialogResult = data.getData().toString().trim();
				} catch (Exception e_DialogResult) {
					break;
				}

				String strTileToRemoveConfig = "none";
				String strTileToRemoveComplement = "none";

				// Only a "Yes" answer deletes. The tag "3 + 5" is padded into "03:05" and its
				// complement, as in deleteCountedTile.
				if (strDialogResult.contentEquals("Yes")) {

					// get the tile's data
					String ivTag = data.getStringExtra("TileTag");

					// parse the tile's configuration
					if (ivTag != null) {
						ivTag = ivTag.replace(" + ", ":");
						String[] arTileToRemoveTag = ivTag.split(":");

						arTileToRemoveTag[0] = arTileToRemoveTag[0].trim();
						if (arTileToRemoveTag[0].length() < 2) {
							arTileToRemoveTag[0] = "0" + arTileToRemoveTag[0];
						} // END if(arTileToRemoveTag[0].length()<2)

						arTileToRemoveTag[1] = arTileToRemoveTag[1].trim();
						if (arTileToRemoveTag[1].length() < 2) {
							arTileToRemoveTag[1] = "0" + arTileToRemoveTag[1];
						} // END if(arTileToRemoveTag[1].length()<2)

						// create both representations of the tile parts
						strTileToRemoveConfig = arTileToRemoveTag[0] + ":" + arTileToRemoveTag[1];
						strTileToRemoveComplement = arTileToRemoveTag[1] + ":" + arTileToRemoveTag[0];
					} // END if (ivTag != null)

					// delete both forms of the tile's configuration from
					// strPlayerSelectedTiles, and the tile's drawable id from
					// strPlayerSelectedDrawablesID

					strPlayerSelectedTiles = strPlayerSelectedTiles.replaceAll(strTileToRemoveConfig, "");

					strPlayerSelectedTiles = strPlayerSelectedTiles.replaceAll(strTileToRemoveComplement, "");

					String strDrawableToRemoveID = data.getStringExtra("DrawableToRemoveID");
					strPlayerSelectedDrawablesID = strPlayerSelectedDrawablesID.replaceAll(strDrawableToRemoveID, "");
					strPlayerSelectedDrawablesID = StringProcessing.removeExtraDashes(strLocalClassName, strPlayerSelectedDrawablesID);

					String[] arPlayerSelectedDrawablesID = strPlayerSelectedDrawablesID.split("-");

					// now that a tile was deleted, we need to get the
					// current list configurations
					if ((strPlayerSelectedTiles != null) && (!strPlayerSelectedTiles.equals(""))
					         && (strPlayerSelectedTiles.length()>=5)) {

						// get the math of the tiles (and strip the extra dashes from the string)
						String[] arPlayerSelectedTilesConfiguration = getTilesConfig();

						// get the values of the tiles (and strip the extra dashes from the string)
						String[] arPlayerSelectedTilesValues = getTilesValue();

						// get Drawable versions of the tiles
						Drawable[] ivImageDrawables = getDrawables(arPlayerSelectedDrawablesID);

						// update the scores for the tiles directly - it will get updated again, later
						int tilesTotal = 0;

						for (int i = 0; i < arPlayerSelectedTilesValues.length; i++) {

							try {
								tilesTotal += Integer.valueOf(arPlayerSelectedTilesValues[i]);
							} catch (NumberFormatException e_onActivityResult) {
								// ignore values that are not numbers
							}

						} // END for (int i = 0; i < arPlayerSelectedTilesValues.length; i++)
						intSelectedPlayerRoundScore = tilesTotal;
						tvSelectedTilesTotalCountedList.setText(getString(R.string.tvSelectedTilesTotalTextCountedList)
						         + "   " + String.valueOf(intSelectedPlayerRoundScore));

						if (ivImageDrawables.length <= 0) {
							showAndTell("ivImageDrawables[] is empty");

                  }

                  // reset the listview
						populateTheList(arPlayerSelectedTilesValues, ivImageDrawables, arPlayerSelectedDrawablesID,
								arPlayerSelectedTilesConfiguration);
					} else {

						strPlayerSelectedTiles = "";
						intSelectedPlayerRoundScore = 0;

						Button btnDone = (Button) findViewById(R.id.btnDoneReviewingCountedList);
						btnDone.performClick();

						break;
					} // END if ((strPlayerSelectedTiles != null) &&
						// (!strPlayerSelectedTiles.equals("")))

					strAllSelectedTiles = strAllSelectedTiles.replaceAll(strTileToRemoveConfig, "");

					strAllSelectedTiles = strAllSelectedTiles.replaceAll(strTileToRemoveComplement, "");

					strAllSelectedTiles = StringProcessing.removeExtraDashes(strLocalClassName, strAllSelectedTiles);

					strAllSelectedDrawablesID = strAllSelectedDrawablesID.replaceAll(strDrawableToRemoveID, "");

					strAllSelectedDrawablesID = StringProcessing.removeExtraDashes(strLocalClassName, strAllSelectedDrawablesID);

					updateDisplayData();
				} // END if (strDialogResult.contentEquals("Yes"))
			} // END if (resultCode == RESULT_OK)
			break;

		default:
			break;

		} // END switch (requestCode) {

   } // END protected void onActivityResult(int requestCode, int resultCode, Intent data) {

	/**
	 * This is called once the engine constructed in onActivityResult is ready. QUEUE_ADD makes
	 * later messages wait behind these two.
	 */
	public void onInit(int status) {
		// the engine is ready: set the voice, then speak
		if (status == TextToSpeech.SUCCESS) {
			mTts.setLanguage(Locale.US);
			mTts.setSpeechRate(1.5f);

			String myText1 = "Text to Speech has been enabled.";
			String myText2 = "I hope so, because it's time to play.";

			// noinspection deprecation
			mTts.speak(myText1, TextToSpeech.QUEUE_ADD, null);
			mTts.speak(myText2, TextToSpeech.QUEUE_ADD, null);
		}
   }

	/**
	 * This waits until queued speech ends, then stop() and shutdown() release the engine.
	 */
	public void onDestroy() {
		// Don't forget to shutdown mTts when the activity is destroyed
      while (mTts != null && mTts.isSpeaking())
			;

		if (mTts != null) {
			mTts.stop();
			mTts.shutdown();
		}
		super.onDestroy();

   } // END public void onDestroy()

	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

      // The row's own views carry the tile text and drawable id. Nothing is deleted unless Ok is
      // pressed.
      final TextView tvConfig = (TextView) v.findViewById(R.id.countedTilesListConfigTextView);

		AlertDialog dialogConfirmDeletion = new AlertDialog.Builder(this)
				.setIconAttribute(android.R.attr.alertDialogIcon)
				.setTitle(
                  res.getString(R.string.dialogConfirmDeletionText) + " the ( " + tvConfig.getText().toString().trim()
                        + " ) tile?")

				// click Cancel Button
				.setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					} // END public void onClick(DialogInterface dialog, int whichButton)
				}) // END .setNegativeButton(R.string.alert_dialog_cancel, new
					// DialogInterface.OnClickListener()

				// click Ok Button
				.setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

						// The drawable id is read from a view in the clicked row. If that view has
						// no text, an empty id is passed on.
						TextView tvPicId = (TextView) v.findViewById(R.id.countedTilesDrawableIdTextView);
						String strDrawableToRemoveID = "";
						if (tvPicId.getText() != null) {
							strDrawableToRemoveID = tvPicId.getText().toString().trim();
						}

						deleteCountedTile(tvConfig.getText().toString().trim(), strDrawableToRemoveID);

					} // END public void onClick(DialogInterface dialog, int
						// whichButton)

				}) // END .setPositiveButton(R.string.alert_dialog_ok, new
					// DialogInterface.OnClickListener()

				.create();
		dialogConfirmDeletion.show();

	} // END public void onItemClick(AdapterView<?> parent, View v, int
		// position, long id)

	// delete the selected tile from the list of selected tiles (points, not
	// drawables)
	void deleteCountedTile(String tvTextTileConfig, String strDrawableToDeleteID) {

      // get the tile's data
		String ivTag = tvTextTileConfig;

		// parse the tile's configuration
      ivTag = ivTag.replace(" + ", ":");
      String[] arTileToRemoveTag = ivTag.split(":");

      arTileToRemoveTag[0] = arTileToRemoveTag[0].trim();
      // Single-digit halves are padded to two digits so the key matches the stored form. For
      // example, "3 + 5" becomes "03:05".
      if (arTileToRemoveTag[0].length() < 2) {
         arTileToRemoveTag[0] = "0" + arTileToRemoveTag[0];
      } // END if(arTileToRemoveTag[0].length()<2)

		arTileToRemoveTag[1] = arTileToRemoveTag[1].trim();
		if (arTileToRemoveTag[1].length() < 2) {
			arTileToRemoveTag[1] = "0" + arTileToRemoveTag[1];
      } // END if(arTileToRemoveTag[1].length()<2)

      // create both representations of the tile parts
      String strTileToRemoveConfig = arTileToRemoveTag[0] + ":" + arTileToRemoveTag[1];
      // A stored tile may be in either orientation, so both "03:05" and "05:03" are removed. For a
      // double such as "06:06" the two forms are equal, and the second removal changes nothing.
      String strTileToRemoveComplement = arTileToRemoveTag[1] + ":" + arTileToRemoveTag[0];

      // delete both forms of the tile's configuration from
      // strPlayerSelectedTiles, and the tile's drawable id from
      // strPlayerSelectedDrawablesID

		strPlayerSelectedTiles = strPlayerSelectedTiles.replaceAll(strTileToRemoveConfig, "");

		strPlayerSelectedTiles = strPlayerSelectedTiles.replaceAll(strTileToRemoveComplement, "");

		// Removing the id leaves doubled dashes, which the next line collapses before the split.
		strPlayerSelectedDrawablesID = strPlayerSelectedDrawablesID.replaceAll(strDrawableToDeleteID, "");
		strPlayerSelectedDrawablesID = StringProcessing.removeExtraDashes(strLocalClassName, strPlayerSelectedDrawablesID);

		String[] arPlayerSelectedDrawablesID = strPlayerSelectedDrawablesID.split("-");

		// now that a tile was deleted, we need to get the
		// current list configurations
		if ((strPlayerSelectedTiles != null) && (!strPlayerSelectedTiles.equals(""))
		         && (strPlayerSelectedTiles.length()>=5)) {

			// get the math of the tiles (and strip the extra dashes from the string)
			String[] arPlayerSelectedTilesConfiguration = getTilesConfig();

			// get the values of the tiles (and strip the extra dashes from the string)
			String[] arPlayerSelectedTilesValues = getTilesValue();

			// get Drawable versions of the tiles
			Drawable[] ivImageDrawables = getDrawables(arPlayerSelectedDrawablesID);

			// update the scores for the tiles directly - it will get updated again, later
			int tilesTotal = 0;

			for (int i = 0; i < arPlayerSelectedTilesValues.length; i++) {

				try {
					tilesTotal += Integer.valueOf(arPlayerSelectedTilesValues[i]);
				} catch (NumberFormatException e_deleteCountedTile) {
					// ignore values that are not numbers
				}

			} // END for (int i = 0; i < arPlayerSelectedTilesValues.length; i++)

			// The score is the sum of the remaining tile values, with non-numeric entries skipped.
			// updateDisplayData sums again from the adapter.
			intSelectedPlayerRoundScore = tilesTotal;
			tvSelectedTilesTotalCountedList.setText(getString(R.string.tvSelectedTilesTotalTextCountedList) + "   "
					+ String.valueOf(intSelectedPlayerRoundScore));

			if (ivImageDrawables.length <= 0) {
				showAndTell("ivImageDrawables[] is empty");

         }

         // reset the listview
			populateTheList(arPlayerSelectedTilesValues, ivImageDrawables, arPlayerSelectedDrawablesID,
					arPlayerSelectedTilesConfiguration);
		} else {

			// Fewer than five characters means no complete tile remains. The score drops to zero
			// and Done returns the result, finishing this activity. The return skips the all-tiles
			// updates below.
			strPlayerSelectedTiles = "";
			intSelectedPlayerRoundScore = 0;

			Button btnDone = (Button) findViewById(R.id.btnDoneReviewingCountedList);
			btnDone.performClick();

			return;
		} // END if ((strPlayerSelectedTiles != null) &&
			// (!strPlayerSelectedTiles.equals("")))

		strAllSelectedTiles = strAllSelectedTiles.replaceAll(strTileToRemoveConfig, "");

		// The same tile, in both orientations, is removed from the all-players strings, so the
		// strings handed back by Done no longer contain it.
		strAllSelectedTiles = strAllSelectedTiles.replaceAll(strTileToRemoveComplement, "");

		strAllSelectedTiles = StringProcessing.removeExtraDashes(strLocalClassName, strAllSelectedTiles);

		strAllSelectedDrawablesID = strAllSelectedDrawablesID.replaceAll(strDrawableToDeleteID, "");

		strAllSelectedDrawablesID = StringProcessing.removeExtraDashes(strLocalClassName, strAllSelectedDrawablesID);

		// reset and update the number label on the screen -- tvPlayerTilesCount
		// -----------------------------------------------------

		updateDisplayData();

	} // END void deleteCountedTile(String tvTextTileConfig, String strDrawableToDeleteID)

	/**
	 * Each extra is read in its own try, so a missing extras bundle leaves that field at its
	 * default. Only the player name gets a fallback text. A missing key alone throws nothing:
	 * strings come back null and ints 0.
	 */
	private void getIntentData() {

      // get the data passed in
		intSelectedPlayerNum = 0;
		try {
			intSelectedPlayerNum = getIntent().getExtras().getInt("SelectedPlayerNum");
		} catch (Exception e_intSelectedPlayerNum) {
			// do nothing
		}

		strSelectedPlayerName = "";
		try {
			strSelectedPlayerName = getIntent().getExtras().getString("SelectedPlayerName");
		} catch (Exception e_strSelectedPlayerName) {
         strSelectedPlayerName = "no player selected";
      }

		strPlayerSelectedDrawablesID = "";
		try {
			strPlayerSelectedDrawablesID = getIntent().getExtras().getString("PlayerSelectedDrawablesID");
		} catch (Exception e_strSelectedDrawablesID) {
			Toast.makeText(appContext, e_strSelectedDrawablesID.getMessage(), Toast.LENGTH_SHORT).show();
		}
		strAllSelectedDrawablesID = "";
		try {
			strAllSelectedDrawablesID = getIntent().getExtras().getString("AllSelectedDrawablesID");
		} catch (Exception e_strAllSelectedDrawablesID) {
			Toast.makeText(appContext, e_strAllSelectedDrawablesID.getMessage(), Toast.LENGTH_SHORT).show();
		}
		strAllSelectedTiles = "";
		try {
			strAllSelectedTiles = getIntent().getExtras().getString("AllSelectedTiles");
		} catch (Exception e_strAllSelectedTiles) {

			Toast.makeText(appContext, e_strAllSelectedTiles.getMessage(), Toast.LENGTH_SHORT).show();

		}
		strPlayerSelectedTiles = "";
		try {
			strPlayerSelectedTiles = getIntent().getExtras().getString("PlayerSelectedTiles");
		} catch (Exception estrPlayerSelectedTiles) {

			Toast.makeText(appContext, estrPlayerSelectedTiles.getMessage(), Toast.LENGTH_SHORT).show();

		}
		strPlayerSelectedTilesCount = "";
		try {
			strPlayerSelectedTilesCount = getIntent().getExtras().getString("PlayerSelectedTilesCount");
		} catch (Exception e_strPlayerSelectedTilesCount) {

			Toast.makeText(appContext, e_strPlayerSelectedTilesCount.getMessage(), Toast.LENGTH_SHORT).show();

		}

		intSelectedPlayerRoundScore = 0;
		try {
			intSelectedPlayerRoundScore = getIntent().getExtras().getInt("SelectedPlayerRoundScore");
		} catch (Exception e_intSelectedPlayerRoundScore) {

			Toast.makeText(appContext, e_intSelectedPlayerRoundScore.getMessage(), Toast.LENGTH_SHORT).show();

		}

	} // END private void getIntentData()

	/**
	 * The message is always shown as a toast, and spoken only once the engine exists.
	 */
	private void showAndTell(String txt) {

		if (mTts != null) {
			//noinspection deprecation
			mTts.speak(txt, TextToSpeech.QUEUE_ADD, null);
		}
		Toast.makeText(appContext, txt, Toast.LENGTH_SHORT).show();

	} // END private void showAndTell(String txt)

} // END public class CountShowCountedTilesActivity
