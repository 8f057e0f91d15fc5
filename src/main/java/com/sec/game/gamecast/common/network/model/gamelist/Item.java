/*
 * Holds the same four public string fields as the game package's Item, reordered.
 */
package com.sec.game.gamecast.common.network.model.gamelist;

public class Item {
    public String game;
    public String record;
    public String pkg_name;
    public String gamepad;
}
