/*
 * Holds the fields of one stub server reply and the checks that read its resultCode. Every field
 * starts empty, so a tag missing from the reply stays "".
 */
package com.samsung.android.game.gametools.common.stub

/** One answer of the app store's stub server; each field is the text of its XML tag. */
class StubData {
    var appId: String = ""
    var resultCode: String = ""
    var resultMsg: String = ""
    var versionCode: String = ""
    var versionName: String = ""
    var contentSize: String = ""
    var downloadURI: String = ""
    var deltaDownloadURI: String = ""
    var deltaContentSize: String = ""
    var signature: String = ""
    var gSignatureDownloadURL: String = ""
    var productId: String = ""
    var productName: String = ""
}

/**
 * True for any resultCode other than "0", "1" or "2", including an empty one.
 */
fun StubData.isError() = (
        resultCode != "0" &&
                resultCode != "1" &&
                resultCode != "2" &&
                resultCode != "0" &&
                resultCode != "1"
        )

fun StubData.isNoMatchingApplication() = resultCode == "0"

fun StubData.isUpdateNotNecessary() = resultCode == "1"

fun StubData.isUpdateAvailable() = resultCode == "2"

/**
 * These download checks reuse "0" and "1" with another meaning; StubSimpleTask picks which set
 * applies by its request type.
 */
fun StubData.isDownloadNotAvailable() = resultCode == "0"
fun StubData.isDownloadAvailable() = resultCode == "1"
