package com.sec.game.gamecast.common.stub;

/** Results of the store's update check, download-URL request and APK download. */
public interface StubListener {
	void onUpdateCheckFail(StubData stubData);

	void onNoMatchingApplication(StubData stubData);

	void onUpdateNotNecessary(StubData stubData);

	void onUpdateAvailable(StubData stubData);

	void onGetDownloadUrlFail(StubData stubData);

	void onGetDownloadUrlSuccess(StubData stubData);

	void onDownloadApkFail();

	void onDownloadApkSuccess(String apkFilePath);
}
