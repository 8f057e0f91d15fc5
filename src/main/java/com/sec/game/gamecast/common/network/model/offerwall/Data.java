/*
 * Serializable container grouping six offerwall sections plus a region_type string, all public and
 * possibly null.
 */
package com.sec.game.gamecast.common.network.model.offerwall;

import java.io.Serializable;

public class Data implements Serializable{
    public Event event;
    public Special special;
    public Store store;
    public Staff staff;
    public Popular popular;
    public Newest newest;
    public String region_type;
}
