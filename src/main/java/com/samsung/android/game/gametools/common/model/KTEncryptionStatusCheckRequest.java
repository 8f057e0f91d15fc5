/*
 * Builds an encrypted status-check request, posts it over HTTPS and decrypts the reply, reporting
 * each outcome through a ResponseCallback. The constructor reads the server host, MSISDN and
 * access token from the Bundle. request() hands the work to GTHandler, so the network and crypto
 * steps run in KTEncryptionStatusCheckRunnable. The runnable gathers per-package used-data counts
 * into an inner JSON object that encryptUsername turns into Username and Password. It then
 * AES-encrypts the whole body under a key XORed with a random value that travels in the
 * Channel-Auth-Token header; the response is decrypted the same way from the returned header.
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
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONArray;
import org.json.JSONObject;

public class KTEncryptionStatusCheckRequest extends KTRequest {
	private static final String TAG = KTEncryptionStatusCheckRequest.class.getSimpleName();
	private Context mContext;
	/**
	 * These three are read with Bundle.getString, so a missing key leaves the field null.
	 */
	private final String mStatusServerURL;
	private final String mMSIDSN;
	private final String mAccessToken;
	
	public KTEncryptionStatusCheckRequest(Context context, Bundle data){
		super(context, 1, data);
		
		mContext = context;
		mStatusServerURL = data.getString("status_query_ip");
		mMSIDSN = data.getString("user_msisdn");
		mAccessToken = data.getString("user_access_token");
	}

	@Override
	public void request(ResponseCallback callback) {
		try {
			// Posting lets request() return at once; if posting throws, the error is only logged
			// and the callback is never called.
			GTHandler.INSTANCE.post(1, new KTEncryptionStatusCheckRunnable(callback));
		} catch(Exception e) {
			TLog.e(TAG, e);
		}
	}
	
	private class KTEncryptionStatusCheckRunnable implements Runnable {
		private ResponseCallback mRequestCallback;
		public KTEncryptionStatusCheckRunnable(ResponseCallback callback) {
			mRequestCallback = callback;
		}

		@Override
		public void run() {
			try {
				TelephonyManager mTelephony = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
				// A stored IMSI is preferred, with the telephony subscriber id as fallback; if
				// both are null the request ends before any connection is opened.
				String mIMSI = SettingData.getKTLastSimIMSI(mContext);
				
				if (mIMSI == null) {
					TLog.d(TAG, "Can not get current sim imsi");
					mIMSI = mTelephony.getSubscriberId();
					if (mIMSI == null) {
						mRequestCallback.onResponseExtraResult(getType(), "There is no IMSI");
						return;
					}
				}

				String url = "https://" + mStatusServerURL + ":8885" + "/game/StatusCheckRequest";
				TLog.d(TAG, "KT status check url = " + url);
				
				URL aconnect = new URL(url);
				HttpURLConnection conn = (HttpURLConnection) aconnect.openConnection();
				// Only the connect timeout is set here, at 3000 ms.
				conn.setConnectTimeout(3000);
				conn.setDoInput(true);
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				conn.setRequestProperty("Accept-Language", "ko-KR");
				conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
				
				// Body
				JSONObject reqJsonBody = new JSONObject();
				
				// UEVersion goes into the outer body, outside the separately encrypted Username
				// block.
				JSONObject UEVersionJson = new JSONObject();
				UEVersionJson.put("ProtocolVersion", 2);
				UEVersionJson.put("Model",DeviceUtil.DEVICE_MODEL);
				UEVersionJson.put("Binary", Build.getRadioVersion());
				reqJsonBody.put("UEVersion", UEVersionJson);
				
				JSONObject usernameJson = new JSONObject();
				usernameJson.put("AccessToken", mAccessToken);
				usernameJson.put("ServicePackageName", "com.samsung.android.game.gametools");
				usernameJson.put("MSISDN", mMSIDSN);
				
				JSONArray appJsonArray = new JSONArray();
				// Both window values are cut to their first eight characters; a null or shorter
				// value throws, which the outer catch reports through onResponseWithException.
				String callsLifeTime = pData.getString("apn_life_time_from");
				String callsLifeTimeTo = pData.getString("apn_life_time_to");
				callsLifeTime = callsLifeTime.substring(0, 8);
				callsLifeTimeTo = callsLifeTimeTo.substring(0, 8);

				// A null package list yields an empty App array rather than an error.
				ArrayList<String> packageNameList = pData.getStringArrayList("package_names");
				if (packageNameList != null) {
					for (String packageName : packageNameList) {
						// A failure for one package is logged and sent as 0, so the other packages
						// are still reported.
						long usedData = 0;
						try {
							usedData = getUsedData(mIMSI, callsLifeTime, callsLifeTimeTo, packageName);
						} catch (Exception | Error e) {
							TLog.e(TAG, e);
						}
						JSONObject usedDataJson = new JSONObject();
						usedDataJson.put("PackageName", packageName);
						usedDataJson.put("UsedData", String.valueOf(usedData));
						appJsonArray.put(usedDataJson);
					}
				}
				usernameJson.put("App", appJsonArray);
				
				TLog.d(TAG, "lifetime : " + callsLifeTime);
				usernameJson.put("UsedDataFrom", callsLifeTime);
				usernameJson.put("UsedDataTo", callsLifeTimeTo);
				
				// encryptUsername returns a pair: index 0 becomes Username and index 1 becomes
				// Password; null ends the request with an extra result.
				String[] encryptionResult = encryptUsername(usernameJson.toString(4));
				if(encryptionResult == null) {
					mRequestCallback.onResponseExtraResult(getType(), "username encryption fail");
					return;
				}
				reqJsonBody.put("Username", encryptionResult[0]);
				reqJsonBody.put("Password", encryptionResult[1]);
				
				String xmlData = reqJsonBody.toString(4);
				
				String mKey = pData.getString("body_key");
				String mIV = pData.getString("body_iv");
				
				// A null result from paddingBased16byte leads to the "KT key padding failed"
				// branch; otherwise its length sets the length of the random auth value.
				byte[] keyData = paddingBased16byte(mKey);
				
				// mKEY ( Message KEY)
				if(keyData != null) {
					// random auth value as long as the padded key
					String auth_value = NetworkUtil.generateRandomPassword(keyData.length);
					// EnKey = mKEY xor auth_value
					keyData = createXorData(auth_value.getBytes("UTF-8"), mKey.getBytes("UTF-8"));
					if(keyData == null) {
						mRequestCallback.onResponseExtraResult(getType(), "AuthToken xor failed");
						return;
					}
					
					// The Base64 text of the AES output is both the request body and the source of
					// Content-Length.
					byte[] resultData = Base64.encodeBase64(encodeByAes(xmlData.getBytes("UTF-8"), keyData, mIV.getBytes()));
					
					String result = new String(resultData, StandardCharsets.UTF_8);
					TLog.d(TAG, "result : " + result);
					
					// The random value is sent in clear in this header, matching the header the
					// response branch reads to rebuild its key.
					conn.setRequestProperty("Channel-Auth-Token", auth_value);
					conn.setRequestProperty("Content-Length", String.valueOf(resultData.length));
					
					conn.getOutputStream().write(resultData);
					// getResponseCode sends the request and waits for the status.
					int responseCode = conn.getResponseCode();

					if (responseCode == HttpURLConnection.HTTP_OK) {
						InputStream is = conn.getInputStream();
						
						BufferedReader bR = new BufferedReader(new InputStreamReader(is));
						String line = "";
						StringBuilder responseStr = new StringBuilder();
						while ((line = bR.readLine()) != null) {
							responseStr.append(line);
						}

						// The reply's Channel-Auth-Token is XORed with the same body key to form
						// the AES key, and the body IV is reused with AES/CBC/PKCS5Padding.
						String decreeKey = conn.getHeaderField("Channel-Auth-Token");

						byte[] dexorData = createXorData(decreeKey.getBytes(), mKey.getBytes());
						byte[] decreeData = Base64.decodeBase64(responseStr.toString().getBytes("UTF-8"));

						Cipher clsChiper = Cipher.getInstance("AES/CBC/PKCS5Padding");

						clsChiper.init(Cipher.DECRYPT_MODE, new SecretKeySpec(dexorData, "AES"), new IvParameterSpec(mIV.getBytes("UTF-8")));
						byte[] byt = clsChiper.doFinal(decreeData);

						// The decrypted bytes must form a JSON object; a parse error falls to the
						// outer catch.
						JSONObject jsonResult = new JSONObject(new String(byt));
						mRequestCallback.onResponseSucceed(getType(), jsonResult, pData);
						return;

					} else {
						TLog.e(TAG, "ResponseCode = " + responseCode);
						// Any status other than 200 is reported with its code and the original
						// data, and the body is not read.
						mRequestCallback.onResponseFailed(getType(), responseCode, pData);
					}

				} else {
					mRequestCallback.onResponseExtraResult(getType(), "KT key padding failed");
				}
				
			} catch (Exception e) {
				// I/O, JSON and cipher errors all end here and are passed to the callback with
				// pData.
				TLog.e(TAG, e);
				mRequestCallback.onResponseWithException(getType(), e, pData);
			}
		}
		
	}
	
}
