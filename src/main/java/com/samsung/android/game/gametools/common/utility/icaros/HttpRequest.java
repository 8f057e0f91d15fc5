/*
 * Builds an HTTPS request from a Builder, runs it later on a posted runnable and reports the
 * outcome through RequestCallback. The constructor copies the builder values and packs
 * destination, REST API name, method and parameters into a Response. That Response is the shared
 * state: the runnable fills in start and end times, the response code and the parsed JSON body,
 * and the same object is handed to the callback. request() only posts the runnable through
 * GTHandler. Inside it the steps run in a fixed order: operator check, traffic tag, URL build,
 * connection setup, property logging, then reading the response.
 */
package com.samsung.android.game.gametools.common.utility.icaros;

import android.content.Context;
import android.net.TrafficStats;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.telephony.TelephonyManager;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.model.KeyValue;
import com.samsung.android.game.gametools.common.utility.GTHandler;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public class HttpRequest {
    /**
     * getClass() makes the tag the runtime subclass name, for example IcarosRequest.
     */
    protected final String TAG = getClass().getSimpleName();
    protected RequestCallback pCallback;
    protected Context pContext;
    /**
     * Opened again on each run and kept in this field so the helper methods can reach it.
     */
    protected HttpsURLConnection pHttpsURLConnection = null;
    protected ArrayList<KeyValue<String, String>> pProperties;
    protected Response pResponse;
    protected String pDestination;
    protected Integer pThreadTag;
    protected Integer pTimeOut;

    /**
     * destination is checked before threadTag, so a builder missing both reports destination; the
     * remaining values, including the context, are copied without checks.
     */
    protected HttpRequest(Builder<?> pBuilder) throws IllegalStateException {
        if (pBuilder.destination == null) {
            throw new IllegalStateException("destination null");
        } else if (pBuilder.threadTag == null) {
            throw new IllegalStateException("threadTag null");
        } else {
            pResponse = new Response(pBuilder.destination, pBuilder.restApiName, pBuilder.requestMethod, pBuilder.parameters);
            pContext = pBuilder.context;
            pCallback = pBuilder.callback;
            pThreadTag = pBuilder.threadTag;
            pTimeOut = pBuilder.timeOut;
            pProperties = pBuilder.properties;
            pDestination = pBuilder.destination;
        }
    }

    /**
     * Only posts the work; the result arrives later through the callback. Each call posts the same
     * runnable and reuses the same Response, so overlapping runs write to the same fields.
     */
    public void request() {
        TLog.d(TAG, "request");
        try {
            if (mRequestRunnable != null) {
                GTHandler.INSTANCE.post(1, mRequestRunnable);
            }
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }

    private String makeUrl() {
        boolean lFirst = true;
        String lUrl;
        StringBuilder sb = new StringBuilder(pDestination);

        if (pResponse.restApiName != null) {
            sb.append(pResponse.restApiName);
        }

        // '?' is added only when at least one parameter exists, since the builder creates the list
        // on the first addParameter call.
        if (pResponse.parameters != null) {
            sb.append("?");

            for (KeyValue<String, String> param : pResponse.parameters) {
                if (lFirst) {
                    lFirst = false;
                } else {
                    sb.append("&");
                }
                // Keys and values are written exactly as given, so any URL encoding has to happen
                // before addParameter.
                sb.append(param.getKey())
                        .append("=")
                        .append(param.getValue());
            };
        }

        lUrl = sb.toString();
        TLog.d(TAG, "request " + pResponse.requestMethod + " " + lUrl);

        return lUrl;
    }

    /**
     * Must run before the connection connects, because the method and request properties can only
     * be set beforehand. Only the connect timeout is set, and a later property with the same key
     * replaces an earlier one.
     */
    private void initHttpsURLConnection() throws Exception {
        pHttpsURLConnection.setRequestMethod(pResponse.requestMethod);

        pHttpsURLConnection.setDoInput(true);

        if (pTimeOut != null) {
            pHttpsURLConnection.setConnectTimeout(pTimeOut);
        }

        if (pProperties != null) {
            for (KeyValue<String, String> prop : pProperties) {
                pHttpsURLConnection.setRequestProperty(prop.getKey(), prop.getValue());
            };
        }
    }

    private void logProperties() {
        // Called before getResponseFromConnection because getRequestProperties throws
        // IllegalStateException once the connection is connected.
        logProperties(pHttpsURLConnection.getRequestProperties());
    }

    private void logProperties(@NonNull Map<String, List<String>> pData) {
        for (String key : pData.keySet()) {
            // Only the first value of each key is logged.
            TLog.d(TAG, "property : " + key + ": " + pData.get(key).get(0));
        }
    }

    /**
     * Any exception in these steps, such as a null TelephonyManager or a JSON parse error, ends in
     * onResponseFailed with an exception code in place of the HTTP code.
     */
    private Runnable mRequestRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                pResponse.startTime = System.currentTimeMillis();

                TelephonyManager tm = (TelephonyManager) pContext.getSystemService(Context.TELEPHONY_SERVICE);
                String networkOperator = tm.getNetworkOperator();
                // An empty operator fails the request before any connection is opened.
                if (networkOperator.isEmpty()) {
                    pResponse.responseCode = ResponseCode.ERROR_NO_NETWORK_OPERATOR.toInt();
                    onResponseFailed();
                } else {
                    // Tags socket traffic from this thread for TrafficStats accounting; the
                    // finally block clears the tag on every path.
                    TrafficStats.setThreadStatsTag(pThreadTag);
                    URL url = new URL(makeUrl());
                    pHttpsURLConnection = (HttpsURLConnection) url.openConnection();

                    if (pHttpsURLConnection != null) {
                        initHttpsURLConnection();
                        logProperties();

                        //  request
                        getResponseFromConnection();
                    }
                }
            } catch (Exception e) {
                // Starts from the generic exception code and narrows it to EXCEPTION_UNKNOWN_HOST
                // for that exception type, which is not logged.
                pResponse.responseCode = ResponseCode.EXCEPTION_OCCURRED.toInt();

                if (e instanceof UnknownHostException) {
                    pResponse.responseCode = ResponseCode.EXCEPTION_UNKNOWN_HOST.toInt();
                } else {
                    TLog.e(TAG, e);
                }

                onResponseFailed();
            } finally {
                TrafficStats.clearThreadStatsTag();
            }
        }
    };

    /**
     * getResponseCode sends the request. Only HTTP 200 reads a body; any other code, say 404,
     * stays in responseCode and is reported as a failure.
     */
    private void getResponseFromConnection() throws Exception {
        pResponse.responseCode = pHttpsURLConnection.getResponseCode();
        if (pResponse.responseCode == HttpsURLConnection.HTTP_OK) {
            try (InputStream is = pHttpsURLConnection.getInputStream();
                 BufferedReader br = new BufferedReader(new InputStreamReader(is))) {
                StringBuilder sb = new StringBuilder();
                String line;

                // readLine drops line breaks, so the body is joined into one string before JSON
                // parsing. A body that is not a JSON object throws and reaches the runnable's
                // catch.
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
                pResponse.resultJson = new JSONObject(sb.toString());
            }
            // The streams are closed by then, before the callback runs.
            onResponseSucceed();
        } else {
            onResponseFailed();
        }
    }

    /**
     * endTime is stamped before the callback, so the callback sees the full duration.
     */
    private void onResponseSucceed() {
        pResponse.endTime = System.currentTimeMillis();
        if (pCallback != null) {
            pCallback.onResponseSucceed(pResponse);
        }
    }

    private void onResponseFailed() {
        pResponse.endTime = System.currentTimeMillis();
        if (pCallback != null) {
            pCallback.onResponseFailed(pResponse);
        }
    }

    /**
     * The self-referencing type parameter lets subclass builders inherit these setters while still
     * returning their own type; each setter returns this cast to T.
     */
    public static class Builder<T extends Builder<T>> {
        RequestCallback callback = null;
        ArrayList<KeyValue<String, String>> parameters = null;
        ArrayList<KeyValue<String, String>> properties = null;
        Context context;
        String destination = null;
        String restApiName = null;
        Integer threadTag = null;
        Integer timeOut = null;
        /**
         * GET unless setRequestMethod changes it.
         */
        String requestMethod = "GET";

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public T setRestApiName(String restApiName) {
            this.restApiName = restApiName;
            return (T) this;
        }

        /**
         * Entries are appended in call order and duplicates are kept, so a key added twice appears
         * twice in the URL.
         */
        public T addParameter(@NonNull String key, @NonNull String value) {
            if (parameters == null) {
                parameters = new ArrayList<>();
            }
            parameters.add(new KeyValue<>(key, value));
            return (T) this;
        }

        /**
         * Duplicates are kept in the list; when the properties are applied to the connection, the
         * last value for a key wins.
         */
        public T setRequestProperty(@NonNull String key, @Nullable String value) {
            if (properties == null) {
                properties = new ArrayList<>();
            }
            properties.add(new KeyValue<String, String>(key, value));
            return (T) this;
        }

        public T setThreadTag(Integer threadTag) {
            this.threadTag = threadTag;
            return (T) this;
        }

        /**
         * The base version never throws; the IcarosRequest override always does.
         */
        public T setDestination(String destination) throws IllegalStateException {
            this.destination = destination;
            return (T) this;
        }

        public T setTimeOut(Integer timeOut) {
            this.timeOut = timeOut;
            return (T) this;
        }

        public T setRequestMethod(@NonNull String requestMethod) {
            this.requestMethod = requestMethod;
            return (T) this;
        }

        public T setCallback(RequestCallback callback) {
            this.callback = callback;
            return (T) this;
        }

        /**
         * The constructor throws IllegalStateException when destination or threadTag is unset.
         */
        public HttpRequest build() throws IllegalStateException {
            return new HttpRequest(this);
        }
    }

    /**
     * Called from the thread that runs the posted runnable, never from request() itself.
     */
    public interface RequestCallback {
        void onResponseFailed(@NonNull Response r);
        void onResponseSucceed(@NonNull Response r);
    }
}
