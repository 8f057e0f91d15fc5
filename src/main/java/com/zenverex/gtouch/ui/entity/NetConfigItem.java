/*
 * Holds a list result made of a count, a status string and ConfigItem records, which
 * ConfigNetAdapter displays. ConfigItem is a plain bean with no validation: each setter stores its
 * value exactly as given. Its vss_id starts at -1, so the adapter shows an item whose id was never
 * set as a tip row rather than a normal row.
 */
package com.zenverex.gtouch.ui.entity;

import java.util.List;

public class NetConfigItem {

    /**
     * Stored separately from list, so it need not equal list.size().
     */
    private long count;
    private String status;
    /**
     * Null until set. ConfigNetAdapter.setItems turns a null list into an empty one.
     */
    private List<ConfigItem> list;

    public long getCount() {
        return count;
    }

    public List<ConfigItem> getList() {
        return list;
    }

    public String getStatus() {
        return status;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setList(List<ConfigItem> list) {
        this.list = list;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * One configuration entry. The adapter reads its title, description, gsw, nickname,
     * mobile_model, create_time, config_ver and vss_id; the other fields are not read there.
     */
    public static class ConfigItem{
        private String brand;
        /**
         * The adapter appends this after " V" in each row's info line.
         */
        private String config_ver;
        /**
         * Kept as text. The adapter parses it with StringUtil.toDate and uses the result both for
         * the relative time and for the 30-minute delete window.
         */
        private String create_time;
        private String description;
        private long digg_count;
        private int dislike_count;
        private long download_count;
        private String gamename;
        /**
         * The adapter compares this with the string "1" to decide whether gswView is shown; any
         * other value hides it.
         */
        private String gsw;
        /**
         * Plain int fields beside the long and int counters; no range is enforced on any of them.
         */
        private int isdigg;
        private int isdislike;
        private String mobile_model;
        private String nickname;
        private String resolution;
        private String title;
        /**
         * The default of -1 sends the item to the adapter's noDP view type. Setting any other
         * value, including 0, makes it a normal row.
         */
        private long vss_id = -1 ;

        public String getBrand() {
            return brand;
        }

        public String getConfig_ver() {
            return config_ver;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getDescription() {
            return description;
        }

        public long getDigg_count() {
            return digg_count;
        }

        public int getDislike_count() {
            return dislike_count;
        }

        public long getDownload_count() {
            return download_count;
        }

        public String getGamename() {
            return gamename;
        }

        public String getGsw() {
            return gsw;
        }

        public int getIsdigg() {
            return isdigg;
        }

        public int getIsdislike() {
            return isdislike;
        }

        public String getMobile_model() {
            return mobile_model;
        }

        public String getNickname() {
            return nickname;
        }

        public String getResolution() {
            return resolution;
        }

        public String getTitle() {
            return title;
        }

        public long getVss_id() {
            return vss_id;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setConfig_ver(String config_ver) {
            this.config_ver = config_ver;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDigg_count(long digg_count) {
            this.digg_count = digg_count;
        }

        public void setDislike_count(int dislike_count) {
            this.dislike_count = dislike_count;
        }

        public void setDownload_count(long download_count) {
            this.download_count = download_count;
        }

        public void setGamename(String gamename) {
            this.gamename = gamename;
        }

        public void setGsw(String gsw) {
            this.gsw = gsw;
        }

        public void setIsdigg(int isdigg) {
            this.isdigg = isdigg;
        }

        public void setIsdislike(int isdislike) {
            this.isdislike = isdislike;
        }

        public void setMobile_model(String mobile_model) {
            this.mobile_model = mobile_model;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setResolution(String resolution) {
            this.resolution = resolution;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVss_id(long vss_id) {
            this.vss_id = vss_id;
        }
    }
}
