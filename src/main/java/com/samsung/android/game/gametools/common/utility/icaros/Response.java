/*
 * Holds one REST call's destination, API name, method and parameters together with its outcome:
 * response code, start and end times and result JSON. The outcome fields are package-private, so
 * only code in the same package can fill them in. Public getters and a parameter lookup read
 * everything back.
 */
package com.samsung.android.game.gametools.common.utility.icaros;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.game.gametools.common.model.KeyValue;

import java.util.ArrayList;

import org.json.JSONObject;

public class Response {
    private String destination;
    String restApiName;
    String requestMethod;
    ArrayList<KeyValue<String, String>> parameters;

    /**
     * Starts as ERROR_UNIDENTIFIED's code (0) and keeps that value until code in the package
     * stores a real result.
     */
    int responseCode = ResponseCode.ERROR_UNIDENTIFIED.toInt();
    long startTime = 0;
    long endTime = 0;
    JSONObject resultJson = null;

    public Response(@NonNull String destination, @Nullable String restApiName, @NonNull String requestMethod, @Nullable ArrayList<KeyValue<String, String>> parameters) {
        this.destination = destination;
        this.restApiName = restApiName;
        this.requestMethod = requestMethod;
        this.parameters = parameters;
    }

    public String getDestination() {
        return destination;
    }

    public String getRestApiName() {
        return restApiName;
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    /**
     * Scans the list in order and returns the first entry whose key matches, so a duplicate key
     * yields its earliest value. Returns null when there are no parameters or no match. An entry
     * with a null key is skipped because String.equals(null) is false.
     */
    public String findParameterByKey(@NonNull String key) {
        if (parameters != null) {
            for (KeyValue<String, String> keyValue : parameters) {
                if (key.equals(keyValue.getKey())) {
                    return keyValue.getValue();
                }
            }
        }
        return null;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public JSONObject getResultJson() {
        return resultJson;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
