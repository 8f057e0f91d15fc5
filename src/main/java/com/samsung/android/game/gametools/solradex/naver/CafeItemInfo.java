/*
 * Holds the cached community data for one package: the cafe id with its sync time, the community
 * read state, and the announcement fields that CafeDataUtil compares and updates. Instances live
 * in the cache table and are written to and read from JSON by Gson.
 */
package com.samsung.android.game.gametools.solradex.naver;

public class CafeItemInfo {

    private String packageName;
    private String cafeId;
    /**
     * Time the cafe id was fetched; CafeDataUtil trusts the cached id only while this is positive
     * and recent.
     */
    private long localSyncTime;

    /**
     * Stays -1 until markCafeAsRead sets it; announcements are held back while it is negative or
     * too recent.
     */
    private long firstDiscoveredTime = -1;
    private boolean newlyCommUpdated = false;

    /**
     * Latest server announcement id, reported as new only while greater than clientAnnId; both are
     * -1 when unset.
     */
    private int serverAnnId = -1;
    private String serverAnnTitle = null;
    private long serverAnnTime = -1;
    private int clientAnnId = -1;
    /**
     * Time the announcement data was last refreshed or cleared; -1 forces a fresh SDK request.
     */
    private long clientAccessTime = -1;
    /**
     * Set when new server announcement data arrives and cleared once it has been reported.
     */
    private boolean newlyAnnUpdated = false;

    /**
     * The announcement fields start reset, while firstDiscoveredTime and clientAccessTime keep
     * their initial -1.
     */
    public CafeItemInfo(String pkgName, String cafeId, long localSyncTime, boolean isNewCommUpdated) {
        this.packageName = pkgName;
        this.cafeId = cafeId;
        this.localSyncTime = localSyncTime;
        this.newlyCommUpdated = isNewCommUpdated;
        resetAnnouncementInfo();
    }

    public long getFirstDiscoveredTime() {
        return firstDiscoveredTime;
    }

    public void setFirstDiscoveredTime(long time) {
        firstDiscoveredTime = time;
    }

    public boolean isNewlyCommunityUpdated() {
        return newlyCommUpdated;
    }

    public void setNewlyCommunityUpdated(boolean newlyCommUpdated) {
        this.newlyCommUpdated = newlyCommUpdated;
    }

    public long getClientAccessTime() {
        return clientAccessTime;
    }

    public void setClientAccessTime(long time) {this.clientAccessTime = time;}

    public boolean isNewlyAnnouncementUpdated() {
        return newlyAnnUpdated;
    }

    public void setNewlyAnnouncementUpdated(boolean newlyAnnouncementUpdated) {
        this.newlyAnnUpdated = newlyAnnouncementUpdated;
    }

    public int getServerAnnouncementId() {
        return serverAnnId;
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

    public void setServerAnnouncementTime(long serverAnnouncementTime) {
        this.serverAnnTime = serverAnnouncementTime;
    }

    public int getClientAnnouncementId() {
        return clientAnnId;
    }

    public void setClientAnnouncementId(int clientAnnouncementId) {
        this.clientAnnId = clientAnnouncementId;
    }

    /**
     * Puts both ids back to -1, so the next server id is compared against an unread state.
     * clientAccessTime, firstDiscoveredTime and the community fields are kept.
     */
    public void resetAnnouncementInfo() {
        newlyAnnUpdated = false;
        serverAnnId = -1;
        clientAnnId = -1;
        serverAnnTime = -1;
        serverAnnTitle = null;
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
     * Used by CafeDataUtil to log each cached entry.
     */
    @Override
    public String toString() {
        String str = "";
        str += "packageName:" + packageName + " ,cafeId:" + cafeId + " ,localSyncTime:" + localSyncTime
                + " ,firstDiscoveredTime:" + firstDiscoveredTime + " ,newlyCommUpdated:" + newlyCommUpdated
                + " ,serverAnnId:" + serverAnnId + " ,serverAnnTitle:" + serverAnnTitle + " ,serverAnnTime:" + serverAnnTime
                + " ,clientAnnId:" + clientAnnId + " ,clientAccessTime:" + clientAccessTime
                + " ,newlyAnnUpdated:" + newlyAnnUpdated;
        return str;
    }
}
