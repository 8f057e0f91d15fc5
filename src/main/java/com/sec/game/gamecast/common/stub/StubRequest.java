package com.sec.game.gamecast.common.stub;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.sec.game.gamecast.common.logger.TLog;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One request to the store server: set type, URL, listener and the China flag, then run(). The answer
 * is read on a worker thread and reported to the listener on the main thread: for an update check
 * (TYPE_UPDATE_CHECK) by its result code, for a download-URL request (TYPE_GET_DOWNLOAD_URL) as
 * success only for code "1". No answer, or an unexpected code, reports the failure.
 */
public class StubRequest {
	private static final String LOG_TAG = "StubRequest: ";
	private static final String DEFAULT_HOST = "vas.samsungapps.com";

	private int type;
	private String url;
	private StubListener listener;
	private boolean isChina;

	public void setType(int type) {
		this.type = type;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setListener(StubListener listener) {
		this.listener = listener;
	}

	public void setIsChina(boolean isChina) {
		this.isChina = isChina;
	}

	public void run() {
		new Thread(() -> {
			StubData data = request();
			new Handler(Looper.getMainLooper()).post(() -> report(data));
		}).start();
	}

	private StubData request() {
		HttpURLConnection conn = null;
		try {
			String target = url;
			// The China server is asked for its own host, which replaces the default one.
			if (isChina) {
				String host = Uri.parse(StubUtil.getCNVasURL()).getHost();
				if (host != null) {
					target = target.replaceFirst(DEFAULT_HOST, host);
				}
			}
			conn = (HttpURLConnection) new URL(target).openConnection();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			try (InputStream in = conn.getInputStream()) {
				return parse(in);
			}
		} catch (Exception e) {
			TLog.e(LOG_TAG, e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static StubData parse(InputStream in) throws Exception {
		StubData data = new StubData();
		XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
		parser.setInput(in, "UTF-8");
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event != XmlPullParser.START_TAG) {
				continue;
			}
			String tag = parser.getName();
			if ("appId".equalsIgnoreCase(tag)) {
				data.setAppId(parser.nextText());
			} else if ("resultCode".equalsIgnoreCase(tag)) {
				data.setResultCode(parser.nextText());
			} else if ("versionCode".equalsIgnoreCase(tag)) {
				data.setVersionCode(parser.nextText());
			}
		}
		return data;
	}

	private void report(StubData data) {
		if (listener == null) {
			return;
		}
		if (type == StubUtil.TYPE_UPDATE_CHECK) {
			if (data == null || StubUtil.isError(data)) {
				listener.onUpdateCheckFail(data);
			} else if (StubUtil.isNoMatchingApplication(data)) {
				listener.onNoMatchingApplication(data);
			} else if (StubUtil.isUpdateNotNecessary(data)) {
				listener.onUpdateNotNecessary(data);
			} else if (StubUtil.isUpdateAvailable(data)) {
				listener.onUpdateAvailable(data);
			}
		} else if (type == StubUtil.TYPE_GET_DOWNLOAD_URL) {
			if (data != null && StubUtil.isDownloadAvailable(data)) {
				listener.onGetDownloadUrlSuccess(data);
			} else {
				listener.onGetDownloadUrlFail(data);
			}
		}
	}
}
