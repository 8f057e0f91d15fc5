/*
 * Holds the list of game items carried in a game result.
 */
package com.sec.game.gamecast.common.network.model.game;

import java.util.List;

public class Data {
    public List<Item> items;
}
