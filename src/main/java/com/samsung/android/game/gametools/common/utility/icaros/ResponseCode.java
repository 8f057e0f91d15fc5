/*
 * Lists internal result codes (0 and negatives), each with a description. A static map from code
 * to description is built once at class load. getDescriptionByCode looks there first, then asks
 * HttpResponse, and finally falls back to the number itself.
 */
package com.samsung.android.game.gametools.common.utility.icaros;

import android.text.TextUtils;

import com.samsung.android.game.gametools.common.utility.HttpResponse;

import java.util.HashMap;
import java.util.Map;

public enum ResponseCode {

    ERROR_UNIDENTIFIED(0, "ERROR_UNIDENTIFIED"),
    ERROR_NO_NETWORK_OPERATOR(-1, "INTERNAL_ERROR_NO_NETWORK_OPERATOR"),
    EXCEPTION_OCCURRED(-2, "INTERNAL_EXCEPTION_OCCURRED"),
    EXCEPTION_UNKNOWN_HOST(-3, "INTERNAL_EXCEPTION_UNKNOWN_HOST");

    private static Map<Integer, String> responseMap = new HashMap<>();

    static {
        for (ResponseCode responseCode : ResponseCode.values()) {
            responseMap.put(responseCode.responseCode, responseCode.description);
        }
    }

    private int responseCode;
    private String description;

    ResponseCode(int responseCode, String description) {
        this.responseCode = responseCode;
        this.description = description;
    }

    public int toInt() {
        return responseCode;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Lookup order: this enum's map, then HttpResponse, then the code as text. For example, -2
     * gives "INTERNAL_EXCEPTION_OCCURRED". A code that neither source describes, such as 999 with
     * no HttpResponse entry, comes back as "999".
     */
    public static String getDescriptionByCode(Integer responseCode) {
        String result = responseMap.get(responseCode);
        if (TextUtils.isEmpty(result)) {
            result = HttpResponse.getDescriptionByCode(responseCode);
            if (TextUtils.isEmpty(result)) {
                result = String.valueOf(responseCode);
            }
        }
        return result;
    }
}
