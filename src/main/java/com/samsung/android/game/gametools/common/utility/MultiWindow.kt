/*
 * Finds launcher activities that can open in a freeform pop-up window, keeps the saved pop-up
 * selection in line with that, and starts an app in a centered square pop-up. Every candidate
 * passes through isValidComponent, which wants an enabled activity whose supported-mode mask has
 * the lowest bit set. Candidates also pass through the block list from getBlockList, which on some
 * devices merges a policy list, or the system display-compat list when the policy is empty, with
 * the app's own list. Default apps are picked with the message app first and the general defaults
 * after it. The query loops catch any Throwable, log it and keep what they had collected.
 */
package com.samsung.android.game.gametools.common.utility

import com.samsung.android.game.dalrovel.common.utility.SAToolsUtil
import com.samsung.android.game.dalrovel.common.utility.FloatingFeature
import android.app.ActivityOptions
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Rect
import com.samsung.android.app.SemMultiWindowManager
import com.samsung.android.game.gametools.R
import com.samsung.android.game.gametools.common.extenstions.displayRealSize
import com.samsung.android.game.gametools.common.extenstions.getStringArray
import com.samsung.android.game.gametools.common.extenstions.isFoldableSubDisplay
import com.samsung.android.game.gametools.common.logger.TLog
import kotlin.math.roundToInt

object MultiWindow {

    private val tag: String by lazy { "MultiWindow" }
    /**
     * Cached answer of isSupported; it is null until the first call and then stays fixed for the
     * life of the process.
     */
    private var freeformWindowSupport: Boolean? = null

    @Synchronized
    fun isSupported(context: Context): Boolean {
        // Only the first call asks PackageManager, and @Synchronized lets concurrent first callers
        // see one cached value.
        if (freeformWindowSupport != null) {
            return freeformWindowSupport!!
        }

        freeformWindowSupport = with(context.packageManager) {
            hasSystemFeature(PackageManager.FEATURE_FREEFORM_WINDOW_MANAGEMENT)
        }

        return freeformWindowSupport!!
    }

    fun isSupportedOnDisplay(context: Context): Boolean {
        // True on any display other than a foldable's sub display; on the sub display the answer
        // comes from the split-count feature value.
        return !context.isFoldableSubDisplay || isSupportedOnSubDisplay()
    }

    fun isActivating(): Boolean {
        // Any mode other than 0 counts as active.
        return SemMultiWindowManager().mode != 0
    }

    @Synchronized
    fun getAllFreeformableComponentList(context: Context): List<ComponentName> {
        TLog.u(tag, "getAllFreeformableComponentList")
        val pm = context.packageManager
        val mwm = SemMultiWindowManager()
        val componentList = mutableListOf<ComponentName>()
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        // Built once before the query, so every resolved activity is checked against the same set.
        val blockList = getBlockList(context)

        try {
            val matchedAppList = pm.queryIntentActivities(intent, PackageManager.GET_META_DATA)
            // Results are sorted by display label. An entry is dropped when its package name or
            // its flattened component string exactly matches a block-list entry. If anything
            // throws partway through, the components added so far are still returned.
            matchedAppList.sortedWith(ResolveInfo.DisplayNameComparator(pm))
                .filter { isValidComponent(mwm, it) }.forEach {
                    val name = it.activityInfo.run { ComponentName(packageName, this.name) }
                    if (!blockList.contains(it.activityInfo.packageName) &&
                        !blockList.contains(name.flattenToString())
                    ) {
                        componentList.add(name)
                    }
                }
        } catch (e: Throwable) {
            TLog.e(e)
        }
        return componentList
    }

    @Synchronized
    fun getDefaultAppList(
        context: Context,
        max_size: Int
    ): ArrayList<String> {
        TLog.u(tag, "getDefaultAppList")
        val list = arrayListOf<String>()
        getFreeformableDefaultComponentList(context).let {
            (0 until max_size).forEach { idx ->
                if (idx < it.size) {
                    list.add(it[idx].flattenToString())
                }
            }
        }
        return list
    }

    @Synchronized
    fun refreshPopupSelectedComponentArray(context: Context) {
        TLog.u(tag, "refreshPopupSelectedComponentArray")
        try {
            val mwm = SemMultiWindowManager()
            val blockList = getBlockList(context)

            // Edits the stored array in place through its iterator and then writes it back; if
            // anything throws first, nothing is saved.
            SettingData.getPopupSelectedComponentArray(context).apply {
                with(iterator()) {
                    while (hasNext()) {
                        next().also {
                            // Empty entries are dropped without being resolved.
                            if (it.isEmpty()) {
                                remove()
                                TLog.d(tag, "refreshPopupSelectedComponentArray : remove empty value")
                                return@also
                            }
                            val component = Intent().setComponent(ComponentName.unflattenFromString(it))
                            val resolveInfo = context.packageManager.resolveActivity(component, PackageManager.MATCH_DEFAULT_ONLY)
                            if (isValidComponent(mwm, resolveInfo)) {
                                // Here block entries match as case-sensitive substrings of the
                                // stored string, so a bare package name blocks every activity in
                                // that package.
                                if (blockList.any { blocked -> it.contains(blocked, false) }) {
                                    TLog.e(tag, "refreshPopupSelectedComponentArray : blocklist component : $it")
                                    remove()
                                }
                            } else {
                                TLog.e(tag, "refreshPopupSelectedComponentArray : invalid component : $it")
                                remove()
                            }
                        }
                    }
                }
                SettingData.setPopupSelectedComponentArray(context, this)
            }
        } catch (e: Throwable) {
            TLog.e(e)
        }
    }

    /**
     * Launches cn as a new launcher task inside the pop-up bounds. ActivityNotFoundException from
     * startActivity reaches the caller, and the analytics event is sent only after the launch call
     * returns.
     */
    @Throws(ActivityNotFoundException::class)
    fun startActivityAsFreeForm(context: Context, cn: ComponentName) {
        TLog.u(tag, "startActivityAsFreeForm: ${cn.flattenToString()}")
        val intent = Intent().apply {
            addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or
                    Intent.FLAG_ACTIVITY_NEW_TASK)
            action = Intent.ACTION_MAIN
            addCategory(Intent.CATEGORY_LAUNCHER)
            component = cn
        }

        val options = ActivityOptions.makeBasic().apply {
            launchBounds = getMultiWindowRect(context)
        }

        context.startActivity(intent, options.toBundle())
        SAToolsUtil.sendEventToSA(
            "500",
            "5005",
            cn.packageName
        )
    }

    /**
     * Reads the tens digit of the split-count value: 23 gives 2 and passes, while 13 gives 1 and
     * fails.
     */
    private fun isSupportedOnSubDisplay() =
        FloatingFeature.CONFIG_FRAME_SPLIT_COUNT / 10 > 1

    @Synchronized
    private fun getFreeformableDefaultComponentList(context: Context): List<ComponentName> {
        TLog.u(tag, "getFreeformableDefaultComponentList")
        val componentList = mutableListOf<ComponentName>()

        // Message category is prioritized over others
        val defaultAppList = context.getStringArray(R.array.popup_window_panel_default_app_list).toMutableList()
        val messageList = context.getStringArray(getMessageCountryDefaultListID()).toMutableList()

        // The message list is added first with a cap of one, so a single message app leads the
        // result and the general defaults follow.
        addDefaultApp(context, componentList, messageList, 1) // message app selection is always 1
        addDefaultApp(context, componentList, defaultAppList)
        return componentList
    }

    /**
     * China and Korea get their own arrays; every other region uses the global one.
     */
    private fun getMessageCountryDefaultListID() =
        when {
            DeviceInfo.CHINA -> R.array.popup_window_panel_default_message_app_list_cn
            DeviceInfo.KOREA -> R.array.popup_window_panel_default_message_app_list_kr
            else -> R.array.popup_window_panel_default_message_app_list_global
        }

    /**
     * Appends matching launcher activities for each entry until appNumber of them have been added;
     * by default the cap is the entry count.
     */
    private fun addDefaultApp(
        context: Context,
        cl: MutableList<ComponentName>,
        defaultAppList: MutableList<String>,
        appNumber: Int = defaultAppList.size
    ) {
        var n = 0
        val pm = context.packageManager
        val mwm = SemMultiWindowManager()
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)

        try {
            for (app in defaultAppList) {
                // Only the part before the first slash filters the query. The full entry must then
                // appear inside the flattened component name, so "pkg" matches any launcher
                // activity in pkg, while "pkg/pkg.Main" narrows the match to that activity.
                val appParts = app.split("/")
                intent.setPackage(appParts[0])
                val matchedAppList = pm.queryIntentActivities(intent, PackageManager.GET_META_DATA)
                matchedAppList.filter {
                    isValidComponent(mwm, it)
                }.forEach {
                    val name = it.activityInfo?.run { ComponentName(packageName, this.name) } ?: return@forEach
                    if(name.flattenToString().contains(app, false)) {
                        cl.add(name)
                        n++
                        if (n == appNumber) {
                            // Returning here also ends the outer loop, so later entries are not
                            // queried once the cap is hit; for example, appNumber 1 stops after
                            // the first match.
                            return
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            // Components added before the failure stay in cl.
            TLog.e(e)
        }
    }

    private fun isValidComponent(mwm: SemMultiWindowManager, info: ResolveInfo?): Boolean {
        // A null info, a disabled activity, or a mode mask without the lowest bit each yield
        // false.
        if (info != null && info.activityInfo.isEnabled && mwm.getSupportedModes(info)
                .isSupportFreeForm()
        ) {
            return true
        } else {
            return false
        }
    }

    // freeform support is the lowest bit of the supported modes
    private fun Int.isSupportFreeForm() =
        and(1) != 0

    /**
     * Builds a centered square whose side is 85% of x in portrait or 85% of y in landscape. For a
     * 1080x2340 portrait screen the side is 918 and the offsets are 81 and 711, giving Rect(81,
     * 711, 999, 1630). For 2340x1080 landscape the result is Rect(711, 81, 1630, 999).
     */
    private fun getMultiWindowRect(context: Context): Rect {
            val screenBounds = context.displayRealSize
            lateinit var rect: Rect
            if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                val height = (screenBounds.x * 0.85f).roundToInt()
                val offsetHeight = ((screenBounds.y - height) * 0.5f).roundToInt()
                val offsetWidth = ((screenBounds.x - height) * 0.5f).roundToInt()
                rect = Rect(
                    offsetWidth,
                    offsetHeight,
                    offsetWidth + height,
                    offsetHeight + height + 1
                )
            } else {
                val width = (screenBounds.y * 0.85f).roundToInt()
                val offsetHeight = ((screenBounds.x - width) * 0.5f).roundToInt()
                val offsetWidth = ((screenBounds.y - width) * 0.5f).roundToInt()
                rect = Rect(
                    offsetHeight,
                    offsetWidth,
                    offsetHeight + width + 1,
                    offsetWidth + width
                )
            }

            TLog.u(tag, "setLaunchBounds rect : $rect")
            return rect
    }

    /**
     * Starts from the app's own block array; when the branch below runs, that array is merged back
     * in, so its entries are present in every result.
     */
    private fun getBlockList(context: Context): MutableSet<String> {
        // default package block
        var blockList = mutableSetOf<String>().also { it.addAll(
            context.getStringArray(R.array.popup_window_panel_block_list)
        )}

        // Taken on foldables or when the split-count value ends in 3, such as 13 or 23.
        if(DeviceInfo.FOLDABLE || (FloatingFeature.CONFIG_FRAME_SPLIT_COUNT % 10) == 3) {
            val defaultBlockList = blockList
            blockList = FoldableBlockListSCPM(context).getPopUpViewBlockListPackageNames().also {
                if(it.isEmpty()) {
                    // The fallback fills the same set, so in both cases the set returned by the
                    // policy object becomes the result.
                    addDeviceLocalBlockList(context, it)
                }
                else {
                    TLog.u(tag, "FoldablePackagePolicy exists")
                }
            }
            // FoldablePackagePolicy + default block packages
            blockList.addAll(defaultBlockList)
        }

        return blockList
    }

    // if the policy block data does not exist, it is taken from the device local list
    private fun addDeviceLocalBlockList(context: Context, blockList: MutableSet<String>) = runCatching {
        // getIdentifier returns 0 when the system has no such array, which leaves blockList
        // unchanged; any failure is logged and swallowed by runCatching.
        Resources.getSystem().getIdentifier(
            "display_compat_block_list",
            "array",
            "android"
        ).takeIf { it != 0 }?.let {
            mutableSetOf<String>().also { set ->
                set.addAll(context.getStringArray(it))
            }.also {
                blockList.addAll(it)
                TLog.u(tag, "add device local block list instead")
            }
        }
    }.onFailure { TLog.e(it) }
}
