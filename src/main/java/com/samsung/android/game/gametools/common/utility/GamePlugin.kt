/*
 * Decides whether the PACKAGE_NAME plugin can be offered, either because it is enabled or because
 * a store category listing contains it, and opens its store page. checkGamePlugInAvailability
 * either sends a request through PlugInStubSimpleTask or restores the last response saved in
 * SettingData. The listener callbacks run in the background, record the check time and replace
 * cachedResponse. The singleton fields context, cachedResponse and isRequesting are shared between
 * the request and its callbacks. isDownloadable and launchProductDetailPage read only
 * cachedResponse, so they reflect the most recent completed check or restored save.
 */
package com.samsung.android.game.gametools.common.utility

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

import com.samsung.android.game.gametools.common.constant.Define
import com.samsung.android.game.gametools.common.extenstions.isEnabled
import com.samsung.android.game.gametools.common.extenstions.isInstalled
import com.samsung.android.game.gametools.common.extenstions.isOnline
import com.samsung.android.game.gametools.common.extenstions.stringVersionCode
import com.samsung.android.game.gametools.common.extenstions.mcc
import com.samsung.android.game.gametools.common.extenstions.mnc
import com.samsung.android.game.gametools.common.extenstions.isMccChina
import com.samsung.android.game.gametools.common.extenstions.startActivityWithLaunchIntent
import com.samsung.android.game.gametools.common.extenstions.isSupportMultiProductDetailPage
import com.samsung.android.game.gametools.common.extenstions.runOnBackground
import com.samsung.android.game.gametools.common.functions.getSamsungAppsDeepLinkIntent
import com.samsung.android.game.gametools.common.logger.TLog
import com.samsung.android.game.gametools.common.stub.PlugInStubListener
import com.samsung.android.game.dalrovel.common.stub.PlugInStubResponse
import com.samsung.android.game.gametools.common.stub.PlugInStubSimpleTask
import com.samsung.android.game.dalrovel.common.stub.PluginStubAppInfo
import com.samsung.android.game.gametools.common.stub.Stub

import java.util.ArrayList

import kotlin.text.Regex

object GamePlugin : PlugInStubListener {
    private const val TAG = "GamePlugin"

    const val PACKAGE_NAME = "com.samsung.android.game.gamelab"
    const val PACKAGE_NAME_GAME_BOOSTER_PLUS = "com.samsung.android.game.gameboosterplus"

    /**
     * Minimum gap between server checks, three times Define.GAME_TOOLS_12_HOUR_MS, compared
     * against the stored last check time in checkPeriod.
     */
    private val PERIOD_MS = Define.GAME_TOOLS_12_HOUR_MS * 3

    private const val GET_GAME_PLUGIN_CATEGORY_PRODUCT_LIST =
        "https://vas.samsungapps.com/product/getContentCategoryProductList.as"
    private const val GAME_PLUGINS_CATEGORY_ID_PRD = "0000005549"

    fun isAvailable(context: Context) = isEnabled(context) || isDownloadable(context)
    fun isEnabled(context: Context) = context.isEnabled(PACKAGE_NAME)
    fun startLaunchActivity(context: Context) {
        context.startActivityWithLaunchIntent(PACKAGE_NAME)
    }

    fun isDownloadable(context: Context): Boolean {
        // True only when the device is online and the cached listing has an entry whose appId
        // equals PACKAGE_NAME.
        return context.isOnline && getGamePluginInfo(cachedResponse) != null
    }

    fun launchProductDetailPage(context: Context) {
        val gamePlugin = getGamePluginInfo(cachedResponse)
        val solteZoPlus = getSolteZoPlusInfo(cachedResponse)

        // If only the plugin is listed, the single store page opens. If both entries are listed,
        // the multi-product page opens with the booster-plus id first, but only where the package
        // manager supports it; otherwise the single page opens. With no plugin entry, only a log
        // line is written.
        if (null != gamePlugin && null == solteZoPlus) {
            launchSingleProductDetailPage(context)
        } else if (null != gamePlugin && null != solteZoPlus) {
            val packageManager = context.packageManager
            if (packageManager.isSupportMultiProductDetailPage()) {
                val ids = arrayListOf(solteZoPlus.toStorageString(), gamePlugin.toStorageString())
                launchMultiProductDetailPage(context, ids)
            } else {
                launchSingleProductDetailPage(context)
            }
        } else {
            TLog.e(TAG, "no information about plugin items: $cachedResponse")
        }
    }

    fun isBoosterPlusInstalled(context: Context): Boolean {
        val packageManager = context.packageManager
        // Requires both PACKAGE_NAME to be enabled and the booster-plus package to be installed.
        return packageManager.isEnabled(PACKAGE_NAME) &&
                packageManager.isInstalled(PACKAGE_NAME_GAME_BOOSTER_PLUS)
    }

    fun checkGamePlugInAvailability(context: Context) {
        // The server is queried only when the period has elapsed, the plugin is not yet enabled
        // and the device is online; in every other case the saved response is loaded instead.
        if (checkPeriod(context) && !isEnabled(context) && context.isOnline) {
            checkGamePluginCategoryFromServer(context)
        } else {
            loadSavedGamePluginResponse(context)
        }
    }

    fun onBootCompleted(context: Context) {
        TLog.u(TAG, "onBootCompleted")
        // Removes the stored check time and the saved store info, which is the same key
        // clearCachedResponse removes.
        SharedPreferencesUtil.remove(context, "key_game_plugin_check_time")
        SharedPreferencesUtil.remove(context, "key_game_plugin_galaxy_store_info")
    }

    /*
     ***********************************************************************************************
     * PlugInStubListener: BEGIN *
     ***********************************************************************************************
     */

    private var context: Context? = null
    private var cachedResponse = PlugInStubResponse()

    /**
     * Set before a request is sent and reset in both onSuccess and onFail, so a second check while
     * one is pending does nothing.
     */
    private var isRequesting: Boolean = false

    override fun onSuccess(response: PlugInStubResponse) {
        // The context comes from the latest server request; if it is null, only isRequesting is
        // reset and nothing is cached or saved. On success the check time, the in-memory cache and
        // the JSON copy are all updated.
        runOnBackground(Runnable {
            try {
                isRequesting = false
                context?.let {
                    SettingData.setLastGamePluginCheckTime(it, System.currentTimeMillis())
                    cachedResponse = response
                    GSON.instance.toJson(response, PlugInStubResponse::class.java)?.run {
                        SettingData.setLastGamePluginGSInfo(it, this)
                        TLog.u(TAG, "onSuccess::$this")
                    }
                }
            } catch (th: Throwable) {
                TLog.e(th)
            }
        })
    }

    override fun onFail(response: PlugInStubResponse?) {
        runOnBackground(Runnable {
            isRequesting = false
            context?.let {
                SettingData.setLastGamePluginCheckTime(it, System.currentTimeMillis())

                // Only result codes 1002, 1004 and 1007 wipe the cached and saved listing; any
                // other failure, or a null response, keeps the previous listing and still records
                // the check time.
                if (response?.resultCode == 1002
                    || response?.resultCode == 1004
                    || response?.resultCode == 1007
                ) {
                    clearCachedResponse(it)
                }

                TLog.u(TAG, "onFail::${response?.resultCode}")
            }
        })
    }

    /*
     ***********************************************************************************************
     * PlugInStubListener: END *
     ***********************************************************************************************
     */

    private fun checkPeriod(context: Context): Boolean {
        val timePeriod = PERIOD_MS
        val checkTime = SettingData.getLastGamePluginCheckTime(context)
        // For example, with a stored check time t, this becomes true only once the current time
        // passes t + PERIOD_MS.
        return (System.currentTimeMillis() > checkTime + timePeriod).also {
            TLog.u(TAG, "checkPeriod: $it")
        }
    }

    private fun checkGamePluginCategoryFromServer(context: Context) {
        try {
            if (isRequesting) {
                return
            }

            isRequesting = true

            TLog.u(TAG, "checkGamePluginCategoryFromServer")
            // Kept so the asynchronous callbacks can save their results.
            this.context = context

            val builder: Uri.Builder =
                Uri.parse(GET_GAME_PLUGIN_CATEGORY_PRODUCT_LIST).buildUpon()
                    .appendQueryParameter("contentCategoryID", GAME_PLUGINS_CATEGORY_ID_PRD)
                    .appendQueryParameter("callerId", context.packageName)
                    .appendQueryParameter("versionCode", context.stringVersionCode)
                    .appendQueryParameter("mcc", context.mcc)
                    .appendQueryParameter("mnc", context.mnc)
                    .appendQueryParameter("csc", DeviceInfo.SALES_CODE_UPPER_CASE)
                    .appendQueryParameter(
                        "deviceId",
                        Regex("SAMSUNG-").replaceFirst(Build.MODEL, "")
                    )
                    .appendQueryParameter("sdkVer", Build.VERSION.SDK_INT.toString())
                    .appendQueryParameter("systemId", Stub.getSystemId())
                    .appendQueryParameter("abiType", Stub.getAbiType())
                    .appendQueryParameter("extuk", Stub.getExtuk(context))
            TLog.i(TAG, "category-uri: $builder")

            // Sends the request with this object as listener; results arrive through onSuccess or
            // onFail.
            PlugInStubSimpleTask().apply {
                setUrlString(builder.toString())
                setListener(this@GamePlugin)
                setIsChina(context.isMccChina)
            }.run(context)
        } catch (th: Throwable) {
            TLog.e(th)
        }
    }

    private fun loadSavedGamePluginResponse(context: Context) {
        // A null saved value leaves cachedResponse unchanged. A blank value resets it to an empty
        // response, and JSON that fails to parse clears both the cache and the saved entry.
        SettingData.getLastGamePluginGSInfo(context)?.let {
            try {
                cachedResponse = if (it.isBlank()) {
                    PlugInStubResponse()
                } else {
                    GSON.instance.fromJson<PlugInStubResponse>(it, PlugInStubResponse::class.java)
                }
            } catch (ignored: Throwable) {
                clearCachedResponse(context)
            }
        }
        TLog.u(TAG, "loadCachedGamePluginResponse: $cachedResponse")
    }

    internal fun clearCachedResponse(context: Context) {
        TLog.u(TAG, "clearCachedResponse")
        // The check time is not cleared, so the next server request still waits for PERIOD_MS.
        cachedResponse = PlugInStubResponse()
        SharedPreferencesUtil.remove(context, "key_game_plugin_galaxy_store_info")
    }

    private fun launchSingleProductDetailPage(context: Context) {
        // A failure such as a missing store activity is logged, not thrown.
        runCatching {
            context.startActivity(getSamsungAppsDeepLinkIntent(PACKAGE_NAME))
            TLog.u(TAG, "launchSingleProductDetailPage")
        }.onFailure {
            TLog.e(it)
        }
    }

    private fun getGamePluginInfo(response: PlugInStubResponse): PluginStubAppInfo? {
        // Returns the first entry whose appId matches, or null.
        for (info in response.appInfoList) {
            if (info.appId == PACKAGE_NAME) {
                return info
            }
        }
        return null
    }

    private fun getSolteZoPlusInfo(response: PlugInStubResponse): PluginStubAppInfo? {
        for (info in response.appInfoList) {
            if (info.appId == PACKAGE_NAME_GAME_BOOSTER_PLUS) {
                return info
            }
        }
        return null
    }

    private fun launchMultiProductDetailPage(context: Context, extraAppList: ArrayList<String>) {
        runCatching {
            // Opens the store's multi-product page with the storage strings under "appList".
            // FLAG_ACTIVITY_NEW_TASK lets the page start from a non-activity context.
            Intent().apply {
                data =
                    Uri.parse("samsungapps://MultiProductDetail/com.samsung.android.game.gamelab")
                putStringArrayListExtra("appList", extraAppList)
                addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_INCLUDE_STOPPED_PACKAGES
                )
            }.also {
                context.startActivity(it)
                TLog.u(TAG, "launchMultiProductDetailPage")
            }

        }.onFailure {
            TLog.e(it)
        }
    }
}
