/*
 * Sends an encrypted service-deactivation request that reports per-app data usage over a time
 * window, and decrypts the server's reply. The constructor takes the MSISDN and access token from
 * the bundle. request posts a KTEncryptionDeactivationRequestRunnable to GTHandler, which resolves
 * the IMSI, builds the usage list and encrypts the username with encryptUsername. It then encrypts
 * the body with a per-request key derived from "body_key", and every outcome reaches the
 * ResponseCallback.
 */
package com.samsung.android.game.gametools.common.model;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.utility.DeviceUtil;
import com.samsung.android.game.gametools.common.utility.GTHandler;
import com.samsung.android.game.gametools.common.utility.NetworkUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONArray;
import org.json.JSONObject;

public class KTEncryptionDeactivationRequest extends KTRequest {
    private static final String TAG = KTEncryptionDeactivationRequest.class.getSimpleName();

    /**
     * Both values are read from the bundle when the object is constructed, not when the request
     * runs.
     */
    private final String mMSIDSN;
    private final String mAccessToken;

    public KTEncryptionDeactivationRequest(Context context, Bundle data) {
        super(context, 2, data);
        mMSIDSN = data.getString("user_msisdn");
        mAccessToken = data.getString("user_access_token");
    }

    @Override
    public void request(ResponseCallback callback) {
        try {
            // Only the posting is guarded here. If posting fails, the error is logged and the
            // callback is not called.
            GTHandler.INSTANCE.post(1, new KTEncryptionDeactivationRequestRunnable(callback));
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }

    private class KTEncryptionDeactivationRequestRunnable implements Runnable {
        private ResponseCallback mRequestCallback;

        public KTEncryptionDeactivationRequestRunnable(ResponseCallback callback) {
            this.mRequestCallback = callback;
        }


        @Override
        public void run() {
            try {
                TelephonyManager telephonyManager =
                        (TelephonyManager) pContext.getSystemService(Context.TELEPHONY_SERVICE);

                // Prefers the IMSI stored by SettingData and asks TelephonyManager only when none
                // is stored. The IMSI here is used only for the usage lookups below.
                String imsi = SettingData.getKTLastSimIMSI(pContext);

                if (imsi == null) {
                    TLog.d(TAG, "Can not get current sim imsi");
                    imsi = telephonyManager.getSubscriberId();

                    if (imsi == null) {
                        mRequestCallback.onResponseExtraResult(getType(), "There is no IMSI");
                        return;
                    }
                }

                // The host is the last IP stored by SettingData; the port and path are fixed.
                String hostIP = SettingData.getKTLastDnsQueryIP(pContext);
                String port = "8885";

                String origin = "https://" + hostIP + ":" + port + "/game/ServiceDeactivationRequest";

                TLog.d(TAG, "KT request url = " + origin);

                URL targetRequestUrl = new URL(origin);

                HttpURLConnection con = (HttpURLConnection) targetRequestUrl.openConnection();
                con.setConnectTimeout(3000);
                con.setDoInput(true);
                con.setDoOutput(true);
                con.setRequestMethod("POST");
                con.setRequestProperty("Accept-Language", "ko-KR");
                con.setRequestProperty("Content-Type", "application/json;charset=utf-8");

                // The server is reached by its resolved IP address, so the certificate is checked against the relay host name
                final HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
                ((HttpsURLConnection) con).setHostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        return defaultVerifier.verify(KTDnsQuery.RELAY_HOST_NAME, session);
                    }
                });

                JSONObject obj = new JSONObject();
                JSONObject json = new JSONObject();
                json.put("ProtocolVersion", 2);
                json.put("Model", DeviceUtil.DEVICE_MODEL);
                json.put("Binary", Build.getRadioVersion());

                obj.put("UEVersion", json);



                // This username carries the access token, the MSISDN and the usage data rather
                // than the IMSI and IP.
                JSONObject objUsername = new JSONObject();
                objUsername.put("AccessToken", mAccessToken);
                objUsername.put("ServicePackageName", "com.samsung.android.game.gametools");
                objUsername.put("MSISDN", mMSIDSN);

                JSONArray appUsedData = new JSONArray();

                //앱정보 전송
                String apnLifeTimeFrom = pData.getString("apn_life_time_from");
                String apnLifeTimeTo = pData.getString("apn_life_time_to");

                // Only the first eight characters of each bound are kept, so "12345678901234"
                // becomes "12345678". A missing or shorter value throws, and the run ends in
                // onResponseWithException.
                apnLifeTimeFrom = apnLifeTimeFrom.substring(0, 8);
                apnLifeTimeTo = apnLifeTimeTo.substring(0, 8);

                ArrayList<String> pkgNames = pData.getStringArrayList("package_names");

                // With no package list, "App" is sent as an empty array.
                if(pkgNames != null) {
                    for (String pkg : pkgNames) {
                        long usedData = 0;

                        // A failure for one package, even an Error, is logged and that package
                        // reports 0, so the other packages are still sent.
                        try {
                            usedData = getUsedData(imsi, apnLifeTimeFrom, apnLifeTimeTo, pkg);
                        } catch (Exception | Error e) {
                            TLog.e(TAG, e);
                        }

                        JSONObject apps = new JSONObject();
                        apps.put("PackageName", pkg);
                        // Usage is sent as a decimal string rather than a JSON number.
                        apps.put("UsedData", String.valueOf(usedData));
                        appUsedData.put(apps);
                    }
                }

                objUsername.put("App", appUsedData);
                objUsername.put("UsedDataFrom", apnLifeTimeFrom);
                objUsername.put("UsedDataTo", apnLifeTimeTo);

                // encryptUsername returns the encrypted username at index 0 and its password at
                // index 1, or null on failure.
                String[] un_ps = encryptUsername(objUsername.toString(4));

                if (un_ps == null) {
                    mRequestCallback.onResponseExtraResult(getType(), "username encryption fail");
                    return;
                }
                obj.put("Username", un_ps[0]);
                obj.put("Password", un_ps[1]);

                String requestString = obj.toString(4);

                //내부 암호화용 INFO 정보 가져오기
                String originalBodyEncryptionKey =  pData.getString("body_key");
                String originalBodyEncryptionIV = pData.getString("body_iv");

                // The padded key is needed only for its length, which sets the length of the
                // random temp key.
                byte[] key_padding_result = paddingBased16byte(originalBodyEncryptionKey);

                if(key_padding_result == null) {
                    mRequestCallback.onResponseExtraResult(getType(), "KT key padding failed");
                    return;
                }

                String xorTempKey = NetworkUtil.generateRandomPassword(key_padding_result.length);
                String xorAuthToken = xorTempKey;

                //기존키를 이용해서 암호화
                byte[] tempxorResult = createXorData(xorTempKey.getBytes("UTF-8"), originalBodyEncryptionKey.getBytes("UTF-8"));

                if(tempxorResult == null) {
                    mRequestCallback.onResponseExtraResult(getType(), "AuthToken xor failed");
                    return;
                }

                // The pretty-printed request JSON is AES-encrypted with the derived key and the
                // bundle's "body_iv", then Base64-encoded as the POST body.
                byte[] aesResult = encodeByAes(requestString.getBytes("UTF-8"), tempxorResult, originalBodyEncryptionIV.getBytes());

                byte[] base64Result = Base64.encodeBase64(aesResult);

                String test = new String(base64Result, StandardCharsets.UTF_8);

                TLog.d(TAG, "result : " + test);

                con.setRequestProperty("Channel-Auth-Token", xorAuthToken);
                // Content-Length equals the number of Base64 bytes written next.
                con.setRequestProperty("Content-Length", String.valueOf(base64Result.length));
                OutputStream writebuf = con.getOutputStream();
                writebuf.write(base64Result);

                // getResponseCode sends the request and waits for the status. Only the connect
                // step has a 3000 ms timeout.
                int code = con.getResponseCode();

                if (code == HttpURLConnection.HTTP_OK) {
                    InputStream input = con.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(input));

                    StringBuilder sb = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }

                    // The reply's temp key comes in the same header; XORing it with body_key
                    // rebuilds the AES key for the response.
                    String authToken = con.getHeaderField("Channel-Auth-Token");

                    //decrypted temp key
                    byte[] tempxorResult2 = createXorData(authToken.getBytes(), originalBodyEncryptionKey.getBytes());

                    byte[] decodeResult = Base64.decodeBase64(sb.toString().getBytes("UTF-8"));

                    // The reply is decrypted with AES/CBC/PKCS5Padding and the UTF-8 bytes of
                    // body_iv, then parsed as one JSON object for onResponseSucceed.
                    Cipher clsChiper = Cipher.getInstance("AES/CBC/PKCS5Padding");
                    clsChiper.init(Cipher.DECRYPT_MODE,
                            new SecretKeySpec(tempxorResult2, "AES"),
                            new IvParameterSpec(originalBodyEncryptionIV.getBytes("UTF-8")));

                    byte[] encDatas = clsChiper.doFinal(decodeResult);

                    JSONObject res = new JSONObject(new String(encDatas));

                    mRequestCallback.onResponseSucceed(getType(), res, pData);
                } else {
                    TLog.e(TAG, "ResponseCode = " + code);
                    // The HTTP status of any non-200 reply is passed on as the failure code.
                    mRequestCallback.onResponseFailed(getType(), code, pData);
                }

            } catch (Exception e) {
                // Any exception ends up here with pData, including a missing reply header or a
                // failed decryption.
                TLog.e(TAG, e);
                mRequestCallback.onResponseWithException(getType(), e, pData);
            }
        }
    }
}
