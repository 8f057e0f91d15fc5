/*
 * Mutable record of one package's cafe entry: package name, cafe ID, local sync time, a
 * community-update flag, a first-discovered time, a client access time, and server and client
 * announcement fields. Each field has a plain getter and setter with no checks, and -1 or null
 * marks a value that has not been set.
 */
package com.samsung.android.game.gametools.common.model;

public class CafeItemInfo {
    private String packageName;
    private String cafeId;
    private long localSyncTime;
    /**
     * -1 means not set; all time, access and announcement ID fields use the same sentinel.
     */
    private long firstDiscoveredTime = -1;
    private boolean newlyCommUpdated = false;
    private int serverAnnId = -1;
    private String serverAnnTitle = null;
    private long serverAnnTime = -1;
    private int clientAnnId = -1;
    private long clientAccessTime = -1;
    private boolean newlyAnnUpdated = false;

    /**
     * Sets four fields, then calls resetAnnouncementInfo() so the announcement fields start at
     * their sentinels; firstDiscoveredTime and clientAccessTime keep their declared -1.
     */
    public CafeItemInfo(String packageName, String cafeId, long localSyncTime, boolean isNewCommUpdated) {
        this.packageName = packageName;
        this.cafeId = cafeId;
        this.localSyncTime = localSyncTime;
        this.newlyCommUpdated = isNewCommUpdated;
        resetAnnouncementInfo();
    }

    public long getFirstDiscoveredTime() {
        return firstDiscoveredTime;
    }

    public void setFirstDiscoveredTime(long time) {
        this.firstDiscoveredTime = time;
    }

    public boolean isNewlyCommunityUpdated() {
        return newlyCommUpdated;
    }

    public void setNewlyCommunityUpdated(boolean value) {
        this.newlyCommUpdated = value;
    }

    public long getClientAccessTime() {
        return clientAccessTime;
    }

    public void setClientAccessTime(long time) {
        this.clientAccessTime = time;
    }

    public boolean isNewlyAnnouncementUpdated() {
        return newlyAnnUpdated;
    }

    public void setNewlyAnnouncementUpdated(boolean newlyAnnouncementUpdated) {
        this.newlyAnnUpdated = newlyAnnouncementUpdated;
    }

    /**
     * Server and client announcement IDs are stored separately; this class never compares them.
     */
    public int getServerAnnouncementId() {
        return this.serverAnnId;
    }

    public void setServerAnnouncementId(int serverAnnouncementId) {
        this.serverAnnId = serverAnnouncementId;
    }

    public String getServerAnnouncementTitle() {
        return serverAnnTitle;
    }

    public void setServerAnnouncementTitle(String serverAnnouncementTitle) {
        this.serverAnnTitle = serverAnnouncementTitle;
    }

    public long getServerAnnouncementTime() {
        return serverAnnTime;
    }

    public void setServerAnnouncementTime(long time) {
        this.serverAnnTime = time;
    }

    public int getClientAnnouncementId() {
        return clientAnnId;
    }

    public void setClientAnnouncementId(int clientAnnouncementId) {
        this.clientAnnId = clientAnnouncementId;
    }

    /**
     * Puts the five announcement fields back to false, -1 and null. clientAccessTime,
     * firstDiscoveredTime, newlyCommUpdated, the identifiers and the sync time keep their values,
     * so this can also clear state on an existing record.
     */
    public void resetAnnouncementInfo() {
        this.newlyAnnUpdated = false;
        this.serverAnnId = -1;
        this.clientAnnId = -1;
        this.serverAnnTime = -1;
        this.serverAnnTitle = null;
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

    /**
     * One line of " ,"-separated name:value pairs covering all eleven fields; null fields print as
     * "null" and unset numbers as -1.
     */
    public String toString() {
        String description = "";
        description += "packageName:" + this.packageName
                + " ,cafeId:" + this.cafeId
                + " ,localSyncTime:" + this.localSyncTime
                + " ,firstDiscoveredTime:" + this.firstDiscoveredTime
                + " ,newlyCommUpdated:" + this.newlyCommUpdated
                + " ,serverAnnId:" + this.serverAnnId
                + " ,serverAnnTitle:" + this.serverAnnTitle
                + " ,serverAnnTime:" + this.serverAnnTime
                + " ,clientAnnId:" + this.clientAnnId
                + " ,clientAccessTime:" + this.clientAccessTime
                + " ,newlyAnnUpdated:" + this.newlyAnnUpdated;
        return description;
    }
}
