/*
 * Sends an encrypted service-activation request over HTTPS to a server at a stored IP address and
 * decrypts the reply. request only posts a KTEncryptionAuthRequestRunnable to GTHandler, so the
 * telephony reads, encryption and network I/O all run there and report through the
 * ResponseCallback. The runnable reads IMSI and MSISDN, builds a username JSON with
 * createKTUsername and encrypts it in two layers. It then encrypts the whole body with a
 * per-request key derived from the bundle's "body_key" and sends the random part of that key in
 * the "Channel-Auth-Token" header. The reply is decrypted the same way, using the key part the
 * server returns in that header.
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

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONObject;

public class KTEncryptionAuthServerRequest extends KTRequest {
    private static final String TAG = KTEncryptionAuthServerRequest.class.getSimpleName();

    public KTEncryptionAuthServerRequest(Context context, Bundle data) {
        super(context, 0, data);
    }

    @Override
    public void request(ResponseCallback callback) {
        try {
            // Only the posting is guarded here. If posting fails, the error is logged and the
            // callback is not called.
            GTHandler.INSTANCE.post(1, new KTEncryptionAuthRequestRunnable(callback));
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }

    /**
     * Builds the plain username JSON from the IMSI, the mobile-network IP, the fixed package name
     * and the MSISDN. It returns null if any step throws, and the runnable turns that into a
     * "username is null" result.
     */
    private String createKTUsername(String imsi, String msisdn) {

        String json = null;
        try {
            JSONObject username = new JSONObject();
            username.put("IMSI", imsi);

            String ipAddress = NetworkUtil.getMobileNetworkIPAddress(pContext);

            // Falls back to the loopback address so the "LTEIP" field is set even when no mobile
            // IP is available.
            if (ipAddress == null) {
                ipAddress = "127.0.0.1";
            }

            TLog.d(TAG, "LTE IP : " + ipAddress);

            username.put("LTEIP", ipAddress);
            username.put("ServicePackageName", "com.samsung.android.game.gametools");
            username.put("MSISDN", msisdn);


            json = username.toString();
        } catch (Exception e) {
            TLog.e(TAG, e);
        }

        return json;
    }

    /**
     * Carries the callback into the posted task. run does the whole exchange and stops early with
     * onResponseExtraResult whenever an input is missing.
     */
    private class KTEncryptionAuthRequestRunnable implements Runnable {
        private ResponseCallback mRequestCallback;

        public KTEncryptionAuthRequestRunnable(ResponseCallback callback) {
            this.mRequestCallback = callback;
        }


        @Override
        public void run() {
            try {
                TelephonyManager telephonyManager =
                        (TelephonyManager) pContext.getSystemService(Context.TELEPHONY_SERVICE);

                String imsi = telephonyManager.getSubscriberId();

                // Without an IMSI nothing is sent, because this check comes before any connection
                // is opened.
                if (imsi == null) {
                    mRequestCallback.onResponseExtraResult(getType(), "There is no IMSI");
                    return;
                }

                // The IMSI is stored in the shared bundle, which goes back to the callback on
                // success, failure and exception.
                pData.putString("user_imsi", imsi);

                // The host is whatever IP SettingData last stored; the port and path are fixed.
                String hostIP = SettingData.getKTLastDnsQueryIP(pContext);
                String port = "8885";

                String origin = "https://" + hostIP + ":" + port + "/game/ServiceActivationRequest";

                TLog.d(TAG, "KT request url = " + origin);

                URL targetRequestUrl = new URL(origin);

                // The https scheme makes this an HttpsURLConnection, and the hostname-verifier
                // cast below depends on that.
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


                // obj is the outer request body; json holds the device version block that is
                // nested under "UEVersion".
                JSONObject obj = new JSONObject();
                JSONObject json = new JSONObject();
                json.put("ProtocolVersion", 2);
                json.put("Model", DeviceUtil.DEVICE_MODEL);
                json.put("Binary", Build.getRadioVersion());

                obj.put("UEVersion", json);



                TLog.d(TAG, json.toString(4));


                String msisdn = telephonyManager.getLine1Number();

                if (msisdn == null) {
                    mRequestCallback.onResponseExtraResult(getType(), "There is no MSISDN");
                    return;
                }

                // replace removes every '+', not only a leading one. For example, "+15550100"
                // becomes "15550100".
                if (msisdn.startsWith("+")) {
                    msisdn = msisdn.replace("+", "");
                }

                String username = createKTUsername(imsi, msisdn);

                if (username == null) {
                    mRequestCallback.onResponseExtraResult(getType(), "username is null");
                    return;
                }

                // The username JSON is padded before AES encryption; a null result stops the
                // request.
                byte[] paddingUsername = paddingBased16byte(username);

                if (paddingUsername == null) {
                    mRequestCallback.onResponseExtraResult(getType(), "padding username is null");
                    return;
                }

                String platformKey = pData.getString("user_key");
                String platformIV = pData.getString("user_iv");

                // Key and IV are the UTF-8 bytes of the bundle's "user_key" and "user_iv". If
                // either entry is missing, getBytes throws and the run ends in
                // onResponseWithException.
                byte[] encodedUsername = encodeByAes(paddingUsername, platformKey.getBytes("UTF-8"), platformIV.getBytes("UTF-8"));

                if (encodedUsername == null) {
                    mRequestCallback.onResponseExtraResult(getType(), "encodedUsername is null");
                    return;
                }

                encodedUsername = Base64.encodeBase64(encodedUsername);

                TLog.d(TAG, new String(encodedUsername, StandardCharsets.UTF_8));

                //XOR 키는 생성 해야함
                String xorPassword = NetworkUtil.generateRandomPassword(encodedUsername.length);

                // The random password is as long as the Base64 username. For example, 32 AES bytes
                // become 44 Base64 bytes, so a 44-character password is generated. The XOR result
                // is Base64-encoded again and sent as "Username", with the password itself sent as
                // "Password".
                byte[] xor_result = createXorData(encodedUsername, xorPassword.getBytes("UTF-8"));

                if (xor_result == null) {
                    mRequestCallback.onResponseExtraResult(getType(), "password xor failed");
                    return;
                }

                xor_result = Base64.encodeBase64(xor_result);

                String user_hash = new String(xor_result, StandardCharsets.UTF_8);

                obj.put("Username", user_hash);
                obj.put("Password", xorPassword);

                TLog.d("USERNAME LEN = " + user_hash.length());
                TLog.d("pass LEN = " + xorPassword.length());

                String requestString = obj.toString(4);


                TLog.d(TAG, requestString);

                // The body key is split in two. A random temp key as long as the padded "body_key"
                // goes in clear in the Channel-Auth-Token header. The AES key is that temp key
                // XORed with "body_key", so rebuilding the key also takes body_key.
                String originalBodyEncryptionKey =  pData.getString("body_key");
                String originalBodyEncryptionIV = pData.getString("body_iv");

                byte[] key_padding_result = paddingBased16byte(originalBodyEncryptionKey);

                if(key_padding_result == null) {
                    mRequestCallback.onResponseExtraResult(getType(), "KT key padding failed");
                    return;
                }

                String xorTempKey = NetworkUtil.generateRandomPassword(key_padding_result.length);
                String xorAuthToken = xorTempKey;

                byte[] tempxorResult = createXorData(xorTempKey.getBytes("UTF-8"), originalBodyEncryptionKey.getBytes("UTF-8"));

                if(tempxorResult == null) {
                    mRequestCallback.onResponseExtraResult(getType(), "AuthToken xor failed");
                    return;
                }

                // The whole pretty-printed request JSON is AES-encrypted with the derived key and
                // the bundle's "body_iv", then Base64-encoded as the POST body.
                byte[] aesResult = encodeByAes(requestString.getBytes("UTF-8"), tempxorResult, originalBodyEncryptionIV.getBytes());

                byte[] base64Result = Base64.encodeBase64(aesResult);

                String test = new String(base64Result, StandardCharsets.UTF_8);

                TLog.d(TAG, "result : " + test);

                con.setRequestProperty("Channel-Auth-Token", xorAuthToken);
                // Content-Length equals the number of Base64 bytes written just below.
                con.setRequestProperty("Content-Length", String.valueOf(base64Result.length));
                OutputStream writebuf = con.getOutputStream();
                writebuf.write(base64Result);


                // getResponseCode sends the request and waits for the status. A 3000 ms timeout is
                // set for connecting only.
                int code = con.getResponseCode();

                if (code == HttpURLConnection.HTTP_OK) {
                    InputStream input = con.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(input));

                    StringBuilder sb = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }

                    // The reply carries its own temp key in the same header. XORing it with
                    // body_key gives the AES key, mirroring the request side.
                    String authToken = con.getHeaderField("Channel-Auth-Token");

                    //decrypted temp key
                    byte[] tempxorResult2 = createXorData(authToken.getBytes(), originalBodyEncryptionKey.getBytes());

                    byte[] decodeResult = Base64.decodeBase64(sb.toString().getBytes("UTF-8"));

                    // The reply is decrypted with AES/CBC/PKCS5Padding and the UTF-8 bytes of
                    // body_iv. The plaintext is parsed as one JSON object and handed to
                    // onResponseSucceed together with pData.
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
                // Any exception ends up here, including a missing reply header, a failed
                // decryption or a non-JSON plaintext.
                TLog.e(TAG, e);
                mRequestCallback.onResponseWithException(getType(), e, pData);
            }
        }
    }
}
