package com.rb.dominoesscoreboard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

//This class allows you to assign a domino image to every item in the ListView

public class CountActivityUsedTilesImageAdapter extends ArrayAdapter<String> {
	//Container Fields
	private final String[] tilevalues;
	private final Drawable[] imagesdrawables;
	private final String[] imagesdrawablesID;
	private final String[] tileconfigs;
	private final int[] arrayposition;
	//Other fields
	//LayoutInflater helps with the inflation of your custom xml
	private final LayoutInflater inflater;
	//Needed for calling methods into the context of the application
	private final Context context;
	
	//Logging
	private final static String TRACE_TAG = "TRACE";
	private final static boolean boolTraceLogging = BuildConfig.DEBUG;
 
	// Passing the variables in from the Activity
	public CountActivityUsedTilesImageAdapter(Context context, String[] values, Drawable[] ivImagesDrawables, String[] strImagesDrawablesID, String[] configs, int[] intarrayposition) {
		// The row count comes from values, so the four other arrays must hold at least as many
		// entries, or getView throws ArrayIndexOutOfBoundsException. All five arrays are kept by
		// reference, so later changes to them show up the next time rows are drawn.
		super(context, R.layout.countedtileslistrow, values);
		// Cache the LayoutInflate to avoid asking for a new one each time.
		this.context = context;
		//Set LayoutInflater to use the system service
		//It takes an XML document and turns it into the View
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.tilevalues = values;

		StringProcessing.printArray("CountActivityUsedTilesImageAdapter.tilevalues", tilevalues);
		this.imagesdrawables = ivImagesDrawables;
		this.imagesdrawablesID = strImagesDrawablesID;
		StringProcessing.printArray("CountActivityUsedTilesImageAdapter.imagesdrawablesID", imagesdrawablesID);
		this.tileconfigs = configs;
		StringProcessing.printArray("CountActivityUsedTilesImageAdapter.tileconfigs", tileconfigs);
		this.arrayposition = intarrayposition;
	}
 
	// Class used for the ViewHolder pattern. Instead of the findViewById, this keeps the references to 
	// the layout objects in memory. This speeds up the application!
	static class ViewHolder {
		/**
		 * One holder is made per inflated row and stored in the row's tag, so that tag must not be
		 * used for anything else.
		 */
		TextView tvRowTileValue;
		ImageView ivRowImageDrawable;
		TextView tvRowImageDrawableID;
		TextView tvRowTileConfig;
		TextView tvRowArrayPosition;
	}
	
	/**
	 * Every call sets all five views, so a recycled row keeps nothing from the position it showed
	 * before.
	 */
	@Override
	public View getView(int positionInMyData, View convertView, ViewGroup parent) {
		// A ViewHolder keeps references to children views to avoid unnecessary calls
		// to findViewById() on each row.
		ViewHolder holder;
		// When convertView is not null, we can reuse it directly, there is no need
		// to re-inflate it. We only inflate a new View when the convertView supplied
		// by ListView is null.
		if (convertView == null) {
			// ListView asked us to recycle a view that wasn't used and is therefore null
			convertView = inflater.inflate(R.layout.countedtileslistrow, parent, false);
 
			// Cache the views instead of looking them up again
			holder = new ViewHolder();
			holder.tvRowTileValue = (TextView) convertView.findViewById(R.id.countedTilesListValueTextView);
			holder.ivRowImageDrawable = (ImageView) convertView.findViewById(R.id.countedTilesListImageView);
			holder.tvRowImageDrawableID = (TextView) convertView.findViewById(R.id.countedTilesDrawableIdTextView);
			holder.tvRowTileConfig = (TextView) convertView.findViewById(R.id.countedTilesListConfigTextView);
			holder.tvRowArrayPosition = (TextView) convertView.findViewById(R.id.countedTilesArrayIndexTextView);
			// Store the views in the tag
			convertView.setTag(holder);
		} else {
			// When the view is not null, we extract it from the tag holder
			holder = (ViewHolder) convertView.getTag();
		}
 
		// Set all the values on the newly inflated or reused view
		// REMEMBER: THIS SETS THE VALUES ON THE VIEWS THEMSELVES, NOT ON THE ARRAYACTIVITYUSEDTILES!!!

		
		holder.tvRowTileValue.setText(tilevalues[positionInMyData]);
		holder.ivRowImageDrawable.setImageDrawable(this.imagesdrawables[positionInMyData]);
		holder.tvRowImageDrawableID.setText(this.imagesdrawablesID[positionInMyData]);
		holder.tvRowTileConfig.setText(this.tileconfigs[positionInMyData]);
		// The position is shown as text because setText with a bare int would be taken as a string
		// resource id.
		holder.tvRowArrayPosition.setText(String.valueOf(this.arrayposition[positionInMyData]));
		
		return convertView;
	}
 
} //<-CountActivityUsedTilesImageAdapter class
