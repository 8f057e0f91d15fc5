/*
 * Looks up, caches and persists per-package community cafe data and reports it to a
 * CafeDataListener. checkCafeId must run first: it loads the cached table from settings and stores
 * the listener. It then answers from a cached entry still inside the 24-hour window, or asks the
 * server, whose callback updates the table. checkCafeAnnouncement reuses that state, skipping the
 * SPlug notice request while the last access is within the one-hour window, and then decides
 * whether to report a new announcement. Every change goes through updateCafeTable, which makes the
 * changed item the current one in mCurCafeInfo and writes the whole table back to settings as
 * JSON.
 */
package com.samsung.android.game.gametools.solradex.naver;

import android.content.Context;
import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.naver.glink.android.sdk.samsung.SPlug;
import com.samsung.android.game.gametools.common.constant.Define;
import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.model.SettingData;
import com.samsung.android.game.gametools.common.utility.icaros.HttpRequest;
import com.samsung.android.game.gametools.common.utility.icaros.IcarosRequest;
import com.samsung.android.game.gametools.common.utility.icaros.Response;
import com.samsung.android.game.gametools.common.utility.icaros.ResponseCode;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class CafeDataUtil {
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Tag handed to the request builder for the cafe id request thread.
     */
    private static final int CAFE_REQUEST_THREAD_TAG = 0x0000F00A;
    private static final String CAFE_ERROR_MSG_MMC_OBTAIN_FAILURE = "MMC_OBTAIN_FAILURE";
    private static final String CAFE_ERROR_MSG_RESPONSE_FAILURE = "RESPONSE_FAILURE";
    /**
     * Stored as the cafe id of packages the server has no cafe for, so such a cached entry can be
     * told apart from a real id.
     */
    private static final String CAFE_ERROR_MSG_NO_CAFE_ID = "NO_CAFE_ID";
    /**
     * Sent in place of a title when the first-discovered time is unset or not yet old enough.
     */
    private static final String CAFE_ERROR_MSG_NEED_24HOURS_FROM_FIRST_DISCOVERED =
            "NEED_24HOURS_FROM_FIRST_DISCOVERED";
    /**
     * Sent in place of a title when the server announcement id is not above the last read id.
     */
    private static final String CAFE_ERROR_MSG_NO_MORE_NEW_ANNOUNCEMENT =
            "NO_MORE_NEW_ANNOUNCEMENT";
    private static final String CAFE_ERROR_MSG_UNKNOWN = "Unknown";

    private static final String CAFE_RESPONSE_REUSLT_CODE_REDIS_EXCEPTION = "301";
    private static final String CAFE_RESPONSE_REUSLT_CODE_DYNAMO_SERVICE_EXCEPTION = "300";
    private static final String CAFE_RESPONSE_REUSLT_CODE_INVALID_PARAMETER = "201";
    private static final String CAFE_RESPONSE_REUSLT_CODE_UNKNOWN = "999";
    /**
     * With no cafe_id in the response, these two codes mean the server has no cafe for the
     * package; any other code is only logged.
     */
    private static final String CAFE_RESPONSE_RESULT_CODE_NO_MORE_NEW_DATA = "001";
    private static final String CAFE_RESPONSE_RESULT_CODE_SUCCESS = "000";
    /**
     * JSON keys read from the server response in the cafe id callback.
     */
    private static final String CAFE_RESPONSE_RESULT_CODE = "result_code";
    private static final String CAFE_RESPONSE_RESULT_CAFE_ID = "cafe_id";
    private static final String CAFE_RESPONSE_RESULT_DESCRIPTION = "description";


    private Context mContext;
    /**
     * Item the last lookup or table update worked on; the announcement and mark-as-read methods
     * act on it, so it stays null until checkCafeId finds or fetches an entry.
     */
    private CafeItemInfo mCurCafeInfo = null;
    /**
     * Set by checkCafeId and reused later by queryCafeAnnouncement.
     */
    private CafeDataListener mCafeDataListener = null;

    /**
     * Connection timeout for the cafe id request, in milliseconds.
     */
    private static final int CAFE_CONNECTION_TIMEOUT_MS = 3000;
    /**
     * Both the initial capacity of the cache table and its entry cap.
     */
    private static final int CAFE_TABLE_MAX_CAPACITIES = 100;
    private static final float CAFE_TABLE_LOAD_FACTOR = 0.75f;


    /**
     * Maps package name to cafe item; created by initCafeTable, so it is null before the first
     * checkCafeId.
     */
    private CafeDataCacheTable<String, CafeItemInfo> mCafeItemTable = null;
    /**
     * One Gson instance serves both saving and loading, so the JSON written is read back with the
     * same settings.
     */
    private Gson mGson = new GsonBuilder().enableComplexMapKeySerialization().create();

    /**
     * LinkedHashMap in access order that evicts the least recently used entry once a put pushes it
     * past the cap. For example, with 100 entries, putting a new key removes the entry whose last
     * get or put is oldest; containsKey does not count as an access.
     */
    static class CafeDataCacheTable<K, V> extends LinkedHashMap<K, V> {
        public CafeDataCacheTable() {
            // true selects access order instead of insertion order, which is what makes the
            // eviction least-recently-used.
            super(CAFE_TABLE_MAX_CAPACITIES, CAFE_TABLE_LOAD_FACTOR, true);
        }

        @Override
        protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
            // LinkedHashMap calls this after each insertion; returning true drops the eldest
            // entry, so the size stays at most 100.
            return size() > CAFE_TABLE_MAX_CAPACITIES;
        }
    }

    public CafeDataUtil(Context context) {
        mContext = context;
    }

    /**
     * Prepares the table, keeps the listener for later announcement calls and starts the cafe id
     * lookup. With a null listener the table is still initialized, but no lookup runs and nothing
     * is reported.
     */
    public void checkCafeId(String pkgName, CafeDataListener listener) {
        TLog.u(TAG, "checkCafeId");

        //init only checkCafeId is invoked
        initCafeTable();

        mCafeDataListener = listener;

        if(mCafeDataListener != null) {
            queryCafeId(pkgName);
        } else {
            TLog.u(TAG,"mCafeDataListener is null");
        }
    }

    /**
     * Before checkCafeId has set a current item nothing is reported, because
     * announcementValidateTime then returns true and queryCafeAnnouncement stops at its null
     * check.
     */
    public void checkCafeAnnouncement(boolean needNoti, String pkgName) {
        syncCafeAnnouncement(needNoti, pkgName);
    }

    /**
     * Acts only when pkgName matches the current item. It clears the new-community flag and
     * records readTime as the first-discovered time, which starts the waiting window
     * queryCafeAnnouncement requires before reporting announcements. The change is then persisted.
     */
    public void markCafeAsRead(String pkgName, long readTime) {
        if (mCurCafeInfo != null && pkgName.equals(mCurCafeInfo.getPackageName())) {
            mCurCafeInfo.setNewlyCommunityUpdated(false);
            mCurCafeInfo.setFirstDiscoveredTime(readTime);
            updateCafeTable(pkgName, mCurCafeInfo);
        }
    }

    /**
     * Records the announcement id the user has read, setting it on the current item and storing
     * that item under pkgName. queryCafeAnnouncement reports an announcement only while the server
     * id is greater, so server 7 and read 7 gives NO_MORE_NEW_ANNOUNCEMENT.
     */
    public void markCafeAnnouncementAsRead(String pkgName, int announcementCountId) {
        if(mCurCafeInfo != null) {
            mCurCafeInfo.setClientAnnouncementId(announcementCountId);
            updateCafeTable(pkgName, mCurCafeInfo);
        }
    }

    /**
     * Ensures mCafeItemTable is non-null. A stored version below 2 wipes the stored table and
     * stamps version 2, keeping any table already in memory. Otherwise the table is loaded from
     * settings only while the in-memory table is still null.
     */
    private void initCafeTable() {
        TLog.d(TAG, "initCafeTable load start:");
        //remove all cafe ids when the stored table version is outdated
        if (2 > SettingData.getCafeTableVersion(mContext)) {
            initTablePreference();
            TLog.u(TAG, "need to update cafe version. :" + 2);
        } else if (mCafeItemTable == null){
            mCafeItemTable = loadCafeTableFromPref();
        }

        // The load gave nothing (nothing stored, a parse failure or a wiped table), so start
        // empty; later lookups then call containsKey on the table without a null check.
        if(mCafeItemTable == null) {
            mCafeItemTable = new CafeDataCacheTable<>();
            TLog.u(TAG, "loadCafeTable is NULL");
        } else {
            TLog.d(TAG, "initCafeTable load end:" + mCafeItemTable.size());
        }
    }

    /**
     * Single write path: puts the item, makes it the current item and persists the full table.
     * Returns false without any change when the table or the item is null.
     */
    private boolean updateCafeTable(String pkgName, CafeItemInfo cafeItem) {
        boolean updated = false;

        if (mCafeItemTable == null || cafeItem == null) {
            return updated;
        }

        TLog.d(TAG, "updateCafeTable start :" + mCafeItemTable.size());

        mCafeItemTable.put(pkgName, cafeItem);
        // Keeps mCurCafeInfo on the last updated item, which responseCafeId and the announcement
        // methods read.
        mCurCafeInfo = cafeItem;

        // The whole table is serialized on every update, so the stored copy matches memory after
        // each change.
        saveCafeInfoToPref();
        TLog.d(TAG, "updateCafeTable end :" + mCafeItemTable.size());
        return true;
    }

    private void saveCafeInfoToPref() {
        try {
            // TypeToken keeps the generic key and value types, which erasure would drop from a
            // plain class literal.
            Type type = new TypeToken<CafeDataCacheTable<String, CafeItemInfo>>(){
            }.getType();
            String str = mGson.toJson(mCafeItemTable, type);
            SettingData.setCafeIdTable(mContext, str);
            TLog.d(TAG,"current pref : \n" + str);
        } catch ( Exception e ) {
            TLog.e(TAG,e);
        }
    }


    /**
     * Returns null when nothing is stored or on any parse error. A ClassCastException also resets
     * the stored table and version, so the next load starts from nothing.
     */
    private CafeDataCacheTable<String, CafeItemInfo> loadCafeTableFromPref() {
        String str = null;
        try {
            str = SettingData.getCafeIdTable(mContext);
            TLog.d(TAG,"loadCafeTableFromPref : \n" + str);
            if(str == null) {
                TLog.u(TAG,"cafe id table is null");
                return null;
            }
            Type type = new TypeToken<CafeDataCacheTable<String, CafeItemInfo>>(){
            }.getType();
            CafeDataCacheTable<String, CafeItemInfo> cafeDataCacheTable = mGson.fromJson(str, type);
            printCafeTableLog("load", cafeDataCacheTable);


            return cafeDataCacheTable;
        } catch (ClassCastException ce) {
            TLog.u(TAG,"stored str:" + str);
            TLog.e(TAG,ce);
            initTablePreference();
        } catch ( Exception e ) {
            TLog.e(TAG,e);
        }
        return null;
    }

    private void printCafeTableLog(String msg, CafeDataCacheTable<String, CafeItemInfo> cache) {
        if(cache == null) {
            TLog.d(TAG, msg + " cafe table is null");
            return;
        }
        for(Map.Entry<String, CafeItemInfo> entry : cache.entrySet()) {
            String key = entry.getKey();
            CafeItemInfo item = entry.getValue();
            TLog.d(TAG, msg + " key :" + key + " , item :" + item.toString());
        }
    }

    /**
     * Clears the stored table and records version 2, so initCafeTable treats the storage as
     * current from then on.
     */
    private void initTablePreference(){
        SettingData.setCafeIdTable(mContext, null);
        SettingData.setCafeTableVersion(mContext, 2);
    }

    /**
     * Asks the server for the package's cafe id. The callback updates the table and calls the
     * listener only on a parseable success; does nothing at all without a listener.
     */
    private void updateCafeIdFromServer(final String pkgName) {
        if(mCafeDataListener == null) {
            return;
        }
        HttpRequest.RequestCallback callback = new HttpRequest.RequestCallback() {
            @Override
            public void onResponseSucceed(@NonNull Response response) {
                try {
                    JSONObject result = response.getResultJson();
                    TLog.d(TAG, result.toString());

                    if(result.has(CAFE_RESPONSE_RESULT_CAFE_ID)) {
                        String cafeId = result.get(CAFE_RESPONSE_RESULT_CAFE_ID).toString();

                        // An existing entry with the same cafe id is kept unchanged, with its
                        // flags and times. A missing entry or a changed id gets a fresh item
                        // stamped with the current time as sync time and flagged as newly updated.
                        boolean makeNewItem = true;
                        CafeItemInfo cafeItemInfo = null;
                        if(mCafeItemTable.containsKey(pkgName)) {
                            cafeItemInfo = mCafeItemTable.get(pkgName);
                            if(cafeItemInfo != null && cafeItemInfo.getCafeId().equals(cafeId)) {
                                makeNewItem = false;
                            }
                        }
                        if(makeNewItem) {
                            cafeItemInfo = new CafeItemInfo(pkgName, cafeId, System.currentTimeMillis(), true);
                        }

                        // Must run before responseCafeId, which reads the new-community flag from
                        // the item this call makes current.
                        updateCafeTable(pkgName,cafeItemInfo);
                        responseCafeId(true, pkgName, cafeId);

                    } else if( result.has(CAFE_RESPONSE_RESULT_CODE) ) {
                        String resultCode = result.get(CAFE_RESPONSE_RESULT_CODE).toString();
                        // Without a cafe_id, codes 000 and 001 are cached as a NO_CAFE_ID entry
                        // with the flag false, so the next lookup inside the sync window answers
                        // from the cache instead of asking the server again.
                        if(CAFE_RESPONSE_RESULT_CODE_SUCCESS.equals(resultCode) || CAFE_RESPONSE_RESULT_CODE_NO_MORE_NEW_DATA.equals(resultCode)) {
                            updateCafeTable(pkgName,new CafeItemInfo(pkgName, CAFE_ERROR_MSG_NO_CAFE_ID, System.currentTimeMillis(),false));
                            responseCafeId(false, pkgName, CAFE_ERROR_MSG_NO_CAFE_ID);
                        } else {
                            // Other codes are only logged; the listener is not called and the
                            // table is left unchanged.
                            String desctiprion = "no description";
                            if(result.has(CAFE_RESPONSE_RESULT_DESCRIPTION)) {
                                desctiprion = result.get(CAFE_RESPONSE_RESULT_DESCRIPTION).toString();
                            }
                            TLog.e(TAG, "Cannot success error : "+ resultCode +" "+desctiprion);
                        }
                    } else {
                        TLog.e(TAG, "Unknown response error");
                    }
                } catch (Exception e) {
                    TLog.e(e);
                }
            }

            @Override
            public void onResponseFailed(@NonNull Response response) {
                try {
                    TLog.e(TAG, "onResponseFailed : " + response.findParameterByKey("pkg_name")
                    + " : " + ResponseCode.getDescriptionByCode(response.getResponseCode()));
                }catch (Exception e) {
                    TLog.e(TAG, e);
                }
            }
        };

        requestCafeId(mContext, pkgName, callback);
    }

    /**
     * Reads the flag from mCurCafeInfo, so callers set the current item before calling this.
     */
    private void responseCafeId(boolean isSuccess, String pkgName, String cafeId) {
        mCafeDataListener.response(isSuccess, pkgName, cafeId, mCurCafeInfo.isNewlyCommunityUpdated());
    }

    /**
     * Within the one-hour window since the last access, the cached announcement data is used
     * directly. Otherwise the SPlug notice request refreshes it first: a new notice is stored and
     * then evaluated, no notice clears the stored data, and a failed request is only logged.
     * needAnnouncement only controls whether queryCafeAnnouncement runs afterwards.
     */
    private void syncCafeAnnouncement(final boolean needAnnouncement, final String pkgName) {
        if (announcementValidateTime()) {
            if (needAnnouncement) {
                queryCafeAnnouncement(pkgName);
            }
        } else {
            SPlug.noticeRequest(mContext,
                    (isSuccessful, hasNewNotice, noticeResponse, errorMessage) -> {
                        if (isSuccessful) {
                            if (hasNewNotice) {
                                TLog.d(TAG, "onNoticeRequest Response " + pkgName + " "
                                        + noticeResponse.articleId + " " + noticeResponse.subject + " "
                                        + noticeResponse.timestamp);

                                // Stores the notice and sets the newly-updated flag before
                                // queryCafeAnnouncement reads them.
                                updateAnnouncementInfo(pkgName,
                                        noticeResponse.articleId, noticeResponse.subject, noticeResponse.timestamp);

                                if (needAnnouncement) {
                                    queryCafeAnnouncement(pkgName);
                                }
                            } else {
                                // Resetting also stamps the access time, so a sync within the next
                                // hour skips the SDK request.
                                clearAnnouncementInfo(pkgName);
                            }
                        } else {
                            TLog.e(TAG, "notice request failed");
                        }
                    });
        }
    }

    /**
     * Reports to the listener only when the setting equals exactly 1 and a current item exists;
     * otherwise it returns without a callback.
     */
    private void queryCafeAnnouncement(String pkgName) {
        int isCafeAnnouncementAgreed = SettingData.isCafeAgreeToAnnouncement(mContext);
        if (isCafeAnnouncementAgreed != 1) {
            TLog.d(TAG, "isCafeAnnouncementAgreed :" + isCafeAnnouncementAgreed);
            return;
        }

        if (mCurCafeInfo == null) {
            TLog.d(TAG, "mCurCafeInfo is null");
            return;
        }

        int serverAnnId = mCurCafeInfo.getServerAnnouncementId();
        int clientAccessAnnId = mCurCafeInfo.getClientAnnouncementId();
        long firstDiscoveredTime = mCurCafeInfo.getFirstDiscoveredTime();
        boolean newlyAnnouncementUpdated = mCurCafeInfo.isNewlyAnnouncementUpdated();

        TLog.d(TAG, "currentTimeMillis: " + System.currentTimeMillis() + ", current-first :"
                + ((System.currentTimeMillis() - firstDiscoveredTime) < Define.GAME_TOOLS_24_HOUR_MS) + " , firstTime :" + firstDiscoveredTime);
        // firstDiscoveredTime stays -1 until markCafeAsRead sets it, so the >= 0 test holds back
        // announcements for items never marked read. Example: discovered at T with now at T plus
        // the window minus 1 ms gives NEED_24HOURS_FROM_FIRST_DISCOVERED.
        if ((System.currentTimeMillis() - firstDiscoveredTime) >= Define.GAME_TOOLS_24_HOUR_MS
                &&  firstDiscoveredTime >= 0) {
            // Both ids start at -1, so any server id of 0 or more against an unread client id of
            // -1 counts as new.
            if (serverAnnId > clientAccessAnnId) {
                mCafeDataListener.announcement(true, pkgName, serverAnnId,
                        mCurCafeInfo.getServerAnnouncementTitle(), newlyAnnouncementUpdated);
                if(newlyAnnouncementUpdated) {
                    //report the newly updated flag only once
                    mCurCafeInfo.setNewlyAnnouncementUpdated(false);
                    updateCafeTable(pkgName, mCurCafeInfo);
                }
            } else {
                mCafeDataListener.announcement(false, pkgName, -1,
                        CAFE_ERROR_MSG_NO_MORE_NEW_ANNOUNCEMENT, false);
            }
        } else {
            mCafeDataListener.announcement(false, pkgName, -1,
                    CAFE_ERROR_MSG_NEED_24HOURS_FROM_FIRST_DISCOVERED, false);
        }
    }

    /**
     * Answers from the cached entry while validateTime accepts it, reporting a NO_CAFE_ID entry as
     * failure; a missing or expired entry goes to the server. A found entry becomes current even
     * when it has expired.
     */
    private void queryCafeId(String pkgName) {
        if(mCafeItemTable.containsKey(pkgName)) {
            mCurCafeInfo = mCafeItemTable.get(pkgName);
            if (mCurCafeInfo != null && validateTime(mCurCafeInfo)) {
                if (mCafeDataListener != null) {
                    if(CAFE_ERROR_MSG_NO_CAFE_ID.equals(mCurCafeInfo.getCafeId())) {
                        responseCafeId(false, pkgName, CAFE_ERROR_MSG_NO_CAFE_ID);
                    } else {
                        responseCafeId(true, pkgName, mCurCafeInfo.getCafeId());
                    }
                } else {
                    TLog.d(TAG, "mCafeDataListener is null");
                }

            } else {
                //cached item missing or expired, fetch from server
                updateCafeId(pkgName);
            }
        } else {
            updateCafeId(pkgName);
        }
    }

    private void updateCafeId(@NonNull final String pkgName) {
        updateCafeIdFromServer(pkgName);
    }

    /**
     * True means the cached announcement data is recent enough to skip the SDK request: the access
     * time is above zero and less than Define.GAME_TOOLS_AN_HOUR_MS ago. The default access time
     * of -1 always gives false, forcing a request; with no current item the result is true.
     */
    private boolean announcementValidateTime() {
        if (mCurCafeInfo != null) {
            long currentTimeMillis = System.currentTimeMillis();
            long clientAccessTime = mCurCafeInfo.getClientAccessTime();
            return clientAccessTime > 0 &&
                    ((currentTimeMillis - clientAccessTime) <
                            Define.GAME_TOOLS_AN_HOUR_MS);
        }

        return true;
    }

    /**
     * Acts on the table entry for pkgName, which updateCafeTable then makes current.
     */
    private void clearAnnouncementInfo(String pkgName) {
        if (mCafeItemTable.containsKey(pkgName)) {
            CafeItemInfo cafeItemInfo = mCafeItemTable.get(pkgName);
            if (cafeItemInfo != null) {
                cafeItemInfo.resetAnnouncementInfo();
                cafeItemInfo.setClientAccessTime(System.currentTimeMillis());
                updateCafeTable(pkgName, cafeItemInfo);
            }
        }
    }

    /**
     * The last read client id is left as it is, so the new server id is compared against it; a
     * package missing from the table is only logged.
     */
    private void updateAnnouncementInfo(String pkgName, int articleId,
                                        String articleTitle, long timestamp) {
        if (mCafeItemTable.containsKey(pkgName)) {
            CafeItemInfo cafeItemInfo = mCafeItemTable.get(pkgName);
            if (cafeItemInfo != null) {
                cafeItemInfo.setServerAnnouncementId(articleId);
                cafeItemInfo.setServerAnnouncementTitle(articleTitle);
                cafeItemInfo.setServerAnnouncementTime(timestamp);
                cafeItemInfo.setNewlyAnnouncementUpdated(true);

                cafeItemInfo.setClientAccessTime(System.currentTimeMillis());
                updateCafeTable(pkgName, cafeItemInfo);
            }
        } else  {
            TLog.e(TAG ,"There is no cafe item info");
        }
    }

    /**
     * A cached cafe id is usable while localSyncTime is positive and less than
     * Define.GAME_TOOLS_24_HOUR_MS old; a null item is never valid.
     */
    private boolean validateTime(CafeItemInfo cafeItemInfo) {
        if (cafeItemInfo != null) {
            long currentTimeMillis = System.currentTimeMillis();
            long localSyncTime = cafeItemInfo.getLocalSyncTime();
            return localSyncTime > 0 &&
                    ((currentTimeMillis - localSyncTime) <
                            Define.GAME_TOOLS_24_HOUR_MS);
        }
        return false;
    }

    /**
     * Builds the cafe id request with pkg_name as its parameter, the thread tag and a 3000 ms
     * timeout; the outcome reaches the given callback.
     */
    private void requestCafeId(Context context, String packageName, HttpRequest.RequestCallback callback) {
        new IcarosRequest.Builder(context)
                .setRestApiName("navercafe")
                .addParameter("pkg_name", packageName)
                .setThreadTag(CAFE_REQUEST_THREAD_TAG)
                .setTimeOut(CAFE_CONNECTION_TIMEOUT_MS)
                .setCallback(callback)
                .build()
                .request();
    }
}
