/*
 * Same shape as Event: total, more_page, Item list and display_yn, serializable.
 */
package com.sec.game.gamecast.common.network.model.offerwall;

import java.io.Serializable;
import java.util.List;

public class Newest implements Serializable{
    public int total;
    public String more_page;
    public List<Item> items;
    public String display_yn;
}
