/*
 * Tests the player group screens reached from MainActivity's group popup: adding a group, picking
 * it from the list, editing and deleting it. Results are checked both on the scoreboard and in the
 * player groups table read through the content provider. The table starts with one default group
 * named "Player 1" onward, so a new group is the second row and list item 1. Helpers open a popup
 * item and return the started screen for the test to fill and save, and each save or delete is
 * confirmed by a dialog.
 */
package com.rb.dominoesscoreboard;

import static com.rb.dominoesscoreboard.AppDriver.*;
import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayerGroupsTest {
    /**
     * The add screen's three name fields in player order; addScreen fills them by index, so it
     * takes at most three names.
     */
    private static final int[] ADD_FIELDS = {R.id.etPlayer1Name_AddNewGroup, R.id.etPlayer2Name_AddNewGroup,
            R.id.etPlayer3Name_AddNewGroup};

    /**
     * Returns an open cursor over every group row; each caller closes it.
     */
    private static Cursor groups(MainActivity main) {
        return main.getContentResolver().query(TheDbProvider.CONTENT_URI_PLAYERGROUPS, null, null, null, null);
    }

    /**
     * Opens the add screen from the group popup and types the names; an empty string leaves that
     * field blank.
     */
    private static AddNewGroup addScreen(MainActivity main, String... names) {
        main.findViewById(R.id.btnSelectGroup).performClick();
        popup(main, R.string.popup_menu_add);
        AddNewGroup add = open(AddNewGroup.class, started(main, AddNewGroup.class));
        for (int i = 0; i < names.length; i++) {
            ((EditText) add.findViewById(ADD_FIELDS[i])).setText(names[i]);
        }
        return add;
    }

    /**
     * Listing first asks to confirm picking a different group; the positive answer goes on to the
     * list, where row picks the group.
     */
    private static void listAndPick(MainActivity main, int row) {
        main.findViewById(R.id.btnSelectGroup).performClick();
        popup(main, R.string.popup_menu_list);
        press(AlertDialog.BUTTON_POSITIVE);
        pickItem(row);
    }

    @Test
    public void addListEditAndDeleteAGroup() {
        MainActivity main = start();
        // "Bob!" checks that the saved name loses its '!'.
        AddNewGroup add = addScreen(main, "Ann", "Bob!", "Cy");
        tap(add, R.id.btnSave_AddNewGroup);
        assertEquals(main.getString(R.string.dialogConfirmSaveThisPlayerGroupText), dialogTitle());
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(add.isFinishing());
        Cursor c = groups(main);
        // Two rows: the default group and the new one, which is last.
        assertEquals(2, c.getCount());
        c.moveToLast();
        assertEquals("Ann", c.getString(c.getColumnIndex("player1name")));
        assertEquals("Bob", c.getString(c.getColumnIndex("player2name")));
        assertEquals("Cy", c.getString(c.getColumnIndex("player3name")));
        // Only three names were given, so the fourth column is null.
        assertNull(c.getString(c.getColumnIndex("player4name")));
        // Column 0 holds the group key, matched later against the edit intent's extra.
        int newKey = c.getInt(0);
        c.close();

        listAndPick(main, 1);
        assertEquals("Ann", text(main, R.id.btnPlayer01));
        assertEquals("Cy", text(main, R.id.btnPlayer03));
        assertEquals(View.GONE, main.findViewById(R.id.btnPlayer04).getVisibility());
        // With three players, player 8's running total is hidden too.
        assertEquals(View.GONE, main.findViewById(R.id.tvPlayer08RunningTotal).getVisibility());
        // A newly started MainActivity also shows the picked group, so the choice persists.
        assertEquals("Ann", text(start(), R.id.btnPlayer01));

        main.findViewById(R.id.btnSelectGroup).performClick();
        popup(main, R.string.popup_menu_edit);
        pickItem(1);
        Intent editIntent = started(main, EditExistingGroup.class);
        // The edit screen receives the group's key under "SelectedGroup4EditKey".
        assertEquals(newKey, editIntent.getIntExtra("SelectedGroup4EditKey", 0));
        EditExistingGroup edit = open(EditExistingGroup.class, editIntent);
        assertEquals("Bob", text(edit, R.id.etPlayer2Name_EditExistingGroup));
        ((EditText) edit.findViewById(R.id.etPlayer2Name_EditExistingGroup)).setText("Bea");
        tap(edit, R.id.btnSave_EditExistingGroup);
        press(AlertDialog.BUTTON_POSITIVE);
        c = groups(main);
        // The default group's names are untouched by the edit.
        c.moveToFirst();
        assertEquals("Player 2", c.getString(c.getColumnIndex("player2name")));
        c.moveToLast();
        assertEquals("Bea", c.getString(c.getColumnIndex("player2name")));
        assertEquals("Cy", c.getString(c.getColumnIndex("player3name")));
        c.close();

        main.findViewById(R.id.btnSelectGroup).performClick();
        popup(main, R.string.popup_menu_delete);
        pickItem(1);
        press(AlertDialog.BUTTON_POSITIVE);
        c = groups(main);
        // Deleting list item 1 after confirming leaves only the default group.
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals("Player 1", c.getString(c.getColumnIndex("player1name")));
        c.close();
    }

    @Test
    public void aBlankFieldBetweenNamesIsSkipped() {
        MainActivity main = start();
        // The blank middle field stays null in the table, yet the scoreboard packs names, so Ulla
        // becomes player 2 and player 3 is hidden.
        AddNewGroup add = addScreen(main, "Tomas", "", "Ulla");
        tap(add, R.id.btnSave_AddNewGroup);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("New player group saved.", ShadowToast.getTextOfLatestToast());
        Cursor c = groups(main);
        c.moveToLast();
        assertEquals("Tomas", c.getString(c.getColumnIndex("player1name")));
        assertNull(c.getString(c.getColumnIndex("player2name")));
        assertEquals("Ulla", c.getString(c.getColumnIndex("player3name")));
        c.close();

        listAndPick(main, 1);
        assertEquals("Tomas", text(main, R.id.btnPlayer01));
        assertEquals("Ulla", text(main, R.id.btnPlayer02));
        assertEquals(View.GONE, main.findViewById(R.id.btnPlayer03).getVisibility());
    }

    @Test
    public void cancellingAddOrItsConfirmSavesNothing() {
        MainActivity main = start();
        AddNewGroup add = addScreen(main, "Ann");
        // Cancel finishes the screen unsaved; saving but refusing the confirm also saves nothing,
        // so one row remains.
        tap(add, R.id.btnCancel_AddNewGroup);
        assertTrue(add.isFinishing());
        add = addScreen(main, "Ann");
        tap(add, R.id.btnSave_AddNewGroup);
        press(AlertDialog.BUTTON_NEGATIVE);
        Cursor c = groups(main);
        assertEquals(1, c.getCount());
        c.close();
    }

    @Test
    public void listingGroupsWarnsWhileAGameIsInProgress() {
        MainActivity main = start();
        main.findViewById(R.id.btnSelectGroup).performClick();
        popup(main, R.string.popup_menu_list);
        // Before any counting the list asks about picking a different group.
        assertEquals(main.getString(R.string.dialogConfirmPickDifferentGroupText), dialogTitle());
        press(AlertDialog.BUTTON_NEGATIVE);

        count(main, R.id.btnPlayer01, new int[] {6, 4});
        main.findViewById(R.id.btnSelectGroup).performClick();
        popup(main, R.string.popup_menu_list);
        // Once a score of 6 + 4 = 10 is counted it asks about starting a new game instead, and
        // refusing keeps the 10.
        assertEquals(main.getString(R.string.dialogConfirmStartNewGameText), dialogTitle());
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("10", text(main, R.id.tvPlayer01RoundScores));
    }
}
