/*
 * Fetches an XML document over HTTP from a configured URL, parses it into a PlugInStubResponse and
 * hands the result to a listener, with the fetch running as a job paired with a callback in
 * SimpleTask. Callers set the URL, the China flag and the listener, then call run(context), which
 * stores the context used to choose a substitute host. Any failure to connect, read or parse makes
 * the job return null, which the callback reports as onFail(null). A parsed response whose
 * resultCode is not zero also goes to onFail.
 */
package com.samsung.android.game.gametools.common.stub

import android.content.Context
import com.samsung.android.game.dalrovel.common.stub.PlugInStubResponse
import com.samsung.android.game.dalrovel.common.stub.PluginStubAppInfo
import com.samsung.android.game.gametools.common.logger.TLog
import com.samsung.android.game.gametools.common.utility.SimpleTask
import java.io.IOException
import java.io.StringReader
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import java.net.UnknownHostException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

class PlugInStubSimpleTask {
    companion object {
        /**
         * Used for both the connect and the read timeout.
         */
        const val TIME_OUT_MS = 5000

        /**
         * Only RESULT_SUCCESS is compared here; any other code goes to onFail.
         */
        const val RESULT_SUCCESS = 0
        const val RESULT_FAIL_UNSUPPORTED_COUNTRY = 1002
        const val RESULT_FAIL_UNSUPPORTED_DEVICE = 1004
        const val RESULT_FAIL_NO_ITEMS = 1007
    }

    /**
     * If this is still null when the job runs, no request is made and the listener gets
     * onFail(null).
     */
    private var requestedUrlString: String? = null
    private var listener: PlugInStubListener? = null

    private var context: Context? = null
    private val tag = "PlugInStubSimpleTask"
    private var isChina = false

    /**
     * A result that is not a PlugInStubResponse, such as null from a failed job, becomes null and
     * is reported through onFail.
     */
    private val callback: (Any?) -> Unit = cb@{ result: Any? ->
        val response = result as? PlugInStubResponse
        TLog.u(tag, "postExecute : $response")

        if (response?.resultCode == RESULT_SUCCESS) {
            listener?.onSuccess(response)
        } else {
            listener?.onFail(response)
        }
    }

    private val job = job@{
        val urlString = requestedUrlString ?: return@job null
        var strURL = urlString
        val conn: HttpURLConnection
        val url: URL
        try {
            // Requests for China go to the host supplied by Stub instead of the default one
            strURL = getChinaUrl()?.let {
                // Only the first match is replaced, case-sensitively; when getChinaUrl gives null
                // the URL stays unchanged.
                urlString.replaceFirst("vas.samsungapps.com", it, false)
            } ?: urlString
            TLog.i(tag, strURL)
            url = URL(strURL)
            // A non-HTTP URL makes this cast throw, and the generic catch below turns that into
            // null.
            conn = url.openConnection() as HttpURLConnection

            conn.readTimeout = TIME_OUT_MS
            conn.connectTimeout = TIME_OUT_MS
        } catch (e: UnknownHostException) {
            TLog.e(tag, "UnknownHostException")
            return@job null
        } catch (e: SocketTimeoutException) {
            TLog.e(tag, "SocketTimeoutException")
            return@job null
        } catch (e: IOException) {
            TLog.e(tag, e.message.toString())
            return@job null
        } catch (e: Exception) {
            TLog.e(tag, e)
            return@job null
        }

        try {
            // The finally block disconnects whether parsing succeeds or throws.
            val xmlString = Stub.getXmlResponse(url, conn)
            return@job parseXML(xmlString)
        } catch (e: UnknownHostException) {
            TLog.e(tag, "UnknownHostException")
        } catch (e: SocketTimeoutException) {
            TLog.e(tag, "SocketTimeoutException")
        } catch (e: IOException) {
            TLog.e(tag, e.message.toString())
        } catch (e: Exception) {
            TLog.e(tag, e)
        } finally {
            conn.disconnect()
        }
        // Reached only after one of the catches above.
        return@job null
    }

    /**
     * Gives null unless isChina is set and run has stored a context; the elvis throw is there
     * because a mutable property cannot be smart-cast.
     */
    private fun getChinaUrl() = if (isChina && context != null) {
        Stub.getChinaURL(context ?: throw Exception("context null"))
    } else {
        null
    }

    fun setUrlString(url: String) {
        this.requestedUrlString = url
    }

    fun setIsChina(isChina: Boolean) {
        this.isChina = isChina
    }

    fun setListener(listener: PlugInStubListener) {
        this.listener = listener
    }

    fun run(context: Context) {
        // Stored before the task starts because the job reads it through getChinaUrl.
        this.context = context
        SimpleTask(job, callback).run()
    }

    /**
     * Top-level tags fill the response, and item tags fill the current appInfo. A new appInfo
     * starts at each appInfo start tag and is appended at its end tag, so two appInfo elements
     * give two list entries. A missing or non-numeric resultCode gives -1, which the callback
     * treats as failure.
     */
    private fun parseXML(strXML: String): PlugInStubResponse {
        val response = PlugInStubResponse()
        val factory = XmlPullParserFactory.newInstance()
        val xpp = factory.newPullParser()
        xpp.setInput(StringReader(strXML))
        var eventType = xpp.eventType
        // Item tags that appear before any appInfo start tag land here, but this object is never
        // added to the list.
        var appInfo = PluginStubAppInfo()
        while (eventType != XmlPullParser.END_DOCUMENT) {
            when {
                eventType == XmlPullParser.START_TAG -> when (xpp.name) {
                    "resultCode" -> response.resultCode = xpp.nextText()?.toIntOrNull() ?: -1
                    "resultMsg" -> response.resultMsg = xpp.nextText() ?: "Fail"
                    "startNum" -> response.startNum = xpp.nextText()?.toIntOrNull() ?: 0
                    "endNum" -> response.endNum = xpp.nextText()?.toIntOrNull() ?: 0
                    "serverType" -> response.serverType = xpp.nextText() ?: ""
                    "appInfo" -> appInfo = PluginStubAppInfo()
                    "productName" -> appInfo.productName = xpp.nextText() ?: ""
                    "productID" -> appInfo.productId = xpp.nextText() ?: "0"
                    "appId" -> appInfo.appId = xpp.nextText() ?: ""
                    "versionCode" -> appInfo.versionCode = xpp.nextText() ?: "0"
                    "versionName" -> appInfo.versionName = xpp.nextText() ?: ""
                    "realContentSize" -> appInfo.realContentSize = xpp.nextText() ?: "0"
                }
                eventType == XmlPullParser.END_TAG ->
                    if (xpp.name == "appInfo") {
                        (response.appInfoList as MutableList).add(appInfo)
                    }
            }
            eventType = xpp.next()
        }
        return response
    }
}
