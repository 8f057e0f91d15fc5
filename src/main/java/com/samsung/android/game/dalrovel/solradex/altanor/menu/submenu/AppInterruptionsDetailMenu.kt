/*
 * Shows a submenu with the recorded interruptions of one app: the app's label as the title, a
 * non-clickable list of each record's time and version, and an icon that opens the system
 * app-details screen. inflate builds the shared shell and nests the contents layout into it, and
 * inflateContents keeps a reference to the list view. updateStatus then fills in the title, an
 * optional header and the adapter, so it depends on inflate having run first. The first entry's
 * suspect stands for the whole menu, so the list must hold at least one entry.
 */
package com.samsung.android.game.dalrovel.solradex.altanor.menu.submenu

import packages.PackageUtil

import com.samsung.android.game.dalrovel.R

import app.ui.style.getLocale

import android.annotation.SuppressLint
import android.content.Intent
import android.icu.text.DateFormat
import android.icu.text.SimpleDateFormat
import android.icu.util.TimeZone
import android.net.Uri
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import com.samsung.android.game.dalrovel.solradex.altanor.menu.AbstractAltaNorMenu
import com.samsung.android.game.dalrovel.solradex.altanor.menu.AbstractAltaNorSubMenu

import databinding.CommonSubmenuWithAppinfoIconBinding
import databinding.ListItemAppInterruptionsDetailBinding
import databinding.SubmenuPerformanceMonitorBinding

import com.samsung.android.game.gametools.common.extenstions.versionName

import app.events.EventManager

import app.state3.IncidentInfo as GameInterruptionInfo

import java.util.Date

class AppInterruptionsDetailMenu(
    private val gameInterruptionInfoArrayList: ArrayList<GameInterruptionInfo>,
    eventMgr: EventManager,
    parent: AbstractAltaNorMenu,
    type_submenu: Int
) : AbstractAltaNorSubMenu(eventMgr, parent, type_submenu) {
    /**
     * Lazy, so context is first read when a binding is inflated rather than at construction.
     */
    private val layoutInflater: LayoutInflater by lazy { LayoutInflater.from(context) }
    /**
     * Lazy delegation inflates this binding once per menu instance, and every later access returns
     * that same root view.
     */
    private val submenuPerformanceMonitorAppInterruptionsDetailBinding: SubmenuPerformanceMonitorBinding by lazy {
        SubmenuPerformanceMonitorBinding.inflate(
            layoutInflater
        )
    }
    private val commonSubmenuWithAppinfoIconBinding: CommonSubmenuWithAppinfoIconBinding by lazy {
        CommonSubmenuWithAppinfoIconBinding.inflate(
            layoutInflater
        )
    }
    private var container: LinearLayout? = null
    private var suspectsDetailListView: ListView? = null

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the settings screen start even when context is not an Activity.
     */
    private fun goAppInfo(packageName: String?) {
        val it = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Builds a URI with scheme "package" and the package name as its body, which is the form
        // the app-details settings action expects.
        it.data = Uri.fromParts("package", packageName, null)
        context.startActivity(it)
    }

    override fun bindListener() {
        super.bindListener()

        val onAppInfoIconClick = object : View.OnClickListener {
            override fun onClick(v: View) {
                // Reads index 0 when the icon is clicked, so the list must not be empty by then.
                val packageName = gameInterruptionInfoArrayList[0].suspect
                goAppInfo(packageName)
            }
        }

        // layout is only set by inflate, so before inflate runs this lookup yields null and no
        // listener is attached.
        val i = layout?.findViewById<ImageView?>(R.id.iv_app_info_icon)

        i?.setOnClickListener(onAppInfoIconClick)
    }

    @SuppressLint("InflateParams")
    override fun inflate() {
        // Inflate a common submenu
        val root = commonSubmenuWithAppinfoIconBinding.root
        val flContainer = commonSubmenuWithAppinfoIconBinding.flContainer
        // Inflate contents layout of this xml and attach it to the responsive menu container
        flContainer.addView(
            inflateContents(),
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        // Set bottomContainer of common submenu
        pBottomContainer = flContainer
        layout = root
    }

    @SuppressLint("InflateParams")
    override fun inflateContents(): LinearLayout {
        val root = submenuPerformanceMonitorAppInterruptionsDetailBinding.root
        container = root
        suspectsDetailListView =
            submenuPerformanceMonitorAppInterruptionsDetailBinding.lvAppInterruptionsSuspectsDetailList
        return root
    }

    inner class SuspectsDetailListAdapter : BaseAdapter() {

        override fun getCount(): Int {
            return gameInterruptionInfoArrayList.size
        }

        override fun getItem(position: Int): Any {
            return gameInterruptionInfoArrayList[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, v: View?, parent: ViewGroup): View {
            // A recycled row already carries its holder in its tag. Only a new row is inflated and
            // given a holder, which saves repeated view lookups.
            val convertView = if (v == null) {
                val listItemAppInterruptionsDetailBinding =
                    ListItemAppInterruptionsDetailBinding.inflate(layoutInflater)
                val root = listItemAppInterruptionsDetailBinding.root
                root.tag = SuspectsDetailListViewHolder(listItemAppInterruptionsDetailBinding)
                // Copies the list's layout direction so that new rows follow right-to-left layouts
                // the same way the list does.
                root.layoutDirection = parent.layoutDirection
                root
            } else {
                v
            }
            val holder = convertView.tag as SuspectsDetailListViewHolder
            val gameInterruptionInfo = gameInterruptionInfoArrayList[position]
            gameInterruptionInfo.apply {
                // The formatter uses the UI locale and the device time zone, so with a UTC zone a
                // timestamp of 0 milliseconds prints as 1970-01-01 00:00:00.
                val dateFormat: DateFormat = SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss",
                    getLocale(this@AppInterruptionsDetailMenu.context)
                )
                dateFormat.timeZone = TimeZone.getDefault()
                holder.dateAndTime.text = dateFormat.format(Date(timestamp))
                holder.versions.text = String.format(
                    this@AppInterruptionsDetailMenu.context.getString(R.string.app_interruptions_version_format),
                    gameInterruptionInfo.version
                )
            }

            return convertView
        }

        /**
         * Returning false for every position makes all rows non-clickable and non-selectable.
         */
        override fun isEnabled(position: Int): Boolean {
            return false
        }
    }

    inner class SuspectsDetailListViewHolder(binding: ListItemAppInterruptionsDetailBinding) {
        val dateAndTime: TextView
        val versions: TextView

        init {
            dateAndTime = binding.tvAppInterruptionsListDateAndTime
            versions = binding.tvAppInterruptionsListVersion
        }
    }

    @SuppressLint("InflateParams")
    override fun updateStatus() {
        val packageName = gameInterruptionInfoArrayList[0].suspect
        val view = layout?.findViewById<TextView?>(R.id.tv_submenu_title)
        view?.text = PackageUtil.getPackageLabel(context.packageManager, packageName)
        val currentVersionName = context.versionName(packageName)

        // Show the header when no interruption was recorded for the installed version
        if (!gameInterruptionInfoArrayList.any { it.version == currentVersionName }) {
            // The header is passed with isSelectable false, so it cannot be clicked.
            suspectsDetailListView?.addHeaderView(
                layoutInflater.inflate(
                    R.layout.list_header_app_interruptions_detail,
                    null
                ), null, false
            )
        }

        // Set adapter for suspect data
        suspectsDetailListView?.adapter = SuspectsDetailListAdapter()
    }
}
