/*
 * Like Event without more_page: total count, Item list, display_yn string.
 */
package com.sec.game.gamecast.common.network.model.offerwall;

import java.io.Serializable;
import java.util.List;

public class Staff implements Serializable{
    public int total;
    public List<Item> items;
    public String display_yn;}
