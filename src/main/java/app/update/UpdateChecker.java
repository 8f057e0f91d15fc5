/*
 * Builds an update-check URL from the package name, version code and device details, logs it, and
 * starts it asynchronously through HttpRequestTask with a TrackerExecutor that carries mode 1, the
 * URL and the caller's listener. getSupportedAbi and getDeviceOaid supply two of the query values.
 * fetchResponseBody runs a request on a prepared connection, logs request and response headers,
 * requires status 200, reads the body line by line into a buffer and returns it. Any failure
 * there, checked or not, is rethrown unchanged through sneakyThrow.
 */
package app.update;

import app.border.UiEventHandler;

import app.boost.OaidServiceConnection;
import app.boost.DeviceInfo;

import app.ui.style.DeviceUtilsKt;
import app.log.GameLog;
import app.events.MultiTask;
import app.tasks.HttpRequestTask;
import app.dalrovel.flow.ValueConsumer;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.net.ssl.HttpsURLConnection;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import org.apache.http.conn.ssl.StrictHostnameVerifier;

public final class UpdateChecker {

    public static void checkUpdate(UpdateListener listener, Context context, String packageName, String versionCode) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Intrinsics.checkNotNullParameter(versionCode, "versionCode");
        // Carries the package as appId, a fixed caller id and the version code; device details are
        // appended below.
        Uri.Builder builder = Uri.parse("https://vas.acmeapps.example/stub/stubUpdateCheck.as").buildUpon().appendQueryParameter("appId", packageName).appendQueryParameter("callerId", "com.acme.android.game.dalrovel").appendQueryParameter("versionCode", versionCode);
        String model = Build.MODEL;
        Intrinsics.checkNotNullExpressionValue(model, "MODEL");
        Pattern pattern = Pattern.compile("ACME-");
        Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
        // replaceFirst removes only the first match, so a model beginning with the prefix loses it
        // and any other model is sent unchanged.
        String deviceId = pattern.matcher(model).replaceFirst("");
        Intrinsics.checkNotNullExpressionValue(deviceId, "replaceFirst(...)");
        // systemId is wall-clock time minus time since boot, roughly the boot instant: 1,000,000
        // ms now and 200,000 ms since boot gives 800,000. cc and pd are fixed values.
        String requestUrl = builder.appendQueryParameter("deviceId", deviceId).appendQueryParameter("mcc", DeviceUtilsKt.getMobileCountryCode(context)).appendQueryParameter("mnc", DeviceUtilsKt.getMobileNetworkCode(context)).appendQueryParameter("csc", DeviceInfo.brandName).appendQueryParameter("sdkVer", String.valueOf(Build.VERSION.SDK_INT)).appendQueryParameter("systemId", String.valueOf(System.currentTimeMillis() - SystemClock.elapsedRealtime())).appendQueryParameter("abiType", getSupportedAbi()).appendQueryParameter("extuk", getDeviceOaid(context)).appendQueryParameter("cc", "NONE").appendQueryParameter("pd", "0").toString();
        Intrinsics.checkNotNullExpressionValue(requestUrl, "toString(...)");
        GameLog.infoWithTag("Stub", "checkUpdate: ".concat(requestUrl));
        TrackerExecutor trackerExecutor = new TrackerExecutor();
        // The executor's fields are set before the task starts because both the MultiTask and the
        // UiEventHandler receive this same object.
        trackerExecutor.mode = 1;
        trackerExecutor.url = requestUrl;
        trackerExecutor.listener = listener;
        // The request runs as MultiTask kind 14 (fetch and parse); UiEventHandler kind 18 tells the listener.
        new HttpRequestTask(new MultiTask(14, trackerExecutor), new UiEventHandler(18, trackerExecutor), 1).execute();
    }

    public static String getSupportedAbi() {
        String[] abis64 = Build.SUPPORTED_64_BIT_ABIS;
        Intrinsics.checkNotNullExpressionValue(abis64, "SUPPORTED_64_BIT_ABIS");
        // Any 64-bit ABI gives "64"; otherwise any 32-bit ABI gives "32", and a device reporting
        // neither gives "ex".
        if (abis64.length != 0) {
            return "64";
        }
        String[] abis32 = Build.SUPPORTED_32_BIT_ABIS;
        Intrinsics.checkNotNullExpressionValue(abis32, "SUPPORTED_32_BIT_ABIS");
        return abis32.length == 0 ? "ex" : "32";
    }

    public static String getDeviceOaid(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // The OAID is used only when the settings flag is true and the OAID is non-empty;
        // otherwise the Android ID is returned, with null mapped to an empty string.
        if (!((Boolean) DeviceInfo.settingsKeyModel.getValue()).booleanValue() || OaidServiceConnection.oaid.length() <= 0) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
            return androidId == null ? "" : androidId;
        }
        String oaid = OaidServiceConnection.oaid;
        GameLog.infoWithTagDirect("Stub", "OAID exits");
        return oaid;
    }

    public static String fetchResponseBody(URL url, HttpURLConnection httpURLConnection) {
        Object next;
        try {
            // Request properties must be set before the connection is made, since setting them
            // afterwards throws IllegalStateException.
            httpURLConnection.setInstanceFollowRedirects(true);
            httpURLConnection.setRequestProperty("Connection", "close");
            // The cast assumes an https URL always comes with an HttpsURLConnection.
            if ("https".equals(url.getProtocol())) {
                ((HttpsURLConnection) httpURLConnection).setHostnameVerifier(new StrictHostnameVerifier());
            }
            // Only the first value of each request header is logged; a header with no list logs
            // null.
            Map<String, List<String>> requestProperties = httpURLConnection.getRequestProperties();
            Iterator it = ((Iterable) requestProperties.keySet()).iterator();
            while (it.hasNext()) {
                String headerName = (String) it.next();
                List<String> list = requestProperties.get(headerName);
                if (list != null) {
                    next = list.get(0);
                } else {
                    next = null;
                }
                GameLog.debugWithTag("Stub", headerName + ": " + next);
            }
            GameLog.debugWithTag("Stub", "\n");
            // Reading the response headers makes the request, so everything configured above takes
            // effect from here.
            Map<String, List<String>> headerFields = httpURLConnection.getHeaderFields();
            Iterator it2 = headerFields.keySet().iterator();
            while (it2.hasNext()) {
                String headerName = (String) it2.next();
                if (headerName == null) {
                    // The status line is stored under the null key.
                    List<String> list2 = headerFields.get(null);
                    String firstValue = null;
                    if (list2 != null) {
                        firstValue = list2.get(0);
                    }
                    GameLog.debugWithTag("Stub", firstValue);
                } else {
                    List<String> list3 = headerFields.get(headerName);
                    if (list3 != null) {
                        Iterator it3 = ((Iterable) list3).iterator();
                        while (it3.hasNext()) {
                            GameLog.debugWithTag("Stub", headerName + ": " + ((String) it3.next()));
                        }
                    }
                }
            }
            GameLog.debugWithTag("Stub", "\n");
            // Any status other than 200, including other 2xx codes, becomes an IOException that
            // the outer catch rethrows.
            if (200 != httpURLConnection.getResponseCode()) {
                throw new IOException("status code " + httpURLConnection.getResponseCode() + " != 200");
            }
            StringBuffer stringBuffer = new StringBuffer();
            // The reader decodes with the platform default charset.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
            try {
                Stream<String> stream = bufferedReader.lines();
                UiEventHandler uiEventHandler = new UiEventHandler(17, stringBuffer);
                // lines() has already stripped each line terminator before the line is handed
                // through ValueConsumer kind 2 to the handler holding the buffer.
                stream.forEach(new ValueConsumer(2, uiEventHandler));
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    // On failure the reader is closed with the original exception kept, and the
                    // exception then reaches the outer catch.
                    CloseableKt.closeFinally(bufferedReader, e);
                }
            }
            // On success the reader is closed here, after the stream has been fully consumed.
            bufferedReader.close();
            GameLog.infoWithTagDirect("Stub", "xml: " + ((Object) stringBuffer));
            String string = stringBuffer.toString();
            Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
            return string;
        } catch (Throwable thrown) {
            // Everything, including the IOException for a non-200 status, leaves the method
            // unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so nothing is checked or wrapped; the method never
        // returns normally, and the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
