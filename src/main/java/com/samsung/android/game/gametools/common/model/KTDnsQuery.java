/*
 * Resolves a fixed relay host name to an IP address on a worker thread and reports the result
 * through a ResponseCallback. request starts a KTDnsQueryRunnable, waits up to 3000 ms for it,
 * then reads the runnable's two fields. A set retry flag gives failure code 0, a missing address
 * gives failure code 1, and otherwise the first resolved address goes out as "DNS_IP" in a JSON
 * object. An exception in request itself goes to onResponseWithException.
 */
package com.samsung.android.game.gametools.common.model;

import android.content.Context;
import android.os.Bundle;

import com.samsung.android.game.gametools.common.logger.TLog;

import java.net.InetAddress;

import org.json.JSONObject;

public class KTDnsQuery extends KTRequest {
    private static String TAG = KTDnsQuery.class.getSimpleName();

    /**
     * Package-visible so the HTTPS requests can check the server certificate against this name
     * while they connect by IP address.
     */
    static final String RELAY_HOST_NAME = "relay.carrier.example";

    public KTDnsQuery(Context context, Bundle data) {
        super(context, 3, data);
    }

    @Override
    public void request(ResponseCallback callback) {
        try {
            KTDnsQueryRunnable task = new KTDnsQueryRunnable();
            Thread dnsThread = new Thread(task);

            dnsThread.start();
            // join with a timeout returns after 3000 ms even if the lookup is still running; if
            // neither field has been set by then, the result is failure code 1.
            dnsThread.join(3000);

            if (task.needRetry()) {
                callback.onResponseFailed(getType(), 0, null);
            } else if (task.getIPAddress() == null) {
                callback.onResponseFailed(getType(), 1, null);
            } else {
                JSONObject result = new JSONObject();
                result.put("DNS_IP", task.getIPAddress());
                callback.onResponseSucceed(getType(), result, null);
            }

        } catch (Exception e) {
            TLog.e(TAG, e);
            callback.onResponseWithException(getType(), e, null);
        }
    }

    public static class KTDnsQueryRunnable implements Runnable {
        private String mIpAddress = null;
        private boolean mNeedRetry = false;

        public String getIPAddress() {
            return mIpAddress;
        }

        public boolean needRetry() {
            return mNeedRetry;
        }

        @Override
        public void run() {
            try {
                String kt_gaas_cloud_relay = RELAY_HOST_NAME;

                InetAddress[] inetAddressList = InetAddress.getAllByName(kt_gaas_cloud_relay);

                // Only the first address is kept. An empty result or any exception sets
                // mNeedRetry, so the caller sees code 0 rather than 1.
                if (inetAddressList.length > 0) {
                    InetAddress inetAddress = inetAddressList[0];
                    mIpAddress = inetAddress.getHostAddress();
                    TLog.d(TAG, "DNS IP : " + mIpAddress);
                } else {
                    TLog.d(TAG, "DNS Fail");
                    mNeedRetry = true;
                }
            } catch (Exception e) {
                TLog.e(TAG, e);
                mNeedRetry = true;
            }
        }
    }

}
