/*
 * Robolectric tests, run with native graphics, of the data layer. They cover the content
 * provider's insert, query, update, delete and type answers on five tables, and the seed methods.
 * They also cover SQLiteAdapter's table recreation, tile image blobs and row changes. The
 * remaining tests cover the helpers that colour half and whole tile images from the in-use pip
 * colours and build tile tags. Results are read back through the content resolver with small
 * helpers that count rows, read a column of the first row, sample a drawable's pixel and check a
 * PNG signature.
 */
package com.rb.dominoesscoreboard;

import static org.junit.Assert.*;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

// native graphics: a stored tile image is really drawn
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    /**
     * Robolectric's application context, the source of both the resolver and the tile drawables.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = context.getContentResolver();

    /**
     * Counts the rows a uri's query returns and closes the cursor; on a row uri this is 1 or 0.
     */
    private int rows(Uri uri) {
        Cursor c = resolver.query(uri, null, null, null, null);
        int n = c.getCount();
        c.close();
        return n;
    }

    /**
     * Reads one column of the first row as text; the uri's query needs at least one row.
     */
    private String first(Uri uri, String column) {
        Cursor c = resolver.query(uri, null, null, null, null);
        c.moveToFirst();
        String s = c.getString(c.getColumnIndex(column));
        c.close();
        return s;
    }

    /**
     * Colour of pixel (8, 8) of a half-tile drawable's bitmap, used as that half's reference
     * colour.
     */
    private int centre(int halfTile) {
        return ((BitmapDrawable) context.getResources().getDrawable(halfTile)).getBitmap().getPixel(8, 8);
    }

    /**
     * Bytes 1 to 3 of a PNG file spell "PNG", which is enough to tell that a blob holds PNG image
     * data.
     */
    private static boolean isPng(byte[] b) {
        return b != null && b.length > 8 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G';
    }

    @Test
    public void providerInsertsQueriesUpdatesAndDeletesInEachTable() {
        Uri[] tables = {TheDbProvider.CONTENT_URI_PLAYERGROUPS, TheDbProvider.CONTENT_URI_GAMESPLAYED,
                TheDbProvider.CONTENT_URI_PIPCOLORS, TheDbProvider.CONTENT_URI_PIPCOLORS_INUSE,
                TheDbProvider.CONTENT_URI_PIPCOLORS_TEMP};
        // columns[t] is a text column of tables[t]; the three pip colour tables share tilestyle.
        String[] columns = {"player1name", "winningplayername", "tilestyle", "tilestyle", "tilestyle"};
        for (int t = 0; t < tables.length; t++) {
            // Two identical inserts give two rows on the table uri, while the row uri returned by
            // the second insert selects only that row.
            ContentValues cv = new ContentValues();
            cv.put(columns[t], "one");
            resolver.insert(tables[t], cv);
            Uri row = resolver.insert(tables[t], cv);
            assertEquals(2, rows(tables[t]));
            assertEquals(1, rows(row));
            assertEquals("vnd.android.cursor.dir/vnd.dominoesscoreboard.thedb", resolver.getType(tables[t]));
            assertEquals("vnd.android.cursor.item/vnd.dominoesscoreboard.thedb", resolver.getType(row));

            // Updating through the row uri changes just that row. Deleting it leaves 0 rows on
            // that uri and 1 in the table, which the table-wide delete then removes.
            cv.put(columns[t], "two");
            assertEquals(1, resolver.update(row, cv, null, null));
            assertEquals("two", first(row, columns[t]));
            assertEquals(1, resolver.delete(row, null, null));
            assertEquals(0, rows(row));
            assertEquals(1, resolver.delete(tables[t], null, null));
        }
    }

    @Test
    public void providerRefusesAnUnsupportedUri() {
        // A path under the provider's authority that it does not match; getType, delete and update
        // each throw IllegalArgumentException.
        Uri unknown = Uri.parse("content://" + TheDbProvider.AUTHORITY + "/NoSuchTable");
        try {
            resolver.getType(unknown);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            resolver.delete(unknown, null, null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            resolver.update(unknown, new ContentValues(), null, null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void seedersFillTheirTables() {
        // The provider object itself is taken from the client, so its seed methods can be called
        // directly.
        TheDbProvider provider = (TheDbProvider) resolver.acquireContentProviderClient(TheDbProvider.AUTHORITY)
                .getLocalContentProvider();
        provider.insertDummyData_PlayerGroups();
        provider.insertDummyData_PipColors();
        provider.insertDummyData_PipColorsInUse();
        assertEquals("Player 8", first(TheDbProvider.CONTENT_URI_PLAYERGROUPS, "player8name"));
        assertNotNull(first(TheDbProvider.CONTENT_URI_PLAYERGROUPS, "dtlastpicked"));
        assertEquals(13, rows(TheDbProvider.CONTENT_URI_PIPCOLORS));
        assertEquals("49512C", first(TheDbProvider.CONTENT_URI_PIPCOLORS, "tilestyle"));
        assertEquals("0-153-255", first(TheDbProvider.CONTENT_URI_PIPCOLORS_INUSE, "pip1color"));

        // After the GetHalfTileDrawables seeders the tables hold 1, 13 and 1 rows, so these
        // seeders do not add to the rows the provider seeders left.
        GetHalfTileDrawables.insertDummyData_PlayerGroups(context);
        GetHalfTileDrawables.insertDummyData_PipColors(context);
        GetHalfTileDrawables.insertDummyData_PipColorsInUse(context);
        assertEquals(1, rows(TheDbProvider.CONTENT_URI_PLAYERGROUPS));
        assertEquals(13, rows(TheDbProvider.CONTENT_URI_PIPCOLORS));
        assertEquals(1, rows(TheDbProvider.CONTENT_URI_PIPCOLORS_INUSE));
    }

    @Test
    public void adapterRecreatesTablesWithTileImagesAndChangesRows() {
        SQLiteAdapter db = new SQLiteAdapter(context).openToWrite();
        db.recreate_all_tables();
        // recreating starts the tables over instead of adding the seed rows again
        db.recreate_all_tables();
        // The single row holds all 13 half-tile images as PNG blobs, in the columns named by
        // strHalfTileDrawables.
        Cursor c = db.queueAll_HalfTileDrawables();
        assertEquals(1, c.getCount());
        c.moveToFirst();
        for (int i = 0; i < 13; i++) {
            assertTrue(isPng(c.getBlob(c.getColumnIndex(SQLiteAdapter.strHalfTileDrawables[i]))));
        }
        c = db.queueAll_WholeTileDrawables();
        c.moveToFirst();
        assertTrue(isPng(c.getBlob(c.getColumnIndex("tile_12"))));
        assertEquals(13, db.queueAll_PipColors().getCount());
        assertEquals(1, db.queueAll_PipColorsInUse().getCount());
        ContentValues style = new ContentValues();
        style.put("tilestyle", "other");
        for (int i = 0; i < 3; i++) {
            resolver.insert(TheDbProvider.CONTENT_URI_PIPCOLORS_INUSE, style);
        }
        // Three more in-use rows make four; queueOne_PipColorsInUse(3) returns one row whose first
        // column is 3.
        c = db.queueOne_PipColorsInUse(3);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals(3, c.getLong(0));
        // asking for a row that is not there keeps the table
        assertEquals(0, db.queueOne_PipColorsInUse(99).getCount());
        assertEquals(4, rows(TheDbProvider.CONTENT_URI_PIPCOLORS_INUSE));

        // the tile image updates store one image a column in the table's row
        byte[][] images = new byte[13][];
        for (int i = 0; i < 13; i++) images[i] = new byte[] {(byte) i, 7};
        // Each update returns 1, the one row it changed. Reading back tile_12 and tile_05 gives
        // the same bytes that were stored.
        assertEquals(1, db.update_HalfTileDrawables(images));
        assertEquals(1, db.update_WholeTileDrawables(images));
        c = db.queueAll_HalfTileDrawables();
        c.moveToFirst();
        assertArrayEquals(images[12], c.getBlob(c.getColumnIndex("tile_12")));
        c = db.queueAll_WholeTileDrawables();
        c.moveToFirst();
        assertArrayEquals(images[5], c.getBlob(c.getColumnIndex("tile_05")));

        // A group with two names is inserted, its second name changed and its dtlastpicked set.
        // The last row holds "Bea", and deleting the group leaves 1 row.
        long id = db.insert_PlayerGroups(new String[] {"player1name", "player2name"}, new String[] {"Ann", "Bob"});
        assertEquals(1, db.update_PlayerGroups(new String[] {"player2name"}, new String[] {"Bea"}, (int) id));
        assertEquals(1, db.updateDtLastPicked_PlayerGroups((int) id));
        c = db.queueAll_PlayerGroups();
        c.moveToLast();
        assertEquals("Bea", c.getString(c.getColumnIndex("player2name")));
        assertNotNull(c.getString(c.getColumnIndex("dtlastpicked")));
        assertEquals(1, db.deleteOne_PlayerGroups(id));
        assertEquals(1, db.queueAll_PlayerGroups().getCount());

        // A used tile is stored from its drawable and tag; its row holds the formula "06 + 04",
        // the value 10 and a PNG of the tile.
        Drawable tile = context.getResources().getDrawable(R.drawable.layers0604);
        long used = db.insert_PlayerUsedTiles(new PlayerUsedTiles(2, tile, GetWholeTileTag.getDrawableTag(R.drawable.layers0604)));
        c = db.queueAll_PlayerUsedTiles();
        c.moveToFirst();
        assertEquals(used, c.getLong(0));
        assertEquals("06 + 04", c.getString(c.getColumnIndex(SQLiteAdapter.KEY_WHOLETILEFORMULA)));
        assertEquals(10, c.getInt(c.getColumnIndex(SQLiteAdapter.KEY_WHOLETILEVALUE)));
        byte[] png = c.getBlob(c.getColumnIndex(SQLiteAdapter.KEY_WHOLETILEDRAWABLE));
        Bitmap stored = BitmapFactory.decodeByteArray(png, 0, png.length);
        // each half shows its own tile's colour
        int mid = stored.getHeight() / 2;
        // For a tile twice as wide as it is high, (mid, mid) and (width - mid, mid) are the
        // centres of the left and right halves.
        assertEquals(centre(R.drawable.tile_06), stored.getPixel(mid, mid));
        assertEquals(centre(R.drawable.tile_04), stored.getPixel(stored.getWidth() - mid, mid));
        assertEquals(1, db.deleteOne_PlayerUsedTiles(used));

        // checkForTableExists answers true for the used-tiles table and false for a name with no
        // table.
        assertTrue(db.checkForTableExists(SQLiteAdapter.TABLE_NAME_PLAYERUSEDTILES));
        assertFalse(db.checkForTableExists("NoSuchTable"));
        db.close();
    }

    @Test
    public void halfTilesTakeTheInUsePipColorsAsRgbStringsOrColorInts() {
        // With the seeded in-use colours, half tile 3 gets an SRC_IN filter of rgb(255, 0, 0). Pip
        // 1 reads back as rgb(0, 153, 255), from the stored "0-153-255".
        GetHalfTileDrawables.insertDummyData_PipColorsInUse(context);
        Drawable[] half = GetHalfTileDrawables.setDrawablePipColors(context, GetHalfTileDrawables.getHalfTileDrawables(context), 0);
        assertEquals(new PorterDuffColorFilter(Color.rgb(255, 0, 0), PorterDuff.Mode.SRC_IN), half[3].getColorFilter());
        assertEquals(Color.rgb(0, 153, 255), GetHalfTileDrawables.getHalfTileDrawablesPipColor(context, half)[1]);

        // colors[i] is rgb(i, 2i, 3i); for example, index 5 is rgb(5, 10, 15). The update stores
        // each as its decimal colour int, and reading them back gives the same ints.
        int[] colors = new int[13];
        for (int i = 0; i < 13; i++) colors[i] = Color.rgb(i, 2 * i, 3 * i);
        GetHalfTileDrawables.update_PipColorsInUse(context, colors);
        assertEquals(String.valueOf(colors[5]), first(TheDbProvider.CONTENT_URI_PIPCOLORS_INUSE, "pip5color"));
        assertArrayEquals(colors, GetHalfTileDrawables.getHalfTileDrawablesPipColor(context, half));
        half = GetHalfTileDrawables.setDrawablePipColors(context, GetHalfTileDrawables.getHalfTileDrawables(context), 0);
        assertEquals(new PorterDuffColorFilter(colors[7], PorterDuff.Mode.SRC_IN), half[7].getColorFilter());
        // Whole tiles drawn after the update take the new colours: pixel (5, 5) of whole tile 9 is
        // colors[9].
        Drawable[] whole = GetWholeTileDrawables.getWholeTileDrawables(context, 0);
        assertEquals(13, whole.length);
        assertEquals(colors[9], ((BitmapDrawable) whole[9]).getBitmap().getPixel(5, 5));

        // with no in-use row there is nothing to update
        resolver.delete(TheDbProvider.CONTENT_URI_PIPCOLORS_INUSE, null, null);
        // With the in-use table emptied, the update leaves it with 0 rows.
        GetHalfTileDrawables.update_PipColorsInUse(context, colors);
        assertEquals(0, rows(TheDbProvider.CONTENT_URI_PIPCOLORS_INUSE));
    }

    @Test
    public void aColorSchemeIsSavedFromTheHalfTileButtons() {
        ImageButton[] buttons = new ImageButton[13];
        for (int i = 0; i < 13; i++) {
            buttons[i] = new ImageButton(context);
            // Each button's content description holds its colour as an R-G-B string with
            // surrounding spaces. The saved scheme row has them trimmed, so pip4color is "4-4-4".
            buttons[i].setContentDescription(" " + i + "-" + i + "-" + i + " ");
        }
        GetHalfTileDrawables.saveScheme_PipColors(context, "Mine", buttons);
        assertEquals("Mine", first(TheDbProvider.CONTENT_URI_PIPCOLORS, "tilestyle"));
        assertEquals("4-4-4", first(TheDbProvider.CONTENT_URI_PIPCOLORS, "pip4color"));
    }

    @Test
    public void wholeTilesAreRecolouredAndTagged() {
        GetHalfTileDrawables.insertDummyData_PipColorsInUse(context);
        // With the seeded colours, whole tile 3 is rgb(255, 0, 0) at (8, 8) and tile 12 is
        // rgb(128, 128, 128) at (5, 5).
        Drawable[] whole = GetWholeTileDrawables.getWholeTileDrawables(context, 0);
        assertEquals(13, whole.length);
        assertEquals(Color.rgb(255, 0, 0), ((BitmapDrawable) whole[3]).getBitmap().getPixel(8, 8));
        assertEquals(Color.rgb(128, 128, 128), ((BitmapDrawable) whole[12]).getBitmap().getPixel(5, 5));

        // A whole-tile tag joins both orders of the tile, their sum and the drawable id, while a
        // half tile's tag is just its id.
        assertEquals("06:04-04:06-10-" + R.drawable.layers0604, GetWholeTileTag.getDrawableTag(R.drawable.layers0604));
        assertEquals("12:12-12:12-24-" + R.drawable.layers1212, GetWholeTileTag.getDrawableTag(R.drawable.layers1212));
        assertEquals(String.valueOf(R.drawable.tile_06), GetWholeTileTag.getDrawableTag(R.drawable.tile_06));
        // Tags built from half tile 6 have no drawable id and put each order in parentheses; index
        // 4 is "(06:04)-(04:06)-10".
        String[] tags = GetWholeTileTag.getTileTagArrayFromHalfTile(6);
        assertEquals(13, tags.length);
        assertEquals("(06:04)-(04:06)-10", tags[4]);
    }
}
