/*
 * Queries remote stub endpoints. checkUpdate builds an update-check URL from the package name,
 * version code, device model, carrier codes, sales code, SDK level and a QA flag, then hands it to
 * a StubRequest with the caller's listener. The result-code helpers classify the StubData that
 * comes back by its result code string. getChinaURL fetches a server URL from a separate endpoint
 * and parses it out of the XML reply. It caches that URL with a timestamp in the private
 * "StubUtil" shared preferences, so one fetch serves a day.
 */
package com.samsung.android.game.gametools.common.stub;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import androidx.annotation.NonNull;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.utility.DeviceUtil;
import com.samsung.android.game.gametools.common.utility.NetworkUtil;
import com.samsung.android.game.gametools.common.utility.VersionUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class StubUtil {

    private static final String TAG = StubUtil.class.getSimpleName();
    public static final String UPDATE_CHECK_URL = "https://vas.samsungapps.com/stub/stubUpdateCheck.as";
    public static final String GET_CHINA_URL = "https://cn-ms.samsungapps.com/getCNVasURL.as";
    protected static final int TYPE_UPDATE_CHECK = 1;
    protected static final int TYPE_GET_DOWNLOAD_URL = 2;

    public static void checkUpdate(StubListener listener, @NonNull Context context) {
        // Uri.Builder encodes each appended value. The request type, URL, listener and the China
        // flag derived from the MCC are all set on the request before run is called.
        Uri.Builder builder = Uri.parse(UPDATE_CHECK_URL).buildUpon();
        builder.appendQueryParameter("appId", "com.samsung.android.game.gametools")
                .appendQueryParameter("versionCode", VersionUtil.getVersionCodeString(context))
                .appendQueryParameter("deviceId", getDeviceId())
                .appendQueryParameter("mcc", getMcc(context))
                .appendQueryParameter("mnc", getMnc(context))
                .appendQueryParameter("csc", getCsc())
                .appendQueryParameter("sdkVer", getSdkVer())
                .appendQueryParameter("pd", getPd());

        TLog.i(TAG, "checkUpdate:" + UPDATE_CHECK_URL + " " + builder.toString());

        StubRequest request = new StubRequest();
        request.setType(TYPE_UPDATE_CHECK);
        request.setUrl(builder.toString());
        request.setListener(listener);
        request.setIsChina(context, isChina(context));
        request.run();
    }

    public static String getDeviceId() {
        // Only the first match of the literal is removed, wherever it sits in the model string; a
        // model without it is sent unchanged.
        return (Build.MODEL.replaceFirst("SAMSUNG-", ""));
    }

    public static String getMcc(Context context) {
        return NetworkUtil.getMcc(context);
    }

    public static String getMnc(Context context) {
        return NetworkUtil.getMnc(context);
    }

    public static boolean isChina(Context context) {
        return NetworkUtil.isMccChina(context);
    }

    public static String getCsc() {
        return DeviceUtil.SALES_CODE_UPPER_CASE;
    }

    public static String getSdkVer() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static boolean isQA() {
        // Only the existence of this marker file decides QA mode; its contents are never read.
        return (new File("/data/local/tmp/gamemode_test").exists());
    }

    public static String getPd() {
        return isQA() ? "1" : "0";
    }

    /**
     * Result codes "0", "1" and "2" map to these three checks; a null code makes each return
     * false.
     */
    public static boolean isNoMatchingApplication(StubData data) {
        String resultCode = data.getResultCode();
        return resultCode != null && resultCode.equals("0");
    }

    public static boolean isUpdateNotNecessary(StubData data) {
        String resultCode = data.getResultCode();
        return resultCode != null && resultCode.equals("1");
    }

    public static boolean isUpdateAvailable(StubData data) {
        String resultCode = data.getResultCode();
        return resultCode != null && resultCode.equals("2");
    }

    /**
     * These two read the same result code as the update checks. So "0" also satisfies
     * isNoMatchingApplication, and "1" also satisfies isUpdateNotNecessary.
     */
    public static boolean isDownloadNotAvailable(StubData data) {
        String validDownloadCode = data.getResultCode();
        return validDownloadCode != null && validDownloadCode.equals("0");
    }

    public static boolean isDownloadAvailable(StubData data) {
        String validDownloadCode = data.getResultCode();
        return validDownloadCode != null && validDownloadCode.equals("1");
    }

    public static boolean isError(StubData data) {
        String result = data.getResultCode();
        // The second clause adds nothing once the first holds, so the result is true exactly for a
        // null code or one outside "0", "1" and "2". For example, "3" is an error and "2" is not.
        return (result == null || (!result.equals("0") && !result.equals("1") && !result.equals("2")))
                && (result == null || (!result.equals("0") && !result.equals("1")));
    }

    public static void log(String text) {
        TLog.d(TAG, text);
    }

    public static void log(Throwable e) {
        TLog.e(TAG, e);
    }

    public static String getChinaURL(Context context){
        String cnVasUrl = "";
        // Missing entries default to an empty URL and time 0, which forces a fetch.
        String saved_url = context.getSharedPreferences("StubUtil", Context.MODE_PRIVATE).getString("cnVasURL","");
        long saved_time = context.getSharedPreferences("StubUtil", Context.MODE_PRIVATE).getLong("cnVasTime",0);

        // A stored URL is reused for one day
        if(!saved_url.equals("") && System.currentTimeMillis() - saved_time <= 24*60*60*1000) {
            log(saved_url);
            return saved_url;
        }

        HttpURLConnection urlConnection = null;
        BufferedReader reader = null;
        StringBuffer response;

        try {
            URL url = new URL(GET_CHINA_URL);
            log(GET_CHINA_URL);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setInstanceFollowRedirects(true);

            // Request properties are read before the connection is made and are used for logging
            // only.
            Map<String, List<String>> map = urlConnection.getRequestProperties();
            for(String s : map.keySet()){
                log(s + ": " + map.get(s).get(0));
            }
            log("\n");

            // Calling getHeaderFields sends the request; the null key holds the HTTP status line,
            // which is logged without a name.
            Map<String, List<String>> map2 = urlConnection.getHeaderFields();
            for(String s : map2.keySet()){
                if(s == null){
                    log(map2.get(s).get(0));
                }
                else
                for(String t  : map2.get(s))
                    log(s + ": " + t);
            }
            log("\n");

            // Any status other than 200 throws, which lands in the catch and leaves cnVasUrl
            // empty.
            int status = urlConnection.getResponseCode();
            if (HttpURLConnection.HTTP_OK != status) {
                throw new IOException("status code " + status
                        + " != " + HttpURLConnection.HTTP_OK);
            }

            response = new StringBuffer();
            reader = new BufferedReader(
                    new InputStreamReader(
                            urlConnection.getInputStream()));

            String line;
            // Lines are joined without separators before parsing.
            while (null != reader && null != (line = reader.readLine())) {
                log(line);
                response.append(line);
            }
            if (null != reader) {
                reader.close();
            }
            reader = null;


            log("\n");
            XmlPullParserFactory parserCreator = XmlPullParserFactory.newInstance();
            XmlPullParser parser = parserCreator.newPullParser();
            parser.setInput(new StringReader(response.toString()));
            int parserEvent = parser.getEventType();
            String tag;
            // Walks every parser event. If several serverURL tags appear (matched
            // case-insensitively), the last one's text wins; if none appears, the URL stays empty.
            while (parserEvent != XmlPullParser.END_DOCUMENT) {
                switch (parserEvent) {
                    case XmlPullParser.START_TAG:
                        tag = parser.getName();
                        if (tag.equalsIgnoreCase("serverURL")) {
                            cnVasUrl = parser.nextText();
                        }
                        break;
                    default:
                        break;
                }
                parserEvent = parser.next();
            }
        } catch (Exception e) {
            // Every failure, including network and XML errors, is only logged; the method then
            // returns an empty string rather than throwing.
            log(e);
        } finally {
            if (null != reader) {
                try {
                    reader.close();
                } catch (IOException e) {
                    log(e.toString());
                }
            }
            // Runs on success and failure alike, so a failed fetch stores an empty URL with the
            // current time. Because the cache check rejects an empty URL, the next call fetches
            // again.
            SharedPreferences.Editor editor = context.getSharedPreferences("StubUtil", Context.MODE_PRIVATE).edit();
            editor.putString("cnVasURL", cnVasUrl);
            editor.putLong("cnVasTime", System.currentTimeMillis());
            editor.apply();
            log(cnVasUrl);
            if (null != urlConnection) {
                urlConnection.disconnect();
            }
        }
        
        return cnVasUrl;
    }
}
