/*
 * Shows one settings row that turns bullet notifications on or off for one of three packages,
 * picked by an index into mAppNameList. initView must run first: it inflates the row layout into
 * this view, setAppType then finds the row's child views and sets its title and icon, and
 * checkAndUpdate reads the saved flag into the switch. The flag is stored in the
 * "bullet_setting_data" preferences under "bullet_enable_" plus the package name. When no value is
 * saved, it falls back to whether GameMuteToast.defaultEnabledApps contains the package. Toggling
 * the switch writes that key in onCheckedChanged and then runs checkAndUpdate again.
 */
package com.samsung.android.game.dalrovel.bullet

import H2.GameMuteToast
import com.samsung.android.game.dalrovel.R.drawable as DrawableIds
import J2.GameSirSettingView
import com.samsung.android.game.dalrovel.R.layout as LayoutIds
import com.samsung.android.game.dalrovel.R.string as ResourceIds
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView

class BulletAppSelectRelativeLayout(context: Context?, attrs: AttributeSet?) :
    RelativeLayout(context, attrs), CompoundButton.OnCheckedChangeListener {
    /**
     * The three type values are indexes into mAppNameList, so they must follow its order: 0 is the
     * first package, 1 the second and 2 the third.
     */
    private val APP_SELECT_QQ = 1
    private val APP_SELECT_WECHAT = 0
    private val APP_SELECT_MESSAGE = 2
    private val mAppNameList: List<String>

    private var mUninstallText: TextView? = null
    private var mEnableSwitch: Switch? = null
    /**
     * Stays 0 until setAppType is called, so the row reads the first package until then.
     */
    private var mAppType = APP_SELECT_WECHAT

    init {
        mAppNameList = listOf("com.tencent.mm", "com.tencent.mobileqq", "com.samsung.android.messaging")
    }

    /**
     * If the package for mAppType is not installed, the uninstall text is shown, the switch is
     * hidden and the saved flag is left alone. Otherwise the flag is read into the switch. Any
     * mAppType outside 0..2 throws at the list lookup on the next line.
     */
    private fun checkAndUpdate() {
        if (!checkAppInstalled(mAppNameList[mAppType])) {
            mUninstallText?.visibility = VISIBLE
            mEnableSwitch?.visibility = INVISIBLE
            return
        }

        mUninstallText?.visibility = INVISIBLE
        mEnableSwitch?.visibility = VISIBLE

        var isEnabled = false
        val pkgWeChat = "com.tencent.mm"
        val pkgQQ = "com.tencent.mobileqq"
        val pkgMessage = "com.samsung.android.messaging"

        when (mAppType) {
            // Example: with no "bullet_enable_com.tencent.mm" key saved and defaultEnabledApps
            // containing that package, getBoolean returns true and the switch shows on.
            APP_SELECT_WECHAT -> isEnabled = context.getSharedPreferences("bullet_setting_data", Context.MODE_PRIVATE)
                .getBoolean("bullet_enable_$pkgWeChat", GameMuteToast.defaultEnabledApps.contains(pkgWeChat))

            APP_SELECT_QQ -> isEnabled = context.getSharedPreferences("bullet_setting_data", Context.MODE_PRIVATE)
                .getBoolean("bullet_enable_$pkgQQ", GameMuteToast.defaultEnabledApps.contains(pkgQQ))

            APP_SELECT_MESSAGE -> isEnabled = context.getSharedPreferences("bullet_setting_data", Context.MODE_PRIVATE)
                .getBoolean("bullet_enable_$pkgMessage", GameMuteToast.defaultEnabledApps.contains(pkgMessage))

            else -> {}
        }

        // The switch is looked up again. If the id is missing, the safe cast gives null, the block
        // skips the listener work and null is stored in mEnableSwitch.
        mEnableSwitch = (this.findViewById<View>(GameSirSettingView.sw_switch) as? Switch).run {
            if (this is Switch) {
                setOnCheckedChangeListener(null) // detach so setChecked does not trigger onCheckedChanged
                isChecked = isEnabled

                // The listener is attached again only after the value is set, so later taps by the
                // user are still saved.
                setOnCheckedChangeListener(this@BulletAppSelectRelativeLayout)
            }

            this
        }
    }

    /**
     * getPackageInfo throws when the package is not installed. Every exception is printed and
     * treated as not installed.
     */
    private fun checkAppInstalled(pkgName: String): Boolean {
        return try {
            context.packageManager.getPackageInfo(pkgName, 0)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun initView(type: Int) {
        // The layout is inflated with no parent and then added as this view's child. This must
        // happen before setAppType, because that method finds the title, icon and switch among
        // these children.
        LayoutInflater.from(context).inflate(LayoutIds.cnf_layout_bullet_app_list_item, null).apply {
            this@BulletAppSelectRelativeLayout.addView(this)
        }
        setAppType(type)
        checkAndUpdate()
    }

    /**
     * apply() writes to disk in the background but updates the in-memory preferences at once. That
     * lets the checkAndUpdate call that follows read back the value just written.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val pkgQQ = "com.tencent.mobileqq"
        val pkgWeChat = "com.tencent.mm"
        val pkgMessage = "com.samsung.android.messaging"
        if (mAppType == APP_SELECT_WECHAT) {
            context.getSharedPreferences("bullet_setting_data", Context.MODE_PRIVATE)
                .edit().putBoolean("bullet_enable_$pkgWeChat", isChecked).apply()
        } else if (mAppType == APP_SELECT_QQ) {
            context.getSharedPreferences("bullet_setting_data", Context.MODE_PRIVATE)
                .edit().putBoolean("bullet_enable_$pkgQQ", isChecked).apply()
        } else if (mAppType == APP_SELECT_MESSAGE) {
            context.getSharedPreferences("bullet_setting_data", Context.MODE_PRIVATE)
                .edit().putBoolean("bullet_enable_$pkgMessage", isChecked).apply()
        }

        checkAndUpdate()
    }

    /**
     * An unknown type is still stored but finds no views, so mUninstallText and mEnableSwitch keep
     * their earlier values, which are null before the first valid call.
     */
    fun setAppType(type: Int) {
        mAppType = type
        if (type == APP_SELECT_WECHAT) {
            mUninstallText = findViewById<TextView>(GameSirSettingView.noistalled)
            mEnableSwitch = findViewById<Switch>(GameSirSettingView.sw_switch)
            findViewById<TextView>(GameSirSettingView.title)
                .setText(ResourceIds.cnf_bullet_notification_app_wechat)
            val tvAvatar = findViewById<ImageView>(GameSirSettingView.tv_avatar)
            // The icon view is optional. The row still gets its title when the layout has no
            // avatar view.
            if (tvAvatar != null) {
                tvAvatar.setImageResource(DrawableIds.cnf_bullet_wechat)
            }
        } else if (type == APP_SELECT_QQ) {
            mUninstallText = findViewById<TextView>(GameSirSettingView.noistalled)
            mEnableSwitch = findViewById<Switch>(GameSirSettingView.sw_switch)
            findViewById<TextView>(GameSirSettingView.title)
                .setText(ResourceIds.cnf_bullet_notification_app_qq)
            val tvAvatar = findViewById<ImageView>(GameSirSettingView.tv_avatar)
            if (tvAvatar != null) {
                tvAvatar.setImageResource(DrawableIds.cnf_bullet_qq)
            }
        } else if (type == APP_SELECT_MESSAGE) {
            mUninstallText = findViewById<TextView>(GameSirSettingView.noistalled)
            mEnableSwitch = findViewById<Switch>(GameSirSettingView.sw_switch)
            findViewById<TextView>(GameSirSettingView.title)
                .setText(ResourceIds.cnf_bullet_notification_app_message)
            val tvAvatar = findViewById<ImageView>(GameSirSettingView.tv_avatar)
            if (tvAvatar != null) {
                tvAvatar.setImageResource(DrawableIds.cnf_bullet_message)
            }
        }
    }
}
