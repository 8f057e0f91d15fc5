/*
 * Keeps per-game cafe information in a most-recently-used map of at most 100 entries, saved as
 * JSON in the settings after every change. checkCafeId creates or loads that map and stores the
 * listener. It then answers from a cached entry younger than 24 hours, or asks the cafe-ID server,
 * first fetching a UUID from GOS when none younger than 24 hours is stored. The announcement path
 * refreshes notice data through SPlug unless the current entry's client access time is under an
 * hour old. It then reports to the same listener. Both paths share mCurCafeInfo, which each table
 * update replaces with the item just stored.
 */
package com.samsung.android.game.gametools.solradex.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.naver.glink.android.sdk.samsung.SPlug;
import com.naver.glink.android.sdk.samsung.SResponses;
import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.model.CafeItemInfo;
import com.samsung.android.game.gametools.common.model.GosGlobalData;
import com.samsung.android.game.gametools.common.model.SettingData;
import com.samsung.android.game.gametools.common.model.UuidInfo;
import com.sec.game.gamecast.common.utility.CafeDataListener;
import com.samsung.android.game.gametools.common.utility.NetworkUtil;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class CafeDataUtil {

	/**
	 * The third constructor argument orders entries by access, so get and put move an entry to the
	 * end. removeEldestEntry then drops the least recently used package once a 101st is added.
	 */
	static class CafeDataCacheTable<K, V> extends LinkedHashMap<K, V> {
		public CafeDataCacheTable() {
			super(100, 0.75f, true);
		}

		protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
			return size() > 100;
		}
	}

	private final String TAG = getClass().getSimpleName();
	private Context mContext;

	private UuidInfo mUuidInfo;
	private CafeItemInfo mCurCafeInfo;
	/**
	 * Settings value: 0 and 1 mean no consent prompt is needed, 1 also allows announcements; it is
	 * re-read before each use.
	 */
	private int mIsCafeAgreeToAnnouncement;
	private CafeDataListener mCafeDataListener;
	private CafeDataCacheTable<String, CafeItemInfo> mCafeItemTable;

	private Gson mGson = new GsonBuilder().enableComplexMapKeySerialization()
			.create();
	
	public CafeDataUtil(Context context) {

		mUuidInfo = null;
		mCurCafeInfo = null;
		mIsCafeAgreeToAnnouncement = -1;
		mCafeDataListener = null;
		mCafeItemTable = null;

		mContext = context;
		mIsCafeAgreeToAnnouncement = SettingData.isCafeAgreeToAnnouncement(mContext);
	}

	/**
	 * The table is prepared on every call, even when the listener is null. checkCafeId is the only
	 * method that creates mCafeItemTable.
	 */
	public void checkCafeId(String packageName, CafeDataListener requester) {
		TLog.u(TAG, "checkCafeId");
		initCafeTable();
		mCafeDataListener = requester;
		if(mCafeDataListener != null) {
			queryCafeId(packageName);
		} else {
			TLog.u(TAG, "mCafeDataListener is null");
		}
	}
	
	public void checkCafeAnnouncement(boolean needNotify, String packageName) {
		//-- if there is announce information, it will be notified by following function "syncCafeAnnouncement"
		syncCafeAnnouncement(needNotify, packageName);
	}

	/**
	 * Only applies when the package is the current one; clears the community-updated flag and
	 * rewrites the whole saved table.
	 */
	public void markCafeAsRead(String packageName, long firstDiscoveredTime) {
		if (mCurCafeInfo != null) {
			if (packageName.equals(mCurCafeInfo.getPackageName())) {
				mCurCafeInfo.setNewlyCommunityUpdated(false);
				mCurCafeInfo.setFirstDiscoveredTime(firstDiscoveredTime);
				updateCafeTable(packageName, mCurCafeInfo);
			}
		}
	}

	/**
	 * Unlike markCafeAsRead, this does not compare the package name; the current item is stored
	 * under whichever package is passed.
	 */
	public void markCafeAnnouncementAsRead(String packageName, int clientAnnouncementId) {
		if (mCurCafeInfo != null) {
			mCurCafeInfo.setClientAnnouncementId(clientAnnouncementId);
			updateCafeTable(packageName, mCurCafeInfo);
		}
	}
	
	/**
	 * A stored version below 2 wipes the saved JSON and leaves the table unloaded, so a new empty
	 * table is made. Otherwise the settings are read only while no table is held in memory. A
	 * failed load also falls back to an empty table.
	 */
	private void initCafeTable() {
		
		TLog.d(TAG, "initCafeTable load start:");
		
		if(SettingData.getCafeTableVersion(mContext) < 2) {
			initTablePreference();
			TLog.u(TAG, "need to update cafe version. :2");
		} else {
			if (mCafeItemTable == null) {
				mCafeItemTable = loadCafeTableFromPref();
			}
		}
		if (mCafeItemTable == null) {
			mCafeItemTable = new CafeDataCacheTable<String, CafeItemInfo>();
			TLog.u(TAG, "loadCafeTable is NULL");
		} else {
			TLog.d(TAG, "initCafeTable load end:" + mCafeItemTable.size());
		}
	}
	
	public boolean needAgreeToAnnouncement() {
		
		mIsCafeAgreeToAnnouncement = SettingData.isCafeAgreeToAnnouncement(mContext);
		
		// 0 and 1 need no prompt; 2, the initial -1 and any other value do.
		switch(mIsCafeAgreeToAnnouncement) {
			case 0:
			case 1:
				return false;
			case 2:
			default:
				return true;
		}
		
	}

	/**
	 * Returns false and saves nothing when there is no table or no item. Otherwise the item also
	 * becomes mCurCafeInfo and the full table is serialised again.
	 */
	private boolean updateCafeTable(String packageName, CafeItemInfo item) {

		boolean bRet = false;

		if ((mCafeItemTable != null) && (item != null)) {
			TLog.d(TAG, "updateCafeTable start :" + mCafeItemTable.size());

			mCafeItemTable.put(packageName, item);
			mCurCafeInfo = item;
			saveCafeInfoToPref();

			bRet = true;

			TLog.d(TAG, "updateCafeTable end :" + mCafeItemTable.size());
		}
		return bRet;
	}
	
	private void saveCafeInfoToPref() {
		try {

			// The anonymous TypeToken keeps the generic key and value types for Gson, which
			// erasure would otherwise lose.
			String strJson = mGson.toJson(mCafeItemTable, new TypeToken<CafeDataCacheTable<String, CafeItemInfo>>() {}.getType());

			SettingData.setCafeIdTable(mContext, strJson);
			TLog.d(TAG, "current pref : \n" + strJson);
		} catch (Exception e) {
			TLog.e(TAG, e);
		}
	}
	
	/**
	 * Returns null when nothing is stored or parsing fails; a ClassCastException also clears the
	 * stored table and resets the version.
	 */
	private CafeDataCacheTable<String, CafeItemInfo> loadCafeTableFromPref() {

		String strJson = null;
		
		try {
			strJson = SettingData.getCafeIdTable(mContext);
			TLog.d(TAG, "loadCafeTableFromPref : \n" + strJson);
			
			if(strJson == null) {
				TLog.u(TAG, "cafe id table is null");
				return null;
			}
			
			CafeDataCacheTable<String, CafeItemInfo> result = mGson.fromJson(strJson, new TypeToken<CafeDataCacheTable<String, CafeItemInfo>>() {}.getType());
			
			printCafeTableLog("load", result);
		
			return result;
		}
		catch (ClassCastException ce) {
			TLog.u(TAG, "stored str:" + strJson);
			TLog.e(TAG, ce);
			//-- clean broken pref when error occurred
			initTablePreference();
		} 
		catch (Exception e) {
			TLog.e(TAG, e);
		}
		return null;
	}
	
	private void printCafeTableLog(String title, CafeDataCacheTable<String, CafeItemInfo> result) {
		if(result == null) {
			TLog.d(TAG, title + " cafe table is null");
		} else {
			for(Map.Entry<String, CafeItemInfo> entry : result.entrySet()) {
				String packageName = entry.getKey();
				CafeItemInfo item = entry.getValue();
				TLog.d(TAG, title + " key :" + packageName + " , item :" + item.toString());
			}
		}
	}
	
	private void initTablePreference() {
		// Storing null clears the saved table, so the next load returns null.
		SettingData.setCafeIdTable(mContext, null);
		SettingData.setCafeTableVersion(mContext, 2);
	}

	/***
	 * Query cafe id infos
	 ***/
	private boolean validUuid() {
		// The UUID is read from the settings only once and then kept in memory; without stored
		// JSON it is invalid.
		if (mUuidInfo == null) {
			String strJson = SettingData.getUuidInfo(mContext);
			if (strJson == null) {
				return false;
			}
			mUuidInfo = mGson.fromJson(strJson, UuidInfo.class);
		}
		return uuidValidateTime(mUuidInfo);
	}

	/**
	 * Runs asynchronously once GOS is connected. A missing or empty UUID ends the chain without
	 * calling the listener. A new UUID is stamped with the current time and saved. fromCaff
	 * decides whether the server query follows.
	 */
	private void updateUuidFromGos(String packageName, boolean fromCaff) {

		final boolean syncWithUuid = fromCaff;
		final String gamePkg = packageName;

		GosQueryUtil.getInstance(mContext).connectGOS(new Runnable() {
			@Override
			public void run() {
				final GosGlobalData data = GosQueryUtil.getInstance(mContext).getGlobalDataFromGos(gamePkg);
				String uuid = (data != null) ? data.getUuid() : null;

				if ((uuid == null) || ("".equals(uuid))) {
					TLog.u(TAG, "getGlobalDataFromGos is null , skip queryCafeId");
					return;
				}

				TLog.d(TAG, "UUID = " + uuid);

				mUuidInfo = new UuidInfo(uuid, System.currentTimeMillis());

				TLog.d(TAG, "UUIDINFO UUID = " + mUuidInfo.getUuid());
				TLog.d(TAG, "UUIDINFO TIME = " + mUuidInfo.getLocalSyncTime());

				String result = mGson.toJson(mUuidInfo);
				SettingData.setUuidInfo(mContext, result);

				if(syncWithUuid) {
					updateCafeIdFromServer(gamePkg);
				}
			}
		});
	}

	/**
	 * Returns silently without a listener or UUID, so the caller gets no response.
	 */
	private void updateCafeIdFromServer(final String packageName) {
		if (mCafeDataListener == null) {
			return;
		}
		if (mUuidInfo == null) {
			return;
		}
		
		NetworkUtil.requestCafeId(mContext, packageName, mUuidInfo.getUuid(), new NetworkUtil.HttpRequestCallback() {
			@Override
			public void onResponseSucceed(JSONObject result) {
				TLog.d(TAG, result.toString());
				try {
					if (result.has("cafe_id")) {
						String cafe_id = result.get("cafe_id").toString();
						boolean isUpdatedCafeId = false;

						CafeItemInfo item = null;
						// A matching stored ID keeps the existing item with its flags and times. A
						// new or changed ID gets a fresh item stamped now with the
						// community-updated flag set.
						if (mCafeItemTable.containsKey(packageName)) {
							item = (CafeItemInfo) mCafeItemTable.get(packageName);
							if (!item.getCafeId().equals(cafe_id)) {
								isUpdatedCafeId = true;
							}
						} else {
							isUpdatedCafeId = true;
						}

						if (isUpdatedCafeId) {
							item = new CafeItemInfo(packageName, cafe_id, System.currentTimeMillis(), true);
						}

						updateCafeTable(packageName, item);
						
						// Runs after updateCafeTable, so responseCafeId reads the flag of the item
						// just stored.
						responseCafeId(true, packageName, cafe_id);

					} else if (result.has("result_code")) {
						Object resultCode = result.get("result_code");
						String errCode = resultCode.toString();

						// Codes "000" and "001" are cached as NO_CAFE_ID for 24 hours, so repeat
						// checks are answered from the cache. Other codes only log and never reach
						// the listener.
						if ("000".equals(errCode) || "001".equals(errCode)) {
							updateCafeTable(packageName, new CafeItemInfo(packageName, "NO_CAFE_ID", System.currentTimeMillis(), false));
							responseCafeId(false, packageName, "NO_CAFE_ID");
						} else {
							Object description = "no description";
							if (result.has("description")) {
								description = result.get("description");
							}
							TLog.e(TAG, "Cannot success error : " + errCode + " " + description);
						}
					} else {
						TLog.e(TAG, "Unknown response error");
					}
				} catch (Exception e) {
					TLog.e(e);
				}
			}

			@Override
			public void onResponseFailed(int responseCode) {
				TLog.e(TAG, "onResponseFailed" + " : " + responseCode);
			}
		});
		return;
	}

	private void responseCafeId(boolean isSuccess, final String packageName, String cafeId) {
		// Uses mCurCafeInfo, which by this point is the item for this package, set by
		// updateCafeTable or queryCafeId.
		mCafeDataListener.response(isSuccess, packageName, cafeId, mCurCafeInfo.isNewlyCommunityUpdated());
	}

	/***
	 * Query Announcement infos
	 ***/
	private void syncCafeAnnouncement(boolean needNotify, final String packageName) {

		final boolean needQuery = needNotify;
		// When the current entry was accessed less than an hour ago, or there is no current entry,
		// no notice request is made.
		if (announmentValidateTime()) {
			if( needQuery) {
				queryCafeAnnouncement(packageName);
			}
			return;
		} else {
			SPlug.noticeRequest(mContext, new SPlug.OnNoticeResponseListener() {
				@Override
				public void onResponse(boolean succeed, boolean hasNewNotice, SResponses.NoticeResponse notice, String expectedNoticeUrl) {
					if (succeed) {
						if (hasNewNotice) {
							TLog.d(TAG, "onNoticeRequest Response " + packageName + " " + notice.articleId + " " + notice.subject + " " + notice.timestamp);
							// A new notice is stored before querying, so queryCafeAnnouncement
							// sees its ID and title.
							updateAnnounmentInfo(packageName, notice.articleId, notice.subject, notice.timestamp);
							
							if (needQuery) {
								queryCafeAnnouncement(packageName);
							}
						} else {
							// No new notice resets the announcement fields and restarts the hourly
							// window.
							clearAnnounmentInfo(packageName);
						}
					} else {
						TLog.e(TAG, "notice request failed");
					}
				}
			});			
		}
	}
	
	private void queryCafeAnnouncement(String packageName) {

		// Only value 1 lets announcements through; every other value returns without notifying the
		// listener.
		mIsCafeAgreeToAnnouncement = SettingData.isCafeAgreeToAnnouncement(mContext);
		if (mIsCafeAgreeToAnnouncement != 1) {
			TLog.d(TAG, "mIsCafeAgreeToAnnouncement :" + mIsCafeAgreeToAnnouncement);
			return;
		}

		if (mCurCafeInfo == null) {
			TLog.d(TAG, "mCurCafeInfo is null");
			return;
		}

		int serverAnnouncementId = mCurCafeInfo.getServerAnnouncementId();
		int clientAnnouncementId = mCurCafeInfo.getClientAnnouncementId();
		long firstDiscoveredTime = mCurCafeInfo.getFirstDiscoveredTime();
		boolean newAnnsUpdated = mCurCafeInfo.isNewlyAnnouncementUpdated();

		long currentTimeMillis = System.currentTimeMillis();
		// announcements are held back for 24 hours after the cafe was first discovered
		boolean isNeedDelayFromFirstDiscoveredTime = (currentTimeMillis - firstDiscoveredTime) < 86400000L;
		TLog.d(TAG, "currentTimeMillis: " + currentTimeMillis + ", current-first :" + isNeedDelayFromFirstDiscoveredTime + " , firstTime :" + firstDiscoveredTime);

		// A negative first-discovered time is treated the same as the 24-hour hold.
		if (isNeedDelayFromFirstDiscoveredTime || (firstDiscoveredTime < 0)) {
			mCafeDataListener.announcement(false, packageName, -1, "NEED_24HOURS_FROM_FIRST_DISCOVERED", false);
			return;
		}
		
		// Example: server ID 5 and client ID 3 report announcement 5. Its newly-updated flag is
		// sent once and then cleared, so later calls pass false until markCafeAnnouncementAsRead
		// raises the client ID.
		if (serverAnnouncementId > clientAnnouncementId) {
			mCafeDataListener.announcement(true, packageName, serverAnnouncementId, mCurCafeInfo.getServerAnnouncementTitle(), newAnnsUpdated);

			if (newAnnsUpdated) {
				mCurCafeInfo.setNewlyAnnouncementUpdated(false);
				updateCafeTable(packageName, mCurCafeInfo);
			}
			return;
		}

		mCafeDataListener.announcement(false, packageName, -1, "NO_MORE_NEW_ANNOUNCEMENT", false);
	}

	private void queryCafeId(final String packageName) {

		// A cached entry younger than 24 hours is answered locally. A missing or stale entry goes
		// to the server, through GOS first when the UUID is not valid.
		if (mCafeItemTable.containsKey(packageName)) {
			mCurCafeInfo = (CafeItemInfo) mCafeItemTable.get(packageName);
			if (mCurCafeInfo == null || !validateTime(mCurCafeInfo)) {
				if (validUuid()) {
					updateCafeIdFromServer(packageName);
				} else {
					updateUuidFromGos(packageName, true);
				}
			} else {
				if( mCafeDataListener != null) {
					if( "NO_CAFE_ID".equals(mCurCafeInfo.getCafeId())) {
						responseCafeId(false, packageName, "NO_CAFE_ID");
					} else {
						responseCafeId(true, packageName, mCurCafeInfo.getCafeId());
					}
				} else {
					TLog.d(TAG, "mCafeDataListener is null");
				}
			}
			
		} else { // if query item is not exist, get item from server
			if (validUuid()) {
				updateCafeIdFromServer(packageName);
			} else {
				updateUuidFromGos(packageName, true);
			}
		}
	}

	public void performAction(Runnable runAction, String packageName) {
		// Runs the action at once on the calling thread; packageName is only checked for null.
		if (runAction != null && packageName != null) {
			runAction.run();
		}
	}

	private boolean announmentValidateTime() {
		// With no current entry this returns true, which skips the notice request. Example: last
		// access 30 minutes ago is 1,800,000 ms, under 3,600,000, so still valid.
		if (mCurCafeInfo != null) {
			long curTime = System.currentTimeMillis();
			long syncTime = mCurCafeInfo.getClientAccessTime();
			if (syncTime <= 0) {
				return false;
			}

			if ((curTime - syncTime) >= 3600000L) {
				return false;
			}
		}
		return true;
	}

	private void clearAnnounmentInfo(String packageName) {

		// Only existing entries are reset; stamping the access time makes the next hour skip the
		// notice request.
		if (mCafeItemTable.containsKey(packageName)) {
			CafeItemInfo item = mCafeItemTable.get(packageName);
			item.resetAnnouncementInfo();
			item.setClientAccessTime(System.currentTimeMillis());
			updateCafeTable(packageName, item);
		}
	}
	
	private void updateAnnounmentInfo(String packageName, int serverAnnouncementId, String serverAnnouncementTitle, long announcementTimeMills) {

		if (mCafeItemTable.containsKey(packageName)) {
			CafeItemInfo item = mCafeItemTable.get(packageName);
			item.setServerAnnouncementId(serverAnnouncementId);
			item.setServerAnnouncementTitle(serverAnnouncementTitle);
			item.setServerAnnouncementTime(announcementTimeMills);
			// Setting the flag lets queryCafeAnnouncement report this announcement as new one
			// time.
			item.setNewlyAnnouncementUpdated(true);
			item.setClientAccessTime(System.currentTimeMillis());
			updateCafeTable(packageName, item);
		} else {
			TLog.e(TAG, "There is no cafe item info");
		}
	}

	private boolean validateTime(CafeItemInfo item) {

		if (item == null) {
			return false;
		}

		long curTime = System.currentTimeMillis();
		long syncTime = item.getLocalSyncTime();
		// Zero or negative sync time means never synced. Example: synced 23 hours ago gives
		// 82,800,000 ms, under 86,400,000, so still valid.
		if (syncTime <= 0) {
			return false;
		}

		if ((curTime - syncTime) >= 86400000L) {
			return false;
		}
		return true;
	}

	/**
	 * Same 24-hour rule as validateTime, applied to the stored UUID's sync time.
	 */
	private boolean uuidValidateTime(UuidInfo uuidInfo) {
		if (uuidInfo == null) {
			return false;
		}

		long curTime = System.currentTimeMillis();
		long syncTime = uuidInfo.getLocalSyncTime();
		if (syncTime <= 0) {
			return false;
		}

		if ((curTime - syncTime) >= 86400000L) {
			return false;
		}
		return true;
	}
}
