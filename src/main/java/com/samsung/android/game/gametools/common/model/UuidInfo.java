/*
 * Mutable pair of a UUID string and its local sync time, set through the constructor or setters
 * and read through final getters.
 */
package com.samsung.android.game.gametools.common.model;

public class UuidInfo {
    private long mLocalSyncTime;
    private String mUuid;

    public UuidInfo(String uuid, long localSyncTime) {
        this.mUuid = uuid;
        this.mLocalSyncTime = localSyncTime;
    }

    public void setUuid(String uuid) {
        this.mUuid = uuid;
    }

    public void setLocalSyncTime(long localSyncTime) {
        this.mLocalSyncTime = localSyncTime;
    }

    public final String getUuid() {
        return this.mUuid;
    }

    public final long getLocalSyncTime() {
        return this.mLocalSyncTime;
    }

}
