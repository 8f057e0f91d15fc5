/*
 * Serializable record for one offered app; most fields are strings, but file_size and download_cnt
 * are ints while star_point stays a string.
 */
package com.sec.game.gamecast.common.network.model.offerwall;

import java.io.Serializable;

public class Item implements Serializable {
    public String store_type;
    public String seller;
    public String pkg_name;
    public String game_name;
    public String desc;
    public String store_link;
    public String detail_page;
    public int file_size;
    public String star_point;
    public String icon;
    public String icon_store;
    public int download_cnt;
}
