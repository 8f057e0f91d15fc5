/*
 * Builds a submenu that reads interruption entries from IdentifiedPackageLogger, keeps only those
 * whose package is installed and not preloaded, and shows one ListView row per package.
 * updateStatus filters the entries, sorts them newest first and groups them by package. It then
 * stores the groups and a matching list of icons, which the inner adapter reads by row index.
 * inflateContents must run first so the list and empty-state views exist. bindListener maps a
 * tapped row back to its group and opens a detail submenu with a copy of that group's entries;
 * when no entry passes the filter, the empty-state container is shown instead of the list.
 */
package com.samsung.android.game.dalrovel.solradex.altanor.menu.submenu

import com.samsung.android.game.dalrovel.R.drawable as DrawableRes
import com.samsung.android.game.dalrovel.R.layout as LayoutRes
import com.samsung.android.game.dalrovel.R.id as ResourceIds
import com.samsung.android.game.dalrovel.R.string as StringRes

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.icu.text.DateFormat
import android.icu.text.SimpleDateFormat
import android.icu.util.TimeZone
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import packages.PackageUtil
import com.samsung.android.game.gametools.common.extenstions.getPackageStatus

import com.bumptech.glide.Glide
import com.samsung.android.game.dalrovel.solradex.altanor.menu.AbstractAltaNorMenu
import com.samsung.android.game.dalrovel.solradex.altanor.menu.AbstractAltaNorSubMenu

import databinding.InterruptionItemBinding

import app.events.EventManager
import app.soltezo.feature.IdentifiedPackageLogger

import log.Logger

import app.state3.IncidentInfo as GameInterruptionInfo

import app.ui.style.getLocale


import java.util.Date
import androidx.viewbinding.ViewBindings

/**
 * Lists packages from IdentifiedPackageLogger that launched during play, one row per package with its icon,
 * app label, latest time and entry count. Position 0 of the ListView is a header.
 */
class AppInterruptionsMenu(eventMgr: EventManager, parent: AbstractAltaNorMenu, type_submenu: Int) :
    AbstractAltaNorSubMenu(eventMgr, parent, type_submenu) {
    private var container: LinearLayout? = null
    /**
     * Empty-state view, null until inflateContents runs; updateStatus shows it when no suspects
     * remain and hides it otherwise.
     */
    private var noApssContainer: LinearLayout? = null
    /**
     * One inner list per package, each ordered newest first; the outer order follows each
     * package's latest entry. Index i here is adapter position i and ListView position i + 1,
     * because of the header.
     */
    private var suspectsGroupedList: List<List<GameInterruptionInfo>>? = null
    private var suspectsListView: ListView? = null
    /**
     * Icons kept index for index with suspectsGroupedList; an entry is emptyAppIcon where the
     * package's icon lookup threw.
     */
    private var suspectsMugshotArrayList: ArrayList<Drawable?>? = null

    private val layoutInflater: LayoutInflater by lazy {
        LayoutInflater.from(context)
    }

    private val packageManager: PackageManager by lazy {
        context.getPackageManager()
    }

    /**
     * Fallback icon used when PackageManager cannot supply an application icon.
     */
    private val emptyAppIcon: Drawable? by lazy {
        context.getDrawable(DrawableRes.popup_ic_addtray_empty)
    }

    override fun bindListener() {
        super.bindListener()
        // The listener is attached only if inflateContents has already set the list view.
        val currentSuspectsListView = suspectsListView
        if (currentSuspectsListView != null) {
            currentSuspectsListView.setOnItemClickListener { _, _, position, _ ->
                // position 0 is the list header
                if (position > 0) {
                    try {
                        // The header shifts positions by one, so tapping position 3 opens group
                        // index 2; the group is copied into a new ArrayList before it is handed to
                        // the detail menu.
                        val groupedList = this.suspectsGroupedList
                        if (groupedList != null) {
                            addSubMenu(
                                AppInterruptionsDetailMenu(
                                    ArrayList(groupedList.get(position - 1)),
                                    eventMgr,
                                    this,
                                    121
                                )
                            )
                        }
                    } catch (e: Throwable) {
                        // Failures while opening the detail menu are logged and not rethrown, so a
                        // tap never propagates an exception out of the listener.
                        Logger.exception(e)
                    }
                }
            }
        }
    }

    @SuppressLint("InflateParams")
    override fun inflateContents(): LinearLayout {
        val inflate =
            this.layoutInflater.inflate(
                LayoutRes.layout_submenu_performance_monitor_app_interruptions,
                null,
                false
            )
        // missingId always holds the id currently being checked, so the exception below names the
        // first required view that is absent. The description TextView is only checked for
        // presence and is not stored.
        var missingId = ResourceIds.ll_app_interruptions__no_apps_container
        val noAppsContainer = ViewBindings.findChildViewById<View>(inflate, missingId) as LinearLayout?
        if (noAppsContainer != null) {
            missingId = ResourceIds.lv_app_interruptions_suspects_list
            val suspectsListView = ViewBindings.findChildViewById<View>(inflate, missingId) as ListView?
            if (suspectsListView != null) {
                missingId = ResourceIds.tv_app_interruptions_description
                if (ViewBindings.findChildViewById<View>(inflate, missingId) as TextView? != null) {
                    val container = inflate as LinearLayout
                    this.container = container
                    this.noApssContainer = noAppsContainer
                    this.suspectsListView = suspectsListView
                    return container
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        val resourceName = inflate.getResources().getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    @SuppressLint("InflateParams")
    override fun updateStatus() {
        val menuFloatingItem = this.subMenuLayout
        menuFloatingItem.tvSubmenuTitle.setText(StringRes.DREAM_GH_HEADER_INTERRUPTIONS_FROM_APPS)
        val suspects: MutableList<GameInterruptionInfo> = ArrayList()
        // Refreshes the logger before its queue is read, so this pass sees the latest entries.
        IdentifiedPackageLogger.refresh()
        if (!IdentifiedPackageLogger.gidQueue.isEmpty()) {
            // Holds packages to skip: the default launcher, uninstalled packages and preloaded
            // ones. Accepted packages are never added, so every entry for them is kept and later
            // counted per package.
            val seenPackageNames: MutableSet<String> = LinkedHashSet()
            val packageManager: PackageManager =
                (IdentifiedPackageLogger.contextLazy.value as Context).getPackageManager()
            seenPackageNames.add(PackageUtil.getDefaultLauncher(packageManager) ?: "") // The excluded package is the default launcher, as the logger skips it
            for (info in IdentifiedPackageLogger.gidQueue) {
                // Each entry is wrapped separately, so a failing entry is logged at info level and
                // the loop continues with the next one.
                val result = runCatching {
                    val oneSuspectPackageName = info.suspect
                    if (!seenPackageNames.contains(oneSuspectPackageName)) {
                        if (PackageUtil.isPackageInstalled(packageManager, oneSuspectPackageName)) {
                            val isPreloaded = packageManager.getPackageStatus(oneSuspectPackageName)
                            // types 2 and 3 count as preloaded
                            val preload = isPreloaded == 3 || isPreloaded == 2
                            Logger.debug("[GID]", "$oneSuspectPackageName is preloaded? $preload")
                            if (!preload) {
                                suspects.add(info)
                            } else {
                                seenPackageNames.add(oneSuspectPackageName)
                            }
                        } else {
                            // Records the uninstalled package so later entries for it skip the
                            // install check.
                            seenPackageNames.add(oneSuspectPackageName)
                        }
                    }
                }
                if (result.exceptionOrNull() != null) {
                    Logger.info("[GID]", "suspectPackageName should not be null")
                }
            }
        }
        // Shows the list and hides the empty-state view, reversing what the else branch does.
        if (suspects.size > 0) {
            val currentNoAppsContainer = this.noApssContainer
            if (currentNoAppsContainer != null) {
                currentNoAppsContainer.setVisibility(View.GONE)
            }
            val currentSuspectsListView = this.suspectsListView
            if (currentSuspectsListView != null) {
                currentSuspectsListView.setVisibility(View.VISIBLE)
            }
            // newest first, grouped by package in that order
            val result: List<List<GameInterruptionInfo>> = suspects.asSequence()
                .sortedByDescending { it.timestamp }
                .groupBy { it.suspect }
                .map { it.value }
            // groupBy keeps keys in first-seen order and keeps each group in sorted order. For
            // example, entries A@100, B@300 and A@200 become [[B@300], [A@200, A@100]]. One icon
            // is then looked up per group from the package of its first entry.
            val drawables = result.map { group ->
                try {
                    this.packageManager.getApplicationIcon(group.get(0).suspect)
                } catch (e: Exception) {
                    emptyAppIcon
                }
            }
            // Both fields are set before the adapter is attached, so getCount and getView see
            // matching lists.
            this.suspectsMugshotArrayList = ArrayList<Drawable?>(drawables)
            this.suspectsGroupedList = result
            if (currentSuspectsListView != null) {
                currentSuspectsListView.setAdapter(AppInterruptionsListAdapter())
            }
            // The header is inflated without a parent. It is added as a non-selectable header,
            // which is why the click handler ignores position 0.
            val headerView = this.layoutInflater.inflate(
                LayoutRes.list_header_app_interruptions,
                null
            )
            val headerDescTextView: TextView? =
                headerView.findViewById(ResourceIds.tv_app_interruptions_description)
            if (headerDescTextView != null) {
                val currentGroupedList = this.suspectsGroupedList

                // The wording depends on the number of package groups: exactly one group selects
                // the singular string, and any other count keeps the plural string.
                var descStringResId = StringRes.DREAM_GH_BODY_THESE_APPS_LAUNCHED_AUTOMATICALLY_WHILE_YOU_WERE_PLAYING_A_GAME_WHICH_CAN_AFFECT_GAME_PERFORMANCE_MSG
                if (currentGroupedList != null && currentGroupedList.size == 1
                ) descStringResId =
                    StringRes.DREAM_GH_BODY_THIS_APP_LAUNCHED_AUTOMATICALLY_WHILE_YOU_WERE_PLAYING_A_GAME_WHICH_CAN_AFFECT_GAME_PERFORMANCE_MSG
                headerDescTextView.setText(context.getString(descStringResId))
            }
            val supportMenuListView = this.suspectsListView
            if (supportMenuListView != null) {
                supportMenuListView.addHeaderView(
                    headerView,
                    null,
                    false
                )
            }
        } else {
            // No entry passed the filter, so the empty-state view replaces the list.
            val currentNoAppsContainer = this.noApssContainer
            if (currentNoAppsContainer != null) {
                currentNoAppsContainer.setVisibility(View.VISIBLE)
            }
            val currentSuspectsListView = this.suspectsListView
            if (currentSuspectsListView != null) {
                currentSuspectsListView.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Adapter positions count groups from 0. The ListView's header is handled outside this
     * adapter.
     */
    inner class AppInterruptionsListAdapter : BaseAdapter() {
        override fun getCount(): Int {
            val groupedList = suspectsGroupedList
            return if (groupedList != null) groupedList.size else 0
        }

        /**
         * Returns the newest entry of the group at this position, or a plain Any when no grouped
         * list has been stored.
         */
        override fun getItem(position: Int): Any {
            val groupedList = suspectsGroupedList
            if (groupedList != null) {
                val suspectsList: List<GameInterruptionInfo>? = groupedList.get(position)
                if (suspectsList != null) {
                    val groupedSuspectsList: GameInterruptionInfo? = suspectsList.get(0)
                    if (groupedSuspectsList != null) {
                        return groupedSuspectsList
                    }
                }
            }
            return Any()
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Reuses convertView when given. Otherwise it inflates a row, checks its four child views
         * and stores a view holder in the row's tag.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val vv: View = convertView ?: run {
                val itemLayout = layoutInflater.inflate(
                    LayoutRes.list_item_app_interruptions,
                    null,
                    false
                )
                var missingId = ResourceIds.iv_app_interruptions_list_icon
                val icon = ViewBindings.findChildViewById<View>(itemLayout, missingId) as ImageView?
                if (icon != null) {
                    missingId = ResourceIds.tv_app_interruptions_count
                    val count = ViewBindings.findChildViewById<View>(itemLayout, missingId) as TextView?
                    if (count != null) {
                        missingId = ResourceIds.tv_app_interruptions_date_and_time
                        val recent = ViewBindings.findChildViewById<View>(itemLayout, missingId) as TextView?
                        if (recent != null) {
                            missingId = ResourceIds.tv_app_interruptions_name
                            val name = ViewBindings.findChildViewById<View>(itemLayout, missingId) as TextView?
                            if (name != null) {
                                val layout = itemLayout as ConstraintLayout
                                layout.setTag(
                                    AppInterruptionsListViewHolder(
                                        InterruptionItemBinding(layout, icon, count, recent, name)
                                    )
                                )
                                // New rows copy the parent's layout direction, so the row follows
                                // the list's direction.
                                layout.setLayoutDirection(parent.getLayoutDirection())
                                return@run layout
                            }
                        }
                    }
                }
                val resourceName = itemLayout.getResources().getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            // Every row this adapter returns was tagged when it was created, so a recycled
            // convertView already carries its holder.
            val holder = vv.getTag() as AppInterruptionsListViewHolder
            val groupedList = suspectsGroupedList
            if (groupedList != null) {
                // The first entry of a group is its newest, because the groups were built from a
                // list sorted by descending timestamp.
                val recentlySuspectPackageInfo = groupedList.get(position).get(0)
                val icon = holder.icon
                val currentSuspectsMugshertList = suspectsMugshotArrayList
                // Glide loads the prepared Drawable for this index into the row's icon view.
                Glide.with(icon.getContext()).load(
                    if (currentSuspectsMugshertList != null) currentSuspectsMugshertList.get(position) else null
                ).into(icon)
                holder.name
                    .setText(PackageUtil.getPackageLabel(packageManager, recentlySuspectPackageInfo.suspect))
                // A new formatter is built for each row, using the app's locale and the device's
                // default time zone. The timestamp is read as milliseconds since the epoch, as
                // Date(long) expects.
                val format: DateFormat = SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss",
                    getLocale(context)
                ).apply {
                    setTimeZone(TimeZone.getDefault())
                }
                holder.recent.setText(format.format(Date(recentlySuspectPackageInfo.timestamp)))
                // The count is the number of logged entries for this package, such as 2 for a
                // group [A@200, A@100].
                holder.times
                    .setText(String.format("%d", groupedList.get(position).size))
            }
            return vv
        }
    }

    /**
     * Holds the row's four views, taken from the binding, so getView can update a recycled row
     * without looking them up again.
     */
    inner class AppInterruptionsListViewHolder(binding: InterruptionItemBinding) {
        val icon: ImageView

        val recent: TextView
        val name: TextView
        val times: TextView

        init {
            icon = binding.ivAppInterruptionsListIcon
            recent = binding.tvAppInterruptionsDateAndTime
            name = binding.tvAppInterruptionsName
            times = binding.tvAppInterruptionsCount
        }
    }
}
