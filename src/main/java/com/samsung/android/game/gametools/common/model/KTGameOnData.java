/*
 * Turns a JSON username object into per-app APN records plus account fields (MSISDN, access token,
 * status query times, status server URL) and answers lookups over them. The two static factories
 * build an instance either from an already parsed username object or from a response holding a
 * Password and a Username. That Username is plain JSON, or for status queries an encrypted string
 * opened with KTRequest.decryptUsername. Parsing fills mOriginalAppList, then the time filter
 * copies into mValidAppList the apps whose life time covers now, and every lookup, add and remove
 * works on that valid list. isDataValid reports whether parsing finished.
 */
package com.samsung.android.game.gametools.common.model;

import androidx.annotation.NonNull;

import com.samsung.android.game.gametools.common.logger.TLog;

import java.util.ArrayList;
import java.util.Date;

import org.apache.commons.lang3.time.DateUtils;
import org.apache.commons.lang3.time.FastDateFormat;
import org.json.JSONArray;
import org.json.JSONObject;

public class KTGameOnData {
    /**
     * Life time strings are 14 digits with no separators: four-digit year, month, day, hour in the
     * 1 to 24 form (kk), minutes and seconds.
     */
    public static final String APN_LIFE_TIME_FORMAT = "yyyyMMddkkmmss";

    private static final String TAG = KTGameOnData.class.getSimpleName();

    /**
     * One app's entry: APN name, a life time window as strings in APN_LIFE_TIME_FORMAT, package
     * name, LTE PCO id, password and auth type, and a public key. The package name is fixed at
     * construction, and every other field has a setter.
     */
    public static class App {
        private String mApnName;
        private String mApnLifeTimeFrom;
        private String mApnLifeTimeTo;
        private final String mPackageName;
        private String mLTEPcoId;
        private String mLTEPcoPassword;
        private String mLTEPcoAuthType;
        private String mPublicKey;

        public App(String apnName, String apnLifeTimeFrom, String apnLifeTimeTo, String packageName,
                String LTEPocId, String LTEPocPassword, String LTEPcoAuthType, String publickKey) {
            mApnName = apnName;
            mApnLifeTimeFrom = apnLifeTimeFrom;
            mApnLifeTimeTo = apnLifeTimeTo;
            mPackageName = packageName;
            mLTEPcoId = LTEPocId;
            mLTEPcoPassword = LTEPocPassword;
            mLTEPcoAuthType = LTEPcoAuthType;
            // All whitespace, including line breaks inside the key text, is removed; a null key
            // throws here, which loadUsername's catch turns into a failed load.
            mPublicKey = publickKey.replace("\"","\"").replaceAll("\\s","");
        }

        public String getApnName() {
            return mApnName;
        }

        public String getApnLifeTimeFrom() {
            return mApnLifeTimeFrom;
        }

        public String getApnLifeTimeTo() {
            return mApnLifeTimeTo;
        }

        public String getPackageName() {
            return mPackageName;
        }

        public String getLTEPocId() {
            return mLTEPcoId;
        }

        public String getLTEPocPassword() {
            return mLTEPcoPassword;
        }

        public void setApnName(String apnName) { mApnName = apnName; }
        /**
         * setApnUser and setApnPassword write the LTE PCO id and password, the same fields that
         * getLTEPocId and getLTEPocPassword read.
         */
        public void setApnUser(String apnUser) { mLTEPcoId = apnUser; }
        public void setApnPassword(String apnPassword) { mLTEPcoPassword = apnPassword; }
        public void setLTEPcoAuthType(String LTEPcoAuthType) { mLTEPcoAuthType = LTEPcoAuthType; }

        public String getLTEPcoAuthTYpe() { return mLTEPcoAuthType; }

        public void setApnLifeTimeFrom(String apnLifeTimeFrom) {
            mApnLifeTimeFrom = apnLifeTimeFrom;
        }

        public void setApnLifeTimeTo(String apnLifeTimeTo) {
            mApnLifeTimeTo = apnLifeTimeTo;
        }

        public void setPublicKey(String publicKey) {
            mPublicKey = publicKey;
        }

        public String getPublicKey() {
            return mPublicKey;
        }
    }

    /**
     * Every app parsed from the JSON, in array order and never filtered; only loadUsername adds to
     * it.
     */
    private ArrayList<App> mOriginalAppList = new ArrayList<>();
    /**
     * Apps whose life time covered the moment of the last filtering, plus any added by
     * addGameData, minus removals; every lookup reads this list.
     */
    private ArrayList<App> mValidAppList = new ArrayList<>();
    private String mMSIDSN;
    private String mAccessToken;
    /**
     * Stays null when the JSON StatusQueryTime array is empty.
     */
    private String[] mStatusQueryTimes;
    private String mStatusServerURL;
    /**
     * Raw text of the username JSON as last loaded or set.
     */
    private String mJsonUsername;
    /**
     * Set true only by the constructors, and only when loadUsername finishes without an exception.
     */
    private boolean mDataValid = false;
    /**
     * Cache of the last getApnInfo result.
     */
    private ApnInfo mApnInfo;

    /**
     * Immutable copy of one app's APN name and LTE PCO credentials, built by getApnInfo; the
     * constructor is package-private.
     */
    public static class ApnInfo {
        private final String apnName;
        private final String ltePcoId;
        private final String ltePcoPassword;
        private final String ltePcoAuthType;

        public String getApnName() { return apnName; }
        public String getLtePcoId() { return ltePcoId; }
        public String getLtePcoPassword() { return ltePcoPassword; }
        public String getLtePcoAuthType() { return ltePcoAuthType; }

        ApnInfo(String apnName, String id, String password, String authType) {
            this.apnName = apnName;
            this.ltePcoId = id;
            this.ltePcoPassword = password;
            this.ltePcoAuthType = authType;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("name: ").append(apnName);
            builder.append(" id: ").append(ltePcoId);
            builder.append(" pw: ").append(ltePcoPassword);
            builder.append(" auth: ").append(ltePcoAuthType);
            return builder.toString();
        }
    }

    /**
     * Every key is required, because org.json getString and getJSONArray throw on a missing key;
     * the catch logs it and the method returns false. A failure partway leaves the fields and apps
     * already read in place. The valid list is then not rebuilt, so it keeps its earlier contents.
     */
    private boolean loadUsername(JSONObject username) {
        boolean result = false;
        try {
            mMSIDSN = username.getString("MSISDN");
            mAccessToken = username.getString("AccessToken");
            JSONArray appArray = username.getJSONArray("App");
            int appLength = appArray.length();
            // Each element needs all eight keys, and one missing key aborts the whole load, not
            // just that app.
            for(int idx = 0; idx < appLength; ++idx) {
                JSONObject appObject = appArray.getJSONObject(idx);
                String apnName = appObject.getString("APNName");
                String apnLifeTimeFrom = appObject.getString("APNLifeTimeFrom");
                String apnLifeTimeTo = appObject.getString("APNLifeTimeTo");
                String packageName = appObject.getString("PackageName");
                String lteId = appObject.getString("LTEPcoID");
                String ltePassword = appObject.getString("LTEPcoPassword");
                String publicKey = appObject.getString("PublicKey");
                String lteAuthType = appObject.getString("LTEPcoAuthType");
                App appData = new App(apnName, apnLifeTimeFrom, apnLifeTimeTo, packageName,
                        lteId, ltePassword, lteAuthType, publicKey);
                mOriginalAppList.add(appData);
            }
            JSONArray statusJsonArray = username.getJSONArray("StatusQueryTime");
            int statusQueryTimeArrayLength = statusJsonArray.length();
            // With an empty array, mStatusQueryTimes keeps its previous value, which is null for a
            // new instance.
            if (statusQueryTimeArrayLength > 0) {
                mStatusQueryTimes = new String[statusQueryTimeArrayLength];
                for (int idx = 0; idx < statusQueryTimeArrayLength; ++idx) {
                    mStatusQueryTimes[idx] = statusJsonArray.getString(idx);
                }
            }
            mStatusServerURL = username.getString("StatusServerURL");
            mJsonUsername = username.toString();
            // Keeps only the apps whose APN life time covers the current time.
            setValidAppListWithApnTime();
            // Reached only after every field has been parsed and the filter has run; an empty App
            // array still counts as success.
            result = true;
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
        return result;
    }

    /**
     * Used for a username object that is already parsed JSON; mDataValid stays false if any
     * required field is missing.
     */
    private KTGameOnData(JSONObject username) {
        if (loadUsername(username))
            mDataValid = true;
    }

    /**
     * Password is read first in every case, so a response without it fails even when Username is
     * plain JSON. For status queries, the password is the XOR pad and key and iv are the AES key
     * and IV passed to decryptUsername. decryptUsername returns null on failure, so
     * username.length() then throws and the catch leaves the data invalid.
     */
    private KTGameOnData(JSONObject data, boolean isStatusQuery, String key, String iv) {
        do {
            try {
                String password = data.getString("Password");
                JSONObject username;
                if (isStatusQuery) {
                    String encryptedUsername = data.getString("Username");
                    username = KTRequest.decryptUsername(encryptedUsername, password, key, iv);
                } else {
                    username = data.getJSONObject("Username");
                }

                TLog.d(TAG, "Username entries : " + username.length());
                if (loadUsername(username))
                    mDataValid = true;
                // Logs after the load whether or not it succeeded, using whatever was parsed.
                printAllData();
            } catch (Exception e) {
                TLog.e(TAG, e);
                mDataValid = false;
            }
        } while(false);
    }

    /**
     * Returns null only for null data; otherwise it returns an instance whose isDataValid tells
     * whether decryption and parsing worked, so callers need both checks.
     */
    public static synchronized KTGameOnData createKTGameOnData(JSONObject data, boolean isStatusQuery, String key, String iv) {
        KTGameOnData temp = null;
        do {
            if (data == null) {
                TLog.e(TAG, "Response Data is null");
                break;
            }
            temp = new KTGameOnData(data, isStatusQuery, key, iv);
        } while(false);
        return temp;
    }

    /**
     * Same contract as the other factory, for a username object that needs no decryption.
     */
    public static synchronized KTGameOnData createKTGameOnData(JSONObject username) {
        KTGameOnData temp = null;
        do {
            if (username == null) {
                TLog.d(TAG, "usrname is null");
                break;
            }
            temp = new KTGameOnData(username);
        } while(false);
        return temp;
    }

    /**
     * Linear scan of the valid list that returns the first app with this package name; apps
     * filtered out by time are never found.
     */
    public App findAppByPackageName(String packageName) {
        if (packageName == null)
            return null;
        int appDataListSize = mValidAppList.size();
        for (int idx = 0; idx < appDataListSize; ++idx) {
            KTGameOnData.App target = mValidAppList.get(idx);
            if (packageName.equals(target.getPackageName()))
                return target;
        }
        return null;
    }

    /**
     * Returns the first valid app with this APN name; addGameData uses it as the source of shared
     * credentials.
     */
    public App findAppByApnName(String apnName) {
        if (apnName == null)
            return null;
        int appDataListSize = mValidAppList.size();
        for (int idx = 0; idx < appDataListSize; ++idx) {
            KTGameOnData.App target = mValidAppList.get(idx);
            if (apnName.equals(target.getApnName()))
                return target;
        }
        return null;
    }

    /**
     * Adds only to the valid list, with no time check and no duplicate check on the package name;
     * returns false when no valid app has this APN name. A later setValidAppListWithApnTime
     * rebuilds the valid list from the original list and drops apps added here.
     */
    public boolean addGameData(String packageName, String apnName, String apnLifeTimeFrom,
            String apnLifeTimeTo, String pKey) {
        boolean result = false;
        do {
            App reference = findAppByApnName(apnName);
            // The new app reuses the LTE PCO credentials of an app with the same APN.
            if (reference == null)
                break;
            KTGameOnData.App appData = new KTGameOnData.App(apnName, apnLifeTimeFrom, apnLifeTimeTo,
                    packageName, reference.getLTEPocId(), reference.getLTEPocPassword(),
                    reference.getLTEPcoAuthTYpe(), pKey);
            mValidAppList.add(appData);
            result = true;
        } while(false);
        return result;
    }

    /**
     * App has no equals override, so removal matches the very same object, such as one returned by
     * a find method; returns false if it is not in the valid list.
     */
    public boolean remove(App target) {
        return mValidAppList.remove(target);
    }

    /**
     * Distinct APN names in first-seen order; for apps with APNs A, B, A the result is A, B.
     */
    public ArrayList<String> getApnList() {
        ArrayList<String> apnList = new ArrayList<>();
        try {
            for (App app : mValidAppList) {
                String apnName = app.getApnName();
                if (!apnList.contains(apnName))
                    apnList.add(apnName);
            }
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
        return apnList;
    }

    /**
     * Package names of all valid apps with this APN, in list order; a null apnName matches nothing
     * and gives an empty list.
     */
    public ArrayList<String> getPackageNamesByApnName(String apnName) {
        ArrayList<String> packageNameList = new ArrayList<>();
        try {
            for (App app : mValidAppList) {
                String appApnName = app.getApnName();
                if(appApnName.equals(apnName))
                    packageNameList.add(app.getPackageName());
            }
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
        return packageNameList;
    }

    /**
     * Life time end string of the first valid app with this APN, or null if there is none or
     * apnName is null.
     */
    public String getApnLifeTimeTo(String apnName) {
        String apnLifeTimeTo = null;
        do {
            if (apnName == null)
                break;
            try {
                for (App app : mValidAppList) {
                    String appApnName = app.getApnName();
                    if (apnName.equals(appApnName)) {
                        apnLifeTimeTo = app.getApnLifeTimeTo();
                        break;
                    }
                }
            } catch (Exception e) {
                TLog.e(TAG, e);
            }
        } while(false);
        return apnLifeTimeTo;
    }

    /**
     * Returns the list itself, so changes made by the caller change this object's original list
     * and the next filtering.
     */
    public ArrayList<App> getOriginalAppList() {
        return mOriginalAppList;
    }

    public int getAppDataListSize() {
        return mValidAppList.size();
    }

    /**
     * idx must be from 0 to getAppDataListSize() minus one, or ArrayList.get throws.
     */
    public App getAppData(int idx) {
        return mValidAppList.get(idx);
    }

    public String getMSIDSN() {
        return mMSIDSN;
    }

    public void setAccessToken(String accessToken) { mAccessToken = accessToken; }
    public String getAccessToken() { return mAccessToken; }

    public void setStatusQueryTime(String[] statusQueryTimes) {
        mStatusQueryTimes = statusQueryTimes;
    }

    public String[] getStatusQueryTimes() {
        return mStatusQueryTimes;
    }

    public void setStatusServerURL(String statusServerURL) {
        mStatusServerURL = statusServerURL;
    }

    public String getStatusServerURL() {
        return mStatusServerURL;
    }

    public boolean isDataValid() {
        return mDataValid;
    }

    /**
     * Rebuilt from the first valid app on each call, so it follows removals and refilters; with an
     * empty list the cache is cleared and null is returned.
     */
    public ApnInfo getApnInfo() {
        do {
            if (mValidAppList != null && mValidAppList.size() > 0) {
                App app = mValidAppList.get(0);
                mApnInfo = new ApnInfo(app.getApnName(), app.getLTEPocId(), app.getLTEPocPassword(),
                        app.getLTEPcoAuthTYpe());
                TLog.d(TAG, "getApnInfo : " + mApnInfo.getApnName());
            } else {
                TLog.d(TAG, "Received No APN Info From KT Server");
                mApnInfo = null;
            }
        } while(false);
        return mApnInfo;
    }

    /**
     * Matches are gathered first and removed in a second loop, because removing from an ArrayList
     * inside its own for-each loop throws ConcurrentModificationException. Returns true only if at
     * least one app was removed.
     */
    public boolean removeAppsByApnName(String apnName) {
        boolean result = false;
        do {
            if (apnName == null) {
                TLog.d(TAG, "APN Name is null");
                break;
            }
            try {
                ArrayList<App> removeAppList = new ArrayList<>();
                for (App app : mValidAppList) {
                    if (app.getApnName().equals(apnName))
                        removeAppList.add(app);
                }
                if (removeAppList.isEmpty()) {
                    TLog.d(TAG, "There are no remove apps");
                    break;
                }
                for (App app : removeAppList) {
                    TLog.d(TAG, "remove by apnanme : " + app.getPackageName() + " " + app.getApnName());
                    mValidAppList.remove(app);
                }
                result = true;
            } catch (Exception e) {
                TLog.e(TAG, e);
            }
        } while(false);
        return result;
    }

    /**
     * Returns a new list of the apps whose window contains now, keeping source order and leaving
     * the source unchanged. The bounds are inclusive: an app is kept when start <= now <= end plus
     * one day, so an app whose end passed an hour ago stays valid for 23 more hours. An app whose
     * times fail to parse is logged and dropped, and a null source gives an empty list.
     */
    public static ArrayList<App> filterAppListWithApnTime(
            @NonNull ArrayList<App> srcAppList) {
        ArrayList<App> filteredAppList = new ArrayList<>();
        do {
            if (srcAppList == null)
                break;
            // Read once so that every app is judged against the same instant.
            long now = System.currentTimeMillis();
            FastDateFormat format = FastDateFormat.getInstance(APN_LIFE_TIME_FORMAT);
            for (App app : srcAppList) {
                try {
                    Date startDate, endDate;
                    startDate = format.parse(app.getApnLifeTimeFrom());
                    endDate = format.parse(app.getApnLifeTimeTo());
                    // The end date gets one extra day before comparing.
                    endDate = DateUtils.addDays(endDate, 1);
                    if (now < startDate.getTime()) {
                        TLog.d(TAG,"filter app before start date : "
                                + app.getApnName() + " " + app.getPackageName());
                        continue;
                    }
                    if (now > endDate.getTime()) {
                        TLog.d(TAG,"filter app after end date : "
                                + app.getApnName() + " " + app.getPackageName());
                        continue;
                    }
                    filteredAppList.add(app);
                } catch (Exception e) {
                    TLog.e(TAG, e);
                }
            }
        } while(false);
        return filteredAppList;
    }

    /**
     * Applies the same window test as filterAppListWithApnTime to one app; a parse failure or a
     * null app returns false without logging.
     */
    public static boolean checkAPNFromToTimeValidation(App app) {
        boolean result = false;
        try {
            long now = System.currentTimeMillis();
            Date startDate, endDate;
            FastDateFormat format = FastDateFormat.getInstance(APN_LIFE_TIME_FORMAT);
            startDate = format.parse(app.getApnLifeTimeFrom());
            endDate = format.parse(app.getApnLifeTimeTo());
            // The end date gets one extra day before comparing.
            endDate = DateUtils.addDays(endDate, 1);
            if (now < startDate.getTime()) {
                TLog.d(TAG, "Validation fail before start date : "
                        + app.getApnName() + " " + app.getPackageName());
            } else if (now > endDate.getTime()) {
                TLog.d(TAG, "Validation fail after end date : "
                        + app.getApnName() + " " + app.getPackageName());
            } else {
                result = true;
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * Replaces the valid list with a fresh filtered copy of the original list, discarding any
     * addGameData additions and removals made since.
     */
    public void setValidAppListWithApnTime() {
        mValidAppList = filterAppListWithApnTime(mOriginalAppList);
    }

    public void setJsonUsername(String jsonUsername) { mJsonUsername = jsonUsername; }
    public String getJsonUsername() { return mJsonUsername; }

    /**
     * Logs each valid app and then the status settings, with the password masked.
     */
    private void printAllData(){
        int appDataListSize = getAppDataListSize();
        for(int idx = 0; idx < appDataListSize; idx++)
        {
            KTGameOnData.App appData = getAppData(idx);

            TLog.d(TAG, "APNName : "+appData.getApnName());
            TLog.d(TAG, "APNLifeTimeFrom : "+appData.getApnLifeTimeFrom());
            TLog.d(TAG, "APNLifeTimeTo : "+appData.getApnLifeTimeTo());
            TLog.d(TAG, "PackageName : "+appData.getPackageName());
            TLog.d(TAG, "LTEPcoID : "+appData.getLTEPocId());
            TLog.d(TAG, "LTEPcoPassword : ****");
            TLog.d(TAG, "LTEAuthType : "+appData.getLTEPcoAuthTYpe());
            TLog.d(TAG, "Public Key : "+appData.getPublicKey());

            TLog.d(TAG, "#############################################");
        }
        String[] StatusQueryTimes = getStatusQueryTimes();
        if(StatusQueryTimes != null)
        for(int idx = 0; idx < StatusQueryTimes.length; idx++)
        {
            TLog.d(TAG, "StatusQueryTime : "+StatusQueryTimes[idx]);
        }

        TLog.d(TAG, "StatusServerURL : "+getStatusServerURL());
    }
}
