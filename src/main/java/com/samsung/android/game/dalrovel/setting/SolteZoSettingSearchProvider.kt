/*
 * Feeds the system settings search with entries for the game settings screens. queryRawData always
 * supplies a fixed list of rows. queryDynamicRawData adds one row that depends on the touch panel
 * setting, and queryNonIndexableKeys hides rows based on the device model, the floating permission
 * and how many refresh rates the display has. Every row is built by fillRow, and all rows open the
 * same activity through the same action and package. getVersion reports the package version code
 * and name.
 */
package com.samsung.android.game.dalrovel.setting

import android.content.Context
import android.database.MatrixCursor
import android.os.Bundle
import com.samsung.android.game.dalrovel.R
import com.samsung.android.game.dalrovel.setting.ui.SettingSolteZoDefaultActivity
import com.samsung.android.game.dalrovel.setting.ui.SettingSolteZoMainActivity
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import floating.FloatingUtil
import app.log.GameLog
import com.samsung.android.game.dalrovel.setting.PanelSettingRepository
import app.ui.style.getRefreshRates
import search.BaseSearchProvider
import android.provider.SearchIndexablesContract
import packages.PackageUtil
import java.util.StringJoiner

class SolteZoSettingSearchProvider : BaseSearchProvider() {

    init {
        extras = Bundle()
    }

    /**
     * Resolves the Hilt entry point only on first access; requireContext throws if no context is
     * attached yet.
     */
    private val lazyComponent: Lazy<SearchProviderEntryPoint> =
        lazy { EntryPoints.get(requireContext().applicationContext, SearchProviderEntryPoint::class.java) }

    /**
     * Gives this provider, which is not field-injected, access to the singleton
     * PanelSettingRepository.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface SearchProviderEntryPoint {
        fun settingRepository(): PanelSettingRepository
    }

    /**
     * Returning true reports a successful start; dependencies are looked up per query, not here.
     */
    override fun onCreate(): Boolean {
        GameLog.debugWithTag("SolteZoSettingSearchProvider", "onCreate:")
        return true
    }

    /**
     * Returns exactly one row, or null without a context: the "not enabled" bar title when the
     * integrated touch panel is off, the gesture title when it is on, both with the same summary.
     */
    override fun queryDynamicRawData(): MatrixCursor? {
        GameLog.debugWithTag("SolteZoSettingSearchProvider", "queryDynamicRawData")
        val ctx = context ?: return null.also {
            GameLog.debugWithTag("SolteZoSettingSearchProvider", "return null")
        }

        val entryPoint = EntryPoints.get(
            ctx.applicationContext,
            SearchProviderEntryPoint::class.java
        )
        val settingRepo = entryPoint.settingRepository()

        // Each row array must have exactly as many entries as these columns, since
        // MatrixCursor.addRow rejects a length mismatch.
        val cursor = MatrixCursor(SearchIndexablesContract.INDEXABLES_RAW_COLUMNS)

        // Only feeds the log line below; it does not change the cursor.
        val include = StringJoiner(":")

        // The flow's current value is read once, so the row reflects the setting at query time.
        if (!settingRepo.isIntegratedTouchPanelEnabled.value) { // is Integrated Touch Panel not enabled.
            cursor.addRow(
                fillRow(
                    arrayOfNulls(16),
                    ctx,
                    R.string.game_tools_setting_search_dynamic_entry_title_dfr_bar_not_enabled,
                    R.string.game_tools_setting_search_dynamic_summary_dfr_bar
                )
            )
            include.add("ingamepanel_bar")
        } else {
            cursor.addRow(
                fillRow(
                    arrayOfNulls(16),
                    ctx,
                    R.string.game_tools_setting_search_dynamic_entry_title_dfr_gesture,
                    R.string.game_tools_setting_search_dynamic_summary_dfr_bar
                )
            )
            include.add("ingamepanel_gesture")
        }
        GameLog.debugWithTag(
            "SolteZoSettingSearchProvider",
            "queryDynamicRawData: return query array cursor: include: $include"
        )

        return cursor
    }

    /**
     * Each row is one localized title string, matched against the titles fillRow puts in slot 12.
     * Example: a non-C2B model that needs the floating permission and offers one refresh rate
     * returns four rows and logs "record:floating:dfr".
     */
    override fun queryNonIndexableKeys(): MatrixCursor? {
        GameLog.debugWithTag("SolteZoSettingSearchProvider", "queryNonIndexableKeys:")
        val ctx = context ?: return null

        val cursor = MatrixCursor(SearchIndexablesContract.NON_INDEXABLES_KEYS_COLUMNS)

        val exclude = StringJoiner(":")

        if (!C2BDetector.isC2BModel(ctx)) {
            cursor.addRow(arrayOf(ctx.getString(R.string.Screenshots)))
            cursor.addRow(arrayOf(ctx.getString(R.string.game_tools_setting_search_range_summary_screen_recording_footnote)))
            exclude.add("record")
        }

        // When the floating permission still has to be requested, the floating tray entry is
        // hidden from search.
        if (FloatingUtil.isRequestFloatingPermission(ctx)) {
            cursor.addRow(arrayOf(ctx.getString(R.string.game_tools_setting_search_range_title_5_fps_summary_floating_tray)))
            exclude.add("floating")
        }

        // Hidden when the display offers one refresh rate or none. The title id matches the last
        // raw row, so that row is the one removed.
        if (getRefreshRates(ctx).size <= 1) {
            cursor.addRow(arrayOf(ctx.getString(2132017817)))
            exclude.add("dfr")
        }

        GameLog.debugWithTag(
            "SolteZoSettingSearchProvider",
            "queryNonIndexableKeys: return query array cursor: exclude: $exclude"
        )
        return cursor
    }

    /**
     * Always returns the same six rows, so the logged count is 6 whenever a context exists; only
     * the first row passes an icon id.
     */
    override fun queryRawData(): MatrixCursor? {
        GameLog.debugWithTag("SolteZoSettingSearchProvider", "queryRawData:")
        val ctx = context ?: return null.also {
            GameLog.debugWithTag("SolteZoSettingSearchProvider", "return null")
        }

        val cursor = MatrixCursor(SearchIndexablesContract.INDEXABLES_RAW_COLUMNS)

        // The summary id here is the same one fillRow writes into slot 6 of every row.
        cursor.addRow(
            fillRow(
                arrayOfNulls(16),
                ctx,
                R.string.game_tools_setting_search_entry_title_priority_mode,
                2132017260,
                2131755010
            )
        )
        cursor.addRow(
            fillRow(
                arrayOfNulls(16),
                ctx,
                R.string.game_tools_setting_search_entry_title_19_control_panel,
                R.string.game_tools_setting_search_range_title_floating
            )
        )
        cursor.addRow(
            fillRow(
                arrayOfNulls(16),
                ctx,
                R.string.game_tools_setting_search_entry_title_record,
                R.string.game_tools_setting_search_range_title_record_game_screen
            )
        )
        cursor.addRow(
            fillRow(
                arrayOfNulls(16),
                ctx,
                R.string.game_tools_setting_search_entry_title_capture,
                R.string.game_tools_setting_search_range_summary_game_capture
            )
        )
        cursor.addRow(
            fillRow(
                arrayOfNulls(16),
                ctx,
                R.string.things_to_know,
                R.string.game_tools_setting_search_range_summary_general
            )
        )
        // queryNonIndexableKeys hides this row by its title id when the display has at most one
        // refresh rate.
        cursor.addRow(
            fillRow(
                arrayOfNulls(16),
                ctx,
                2132017817,
                R.string.game_tools_system_tray_setting_general_summary
            )
        )

        GameLog.debugWithTag(
            "SolteZoSettingSearchProvider",
            "queryRawData: return query array cursor: ${cursor.getCount()}"
        )
        return cursor
    }

    /**
     * Version code, one space, then version name; empty when no context is attached.
     */
    override fun getVersion(): String {
        val ctx = context ?: return ""

        return PackageUtil.getVersionCode(ctx).toString().plus(" ").plus(
            PackageUtil.getVersionName(ctx)
        )
    }

    // Fills one search index row pointing at the Game Booster settings screen; the icon is set only when given.
    private fun fillRow(
        columns: Array<Any?>,
        ctx: Context,
        title: Int,
        summary: Int,
        iconResId: Int? = null
    ): Array<Any?> {
        // Writes into the given array and returns that same array, so each row needs its own fresh
        // arrayOfNulls(16).
        return columns.also {
            // Slot 12 holds the title text, the value queryNonIndexableKeys must repeat to hide
            // this row.
            it[12] = ctx.getString(title)
            it[1] = ctx.getString(summary)
            // The same fixed string goes into slot 6 for every row.
            it[6] = ctx.getString(2132017260)
            it[7] = SettingSolteZoMainActivity::class.java.name
            it[9] = "com.samsung.android.game.dalrovel.action.TOOLSSETTING"
            // Without an icon, slot 8 keeps the null from arrayOfNulls.
            if (iconResId != null) {
                it[8] = iconResId
            }
            // Slots 9 to 11 send every result to SettingSolteZoDefaultActivity in this package
            // through the TOOLSSETTING action.
            it[5] = ctx.getString(2132017258)
            it[10] = "com.samsung.android.game.dalrovel"
            it[11] = SettingSolteZoDefaultActivity::class.java.name
        }
    }
}
