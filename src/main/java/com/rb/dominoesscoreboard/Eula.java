/*
 * Shows a licence dialog until the user accepts it. Acceptance is stored as a flag in a private
 * shared-preferences file, so later calls return at once. Accept stores the flag and leaves the
 * activity running; refusing or cancelling the dialog finishes the calling activity instead.
 */
package com.rb.dominoesscoreboard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;

// Shows the end user licence agreement until it is accepted; refusing it closes the activity.
public class Eula {
	private static final String PREFERENCES_EULA = "eula";
	private static final String PREFERENCE_EULA_ACCEPTED = "eula.accepted";

	public static void show(final Activity activity) {
		final SharedPreferences preferences = activity.getSharedPreferences(PREFERENCES_EULA, Activity.MODE_PRIVATE);
		// Once the flag is stored, show returns without building a dialog, so it can be called on
		// every start.
		if (preferences.getBoolean(PREFERENCE_EULA_ACCEPTED, false)) {
			return;
		}
		new AlertDialog.Builder(activity)
				.setTitle(R.string.eula_title)
				.setMessage(R.string.eula)
				.setCancelable(true)
				.setPositiveButton(R.string.eula_accept, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// commit writes the flag synchronously; the dialog closes and the activity
						// carries on.
						preferences.edit().putBoolean(PREFERENCE_EULA_ACCEPTED, true).commit();
					}
				})
				.setNegativeButton(R.string.eula_refuse, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.finish();
					}
				})
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						// Cancelling is handled as a refusal, so the back key does not get past
						// the licence either.
						activity.finish();
					}
				})
				.show();
	}
}
