/*
 * Maps a whole-tile drawable resource id to a text tag that records the tile's two halves in both
 * orders, their sum and the id. It can also build the same kind of pairings for one half value
 * against every other half. getDrawableTag is a single switch over 169 drawables, thirteen rows
 * for the first half 00 to 12 by thirteen columns for the second half, with a fallback for any
 * other id. getTileTagArrayFromHalfTile computes its strings arithmetically instead of looking
 * them up. Its entries wrap each pair in parentheses and carry no resource id, so they cannot be
 * compared directly with getDrawableTag results. Both methods are static and share only the two
 * logging constants.
 */
package com.rb.dominoesscoreboard;

import android.util.Log;

// *******************
// Gets a simple tag string for a drawable image of a whole (two-half) tile.
//  ** The tag is built as: "halfA:halfB-halfB:halfA-sum-resourceId"
//  *** For example, for a tile with halves 6 and 4, the tag would be: "06:04-04:06-10-[resource-id]" where '10' is the sum of 6 and 4.
//  ** Unknown resource ids return just the id as a string.
// *******************
public class GetWholeTileTag {
    /**
     * Gates every trace Log call in both methods; while it is false, those calls never run and
     * neither method writes any log output.
     */
    private static final boolean boolTraceLogging = false;
    /**
     * Log tag shared by the trace messages of both methods.
     */
    private static final String TRACE_TAG = "TRACE";

    /**
     * Returns the tag for drawableResID by exact match against the tile drawables, and never
     * returns null. Halves are zero-padded to two digits, so each pair is five characters, while
     * the sum is written unpadded (0 to 24) and the id is appended in plain decimal. Example:
     * layers0905 yields halves 09 and 05, the swapped pair 05:09, the sum 9 + 5 = 14, then the id,
     * giving "09:05-05:09-14-" followed by the id.
     */
    public static final String getDrawableTag(int drawableResID){
        if (boolTraceLogging) {
            Log.v(TRACE_TAG, "In method: GetWholeTileTag::getDrawableTag");
        }

        // Declared without a value; every case and the default assign it, which is what lets the
        // return at the end compile.
        String strTileTag; // strTileTag returns a value such as 00:00-00:00-0-[resource-id]
        // Each row below fixes the first half and walks the second half from 00 to 12, so within a
        // row the sum starts at the row number and rises by one per case.
        switch (drawableResID) {

        // ROW 0 - Tiles: 00-12
            // tileTag-blank = 0 00 00
            case R.drawable.layers0000:
                // The blank tile: both halves are zero, so the swapped pair reads the same as the
                // first and the sum is 0, the smallest sum any tag carries.
                strTileTag = "00:00-00:00-0-" + drawableResID; // 00 00 00
                break;
            // tileTag-map = 1 00 01
            case R.drawable.layers0001:
                // Each non-double tile has two images, one per orientation. This 00:01 image and
                // layers0100's 01:00 image share sum 1 but have their first and second segments
                // swapped, so only the first segment tells them apart.
                strTileTag = "00:01-01:00-1-" + drawableResID; // 00 01 01
                break;
            // tileTag-map = 2 00 02
            case R.drawable.layers0002:
                strTileTag = "00:02-02:00-2-" + drawableResID; // 00 02 02
                break;
            // tileTag-map = 3 00 03
            case R.drawable.layers0003:
                strTileTag = "00:03-03:00-3-" + drawableResID; // 00 03 03
                break;
            // tileTag-map = 4 00 04
            case R.drawable.layers0004:
                strTileTag = "00:04-04:00-4-" + drawableResID;
                break;
            // tileTag-map = 5 00 05
            case R.drawable.layers0005:
                strTileTag = "00:05-05:00-5-" + drawableResID;
                break;
            // tileTag-map = 6 00 06
            case R.drawable.layers0006:
                strTileTag = "00:06-06:00-6-" + drawableResID;
                break;
            // tileTag-map = 7 00 07
            case R.drawable.layers0007:
                strTileTag = "00:07-07:00-7-" + drawableResID;
                break;
            // tileTag-map = 8 00 08
            case R.drawable.layers0008:
                strTileTag = "00:08-08:00-8-" + drawableResID;
                break;
            // tileTag-map = 9 00 09
            case R.drawable.layers0009:
                strTileTag = "00:09-09:00-9-" + drawableResID;
                break;
            // tileTag-map = 10 00 10
            case R.drawable.layers0010:
                // From column 10 on, the second half has two significant digits, yet the pair
                // stays five characters wide, so splitting on ':' still yields two two-character
                // halves.
                strTileTag = "00:10-10:00-10-" + drawableResID;
                break;
            // tileTag-map = 11 00 11
            case R.drawable.layers0011:
                strTileTag = "00:11-11:00-11-" + drawableResID;
                break;
            // tileTag-map = 12 00 12
            case R.drawable.layers0012:
                strTileTag = "00:12-12:00-12-" + drawableResID;
                // Row 0 ends here; since the first half is zero, every sum in this row equals the
                // second half, 12 in this case.
                break;

            // ROW 1 - Tiles: 01-12
            // tileTag-map = 1 01 00
            case R.drawable.layers0100:
                strTileTag = "01:00-00:01-1-" + drawableResID; // 01 00 01
                break;
            // tileTag-map = 2 01 01
            case R.drawable.layers0101:
                // First double: both pairs read 01:01, so swapping the halves changes nothing, and
                // the sum 2 is twice the half value, as on every diagonal entry down to 12:12.
                strTileTag = "01:01-01:01-2-" + drawableResID; // 01 01 02
                break;
            // tileTag-map = 3 01 02
            case R.drawable.layers0102:
                strTileTag = "01:02-02:01-3-" + drawableResID; // 01 02 03
                break;
            // tileTag-map = 4 01 03
            case R.drawable.layers0103:
                strTileTag = "01:03-03:01-4-" + drawableResID; // 01 03 04
                break;
            // tileTag-map = 5 01 04
            case R.drawable.layers0104:
                strTileTag = "01:04-04:01-5-" + drawableResID; // 01 04 05
                break;
            // tileTag-map = 6 01 05
            case R.drawable.layers0105:
                strTileTag = "01:05-05:01-6-" + drawableResID; // 01 05 06
                break;
            // tileTag-map = 7 01 06
            case R.drawable.layers0106:
                strTileTag = "01:06-06:01-7-" + drawableResID; // 01 06 07
                break;
            // tileTag-map = 8 01 07
            case R.drawable.layers0107:
                strTileTag = "01:07-07:01-8-" + drawableResID; // 01 07 08
                break;
            // tileTag-map = 9 01 08
            case R.drawable.layers0108:
                strTileTag = "01:08-08:01-9-" + drawableResID; // 01 08 09
                break;
            // tileTag-map = 10 01 09
            case R.drawable.layers0109:
                // The first two-digit sum in row 1: 1 + 9 = 10. Because the sum is not padded, the
                // segment grows from one character to two, so tags do not all have the same
                // length.
                strTileTag = "01:09-09:01-10-" + drawableResID; // 01 09 10
                break;
            // tileTag-map = 11 01 10
            case R.drawable.layers0110:
                strTileTag = "01:10-10:01-11-" + drawableResID; // -> 01:10-10:01-11
                break;
            // tileTag-map = 12 01 11
            case R.drawable.layers0111:
                strTileTag = "01:11-11:01-12-" + drawableResID; // 01 11 12
                break;
            // tileTag-map = 13 01 12
            case R.drawable.layers0112:
                // Row 1 ends at 1 + 12 = 13, one more than the last sum of row 0; each row's last
                // sum is its row number plus 12.
                strTileTag = "01:12-12:01-13-" + drawableResID; // 01 12 13
                break;

            // ROW 2
            // tileTag-map = 2 02 00
            case R.drawable.layers0200:
                // Row 2 starts at 2 + 0 = 2; the first sum of every row equals the row number, and
                // this tag mirrors layers0002's 00:02-02:00 tag.
                strTileTag = "02:00-00:02-2-" + drawableResID;
                break;
            // tileTag-map = 3 02 01
            case R.drawable.layers0201:
                strTileTag = "02:01-01:02-3-" + drawableResID;
                break;
            // tileTag-map = 4 02 02
            case R.drawable.layers0202:
                // Double 2-2: sum 4. Being a double, its first and second segments are identical.
                strTileTag = "02:02-02:02-4-" + drawableResID;
                break;
            // tileTag-map = 5 02 03
            case R.drawable.layers0203:
                strTileTag = "02:03-03:02-5-" + drawableResID;
                break;
            // tileTag-map = 6 02 04
            case R.drawable.layers0204:
                strTileTag = "02:04-04:02-6-" + drawableResID;
                break;
            // tileTag-map = 7 02 05
            case R.drawable.layers0205:
                strTileTag = "02:05-05:02-7-" + drawableResID;
                break;
            // tileTag-map = 8 02 06
            case R.drawable.layers0206:
                strTileTag = "02:06-06:02-8-" + drawableResID;
                break;
            // tileTag-map = 9 02 07
            case R.drawable.layers0207:
                strTileTag = "02:07-07:02-9-" + drawableResID;
                break;
            // tileTag-map = 10 02 08
            case R.drawable.layers0208:
                strTileTag = "02:08-08:02-10-" + drawableResID;
                break;
            // tileTag-map = 11 02 09
            case R.drawable.layers0209:
                strTileTag = "02:09-09:02-11-" + drawableResID;
                break;
            // tileTag-map = 12 02 10
            case R.drawable.layers0210:
                strTileTag = "02:10-10:02-12-" + drawableResID;
                break;
            // tileTag-map = 13 02 11
            case R.drawable.layers0211:
                strTileTag = "02:11-11:02-13-" + drawableResID; // 02 11 13
                break;
            // tileTag-map = 14 02 12
            case R.drawable.layers0212:
                // Row 2 ends at 2 + 12 = 14; its mirror image is layers1202, whose tag begins
                // 12:02-02:12 with the same sum.
                strTileTag = "02:12-12:02-14-" + drawableResID; // 02 12 14
                break;


            // ROW 3
            // tileTag-map = 3 03 00
            case R.drawable.layers0300:
                // Mirror of layers0003's tag: the first and second segments are swapped and the
                // sum 3 is unchanged.
                strTileTag = "03:00-00:03-3-" + drawableResID; // 03 00 03
                break;
            // tileTag-map = 4 03 01
            case R.drawable.layers0301:
                strTileTag = "03:01-01:03-4-" + drawableResID; // 03 01 04
                break;
            // tileTag-map = 5 03 02
            case R.drawable.layers0302:
                strTileTag = "03:02-02:03-5-" + drawableResID; // 03 02 05
                break;
            // tileTag-map = 6 03 03
            case R.drawable.layers0303:
                // Double 3-3: sum 6, and both pair segments read 03:03.
                strTileTag = "03:03-03:03-6-" + drawableResID; // 03 03 06
                break;
            // tileTag-map = 7 03 04
            case R.drawable.layers0304:
                strTileTag = "03:04-04:03-7-" + drawableResID; // 03 04 07
                break;
            // tileTag-map = 8 03 05
            case R.drawable.layers0305:
                strTileTag = "03:05-05:03-8-" + drawableResID; // 03 05 08
                break;
            // tileTag-map = 9 03 06
            case R.drawable.layers0306:
                strTileTag = "03:06-06:03-9-" + drawableResID; // 03 06 09
                break;
            // tileTag-map = 10 03 07
            case R.drawable.layers0307:
                strTileTag = "03:07-07:03-10-" + drawableResID;
                break;
            // tileTag-map = 11 03 08
            case R.drawable.layers0308:
                strTileTag = "03:08-08:03-11-" + drawableResID;
                break;
            // tileTag-map = 12 03 09
            case R.drawable.layers0309:
                strTileTag = "03:09-09:03-12-" + drawableResID; // 03 09 12
                break;
            // tileTag-map = 13 03 10
            case R.drawable.layers0310:
                strTileTag = "03:10-10:03-13-" + drawableResID;
                break;
            // tileTag-map = 14 03 11
            case R.drawable.layers0311:
                strTileTag = "03:11-11:03-14-" + drawableResID;
                break;
            // tileTag-map = 15 03 12
            case R.drawable.layers0312:
                // Row 3 ends at 3 + 12 = 15.
                strTileTag = "03:12-12:03-15-" + drawableResID;
                break;

            // ROW 4
            // tileTag-map = 4 04 00
            case R.drawable.layers0400:
                // Row 4 starts at sum 4; its mirror is layers0004's 00:04-04:00-4 tag.
                strTileTag = "04:00-00:04-4-" + drawableResID; // 04 00 04
                break;
            // tileTag-map = 5 04 01
            case R.drawable.layers0401:
                strTileTag = "04:01-01:04-5-" + drawableResID; // 04 01 05
                break;
            // tileTag-map = 6 04 02
            case R.drawable.layers0402:
                strTileTag = "04:02-02:04-6-" + drawableResID;
                break;
            // tileTag-map = 7 04 03
            case R.drawable.layers0403:
                strTileTag = "04:03-03:04-7-" + drawableResID; // 04 03 07
                break;
            // tileTag-map = 8 04 04
            case R.drawable.layers0404:
                // Double 4-4: sum 8.
                strTileTag = "04:04-04:04-8-" + drawableResID; // 04 04 08
                break;
            // tileTag-map = 9 04 05
            case R.drawable.layers0405:
                strTileTag = "04:05-05:04-9-" + drawableResID; // 04 05 09
                break;
            // tileTag-map = 10 04 06
            case R.drawable.layers0406:
                // 4 + 6 = 10. layers0604 further down holds the mirrored tag, 06:04-04:06-10, with
                // the same sum.
                strTileTag = "04:06-06:04-10-" + drawableResID;
                break;
            // tileTag-map = 11 04 07
            case R.drawable.layers0407:
                strTileTag = "04:07-07:04-11-" + drawableResID;
                break;
            // tileTag-map = 12 04 08
            case R.drawable.layers0408:
                strTileTag = "04:08-08:04-12-" + drawableResID;
                break;
            // tileTag-map = 13 04 09
            case R.drawable.layers0409:
                strTileTag = "04:09-09:04-13-" + drawableResID; // 04 09 13
                break;
            // tileTag-map = 14 04 10
            case R.drawable.layers0410:
                strTileTag = "04:10-10:04-14-" + drawableResID;
                break;
            // tileTag-map = 15 04 11
            case R.drawable.layers0411:
                strTileTag = "04:11-11:04-15-" + drawableResID;
                break;
            // tileTag-map = 16 04 12
            case R.drawable.layers0412:
                // Row 4 ends at 4 + 12 = 16.
                strTileTag = "04:12-12:04-16-" + drawableResID;
                break;

            // ROW 5
            // tileTag-map = 5 05 00
            case R.drawable.layers0500:
                // Row 5 starts at sum 5; only layers0005 shares this tile, with its segments in
                // the opposite order.
                strTileTag = "05:00-00:05-5-" + drawableResID;
                break;
            // tileTag-map = 6 05 01
            case R.drawable.layers0501:
                strTileTag = "05:01-01:05-6-" + drawableResID;
                break;
            // tileTag-map = 7 05 02
            case R.drawable.layers0502:
                strTileTag = "05:02-02:05-7-" + drawableResID;
                break;
            // tileTag-map = 8 05 03
            case R.drawable.layers0503:
                strTileTag = "05:03-03:05-8-" + drawableResID;
                break;
            // tileTag-map = 9 05 04
            case R.drawable.layers0504:
                strTileTag = "05:04-04:05-9-" + drawableResID;
                break;
            // tileTag-map = 10 05 05
            case R.drawable.layers0505:
                // Double 5-5: sum 10, the same sum as 4-6, 3-7, 2-8, 1-9 and 0-10, so the sum
                // segment alone never identifies a tile.
                strTileTag = "05:05-05:05-10-" + drawableResID;
                break;
            // tileTag-map = 11 05 06
            case R.drawable.layers0506:
                strTileTag = "05:06-06:05-11-" + drawableResID;
                break;
            // tileTag-map = 12 05 07
            case R.drawable.layers0507:
                strTileTag = "05:07-07:05-12-" + drawableResID;
                break;
            // tileTag-map = 13 05 08
            case R.drawable.layers0508:
                strTileTag = "05:08-08:05-13-" + drawableResID;
                break;
            // tileTag-map = 14 05 09
            case R.drawable.layers0509:
                strTileTag = "05:09-09:05-14-" + drawableResID;
                break;
            // tileTag-map = 15 05 10
            case R.drawable.layers0510:
                strTileTag = "05:10-10:05-15-" + drawableResID;
                break;
            // tileTag-map = 16 05 11
            case R.drawable.layers0511:
                strTileTag = "05:11-11:05-16-" + drawableResID;
                break;
            // tileTag-map = 17 05 12
            case R.drawable.layers0512:
                // Row 5 ends at 5 + 12 = 17.
                strTileTag = "05:12-12:05-17-" + drawableResID;
                break;

            // ROW 6
            // tileTag-map = 6 06 00
            case R.drawable.layers0600:
                // Row 6 starts at 6 + 0 = 6.
                strTileTag = "06:00-00:06-6-" + drawableResID;
                break;
            // tileTag-map = 7 06 01
            case R.drawable.layers0601:
                strTileTag = "06:01-01:06-7-" + drawableResID;
                break;
            // tileTag-map = 8 06 02
            case R.drawable.layers0602:
                strTileTag = "06:02-02:06-8-" + drawableResID;
                break;
            // tileTag-map = 9 06 03
            case R.drawable.layers0603:
                strTileTag = "06:03-03:06-9-" + drawableResID;
                break;
            // tileTag-map = 10 06 04
            case R.drawable.layers0604:
                strTileTag = "06:04-04:06-10-" + drawableResID;
                break;
            // tileTag-map = 11 06 05
            case R.drawable.layers0605:
                strTileTag = "06:05-05:06-11-" + drawableResID;
                break;
            // tileTag-map = 12 06 06
            case R.drawable.layers0606:
                // Double 6-6: sum 12.
                strTileTag = "06:06-06:06-12-" + drawableResID;
                break;
            // tileTag-map = 13 06 07
            case R.drawable.layers0607:
                strTileTag = "06:07-07:06-13-" + drawableResID;
                break;
            // tileTag-map = 14 06 08
            case R.drawable.layers0608:
                strTileTag = "06:08-08:06-14-" + drawableResID;
                break;
            // tileTag-map = 15 06 09
            case R.drawable.layers0609:
                strTileTag = "06:09-09:06-15-" + drawableResID;
                break;
            // tileTag-map = 16 06 10
            case R.drawable.layers0610:
                strTileTag = "06:10-10:06-16-" + drawableResID;
                break;
            // tileTag-map = 17 06 11
            case R.drawable.layers0611:
                strTileTag = "06:11-11:06-17-" + drawableResID;
                break;
            // tileTag-map = 18 06 12
            case R.drawable.layers0612:
                // Row 6 ends at 6 + 12 = 18.
                strTileTag = "06:12-12:06-18-" + drawableResID;
                break;

            // ROW 7
            // tileTag-map = 7 07 00
            case R.drawable.layers0700:
                // Row 7 starts at 7 + 0 = 7; its mirror is layers0007.
                strTileTag = "07:00-00:07-7-" + drawableResID;
                break;
            // tileTag-map = 8 07 01
            case R.drawable.layers0701:
                strTileTag = "07:01-01:07-8-" + drawableResID;
                break;
            // tileTag-map = 9 07 02
            case R.drawable.layers0702:
                strTileTag = "07:02-02:07-9-" + drawableResID;
                break;
            // tileTag-map = 10 07 03
            case R.drawable.layers0703:
                strTileTag = "07:03-03:07-10-" + drawableResID;
                break;
            // tileTag-map = 11 07 04
            case R.drawable.layers0704:
                strTileTag = "07:04-04:07-11-" + drawableResID;
                break;
            // tileTag-map = 12 07 05
            case R.drawable.layers0705:
                strTileTag = "07:05-05:07-12-" + drawableResID;
                break;
            // tileTag-map = 13 07 06
            case R.drawable.layers0706:
                strTileTag = "07:06-06:07-13-" + drawableResID;
                break;
            // tileTag-map = 14 07 07
            case R.drawable.layers0707:
                // Double 7-7: sum 14.
                strTileTag = "07:07-07:07-14-" + drawableResID;
                break;
            // tileTag-map = 15 07 08
            case R.drawable.layers0708:
                strTileTag = "07:08-08:07-15-" + drawableResID;
                break;
            // tileTag-map = 16 07 09
            case R.drawable.layers0709:
                strTileTag = "07:09-09:07-16-" + drawableResID;
                break;
            // tileTag-map = 17 07 10
            case R.drawable.layers0710:
                strTileTag = "07:10-10:07-17-" + drawableResID;
                break;
            // tileTag-map = 18 07 11
            case R.drawable.layers0711:
                strTileTag = "07:11-11:07-18-" + drawableResID;
                break;
            // tileTag-map = 19 07 12
            case R.drawable.layers0712:
                // Row 7 ends at 7 + 12 = 19.
                strTileTag = "07:12-12:07-19-" + drawableResID;
                break;

            // ROW 8
            // tileTag-map = 8 08 00
            case R.drawable.layers0800:
                // Row 8 starts at 8 + 0 = 8.
                strTileTag = "08:00-00:08-8-" + drawableResID;
                break;
            // tileTag-map = 9 08 01
            case R.drawable.layers0801:
                strTileTag = "08:01-01:08-9-" + drawableResID;
                break;
            // tileTag-map = 10 08 02
            case R.drawable.layers0802:
                strTileTag = "08:02-02:08-10-" + drawableResID;
                break;
            // tileTag-map = 11 08 03
            case R.drawable.layers0803:
                strTileTag = "08:03-03:08-11-" + drawableResID;
                break;
            // tileTag-map = 12 08 04
            case R.drawable.layers0804:
                strTileTag = "08:04-04:08-12-" + drawableResID;
                break;
            // tileTag-map = 13 08 05
            case R.drawable.layers0805:
                strTileTag = "08:05-05:08-13-" + drawableResID;
                break;
            // tileTag-map = 14 08 06
            case R.drawable.layers0806:
                strTileTag = "08:06-06:08-14-" + drawableResID;
                break;
            // tileTag-map = 15 08 07
            case R.drawable.layers0807:
                strTileTag = "08:07-07:08-15-" + drawableResID;
                break;
            // tileTag-map = 16 08 08
            case R.drawable.layers0808:
                // Double 8-8: sum 16.
                strTileTag = "08:08-08:08-16-" + drawableResID;
                break;
            // tileTag-map = 17 08 09
            case R.drawable.layers0809:
                strTileTag = "08:09-09:08-17-" + drawableResID;
                break;
            // tileTag-map = 18 08 10
            case R.drawable.layers0810:
                strTileTag = "08:10-10:08-18-" + drawableResID;
                break;
            // tileTag-map = 19 08 11
            case R.drawable.layers0811:
                strTileTag = "08:11-11:08-19-" + drawableResID;
                break;
            // tileTag-map = 20 08 12
            case R.drawable.layers0812:
                // Row 8 ends at 8 + 12 = 20, the first row whose last sum reaches 20.
                strTileTag = "08:12-12:08-20-" + drawableResID;
                break;


            // ROW 9
            // tileTag-map = 9 09 00
            case R.drawable.layers0900:
                // Row 9 starts at 9 + 0 = 9, the last single-digit sum in any row's first entry.
                strTileTag = "09:00-00:09-9-" + drawableResID;
                break;
            // tileTag-map = 10 09 01
            case R.drawable.layers0901:
                strTileTag = "09:01-01:09-10-" + drawableResID;
                break;
            // tileTag-map = 11 09 02
            case R.drawable.layers0902:
                strTileTag = "09:02-02:09-11-" + drawableResID;
                break;
            // tileTag-map = 12 09 03
            case R.drawable.layers0903:
                strTileTag = "09:03-03:09-12-" + drawableResID;
                break;
            // tileTag-map = 13 09 04
            case R.drawable.layers0904:
                strTileTag = "09:04-04:09-13-" + drawableResID;
                break;
            // tileTag-map = 14 09 05
            case R.drawable.layers0905:
                strTileTag = "09:05-05:09-14-" + drawableResID;
                break;
            // tileTag-map = 15 09 06
            case R.drawable.layers0906:
                strTileTag = "09:06-06:09-15-" + drawableResID;
                break;
            // tileTag-map = 16 09 07
            case R.drawable.layers0907:
                strTileTag = "09:07-07:09-16-" + drawableResID;
                break;
            // tileTag-map = 17 09 08
            case R.drawable.layers0908:
                strTileTag = "09:08-08:09-17-" + drawableResID;
                break;
            // tileTag-map = 18 09 09
            case R.drawable.layers0909:
                // Double 9-9: sum 18.
                strTileTag = "09:09-09:09-18-" + drawableResID;
                break;
            // tileTag-map = 19 09 10
            case R.drawable.layers0910:
                strTileTag = "09:10-10:09-19-" + drawableResID;
                break;
            // tileTag-map = 20 09 11
            case R.drawable.layers0911:
                strTileTag = "09:11-11:09-20-" + drawableResID;
                break;
            // tileTag-map = 21 09 12
            case R.drawable.layers0912:
                strTileTag = "09:12-12:09-21-" + drawableResID;
                // Row 9 ends at 9 + 12 = 21.
                break;

            // ROW 10
            // tileTag-map = 10 10 00
            case R.drawable.layers1000:
                // Row 10 starts here. From now on the first half has two significant digits and
                // every sum is at least 10.
                strTileTag = "10:00-00:10-10-" + drawableResID;
                break;
            // tileTag-map = 11 10 01
            case R.drawable.layers1001:
                strTileTag = "10:01-01:10-11-" + drawableResID;
                break;
            // tileTag-map = 12 10 02
            case R.drawable.layers1002:
                strTileTag = "10:02-02:10-12-" + drawableResID;
                break;
            // tileTag-map = 13 10 03
            case R.drawable.layers1003:
                strTileTag = "10:03-03:10-13-" + drawableResID;
                break;
            // tileTag-map = 14 10 04
            case R.drawable.layers1004:
                strTileTag = "10:04-04:10-14-" + drawableResID;
                break;
            // tileTag-map = 15 10 05
            case R.drawable.layers1005:
                strTileTag = "10:05-05:10-15-" + drawableResID;
                break;
            // tileTag-map = 16 10 06
            case R.drawable.layers1006:
                strTileTag = "10:06-06:10-16-" + drawableResID;
                break;
            // tileTag-map = 17 10 07
            case R.drawable.layers1007:
                strTileTag = "10:07-07:10-17-" + drawableResID;
                break;
            // tileTag-map = 18 10 08
            case R.drawable.layers1008:
                strTileTag = "10:08-08:10-18-" + drawableResID;
                break;
            // tileTag-map = 19 10 09
            case R.drawable.layers1009:
                strTileTag = "10:09-09:10-19-" + drawableResID;
                break;
            // tileTag-map = 20 10 10
            case R.drawable.layers1010:
                // Double 10-10: sum 20.
                strTileTag = "10:10-10:10-20-" + drawableResID;
                break;
            // tileTag-map = 21 10 11
            case R.drawable.layers1011:
                strTileTag = "10:11-11:10-21-" + drawableResID;
                break;
            // tileTag-map = 22 10 12
            case R.drawable.layers1012:
                // Row 10 ends at 10 + 12 = 22.
                strTileTag = "10:12-12:10-22-" + drawableResID;
                break;

            // ROW 11
            // tileTag-map = 11 11 00
            case R.drawable.layers1100:
                // Row 11 starts at 11 + 0 = 11; its mirror is layers0011.
                strTileTag = "11:00-00:11-11-" + drawableResID;
                break;
            // tileTag-map = 12 11 01
            case R.drawable.layers1101:
                strTileTag = "11:01-01:11-12-" + drawableResID;
                break;
            // tileTag-map = 13 11 02
            case R.drawable.layers1102:
                strTileTag = "11:02-02:11-13-" + drawableResID;
                break;
            // tileTag-map = 14 11 03
            case R.drawable.layers1103:
                strTileTag = "11:03-03:11-14-" + drawableResID;
                break;
            // tileTag-map = 15 11 04
            case R.drawable.layers1104:
                strTileTag = "11:04-04:11-15-" + drawableResID;
                break;
            // tileTag-map = 16 11 05
            case R.drawable.layers1105:
                strTileTag = "11:05-05:11-16-" + drawableResID;
                break;
            // tileTag-map = 17 11 06
            case R.drawable.layers1106:
                strTileTag = "11:06-06:11-17-" + drawableResID;
                break;
            // tileTag-map = 18 11 07
            case R.drawable.layers1107:
                strTileTag = "11:07-07:11-18-" + drawableResID;
                break;
            // tileTag-map = 19 11 08
            case R.drawable.layers1108:
                strTileTag = "11:08-08:11-19-" + drawableResID;
                break;
            // tileTag-map = 20 11 09
            case R.drawable.layers1109:
                strTileTag = "11:09-09:11-20-" + drawableResID;
                break;
            // tileTag-map = 21 11 10
            case R.drawable.layers1110:
                strTileTag = "11:10-10:11-21-" + drawableResID;
                break;
            // tileTag-map = 22 11 11
            case R.drawable.layers1111:
                // Double 11-11: sum 22, equal to the sum of 10-12 and 12-10.
                strTileTag = "11:11-11:11-22-" + drawableResID;
                break;
            // tileTag-map = 23 11 12
            case R.drawable.layers1112:
                // Row 11 ends at 11 + 12 = 23.
                strTileTag = "11:12-12:11-23-" + drawableResID;
                break;

            // ROW 12
            // tileTag-map = 12 12 00
            case R.drawable.layers1200:
                // Row 12 starts at sum 12; its mirror is layers0012, whose tag begins 00:12-12:00.
                strTileTag = "12:00-00:12-12-" + drawableResID;
                break;
            // tileTag-map = 13 12 01
            case R.drawable.layers1201:
                strTileTag = "12:01-01:12-13-" + drawableResID;
                break;
            // tileTag-map = 14 12 02
            case R.drawable.layers1202:
                strTileTag = "12:02-02:12-14-" + drawableResID;
                break;
            // tileTag-map = 15 12 03
            case R.drawable.layers1203:
                strTileTag = "12:03-03:12-15-" + drawableResID;
                break;
            // tileTag-map = 16 12 04
            case R.drawable.layers1204:
                strTileTag = "12:04-04:12-16-" + drawableResID;
                break;
            // tileTag-map = 17 12 05
            case R.drawable.layers1205:
                strTileTag = "12:05-05:12-17-" + drawableResID;
                break;
            // tileTag-map = 18 12 06
            case R.drawable.layers1206:
                strTileTag = "12:06-06:12-18-" + drawableResID;
                break;
            // tileTag-map = 19 12 07
            case R.drawable.layers1207:
                strTileTag = "12:07-07:12-19-" + drawableResID;
                break;
            // tileTag-map = 20 12 08
            case R.drawable.layers1208:
                strTileTag = "12:08-08:12-20-" + drawableResID;
                break;
            // tileTag-map = 21 12 09
            case R.drawable.layers1209:
                strTileTag = "12:09-09:12-21-" + drawableResID;
                break;
            // tileTag-map = 22 12 10
            case R.drawable.layers1210:
                strTileTag = "12:10-10:12-22-" + drawableResID;
                break;
            // tileTag-map = 23 12 11
            case R.drawable.layers1211:
                strTileTag = "12:11-11:12-23-" + drawableResID;
                break;
            // tileTag-map = 24 12 12
            case R.drawable.layers1212:
                // The highest tile: 12 + 12 = 24, the largest sum any tag carries, and the last of
                // the 169 cases.
                strTileTag = "12:12-12:12-24-" + drawableResID;
                break;

            default:
                // Any id outside the 169 cases yields only its decimal digits, with no ':'
                // segments and no '-' separator. Callers that split on '-' then get a single
                // element, and PlayerUsedTiles would throw when it reads index 2.
                strTileTag = String.valueOf(drawableResID);
                break;
        }
                                if (boolTraceLogging) {
                                    // Uses Log.e rather than Log.v, so when the trace flag is on,
                                    // this message appears at error priority.
                                    Log.e(TRACE_TAG, "GetWholeTileTag/getDrawableTag/strTileTag: " + strTileTag);
                                }
        // Always a non-null string, because every branch of the switch assigns one.
        return strTileTag;
    }

///////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Returns the 13 tags pairing the given half value with every half value 0-12,
    // ... each formatted as "(half:other)-(other:half)-sum".
    public static String[] getTileTagArrayFromHalfTile(int half){

        // One entry for each possible other half, 0 to 12.
        String[] strTag12 = new String[13];
        // Each index maps to its value as a two-digit string, so strComplements[n] is n
        // zero-padded. A half outside 0-12 makes strComplements[half] throw
        // ArrayIndexOutOfBoundsException on the first pass.
        String[] strComplements = {"00","01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};
        // The bound is the result length, 13, which equals the table length, so i always indexes
        // both arrays. The sum is recovered by parsing both padded strings with Integer.valueOf,
        // which reads "08" as decimal 8. For half 3 and i 5 the entry is "(03:05)-(05:03)-8".
        for ( int i = 0; i <strTag12.length; i++){
            // ex: (00:00)-(00:00)-0
            strTag12[i] = "(" + strComplements[half] + ":" + strComplements[i] + ")-(" +strComplements[i] + ":" + strComplements[half] + ")-" + (Integer.valueOf(strComplements[half]) + Integer.valueOf(strComplements[i]));

                                // Fires once per entry, so an enabled trace logs all 13 strings in
                                // index order.
                                if (boolTraceLogging) {
                                    Log.e(TRACE_TAG, "GetWholeTileTag/getTileTagDrawable/strTag12[i]: " + strTag12[i]);
                                }
        }
        // Entry i always pairs half with i, so a caller can use the index as the other half
        // without parsing the string.
        return strTag12;
    }
//////////////// ----------------------------------------------------------------------------------------------------------------
}
