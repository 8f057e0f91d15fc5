/*
 * A list row for one messaging app, picked by an index into mAppNameList. It shows either a switch
 * for that app's bullet setting or a not-installed label. initView inflates the row, setAppType
 * looks up its views and sets the title and icon, and checkAndUpdate checks the package and loads
 * the saved flag into the switch. The row must be inflated before setAppType, since the lookups
 * need the inflated views. onCheckedChanged writes a new state to the matching BulletSettings
 * entry and refreshes the row.
 */
package com.samsung.android.game.dalrovel.solradex.altanor.menu.submenu

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import com.samsung.android.game.dalrovel.R
import com.samsung.android.game.dalrovel.common.utility.BulletSettings
import com.samsung.android.game.dalrovel.common.extenstions.layoutInflater
import com.samsung.android.game.dalrovel.common.extenstions.setChecked
import com.samsung.android.game.dalrovel.R.id as ViewIds

class BulletAppSelectRelativeLayout(context: Context, attrs: AttributeSet): RelativeLayout(context, attrs), CompoundButton.OnCheckedChangeListener {
    /**
     * Each constant is a position in mAppNameList and also chooses which BulletSettings getter and
     * setter the row uses.
     */
    private var APP_SELECT_WECHAT = 0
    private val APP_SELECT_QQ = 1
    private val APP_SELECT_MESSAGE = 2

    private var mAppType = APP_SELECT_WECHAT
    private var mEnableSwitch: Switch? = null
    private var mUninstallText: TextView? = null
    /**
     * Package names in the same order as the index constants; an appType outside 0 to 2 makes get
     * throw IndexOutOfBoundsException in checkAndUpdate.
     */
    private val mAppNameList = listOf("com.tencent.mm", "com.tencent.mobileqq", "com.samsung.android.messaging")


    /**
     * Any exception from getPackageInfo, such as NameNotFoundException for a missing package, is
     * logged and counted as not installed.
     */
    private fun checkAppInstalled(pkgName: String) = try {
        context.packageManager.getPackageInfo(pkgName, 0)
        true
    } catch (e: Exception) {
        Log.e("BulletSettingMenu", e.toString())
        false
    }

    /**
     * When the app is missing, the label shows and the switch is hidden; INVISIBLE keeps the
     * switch's layout space, so the row does not change size.
     */
    private fun checkAndUpdate() {
        if (!checkAppInstalled(mAppNameList.get(mAppType))) {
            mUninstallText?.visibility = VISIBLE
            mEnableSwitch?.visibility = INVISIBLE
        } else {
            mUninstallText?.visibility = INVISIBLE
            mEnableSwitch?.visibility = VISIBLE
            val isChecked: Boolean = if (mAppType == APP_SELECT_WECHAT) {
                BulletSettings.isWeChatBulletEnabled(context)
            } else if (mAppType == APP_SELECT_QQ) {
                BulletSettings.isQqBulletEnabled(context)
            } else if (mAppType == APP_SELECT_MESSAGE) {
                BulletSettings.isMessageBulletEnabled(context)
            } else {
                false
            }
            // The switch is looked up again and passed, together with this class as the listener,
            // to the setChecked helper from the extensions package.
            mEnableSwitch = findViewById<View>(R.id.sw_switch).let { it as? Switch }?.also {
                setChecked(it, isChecked, this)
            }
        }
    }

    /**
     * The layout is inflated with a null parent, so the layout_ attributes on its root element are
     * not applied when it is added as a child.
     */
    fun initView(appType: Int) {
        val rootView = context.layoutInflater.inflate(R.layout.layout_bullet_app_list_item, null)
        addView(rootView)
        setAppType(appType)
        checkAndUpdate()
    }

    /**
     * An unknown type writes nothing; either way, checkAndUpdate then reads the stored flag back
     * into the switch.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (mAppType == APP_SELECT_WECHAT) {
            BulletSettings.setWechatEnabled(context, isChecked)
        } else if (mAppType == APP_SELECT_QQ) {
            BulletSettings.setQqEnabled(context, isChecked)
        } else if (mAppType == APP_SELECT_MESSAGE) {
            BulletSettings.setMessageEnabled(context, isChecked)
        }
        checkAndUpdate()
    }

    /**
     * All three branches look up the same view ids in the inflated row and differ only in the
     * title string and icon; an unknown appType leaves the views unset.
     */
    fun setAppType(appType: Int) {
        mAppType = appType
        if (mAppType == APP_SELECT_WECHAT) {
            val wechat = findViewById<View>(ViewIds.rl_wechat) as? RelativeLayout
            mUninstallText = findViewById<TextView>(R.id.noistalled)
            mEnableSwitch = findViewById<Switch>(R.id.sw_switch)
            val title = findViewById<TextView>(R.id.title)
            title.setText(R.string.DREAM_GH_BULLET_NOTIFICATION_APP_WECHAT)
            val imageView =  findViewById<ImageView>(R.id.tv_avatar)
            imageView?.setImageResource(R.drawable.bullet_wechat)
        } else if (mAppType == APP_SELECT_QQ) {
            val qq = findViewById<View>(ViewIds.rl_qq) as? RelativeLayout
            mUninstallText = findViewById<TextView>(R.id.noistalled)
            mEnableSwitch = findViewById<Switch>(R.id.sw_switch)
            val title = findViewById<TextView>(R.id.title)
            title.setText(R.string.DREAM_GH_BULLET_NOTIFICATION_APP_QQ)
            val imageView =  findViewById<ImageView>(R.id.tv_avatar)
            imageView?.setImageResource(R.drawable.bullet_qq)
        } else if (mAppType == APP_SELECT_MESSAGE) {
            val qq = findViewById<View>(ViewIds.rl_message) as? RelativeLayout
            mUninstallText = findViewById<TextView>(R.id.noistalled)
            mEnableSwitch = findViewById<Switch>(R.id.sw_switch)
            val title = findViewById<TextView>(R.id.title)
            title.setText(R.string.DREAM_GH_BULLET_NOTIFICATION_APP_MESSAGE)
            val imageView =  findViewById<ImageView>(R.id.tv_avatar)
            imageView?.setImageResource(R.drawable.bullet_message)
        }
    }
}
