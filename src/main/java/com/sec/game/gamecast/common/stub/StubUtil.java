package com.sec.game.gamecast.common.stub;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.samsung.android.game.gametools.common.stub.StubData;
import com.samsung.android.game.gametools.common.stub.StubListener;
import com.samsung.android.game.gametools.common.stub.StubRequest;
import com.sec.game.gamecast.common.logger.TLog;
import com.sec.game.gamecast.common.utility.DeviceUtil;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class StubUtil {

	private static String LOG_TAG = "StubUtil: ";
	
	public static final String UPDATE_CHECK_URL = "https://vas.samsungapps.com/stub/stubUpdateCheck.as";
	public static final String GET_DOWNLOAD_URL_URL = "https://vas.samsungapps.com/stub/stubDownload.as";
	protected static final int TYPE_UPDATE_CHECK = 1;
	protected static final int TYPE_GET_DOWNLOAD_URL = 2;

	public static String APK_FILE_PREFIX;
	public static String APK_FILE_SUFFIX;
	public static File APK_DOWNLOAD_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
	public static File APK_CACHE_PATH;

	private static final String PD_TEST_FILE_PATH = Environment.getExternalStorageDirectory().getPath() + "/stubguide.test";
	public static final String GAMESERVICE_PACKAGENAME = "com.dorlerio.gameservice";

	//China
	public static final String GET_CHINA_URL = "https://cn-ms.samsungapps.com/getCNVasURL.as";
	public static final String MCC_OF_CHINA = "460";

	public static final boolean USE_GALAXYAPPS_FOR_UPDATE = false;
	public static final int APK_INSTALL_REQUEST = 0;
	public static final int APK_INSTALL_REQUEST_TO_PLATFORM = 10;
	public static final int APK_INSTALL_REQUEST_TO_GALAXYAPPS = 11;

	private static Context applicationContext;
	public static String mDownloadFilePath;
	public static String uus = null;
	
	public static void init(Context activityContext) {
		applicationContext = activityContext;
		

		APK_FILE_PREFIX = "com.samsung.android.game.dalrovel_";
		APK_FILE_SUFFIX = ".apk";

		TLog.i(LOG_TAG, "APK_FILE_PREFIX:" + APK_FILE_PREFIX);
		TLog.i(LOG_TAG, "APK_FILE_SUFFIX:" + APK_FILE_SUFFIX);
	}


	public static void setApkDownloadFilePath(String apkfilePath) {
		mDownloadFilePath = apkfilePath;
	}
	
	public static String getApkDownloadFilePath() {
		return mDownloadFilePath;
	}

	/**
	 * This method requests update check to the server.
	 * 
	 * @param listener
	 *            callback listener.
	 */
	public static void checkUpdate(StubListener listener, Context context, boolean selectServer) {
		applicationContext = context;

		String mPackageName;
		if(selectServer)
			mPackageName = "com.samsung.android.game.dalrovel";
		else
			mPackageName = "com.samsung.android.game.gamehome";
		
		
		String url = UPDATE_CHECK_URL;
		Uri.Builder builder = Uri.parse(url).buildUpon();
		builder.appendQueryParameter("appId", mPackageName)
		.appendQueryParameter("versionCode", getVersionCode())
		.appendQueryParameter("deviceId", getDeviceId())
		.appendQueryParameter("mcc", getMcc())
		.appendQueryParameter("mnc", getMnc())
		.appendQueryParameter("csc", getCsc())
		.appendQueryParameter("sdkVer", getSdkVer())
		.appendQueryParameter("pd", getPd());
		
		TLog.e(LOG_TAG, "checkUpdate:" + UPDATE_CHECK_URL + " " + builder.toString());

		StubRequest request = new StubRequest();
		request.setType(TYPE_UPDATE_CHECK);
		request.setUrl(builder.toString());
		request.setListener(listener);
		request.setIsChina(context, isChina());
		request.run();
	}
	
	public static void checkUpdate(StubListener listener, Context context, String mPackageName) {
		applicationContext = context;
		APK_CACHE_PATH = applicationContext.getCacheDir();

		
		String url = UPDATE_CHECK_URL;
		Uri.Builder builder = Uri.parse(url).buildUpon();
		builder.appendQueryParameter("appId", mPackageName)
		.appendQueryParameter("versionCode", getVersionCodeOfDalroVel())
		.appendQueryParameter("deviceId", getDeviceId())
		.appendQueryParameter("mcc", getMcc())
		.appendQueryParameter("mnc", getMnc())
		.appendQueryParameter("csc", getCsc())
		.appendQueryParameter("sdkVer", getSdkVer())
		.appendQueryParameter("pd", getPd());
		
		TLog.e(LOG_TAG, "checkUpdate:" + UPDATE_CHECK_URL + " " + builder.toString());

		StubRequest request = new StubRequest();
		request.setType(TYPE_UPDATE_CHECK);
		request.setUrl(builder.toString());
		request.setListener(listener);
		request.setIsChina(context, isChina());
		request.run();
	}


	private static String getVersionCodeOfDalroVel() {
		String rv = "0";
		try {
			PackageInfo pi = applicationContext.getPackageManager().getPackageInfo("com.samsung.android.game.dalrovel", 0);
			TLog.d(LOG_TAG, "GameService versionCode: ( " + pi.versionCode + " )");
			rv = String.valueOf(pi.versionCode);
		} catch (PackageManager.NameNotFoundException e) {
		}
		return rv;
	}

	static String getCNVasURL() {
		URL url = null;
		String cn_vas_url = "https://vas.samsungapps.com/stub/stubUpdateCheck.as";
		BufferedReader in = null;
		try {
			url = new URL(GET_CHINA_URL);
			HttpURLConnection uc = (HttpURLConnection) url.openConnection();
			if(uc.getResponseCode()==200){
				in = new BufferedReader(new InputStreamReader(uc.getInputStream(), "UTF-8"));
				while(in != null) {
					String line = in.readLine();
					if(line == null) {
						break;
					}
					if(line.contains("serverURL")) {
						try{
							line = line.split("<serverURL>")[1];
							line = line.split("</serverURL>")[0];
							cn_vas_url = line.trim();
						}catch(ArrayIndexOutOfBoundsException e) {e.printStackTrace();}
					}
				}
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			if(in != null)
				try { in.close(); } catch (IOException e1) { e1.printStackTrace(); }
			return cn_vas_url;
		}
		return cn_vas_url;
	}

	/**
	 * This method requests download URL to the server.
	 * 
	 * @param listener
	 *            callback listener.
	 */
	public static void getDownloadUrl(Context context, StubListener listener) {
		String packageName, deviceId, mcc, mnc, csc, sdkVer, encImei, pd;
		packageName = getPackageName();
		deviceId = getDeviceId();
		mcc = getMcc();
		mnc = getMnc();
		csc = getCsc();
		sdkVer = getSdkVer();
		encImei = getEncImei();
		pd = getPd();

		Uri.Builder builder = Uri.parse(GET_DOWNLOAD_URL_URL).buildUpon();
		builder.appendQueryParameter("appId", packageName)
				.appendQueryParameter("deviceId", deviceId)
				.appendQueryParameter("mcc", mcc)
				.appendQueryParameter("mnc", mnc)
				.appendQueryParameter("csc", csc)
				.appendQueryParameter("sdkVer", sdkVer)
				.appendQueryParameter("encImei", encImei)
				.appendQueryParameter("pd", pd);

		TLog.i(LOG_TAG, "getDownloadUrl:" + GET_DOWNLOAD_URL_URL + " " + builder.toString());

		StubRequest request = new StubRequest();
		request.setType(TYPE_GET_DOWNLOAD_URL);
		request.setUrl(builder.toString());
		request.setIsChina(context, isChina());
		request.setListener(listener);
		request.run();
	}
	
	/**
	 * This method requests download URL to the server.
	 * 
	 * @param listener
	 *            callback listener.
	 */
	public static void getDownloadUrl(Context context, StubListener listener, String mPackageName) {
		String deviceId, mcc, mnc, csc, sdkVer, encImei, pd;
		deviceId = getDeviceId();
		mcc = getMcc();
		mnc = getMnc();
		csc = getCsc();
		sdkVer = getSdkVer();
		encImei = getEncImei();
		pd = getPd();

		Uri.Builder builder = Uri.parse(GET_DOWNLOAD_URL_URL).buildUpon();
		builder.appendQueryParameter("appId", mPackageName)
				.appendQueryParameter("deviceId", deviceId)
				.appendQueryParameter("mcc", mcc)
				.appendQueryParameter("mnc", mnc)
				.appendQueryParameter("csc", csc)
				.appendQueryParameter("sdkVer", sdkVer)
				.appendQueryParameter("encImei", encImei)
				.appendQueryParameter("pd", pd);

		TLog.i(LOG_TAG, "getDownloadUrl:" + GET_DOWNLOAD_URL_URL + " " + builder.toString());

		StubRequest request = new StubRequest();
		request.setType(TYPE_GET_DOWNLOAD_URL);
		request.setUrl(builder.toString());
		request.setIsChina(context, isChina());
		request.setListener(listener);
		request.run();
	}

	/**
	 * This method requests downloading APK file to the device.
	 * 
	 * @param url
	 *            download URL.
	 * @param signature
	 *            signature to be used for verifying APK file.
	 * @param listener
	 *            callback listener.
	 */
	public static void downloadAPK(String url, String signature,
			StubListener listener) {
		TLog.i(LOG_TAG, "downloadAPK");

		ApkDownloadManager down = new ApkDownloadManager(applicationContext);
		down.setUrl(url);
		down.setSignature(signature);
		down.setListener(listener);
		down.run();
	}

	/**
	 * This method gets GUID.
	 * 
	 * @return GUID, i.e., package name
	 */
	public static String getPackageName() {
		if (applicationContext == null) {
			TLog.e(LOG_TAG, "getPackageName: applicationContext is null!");
			return "";
		}
		return applicationContext.getPackageName();
	}

	/**
	 * This method gets client's version code.
	 * 
	 * @return version code
	 */
	public static String getVersionCode() {
		if (applicationContext == null) {
			TLog.e(LOG_TAG, "getVersionCode: applicationContext is null!");
			return "";
		}
		try {
			PackageInfo pinfo = applicationContext.getPackageManager()
					.getPackageInfo(applicationContext.getPackageName(), 0);
			return String.valueOf(pinfo.versionCode);
		} catch (PackageManager.NameNotFoundException ex) {
			log(ex);
			return "";
		}
	}

	/**
	 * This method gets client's version name.
	 * 
	 * @return version name
	 */
	public static String getVersionName() {
		if (applicationContext == null) {
			TLog.e(LOG_TAG, "getVersionName: applicationContext is null!");
			return "";
		}
		try {
			PackageInfo pinfo = applicationContext.getPackageManager()
					.getPackageInfo(applicationContext.getPackageName(), 0);
			return String.valueOf(pinfo.versionName);
		} catch (PackageManager.NameNotFoundException ex) {
			log(ex);
			return "";
		}
	}

	/**
	 * This method gets model name.
	 * 
	 * @return model name
	 */
	public static String getDeviceId() {
		return Build.MODEL.replaceFirst("SAMSUNG-", "");
	}

	/**
	 * This method gets MCC.
	 * 
	 * @return MCC
	 */
	public static String getMcc() {
		if (applicationContext == null) {
			TLog.e(LOG_TAG, "getMcc: applicationContext is null!");
			return "";
		}
		try {
			TelephonyManager tm = (TelephonyManager) applicationContext
					.getSystemService(Context.TELEPHONY_SERVICE);
			if (tm != null) {
				String networkOperator = tm.getSimOperator();
				if (networkOperator != null && networkOperator.length() > 3) {
					return networkOperator.substring(0, 3);
				}
			}
		} catch (Exception e) {
			log(e);
		}
		return "";
	}
	
	public static boolean isChina(){
		if(MCC_OF_CHINA.equals(getMcc())){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * This method gets MNC.
	 * 
	 * @return MNC
	 */
	public static String getMnc() {
		if (applicationContext == null) {
			TLog.e(LOG_TAG, "getMnc: applicationContext is null!");
			return "";
		}
		try {
			TelephonyManager tm = (TelephonyManager) applicationContext
					.getSystemService(Context.TELEPHONY_SERVICE);
			if (tm != null) {
				String networkOperator = tm.getSimOperator();
				if (networkOperator != null && networkOperator.length() > 3) {
					return networkOperator.substring(3);
				}
			}
		} catch (Exception e) {
			log(e);
		}
		return "";
	}

	/**
	 * This method gets CSC.
	 * 
	 * @return CSC
	 */
	public static String getCsc() {
		String sales_code = "FAIL";
		File file = new File("/system/csc/sales_code.dat");
		if (file != null) {
			if (!file.exists()) {
				sales_code = "WIFI";
				return sales_code;
			}
		}

		sales_code = DeviceUtil.getDeviceSellerCode();
		if (sales_code.equals("NONE")) {
			sales_code = "FAIL";
		}
		return sales_code;
	}

	/**
	 * This method gets SDK version.
	 * 
	 * @return SDK version
	 */
	public static String getSdkVer() {
		return String.valueOf(Build.VERSION.SDK_INT);
	}

	/**
	 * This method gets the Base64-encoded MD5 hash of the IMEI.
	 * 
	 * @return hashed IMEI
	 */
	public static String getEncImei() {
		TelephonyManager tm = (TelephonyManager) applicationContext.getSystemService(Context.TELEPHONY_SERVICE);
		String uniqueId = tm.getDeviceId();
		if (TextUtils.isEmpty(uniqueId)) {
			uniqueId = Build.MODEL + Build.SERIAL;
		}
		String md5 = "";
		try {
			byte[] bytes = uniqueId.getBytes("iso-8859-1");

			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(bytes, 0, bytes.length);
			md5 = Base64.encodeToString(md.digest(), 0);
		} catch (Exception ex) {
			log(ex);
			md5 = "";
		}

		return md5;
	}
	
	 /** 
	   * @return true : when using QA test tool to test / false : when real 
	   */ 
	  public static boolean isQA() { 
	    File pdFile = new File("/data/local/tmp/gamemode_test"); 
	    return pdFile.exists(); 
	  } 
	  
	  /** 
	   * @return 0 : non-QA / 1 : QA 
	   */ 
	  public static String getPd() { 
	    return isQA() ? "1" : "0"; 
	  } 

	/**
	 * This method calls GalaxyApps activity for launching new version
	 * installation.
	 * 
	 * @param activity
	 *            parent activity which starts GalaxyApps activity.
	 */
	public static void callGalaxyApps(Activity activity) {
		Intent intent = new Intent();

		Uri.Builder devUriBuilder = Uri.parse("samsungapps://ProductDetail/" + getPackageName()).buildUpon();

		intent.setData(devUriBuilder.build());
		intent.putExtra("type", "cover");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		activity.startActivityForResult(intent, APK_INSTALL_REQUEST_TO_GALAXYAPPS);

	}

	/**
	 * This method checks if result code is no matching application.
	 * 
	 * @param data
	 *            server response data which includes result code.
	 * @return true if result code is no matching application.
	 */
	public static boolean isNoMatchingApplication(StubData data) {
		return "0".equals(data.getResultCode());
	}

	/**
	 * This method checks if result code is update not necessary.
	 * 
	 * @param data
	 *            server response data which includes result code.
	 * @return true if result code is update not necessary.
	 */
	public static boolean isUpdateNotNecessary(StubData data) {
		return "1".equals(data.getResultCode());
	}

	/**
	 * This method checks if result code is update available.
	 * 
	 * @param data
	 *            server response data which includes result code.
	 * @return true if result code is update available.
	 */
	public static boolean isUpdateAvailable(StubData data) {
		return "2".equals(data.getResultCode());
	}

	/**
	 * This method checks if result code is download not available.
	 * 
	 * @param data
	 *            server response data which includes result code.
	 * @return true if result code is download not available.
	 */
	public static boolean isDownloadNotAvailable(StubData data) {
		return "0".equals(data.getResultCode());
	}

	/**
	 * This method checks if result code is download available.
	 * 
	 * @param data
	 *            server response data which includes result code.
	 * @return true if result code is download available.
	 */
	public static boolean isDownloadAvailable(StubData data) {
		return "1".equals(data.getResultCode());
	}

	/**
	 * This method checks if result code is error.
	 * 
	 * @param data
	 *            server response data which includes result code.
	 * @return if result code is not expected, true is returned.
	 */
	public static boolean isError(StubData data) {
		String resultCode = data.getResultCode();
		return !("0".equals(resultCode) || "1".equals(resultCode)
				|| "2".equals(resultCode) || "0".equals(resultCode) || "1"
					.equals(resultCode));
	}

	public static void log(String log) {
		Log.d(LOG_TAG, log);
	}

	public static void log(Throwable ex) {
		Log.e(LOG_TAG, "StubGuideSample got exception", ex);
	}

	/**
	 * This method formalizes content size from byte to release friendly format.
	 * 
	 * @param contentSize
	 *            size in byte in string form.
	 * @return release friendly form; for example, 120MB.
	 */
	public static String formatSize(String contentSize) {
		String size = "Unknown size";
		long fileSize = 0;

		try {
			fileSize = Long.parseLong(contentSize);
			if (fileSize >= 1024 * 1024)
				size = fileSize / (1024 * 1024) + "MB";
			else if (fileSize >= 1024)
				size = fileSize / 1024 + "KB";
			else
				size = fileSize + "Bytes";
		} catch (NumberFormatException nfe) {
		}

		return size;
	}

	/**
	 * This method validates the signature of downloaded APK file.
	 * 
	 * @param apkFilePath
	 *            absolute path of downloaded APK.
	 * @param signatureFromServer
	 *            signature to use for verifying the APK file.
	 * @return true if the signature is matched.
	 */
	public static boolean validateApkSignature(String apkFilePath,
			String signatureFromServer) {
		PackageInfo pkginfo;
		boolean isValid = false;

		try {
			pkginfo = applicationContext.getPackageManager()
					.getPackageArchiveInfo(apkFilePath,
							PackageManager.GET_SIGNATURES);

			if (pkginfo == null)
				return false;

			CertificateFactory certFactory = CertificateFactory
					.getInstance("X.509");
			byte[] certBytes = pkginfo.signatures[0].toByteArray();
			X509Certificate signInfo = (X509Certificate) certFactory
					.generateCertificate(new ByteArrayInputStream(certBytes));

			if (signInfo == null)
				return false;

			StringBuffer sigBuffer = new StringBuffer();
			for (byte b : signInfo.getSignature())
				sigBuffer.append(b);

			String cert = sigBuffer.toString();

			if (signatureFromServer.equals(cert))
				isValid = true;
		} catch (Exception ex) {
			log(ex);
		}

		return isValid;
	}

	/**
	 * This method invokes downloaded APK file on the device.
	 * 
	 * @param cxt
	 *            parent activity context to give to installing activity.
	 * @param apkFilePath
	 *            absolute file path to be installed.
	 */
	public static void installApkNormally(Context cxt, String apkFilePath) {
		Intent promptInstall = new Intent(Intent.ACTION_VIEW);
		promptInstall.setDataAndType(Uri.fromFile(new File(apkFilePath)),
				"application/vnd.android.package-archive");
		promptInstall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		((Activity) cxt).startActivityForResult(promptInstall,
				APK_INSTALL_REQUEST);
	}

	/**
	 * This method deletes already downloaded APK files on the device.
	 */
	public static void removeDownloadedApks() {
		File[] apkFiles = APK_DOWNLOAD_PATH.listFiles(new FilenameFilter() {
			@Override
			public boolean accept(File dir, String filename) {
				return filename.startsWith(APK_FILE_PREFIX);
			}
		});

		if (apkFiles == null) {
			return;
		}

		for (File file : apkFiles) {
			if (file.delete()) {
				log("removeDownloadedApks success: " + file.getAbsolutePath());
			} else {
				log("removeDownloadedApks fail: " + file.getAbsolutePath());
			}
		}
	}

	public static String getChinaURL(){
		String urlStr ="";

		StringBuffer sb = new StringBuffer();
		SharedPreferences pref = applicationContext.getSharedPreferences("StubUtil", Context.MODE_PRIVATE);
		String savedContent = pref.getString("cnVasURL", "");
		long prevTime = pref.getLong("cnVasTime", 0);

		if(!savedContent.equals("") && System.currentTimeMillis()-prevTime <=86400000L/*1day*/){
			urlStr = savedContent;
			log(urlStr);
		}else{
			HttpURLConnection urlConnection = null;
			
			try{
				BufferedReader bufReader = null;
				try{
					URL url = new URL(GET_CHINA_URL);
					log(GET_CHINA_URL);
					urlConnection = (HttpURLConnection) url.openConnection();
					urlConnection.setInstanceFollowRedirects(true);

					//Request Header Log
					Map<String, List<String>> map1 = urlConnection.getRequestProperties();
					for(String keys : map1.keySet()){
						log(keys + ": " + map1.get(keys).get(0));
					}
					//Response Header Log
					log("\n");
					map1 = urlConnection.getHeaderFields();
					for(String keys : map1.keySet()){
						if(keys==null){
							log(map1.get(keys).get(0));
						}else{
							for (String values : map1.get(keys)) {
								log(keys + ": " + values);
							}
						}
					}
					log("\n");

					if (HttpURLConnection.HTTP_OK != urlConnection.getResponseCode()) {
						throw new IOException("status code " + urlConnection.getResponseCode() + " != " + HttpURLConnection.HTTP_OK);
					}
					bufReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
					while (null != bufReader) {
						String line = bufReader.readLine();
						if (null == line)
							break;
						log(line);
						sb.append(line);
					}
					bufReader.close();
					bufReader = null;
					log("\n");

				}catch(Exception ex){
					log(ex);
					return urlStr;
				}
				finally{
					if (null != bufReader) {
						try{
							bufReader.close();
						}catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
				XmlPullParser xmlPullParser =XmlPullParserFactory.newInstance().newPullParser(); 
				xmlPullParser.setInput( new StringReader(sb.toString()) );

				int eventType = xmlPullParser.getEventType();
				while(eventType != XmlPullParser.END_DOCUMENT){
					switch(eventType){
					case XmlPullParser.START_TAG: 
						String foundTag = xmlPullParser.getName(); 

						if(foundTag.equalsIgnoreCase("serverURL")){ 
							urlStr = xmlPullParser.nextText();     
						}
						break;
					}
					eventType = xmlPullParser.next();
				}
			}
			catch(Exception e){
				log(e);
			}
			finally{
				SharedPreferences.Editor editor = applicationContext.getSharedPreferences("StubUtil", Context.MODE_PRIVATE).edit();
				editor.putString("cnVasURL", urlStr);
				editor.putLong("cnVasTime", System.currentTimeMillis());
				editor.apply();
				log(urlStr);
				if (urlConnection != null) {
					urlConnection.disconnect();
				}
			}
		}
		return urlStr;
	}

	
	/**
	 * Makes an intent that opens the given package in Samsung Apps.
	 */
	public static Intent makeDeepLinkIntent(String classicPackageName) {
		Intent intent = new Intent();
		intent.setClassName("com.sec.android.app.samsungapps", "com.sec.android.app.samsungapps.Main");
		intent.putExtra("directcall", true);
		intent.putExtra("CallerType", 1);
		intent.putExtra("GUID", classicPackageName);
		intent.putExtra("type", "cover");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);

		return intent;
	}

}
