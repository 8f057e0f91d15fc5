/*
 * Lists HTTP status codes grouped by class, from 1xx informational to 5xx server error. Each code
 * is paired with a label that is "HTTP_" followed by the constant name. A static map from code to
 * label is filled once when the enum class loads. It lets callers turn a raw integer status into
 * its label without scanning the constants.
 */
package com.samsung.android.game.gametools.common.utility;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public enum HttpResponse {
    CONTINUE(100, "HTTP_CONTINUE"),
    SWITCHING_PROTOCOLS(101, "HTTP_SWITCHING_PROTOCOLS"),
    PROCESSING(102, "HTTP_PROCESSING"),

    OK(200, "HTTP_OK"),
    CREATED(201, "HTTP_CREATED"),
    ACCEPTED(202, "HTTP_ACCEPTED"),
    NON_AUTHORITATIVE_INFORMATION(203, "HTTP_NON_AUTHORITATIVE_INFORMATION"),
    NO_CONTENT(204, "HTTP_NO_CONTENT"),
    RESET_CONTENT(205, "HTTP_RESET_CONTENT"),
    PARTIAL_CONTENT(206, "HTTP_PARTIAL_CONTENT"),
    MULTI_STATUS(207, "HTTP_MULTI_STATUS"),
    ALREADY_REPORTED(208, "HTTP_ALREADY_REPORTED"),
    /**
     * Codes with no constant, such as 209 to 225, 419 or 509, have no map entry, so
     * getDescriptionByCode returns null for them.
     */
    IM_USED(226, "HTTP_IM_USED"),

    MULTIPLE_CHOICES(300, "HTTP_MULTIPLE_CHOICES"),
    MOVED_PERMANENTLY(301, "HTTP_MOVED_PERMANENTLY"),
    FOUND(302, "HTTP_FOUND"),
    SEE_OTHER(303, "HTTP_SEE_OTHER"),
    NOT_MODIFIED(304, "HTTP_NOT_MODIFIED"),
    USE_PROXY(305, "HTTP_USE_PROXY"),
    SWITCH_PROXY(306, "HTTP_SWITCH_PROXY"),
    TEMPORARY_REDIRECT(307, "HTTP_TEMPORARY_REDIRECT"),
    PERMANENT_REDIRECT(308, "HTTP_PERMANENT_REDIRECT"),

    BAD_REQUEST(400, "HTTP_BAD_REQUEST"),
    UNAUTHORIZED(401, "HTTP_UNAUTHORIZED"),
    PAYMENT_REQUIRED(402, "HTTP_PAYMENT_REQUIRED"),
    FORBIDDEN(403, "HTTP_FORBIDDEN"),
    NOT_FOUND(404, "HTTP_NOT_FOUND"),
    METHOD_NOT_ALLOWED(405, "HTTP_METHOD_NOT_ALLOWED"),
    NOT_ACCEPTABLE(406, "HTTP_NOT_ACCEPTABLE"),
    PROXY_AUTHENTICATION_REQUIRED(407, "HTTP_PROXY_AUTHENTICATION_REQUIRED"),
    REQUEST_TIMEOUT(408, "HTTP_REQUEST_TIMEOUT"),
    CONFLICT(409, "HTTP_CONFLICT"),
    GONE(410, "HTTP_GONE"),
    LENGTH_REQUIRED(411, "HTTP_LENGTH_REQUIRED"),
    PRECONDITION_FAILED(412, "HTTP_PRECONDITION_FAILED"),
    PAYLOAD_TOO_LARGE(413, "HTTP_PAYLOAD_TOO_LARGE"),
    URI_TOO_LONG(414, "HTTP_URI_TOO_LONG"),
    UNSUPPORTED_MEDIA_TYPE(415, "HTTP_UNSUPPORTED_MEDIA_TYPE"),
    RANGE_NOT_SATISFIABLE(416, "HTTP_RANGE_NOT_SATISFIABLE"),
    EXPECTATION_FAILED(417, "HTTP_EXPECTATION_FAILED"),
    I_AM_A_TEAPOT(418, "HTTP_I_AM_A_TEAPOT"),
    MISDIRECTED_REQUEST(421, "HTTP_MISDIRECTED_REQUEST"),
    UNPROCESSABLE_ENTITY(422, "HTTP_UNPROCESSABLE_ENTITY"),
    LOCKED(423, "HTTP_LOCKED"),
    FAILED_DEPENDENCY(424, "HTTP_FAILED_DEPENDENCY"),
    UPGRADE_REQUIRED(426, "HTTP_UPGRADE_REQUIRED"),
    PRECONDITION_REQUIRED(428, "HTTP_PRECONDITION_REQUIRED"),
    TOO_MANY_REQUESTS(429, "HTTP_TOO_MANY_REQUESTS"),
    REQUEST_HEADER_FIELDS_TOO_LARGE(431, "HTTP_REQUEST_HEADER_FIELDS_TOO_LARGE"),
    UNAVAILABLE_FOR_LEGAL_REASONS(451, "HTTP_UNAVAILABLE_FOR_LEGAL_REASONS"),

    INTERNAL_SERVER_ERROR(500, "HTTP_INTERNAL_SERVER_ERROR"),
    NOT_IMPLEMENTED(501, "HTTP_NOT_IMPLEMENTED"),
    BAD_GATEWAY(502, "HTTP_BAD_GATEWAY"),
    SERVICE_UNAVAILABLE(503, "HTTP_SERVICE_UNAVAILABLE"),
    GATEWAY_TIMEOUT(504, "HTTP_GATEWAY_TIMEOUT"),
    HTTP_VERSION_NOT_SUPPORTED(505, "HTTP_HTTP_VERSION_NOT_SUPPORTED"),
    VARIANT_ALSO_NEGOTIATES(506, "HTTP_VARIANT_ALSO_NEGOTIATES"),
    INSUFFICIENT_STORAGE(507, "HTTP_INSUFFICIENT_STORAGE"),
    LOOP_DETECTED(508, "HTTP_LOOP_DETECTED"),
    NOT_EXTENDED(510, "HTTP_NOT_EXTENDED"),
    NETWORK_AUTHENTICATION_REQUIRED(511, "HTTP_NETWORK_AUTHENTICATION_REQUIRED");

    /**
     * Set only in the constructor.
     */
    private int responseCode;
    private String description;
    /**
     * No two constants share a code, so filling the map overwrites nothing.
     */
    private static Map<Integer, String> responseMap = new HashMap<>();

    static {
        // Java builds all enum constants before later static initializers run, so values() is
        // complete by the time this loop runs.
        for (HttpResponse h : HttpResponse.values()) {
            responseMap.put(h.responseCode, h.description);
        }
    }

    /**
     * An enum constructor may not read a non-constant static field such as responseMap, which is
     * why the map is filled in the static block instead of here.
     */
    HttpResponse(int responseCode, String description) {
        this.responseCode = responseCode;
        this.description = description;
    }

    /**
     * Response code to integer
     *
     * @return the http response code
     */
    public int toInt() {
        return responseCode;
    }

    /**
     * Description of response code
     *
     * @return the string
     */
    public String getDescription() {
        return description;
    }

    /**
     * Gets a description using response http code
     *
     * @return the description by code
     */
    @Nullable
    public static String getDescriptionByCode(Integer code) {
        // 404 gives "HTTP_NOT_FOUND", while a null code or an unlisted one such as 499 gives null.
        return responseMap.get(code);
    }

}
