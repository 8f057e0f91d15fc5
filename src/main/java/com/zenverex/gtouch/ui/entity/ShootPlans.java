/*
 * Holds an int status and a list of ListBean entries; every ListBean field is a String with a
 * getter and setter. Gson maps the JSON key "package" onto packageX.
 */
package com.zenverex.gtouch.ui.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShootPlans {

    /**
     * An int here, unlike the String status in NetConfigItem.
     */
    private int status;
    /**
     * Null until set; there is no empty default.
     */
    private List<ListBean> list;

    public int getStatus() {
        return status;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String id;
        private String name;
        @SerializedName("package")
        private String packageX;
        /**
         * Every field of ListBean is a String, so any numeric use requires the caller to parse the
         * value.
         */
        private String preheat;
        private String interval;
        private String agreement;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getPreheat() {
            return preheat;
        }

        public String getInterval() {
            return interval;
        }

        public String getAgreement() {
            return agreement;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }

        public void setPreheat(String preheat) {
            this.preheat = preheat;
        }

        public void setInterval(String interval) {
            this.interval = interval;
        }

        public void setAgreement(String agreement) {
            this.agreement = agreement;
        }

        /**
         * Declared after the accessors, but field position makes no difference to Gson, which
         * matches this field by its name, offet.
         */
        private String offet;

        public String getOffet() {
            return offet;
        }

        public void setOffet(String offet) {
            this.offet = offet;
        }
    }
}
