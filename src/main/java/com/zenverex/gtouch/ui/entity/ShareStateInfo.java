/*
 * Bean of string and int fields with getters and setters. Because it implements Serializable, it
 * can be written with Java serialization, for example as an Intent or Bundle extra.
 */
package com.zenverex.gtouch.ui.entity;

import java.io.Serializable;

public class ShareStateInfo implements Serializable {

    private String avatar;
    private String brand;
    private String create_time;
    private String description;
    /**
     * Held as a String even though it is a count. The int overload of setDigg_count converts its
     * argument, so 42 is stored as "42".
     */
    private String digg_count;
    /**
     * String only; unlike digg_count, there is no int setter for this field.
     */
    private String download_count;
    private String gamename;
    private int isdigg;
    private String mobile_model;
    private String nickname;
    private String pkg;
    private String resolution;
    private String title;
    /**
     * An int that defaults to 0, whereas ConfigItem.vss_id is a long that defaults to -1. Copying
     * a value from there into here needs an explicit narrowing cast.
     */
    private int vss_id;

    public String getAvatar() {
        return avatar;
    }

    public String getBrand() {
        return brand;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDescription() {
        return description;
    }

    public String getDigg_count() {
        return digg_count;
    }

    public String getDownload_count() {
        return download_count;
    }

    public String getGamename() {
        return gamename;
    }

    public int getIsdigg() {
        return isdigg;
    }

    public String getMobile_model() {
        return mobile_model;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPkg() {
        return pkg;
    }

    public String getResolution() {
        return resolution;
    }

    public String getTitle() {
        return title;
    }

    public int getVss_id() {
        return vss_id;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDigg_count(String digg_count) {
        this.digg_count = digg_count;
    }

    /**
     * Overload for numeric input. Both setters write the same String field.
     */
    public void setDigg_count(int digg_count) {
        this.digg_count = String.valueOf(digg_count);
    }

    public void setDownload_count(String download_count) {
        this.download_count = download_count;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public void setIsdigg(int isdigg) {
        this.isdigg = isdigg;
    }

    public void setMobile_model(String mobile_model) {
        this.mobile_model = mobile_model;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVss_id(int vss_id) {
        this.vss_id = vss_id;
    }
}
