package com.rb.dominoesscoreboard;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

// Drives the app as a user would: taps, dialogs and the results one screen hands to another.
class AppDriver {
    static void idle() {
        // Runs the work a click posted to the main looper, so the asserts after it see its
        // effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // launcher start, licence accepted through its dialog when it shows
    static MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // There is no licence dialog when an earlier start in the same test already accepted it.
        AlertDialog eula = dialog();
        if (eula != null && eula.isShowing()) {
            eula.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
        }
        return main;
    }

    // a player group picked last, so the next start shows it
    static void groupPickedLast(String... names) {
        ContentValues cv = new ContentValues();
        for (int i = 0; i < names.length; i++) {
            cv.put("player" + (i + 1) + "name", names[i]);
        }
        cv.put("dtlastpicked", "9" + System.currentTimeMillis());
        RuntimeEnvironment.getApplication().getContentResolver().insert(TheDbProvider.CONTENT_URI_PLAYERGROUPS, cv);
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    static String dialogTitle() {
        return shadowOf(dialog()).getTitle().toString();
    }

    static void press(int button) {
        // Always the latest dialog, so the one to press must be the last one shown.
        dialog().getButton(button).performClick();
        idle();
    }

    static void pickItem(int index) {
        shadowOf(dialog()).clickOnItem(index);
        idle();
    }

    static void popup(Activity a, int menuTitleId) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        String title = a.getString(menuTitleId);
        for (int i = 0; i < popup.getMenu().size(); i++) {
            MenuItem item = popup.getMenu().getItem(i);
            if (item.getTitle().toString().equals(title)) {
                // a device's menu title is an equal text, not always the very String the code compares it to
                item.setTitle(new StringBuilder(title));
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
                idle();
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    // the next screen the activity started, skipping the text-to-speech check
    static Intent started(Activity a, Class<?> screen) {
        Intent i;
        // Each call takes the next started intent off the queue, so intents passed over are gone
        // for later calls.
        while ((i = shadowOf(a).getNextStartedActivity()) != null) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                return i;
            }
        }
        throw new AssertionError("not started: " + screen.getSimpleName());
    }

    static <T extends Activity> T open(Class<T> screen, Intent i) {
        return Robolectric.buildActivity(screen, i).setup().get();
    }

    // hands a finished screen's result back to the screen that started it
    static void handBack(Activity caller, Intent started, Activity finished) {
        // A finished screen that set no result intent fails here instead of handing back null.
        assertNotNull(shadowOf(finished).getResultIntent());
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * The index is the pip count: HALF[6] is the six half, PICK[4] the four half paired with it.
     */
    static final int[] HALF = {R.id.ibtnTile00, R.id.ibtnTile01, R.id.ibtnTile02, R.id.ibtnTile03, R.id.ibtnTile04,
            R.id.ibtnTile05, R.id.ibtnTile06, R.id.ibtnTile07, R.id.ibtnTile08, R.id.ibtnTile09, R.id.ibtnTile10,
            R.id.ibtnTile11, R.id.ibtnTile12};
    static final int[] PICK = {R.id.ibtnPickTile00, R.id.ibtnPickTile01, R.id.ibtnPickTile02, R.id.ibtnPickTile03,
            R.id.ibtnPickTile04, R.id.ibtnPickTile05, R.id.ibtnPickTile06, R.id.ibtnPickTile07, R.id.ibtnPickTile08,
            R.id.ibtnPickTile09, R.id.ibtnPickTile10, R.id.ibtnPickTile11, R.id.ibtnPickTile12};

    // taps whole tile a|b on the count screen
    static void pickTile(CountPickTileActivity count, int a, int b) {
        tap(count, HALF[a]);
        tap(count, PICK[b]);
    }

    // a player button opens the count screen; each {a, b} is a tile tapped there; Done goes back
    static void count(MainActivity main, int playerButton, int[]... tiles) {
        tap(main, playerButton);
        Intent i = started(main, CountPickTileActivity.class);
        CountPickTileActivity count = open(CountPickTileActivity.class, i);
        for (int[] t : tiles) {
            pickTile(count, t[0], t[1]);
        }
        tap(count, R.id.btnDoneCountingHalfTiles);
        handBack(main, i, count);
    }
}
