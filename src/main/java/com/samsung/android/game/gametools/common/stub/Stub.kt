/*
 * Builds requests to the app store's stub server and reads its XML replies. checkUpdate turns
 * device facts from getSystemId, getAbiType, getExtuk and the context into query parameters. It
 * hands the finished URL to a StubSimpleTask, which does the network work. getChinaURL fetches a
 * replacement host and keeps it for a day in the "StubUtil" preferences. getXmlResponse is the
 * HTTP step both paths share: it returns the whole body as one string or throws.
 */
package com.samsung.android.game.gametools.common.stub

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import com.samsung.android.game.gametools.common.extenstions.equalsIgnoreCase
import com.samsung.android.game.gametools.common.extenstions.isMccChina
import com.samsung.android.game.gametools.common.extenstions.mcc
import com.samsung.android.game.gametools.common.extenstions.mnc
import com.samsung.android.game.gametools.common.extenstions.stringVersionCode
import com.samsung.android.game.gametools.common.logger.TLog
import com.samsung.android.game.gametools.common.utility.DeviceInfo
import com.samsung.android.game.gametools.common.utility.OAID
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.StringReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import org.apache.http.conn.ssl.StrictHostnameVerifier
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

@SuppressLint("HardwareIds")
object Stub {
    private const val TAG = "Stub"

    private const val GET_CHINA_VAS_URL_STRING =
        "https://cn-ms.galaxyappstore.com/getCNVasURL.as"
    private const val UPDATE_CHECK_URL_STRING =
        "https://vas.samsungapps.com/stub/stubUpdateCheck.as"

    /**
     * Wall-clock time of the last boot in milliseconds, as text: if the clock reads 1,000,000 and
     * 400,000 ms have passed since boot, the result is "600000".
     */
    fun getSystemId(): String =
        kotlin.run {
            val bootTime = System.currentTimeMillis() - SystemClock.elapsedRealtime()
            "$bootTime"
        }

    /**
     * "64" when the device lists any 64-bit ABI, else "32" when it lists any 32-bit one, else
     * "ex".
     */
    fun getAbiType(): String =
        when {
            Build.SUPPORTED_64_BIT_ABIS.isNotEmpty() -> "64"
            Build.SUPPORTED_32_BIT_ABIS.isNotEmpty() -> "32"
            else -> "ex"
        }

    /**
     * On China builds with a non-empty OAID this sends the OAID; otherwise it sends ANDROID_ID, or
     * an empty string when that setting is null.
     */
    fun getExtuk(context: Context): String =
        if (DeviceInfo.CHINA && OAID.isNotEmpty()) {
            OAID.get().also { TLog.u(TAG, "OAID exits") }
        } else {
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        }

    /**
     * 通过stubUpdateCheck接口检查应用的升级版本信息，结果通过listener回调
     * @param packageName 应用包名
     * @param versionCode 客户端应用当前版本号
     */
    fun checkUpdate(
        listener: StubListener,
        context: Context,
        packageName: String = "com.samsung.android.game.gametools",
        versionCode: String = context.stringVersionCode
    ) {
        // deviceId drops the first "SAMSUNG-" in the model name, so "SAMSUNG-SM-X" becomes "SM-X".
        val uri = Uri.parse(UPDATE_CHECK_URL_STRING).run {
            buildUpon()
                .appendQueryParameter("appId", packageName)
                .appendQueryParameter("callerId", "com.samsung.android.game.gametools")
                .appendQueryParameter("versionCode", versionCode)
                .appendQueryParameter("deviceId", Build.MODEL.replaceFirst("SAMSUNG-".toRegex(), ""))
                .appendQueryParameter("mcc", context.mcc)
                .appendQueryParameter("mnc", context.mnc)
                .appendQueryParameter("csc", DeviceInfo.SALES_CODE_UPPER_CASE)
                .appendQueryParameter("sdkVer", "${Build.VERSION.SDK_INT}")
                .appendQueryParameter("systemId", getSystemId())
                .appendQueryParameter("abiType", getAbiType())
                .appendQueryParameter("extuk", getExtuk(context))
                .appendQueryParameter("pd", "0")
        }

        TLog.i(TAG, "checkUpdate: $uri")

        // Type 1 makes the task's callback answer through the update-check listener methods. The
        // MCC-based China flag lets the task swap in the host from getChinaURL before connecting.
        // All setters must run before run().
        StubSimpleTask().apply {
            setType(1)
            setUrlString("$uri")
            setListener(listener)
            setIsChina(context.isMccChina)
        }.run(context)
    }

    /**
     * Unless the cache answers, this blocks for a network round trip on the calling thread.
     */
    fun getChinaURL(context: Context): String {
        val prefs = context.getSharedPreferences("StubUtil", Context.MODE_PRIVATE)
        val cachedCNVasURL = prefs.getString("cnVasURL", "")
        val cachedTime = prefs.getLong("cnVasTime", 0L)
        val oneDay = TimeUnit.DAYS.toMillis(1)

        // A non-blank URL saved at most a day ago is returned as is: saved 23 hours ago it is
        // reused, saved 25 hours ago it is fetched again.
        if (cachedCNVasURL.isNullOrBlank().not() && System.currentTimeMillis() - cachedTime <= oneDay) {
            return cachedCNVasURL!!.also { TLog.u(TAG, "cached cnVasUrl: $it") }
        }

        var cnVasUrl = ""
        var urlConnection: HttpURLConnection? = null
        try {
            val url = URL("$GET_CHINA_VAS_URL_STRING?callerId=${context.packageName}&versionCode=${context.stringVersionCode}")
            val con = url.openConnection()
            urlConnection = con as HttpURLConnection
            val xmlString = getXmlResponse(url, urlConnection)
            val pullParserFactory = XmlPullParserFactory.newInstance()
            val parser = pullParserFactory.newPullParser()
            parser.setInput(StringReader(xmlString))
            var eventType = parser.eventType
            // Each serverURL start tag, in any case, overwrites cnVasUrl, so the last one in the
            // reply wins.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                when (eventType) {
                    XmlPullParser.START_TAG -> {
                        when {
                            parser.name.equalsIgnoreCase("serverURL") -> {
                                cnVasUrl = parser.nextText()
                            }
                        }
                    }

                    else -> {}
                }
                eventType = parser.next()
            }
        } catch (e: Exception) {
            TLog.e(e)
        } finally {
            // This runs even after a failure, so an empty URL is stored with the current time. A
            // blank cached value fails the check above, so the next call fetches again instead of
            // waiting a day.
            context.getSharedPreferences("StubUtil", Context.MODE_PRIVATE).edit().run {
                putString("cnVasURL", cnVasUrl)
                putLong("cnVasTime", System.currentTimeMillis())
                apply()
            }
            TLog.u(TAG, "cnVasUrl: $cnVasUrl")
            urlConnection?.disconnect()
        }
        return cnVasUrl
    }

    @Throws(IOException::class)
    fun getXmlResponse(url: URL, connection: HttpURLConnection): String {
        // All request settings come before the header logging below. Reading headerFields opens
        // the connection, and after that changes to the request are rejected.
        connection.instanceFollowRedirects = true
        connection.setRequestProperty("Connection", "close")
        if ("https" == url.protocol) {
            (connection as HttpsURLConnection).hostnameVerifier = StrictHostnameVerifier()
        }

        for (key in connection.requestProperties.keys) {
            TLog.d(TAG, "$key: ${connection.requestProperties[key]?.get(0)}")
        }

        TLog.d(TAG, "\n")
        for (key in connection.headerFields.keys) {
            if (key == null) {
                TLog.d(TAG, connection.headerFields[null]?.get(0))
            } else {
                connection.headerFields[key]?.forEach { item ->
                    TLog.d(TAG, "$key: $item")
                }
            }
        }

        TLog.d(TAG, "\n")

        // Callers treat this as a failed request: getChinaURL keeps an empty URL, and
        // StubSimpleTask's job returns null.
        if (200 != connection.responseCode) throw IOException("status code ${connection.responseCode} != 200")
        val stringBuffer = StringBuffer()

        // lines() strips line endings, so the result is the body with its lines joined end to end;
        // use closes the stream.
        BufferedReader(InputStreamReader(connection.inputStream)).use { reader ->
            reader.lines().forEach { stringBuffer.append(it) }
        }
        TLog.u(TAG, "xml: $stringBuffer")
        return stringBuffer.toString()
    }
}
