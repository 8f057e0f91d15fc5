/*
 * Holds a package name, a cafe id and a local sync time in one mutable object. The constructor
 * sets all three fields, and each field has a plain getter and setter with no validation or null
 * checks.
 */
package com.sec.game.gamecast.common.model;

/**
 * Class to contain cafe information.
 */
public class CafeItemInfo {
    private String packageName;
    private String cafeId;
    /**
     * Stored exactly as given; nothing in this class fixes its unit or its starting point.
     */
    private long localSyncTime;

    public CafeItemInfo(String packageName, String cafeId, long localSyncTime) {
        this.packageName = packageName;
        this.cafeId = cafeId;
        this.localSyncTime = localSyncTime;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getCafeId() {
        return cafeId;
    }

    public void setCafeId(String cafeId) {
        this.cafeId = cafeId;
    }

    public long getLocalSyncTime() {
        return localSyncTime;
    }

    public void setLocalSyncTime(long localSyncTime) {
        this.localSyncTime = localSyncTime;
    }
}
