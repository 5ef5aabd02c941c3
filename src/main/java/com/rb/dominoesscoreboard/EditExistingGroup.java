package com.rb.dominoesscoreboard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Screen for changing the eight player names of one existing group row, which is found by the _id
 * passed in the intent.
 */
public class EditExistingGroup extends Activity implements View.OnClickListener {

	//Logging
	private static final String DEBUG_TAG = "EditExistingGroup";
	private static final String TRACE_TAG = "TRACE";
	private static final boolean boolDebugLogging = false;
	private static final boolean boolTraceLogging = boolDebugLogging;
		private static final String strLocalClassName = "EditExistingGroup";
		
	private EditText et;
	//Intent data
	private String strSelectedGroup;
	private int intSelectedGroupKey;
	private TextView tv;
		private EditText etPlayer1Name;
		private EditText etPlayer2Name;
		private EditText etPlayer3Name;
		private EditText etPlayer4Name;
		private EditText etPlayer5Name;
		private EditText etPlayer6Name;
		private EditText etPlayer7Name;
		private EditText etPlayer8Name;
			private final int[] etPlayerIDs= {0,0,0,0,0,0,0,0};//<-EditText Id integers hold here

		//This variable contains the delimited list to UPDATE into the database
		private String strDataToUpdate = "";
		boolean successful = true;
		//Buttons
		private Button btnSave;
		private Button btnCancel;
		
		//Text to speech
			private static final int MY_DATA_CHECK_CODE = 0;
		private Context appContext;
		private Resources res;	

@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	appContext = getApplicationContext();
	res = appContext.getResources();

	
	//Verify text-2-speech data
    Intent checkIntent = new Intent();
    checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
    startActivityForResult(checkIntent, MY_DATA_CHECK_CODE);
    
	//Attach layout elements for the screen
	setContentView(R.layout.editexistinggroup);

	
	btnSave = (Button)findViewById(R.id.btnSave_EditExistingGroup);
	btnSave.setOnClickListener(this);
    btnCancel = (Button)findViewById(R.id.btnCancel_EditExistingGroup);
	btnCancel.setOnClickListener(this);
	
	etPlayer1Name = (EditText)findViewById(R.id.etPlayer1Name_EditExistingGroup);
	etPlayer2Name = (EditText)findViewById(R.id.etPlayer2Name_EditExistingGroup);
	etPlayer3Name = (EditText)findViewById(R.id.etPlayer3Name_EditExistingGroup);
	etPlayer4Name = (EditText)findViewById(R.id.etPlayer4Name_EditExistingGroup);
	etPlayer5Name = (EditText)findViewById(R.id.etPlayer5Name_EditExistingGroup);
	etPlayer6Name = (EditText)findViewById(R.id.etPlayer6Name_EditExistingGroup);
	etPlayer7Name = (EditText)findViewById(R.id.etPlayer7Name_EditExistingGroup);
	etPlayer8Name = (EditText)findViewById(R.id.etPlayer8Name_EditExistingGroup);
	
	InputFilter[] filters = StringProcessing.inputFilterAlphaNumeric();
	etPlayer1Name.setFilters(filters);
	etPlayer2Name.setFilters(filters);
	etPlayer3Name.setFilters(filters);
	etPlayer4Name.setFilters(filters);
	etPlayer5Name.setFilters(filters);
	etPlayer6Name.setFilters(filters);
	etPlayer7Name.setFilters(filters);
	etPlayer8Name.setFilters(filters);
	
	//Use array indexing to save code rather than copy/paste blocks
	//Start with the identifier (Int IDs) list to simplify data wrangling
	etPlayerIDs[0] = etPlayer1Name.getId();
	etPlayerIDs[1] = etPlayer2Name.getId();
	etPlayerIDs[2] = etPlayer3Name.getId();
	etPlayerIDs[3] = etPlayer4Name.getId();
	etPlayerIDs[4] = etPlayer5Name.getId();
	etPlayerIDs[5] = etPlayer6Name.getId();
	etPlayerIDs[6] = etPlayer7Name.getId();
	etPlayerIDs[7] = etPlayer8Name.getId(); 
	
	// Text in the Intent is comma-delimited

	try{
		// "SelectedGroup4Edit" is expected to hold the names comma-joined in field order, and
		// "SelectedGroup4EditKey" the row's _id.
		this.strSelectedGroup = getIntent().getExtras().getString("SelectedGroup4Edit");
	}catch (Exception e){finish();}

	
	try{
		// The second argument is what getInt returns when the key is absent.
		this.intSelectedGroupKey = getIntent().getExtras().getInt("SelectedGroup4EditKey", 81246);
	}catch (Exception e){finish();}
	
	//Message at top of window
	tv = (TextView) findViewById(R.id.tvEditExistingGroupMsg);
    tv.setTag(this.intSelectedGroupKey);
    
    //Populate the fields on the screen from the data in strSelectedGroup field
    
    //************************************************************************************
    //			DB DATA LOAD --> SCREEN
    //************************************************************************************
    String[] s = strSelectedGroup.split(",");
    
    // Piece i goes to field i, so the string must split into at most eight pieces. Trailing empty
    // names are dropped by split, and those fields stay as laid out.
    for (int i = 0;i<s.length;i++){
    	EditText et = (EditText) findViewById(etPlayerIDs[i]);
    	et.setText(s[i].trim());
    }//for
    
}//onCreate()

/**
 * Writes to the same row in two passes. First, empty fields are set to NULL; then filled fields
 * get their trimmed text. Example: "Ann", "", "Bo" sets the second column to NULL, then the first
 * to Ann and the third to Bo.
 */
private void updateData(){
//etPlayerIDs is fully configured (Does not include inactive fields like game type)
//Load keys and values into arrays so I can use array indexing

String[] keys = new String[this.etPlayerIDs.length];
String[] vals = new String[this.etPlayerIDs.length];

//Clear data
for (int i = 0;i<this.etPlayerIDs.length;i++){
	et = (EditText) findViewById(etPlayerIDs[i]);
	keys[i] = et.getTag().toString().trim();
	vals[i] = null;
}

	
	ContentValues cv = new ContentValues();
	for(int j = 0;j<vals.length;j++){
		//clear only the fields left empty: the names are set below, so a failed update loses none
		et = (EditText) findViewById(etPlayerIDs[j]);
		if (et.getText().toString().trim().length() == 0) cv.put(keys[j], vals[j]);
	}
	ContentResolver cr = appContext.getContentResolver();
	// The key is an int, so the clause needs no quoting or selection arguments.
	String where = " _id  = " + this.intSelectedGroupKey;
	
	// If no field is empty, the first update is skipped.
	if (cv.size() > 0){
	
	try {
			cr.update(TheDbProvider.CONTENT_URI_PLAYERGROUPS, cv, where, null);
		
	} catch (Exception e) {
		// A failure only sets the flag and shows a toast, and the second update still runs.
		successful = false;
		Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_SHORT).show();
	}
	}//else... do nothing

	
	//Fill
	for (int i = 0;i<this.etPlayerIDs.length;i++){
		et = (EditText) findViewById(etPlayerIDs[i]);
		vals[i] = et.getText().toString().trim();
	}
	
	//Don't need to resend the key in cv, because the where clause manages that (?)
	cv.clear();
	
	for(int j = 0;j<vals.length;j++){
		//Skip empty fields
		if ((vals[j] != null)&&(vals[j].length() > 0)){
			
			cv.put(keys[j], vals[j]);
		}
	}
	
	// With all fields empty there is nothing to write here, and only the NULL update above takes
	// place.
	if (cv.size() > 0){
	
	try {
			cr.update(TheDbProvider.CONTENT_URI_PLAYERGROUPS, cv, where, null);

		
	} catch (Exception e) {
		successful = false;
		Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_SHORT).show();
	}
	}//else... do nothing
	
	cv.clear();
}


@Override
public void onClick(View v) {
	switch (v.getId()){
	case R.id.btnSave_EditExistingGroup:
		// The title shows the cleaned, comma-joined names, while updateData reads the fields again
		// and stores their trimmed text.
		strDataToUpdate = getDataFromEditTextValues();
		
		   AlertDialog dialog = new AlertDialog.Builder(this)
		      .setIconAttribute(android.R.attr.alertDialogIcon)
		      .setTitle(getResources().getString(R.string.DialogSaveText)+ " " +strDataToUpdate + "?")
		      .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
		         @Override
				public void onClick(DialogInterface dialog, int whichButton) {
		            // Neither dialog path sets a result, so the caller receives Activity's
		            // default, RESULT_CANCELED.
		            finish();
		         }
		      })
		      .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
		         @Override
				public void onClick(DialogInterface dialog, int whichButton) {
		        	 updateData();
		        	 finish();
		         }
		      })
		      .create();
		      dialog.show();
		
		break;
	case R.id.btnCancel_EditExistingGroup:
		finish();
		
		break;
	}
}



//Extract field names from the EditText tag values, for use inserting data into the database
private String getDataFromEditTextTags(){
		String strTableColumns = "";
		for (int i = 0;i<this.etPlayerIDs.length;i++){
			EditText et = (EditText) findViewById(etPlayerIDs[i]);
			if (et.getText().length() > 0){
				if (i == 0){
					strTableColumns = et.getTag().toString();
				}else{
					strTableColumns = strTableColumns + "," + et.getTag().toString();
				}
			}else{
				if (i == 0){
					strTableColumns = "";
				}else{
					strTableColumns = strTableColumns + ",";
				}
			}	
		}
		return strTableColumns;
}


	
//Extract data from the EditText elements, for use inserting data into the database
private String getDataFromEditTextValues(){
	String strDataToUpdate = "";
	String s = "";

	// Each field is trimmed, and non-empty ones have commas turned into spaces before further
	// filtering. The joined string therefore always has exactly seven commas, one place per field.
	for (int i = 0;i<this.etPlayerIDs.length;i++){
		EditText et = (EditText) findViewById(etPlayerIDs[i]);
		 s = et.getText().toString().trim();
		if (s.length() > 0){
			//Restrict to alphanumeric
			s = s.replaceAll(",", " ");
			s = StringProcessing.removeSpecialCharactersFromString(strLocalClassName, s);
		}
		if (i == 0){
			strDataToUpdate = s;
		}else{
			strDataToUpdate = strDataToUpdate + "," + s;
		}
	}
	return strDataToUpdate;
}
}//EditExistingGroup class
