/*
 * Holds a version_date string alongside the list of game list items.
 */
package com.sec.game.gamecast.common.network.model.gamelist;

import java.util.List;

public class Data {
    public String version_date;
    public List<Item> items;
}
