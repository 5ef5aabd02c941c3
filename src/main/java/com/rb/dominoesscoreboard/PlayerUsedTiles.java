/*
 * Holds one tile a player has used: the player number, its drawable, the full tag, and the formula
 * and sum parsed from that tag.
 */
package com.rb.dominoesscoreboard;

import android.graphics.drawable.Drawable;

public class PlayerUsedTiles {
    private static final String DEBUG_TAG = "PlayerUsedTiles";
    private static final boolean boolDebugLogging = false;

    private String strValue;
    private String[] arTag;
    private String[] arConfig;

    public int playerNum;
    public String layerDrawableTag;
    public String layerDrawableFormula;
    public int layerDrawableValue;
    public Drawable layerDrawable;

    public PlayerUsedTiles(int playernumber, Drawable layerdrawable, String layertag){
        playerNum = playernumber;
        // Expects at least three '-' segments. For "06:04-04:06-10-123", the formula becomes "06 +
        // 04" and the value 10. A bare-id tag has one segment, so reading arTag[2] throws
        // ArrayIndexOutOfBoundsException.
        arTag = layertag.split("-");
        arConfig = arTag[0].split(":");
        strValue = arTag[2];
        layerDrawable = layerdrawable;
        layerDrawableTag = layertag;
        layerDrawableFormula = arConfig[0]+" + "+arConfig[1];
        layerDrawableValue = Integer.valueOf(strValue);
    }
}
