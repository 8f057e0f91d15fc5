/*
 * Plain holder of four public string fields for one game entry.
 */
package com.sec.game.gamecast.common.network.model.game;

public class Item {
    public String game;
    public String gamepad;
    public String pkg_name;
    public String record;
}
