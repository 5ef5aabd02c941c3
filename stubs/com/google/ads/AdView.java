package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

// Stand-in for the ad service's banner view (not the real AdMob SDK): the layout can inflate it,
// and loadAd shows no ad.
public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Shows nothing, unlike the real AdView, which loads an ad.
	 */
	public void loadAd(AdRequest adRequest) {
	}
}
