/*
 * Specializes HttpRequest with a builder that fixes the destination and adds a standard set of
 * device and app headers at build time. build() first fills in the destination and the headers.
 * The constructor then runs the base checks for destination and threadTag, followed by its own
 * checks for restApiName and parameters. The network flow and callbacks all come unchanged from
 * HttpRequest.
 */
package com.samsung.android.game.gametools.common.utility.icaros;

import android.content.Context;
import android.os.Build;
import androidx.annotation.NonNull;
import android.telephony.TelephonyManager;

import com.samsung.android.game.gametools.common.utility.DeviceUtil;
import com.samsung.android.game.gametools.common.utility.NetworkUtil;
import com.samsung.android.game.gametools.common.utility.VersionUtil;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Always targets the production host under the fixed dalrovel path. Needs a REST API name, at
 * least one parameter and a thread tag.
 */
public class IcarosRequest extends HttpRequest {
    public static final String API_NAVER_CAFE = "navercafe";

    public static final String HOST_URL_PRD = "https://api-prod.example";
    public static final String HOST_URL_DEV = "https://api-dev.example";
    public static final String HOST_URL_STG = "https://api-stage.example";

    /**
     * TimeZone
     */
    public static final String HEADER_TZ = "TZ";

    /**
     * Device Model
     */
    public static final String HEADER_DM = "DM";

    /**
     * OS Version
     */
    public static final String HEADER_OV = "OV";

    /**
     * Application Version
     */
    public static final String HEADER_AV = "AV";

    /**
     * Application Name
     */
    public static final String HEADER_AN = "AN";

    /**
     * Device Language
     */
    public static final String HEADER_DL = "DL";

    /**
     * MCC
     */
    public static final String HEADER_MC = "MC";

    /**
     * MNC
     */
    public static final String HEADER_MN = "MN";

    /**
     * User ID
     */
    public static final String HEADER_UI = "UI";

    /**
     * Package Name
     */
    public static final String KEY_PKG_NAME = "pkg_name";

    /**
     * The REST API name is appended directly after this path, so "navercafe" gives the production
     * host followed by "/icaros/dalrovel/navercafe", with no extra slash added.
     */
    private static final String ICAROS_DALROVEL_URL = "/icaros/dalrovel/";

    public static final String PROPERTY_CACHE_CONTROL = "Cache-Control";

    public static final String PROPERTY_ACCEPT = "Accept";

    /**
     * Because super runs first, a missing threadTag is reported before a missing restApiName;
     * destination is always set by build.
     */
    private IcarosRequest(IcarosRequest.Builder pBuilder) throws IllegalStateException {
        super(pBuilder);

        if (pBuilder.restApiName == null) {
            throw new IllegalStateException("restApiName null");
        } else if (pBuilder.parameters == null) {
            throw new IllegalStateException("parameters null");
        }
    }

    public static class Builder extends HttpRequest.Builder<IcarosRequest.Builder> {
        String uuid = null;

        public Builder(@NonNull Context context) {
            super(context);
        }

        @Override
        public IcarosRequest.Builder setDestination(String destination) throws IllegalStateException {
            // Always throws, because the destination is fixed in setIcarosProperties, which writes
            // the field directly and so is not blocked by this override.
            throw new IllegalStateException("cannot change destination on IcarosReuest");
        }

        public IcarosRequest.Builder setUuid(String uuid) {
            this.uuid = uuid;
            return this;
        }

        @Override
        public IcarosRequest build() throws IllegalStateException {
            // Headers are added on every build call, so building twice appends the full set again;
            // on the connection the last entry for each key wins.
            setIcarosProperties();
            return new IcarosRequest(this);
        }

        /**
         * These headers are appended after any the caller set, so a caller's own value for the
         * same key, such as Accept, is replaced on the connection.
         */
        private void setIcarosProperties() {
            destination = HOST_URL_PRD + ICAROS_DALROVEL_URL;

            TelephonyManager tel = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String Mcc = NetworkUtil.getMcc(tel);
            String Mnc = NetworkUtil.getMnc(tel);

            setRequestProperty(HEADER_TZ, TimeZone.getDefault().toString());
            setRequestProperty(HEADER_DM, DeviceUtil.DEVICE_MODEL);
            setRequestProperty(HEADER_OV, Integer.toString(Build.VERSION.SDK_INT));
            setRequestProperty(HEADER_AV, VersionUtil.getVersionName(context));
            setRequestProperty(HEADER_AN, context.getPackageName());
            setRequestProperty(HEADER_DL, Locale.getDefault().toString());
            setRequestProperty(HEADER_MC, Mcc);
            setRequestProperty(HEADER_MN, Mnc);
            setRequestProperty(PROPERTY_CACHE_CONTROL, "no-cache");
            setRequestProperty(PROPERTY_ACCEPT, "application/json");

            // HEADER_UI is sent only if setUuid ran before build.
            if (this.uuid != null) {
                setRequestProperty(HEADER_UI, this.uuid);
            }
        }
    }
}
