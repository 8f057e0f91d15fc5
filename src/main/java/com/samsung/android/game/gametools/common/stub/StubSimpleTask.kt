/*
 * Runs one stub request and reports the outcome to a StubListener. Callers set the type, URL,
 * China flag and listener, then call run. run stores the context and hands job and callback to
 * SimpleTask. job fetches the XML through Stub.getXmlResponse and parses it into a StubData, or
 * yields null on any failure. callback reads that value and picks the listener method from the
 * type and resultCode.
 */
package com.samsung.android.game.gametools.common.stub

import android.content.Context
import com.samsung.android.game.gametools.common.extenstions.equalsIgnoreCase
import com.samsung.android.game.gametools.common.logger.TLog
import com.samsung.android.game.gametools.common.utility.SimpleTask
import java.io.StringReader
import java.net.HttpURLConnection
import java.net.URL
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

class StubSimpleTask {
    private val tag = "StubSimpleTask"

    private var type: Int = 0
    private var requestedUrlString: String? = null
    private var isChina: Boolean = false
    private var context: Context? = null
    private var listener: StubListener? = null

    /**
     * Yields a parsed StubData, or null when no URL was set or any step throws; the connection is
     * closed in every case.
     */
    private val job: () -> Any? = {
        var urlConnection: HttpURLConnection? = null
        try {
            var urlString = requestedUrlString
            if (urlString == null) null
            else {
                // for China
                getChinaUrl()?.run {
                    urlString = urlString?.replaceFirst("vas.samsungapps.com", this)
                }

                TLog.i(tag, urlString ?: "null")

                val url = URL(urlString)
                val con = url.openConnection()
                urlConnection = con as HttpURLConnection?

                Stub.getXmlResponse(url, urlConnection!!).let { parseXML(it) }
            }
        } catch (e: Exception) {
            TLog.e(tag, e)
            null
        } finally {
            urlConnection?.disconnect()
        }
    }


    /**
     * With type 1, null data or an error code leads to onUpdateCheckFail. Since isError lets
     * through only "0", "1" and "2", exactly one of the three later branches fires otherwise. With
     * type 2, null or "0" leads to onGetDownloadUrlFail, "1" to onGetDownloadUrlSuccess, and any
     * other code calls nothing. Any other type, including the default 0, calls no listener method.
     */
    private val callback: (Any?) -> Unit = { result ->
        val data = result as? StubData
        if (type == 1) {
            if (data == null || data.isError()) {
                listener?.onUpdateCheckFail(data)
            } else {
                if (data.isNoMatchingApplication()) listener?.onNoMatchingApplication(data)
                else if (data.isUpdateNotNecessary()) listener?.onUpdateNotNecessary(data)
                else if (data.isUpdateAvailable()) listener?.onUpdateAvailable(data)
            }
        } else if (type == 2) {
            if (data == null || data.isDownloadNotAvailable()) {
                listener?.onGetDownloadUrlFail(data)
            } else {
                if (data.isDownloadAvailable()) listener?.onGetDownloadUrlSuccess(data)
            }
        }
    }

    /**
     * Yields null unless the China flag is set and run has stored a context, so the host is never
     * swapped for a task that was not started through run.
     */
    private fun getChinaUrl(): String? =
        if (isChina && context != null) {
            Stub.getChinaURL(context ?: throw Exception("context null"))
        } else {
            null
        }

    fun setType(type: Int) {
        this.type = type
    }

    fun setUrlString(url: String) {
        this.requestedUrlString = url
    }

    fun setIsChina(isChina: Boolean) {
        this.isChina = isChina
    }

    fun setListener(listener: StubListener) {
        this.listener = listener
    }

    fun run(context: Context) {
        this.context = context

        SimpleTask(job, callback, 1).run()
    }

    @Throws(Exception::class)
    private fun parseXML(xmlString: String): StubData {
        // Parsing
        val stubData = StubData()
        // Each call builds a fresh parser, so no parser state is shared between tasks.
        val parser = XmlPullParserFactory.newInstance().newPullParser()

        parser.setInput(StringReader(xmlString))

        var eventType = parser.eventType
        // Known start tags are matched without regard to case and read with nextText. Unknown tags
        // are skipped, and a repeated tag overwrites the earlier value. A known tag with child
        // elements makes nextText throw, which job turns into a null result.
        while (eventType != XmlPullParser.END_DOCUMENT) {
            when (eventType) {
                XmlPullParser.START_TAG -> {
                    val tagName = parser.name
                    when {
                        tagName.equalsIgnoreCase("appId") -> {
                            stubData.appId = parser.nextText()
                        }

                        tagName.equalsIgnoreCase("resultCode") -> {
                            stubData.resultCode = parser.nextText()
                        }

                        tagName.equalsIgnoreCase("resultMsg") -> {
                            stubData.resultMsg = parser.nextText()
                        }

                        tagName.equalsIgnoreCase("versionCode") -> {
                            stubData.versionCode = parser.nextText()
                        }

                        tagName.equalsIgnoreCase("versionName") -> {
                            stubData.versionName = parser.nextText()
                        }

                        tagName.equalsIgnoreCase("contentSize") -> {
                            stubData.contentSize = parser.nextText()
                        }

                        tagName.equalsIgnoreCase("downloadURI") -> {
                            stubData.downloadURI = parser.nextText()
                        }

                        tagName.equalsIgnoreCase("deltaDownloadURI") -> {
                            stubData.deltaDownloadURI = parser.nextText()
                        }

                        tagName.equalsIgnoreCase("deltaContentSize") -> {
                            stubData.deltaContentSize = parser.nextText()
                        }

                        tagName.equalsIgnoreCase("signature") -> {
                            stubData.signature = parser.nextText()
                        }

                        tagName.equalsIgnoreCase("gSignatureDownloadURL") -> {
                            stubData.gSignatureDownloadURL = parser.nextText()
                        }

                        tagName.equalsIgnoreCase("productId") -> {
                            stubData.productId = parser.nextText()
                        }

                        tagName.equalsIgnoreCase("productName") -> {
                            stubData.productName = parser.nextText()
                        }

                        else -> {}
                    }
                }
                else -> {}
            }
            eventType = parser.next()
        }

        return stubData
    }
}
