package com.samsung.android.game.gametools.common.stub

/** Results of the store's update check, download-URL request and APK download. */
interface StubListener {
    fun onUpdateCheckFail(stubData: StubData?)
    fun onNoMatchingApplication(stubData: StubData)
    fun onUpdateNotNecessary(stubData: StubData)
    fun onUpdateAvailable(stubData: StubData)
    fun onGetDownloadUrlFail(stubData: StubData?)
    fun onGetDownloadUrlSuccess(stubData: StubData)
    fun onDownloadApkFail()
    fun onDownloadApkSuccess(apkFilePath: String)
}
