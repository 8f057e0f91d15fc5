/*
 * Serializable section: total count, more_page string, Item list and display_yn string.
 */
package com.sec.game.gamecast.common.network.model.offerwall;

import java.io.Serializable;
import java.util.List;

public class Event implements Serializable{
    public int total;
    public String more_page;
    public List<Item> items;
    public String display_yn;

}
