/*
 * Builds and manages a full-screen floating window that holds the bullet notification settings
 * panel. Inside one shared FrameLayout container it swaps a main page (enable switch, speed and
 * transparency seek bars, app-list entry) with an app-selection sub-page. show() inflates the root
 * key-dispatch layout, adds it to the window, then inflates the background panel and the main
 * page. hide() tears all of this down and drops the cached root and panel, so the next show()
 * rebuilds them; both run under one lock, and isShowing makes repeated calls return at once.
 * Switch and seek bar changes are written straight to BulletSettings, and releasing a seek bar
 * posts a delayed test notification on the main thread.
 */
package com.samsung.android.game.dalrovel.solradex.altanor.menu.submenu

import android.graphics.Point
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView

import androidx.appcompat.widget.SeslSeekBar

import app.altanor.AltaNorContext
import app.events.EventManager

import com.samsung.android.game.dalrovel.R
import com.samsung.android.game.dalrovel.common.utility.BulletSettings
import app.intent.DeviceUtils
import com.samsung.android.game.dalrovel.common.utility.WindowLayoutParams
import com.samsung.android.game.dalrovel.common.view.KeyDispatchListener
import com.samsung.android.game.dalrovel.common.view.KeyDispatchRelativeLayout

import com.samsung.android.game.dalrovel.R.id as ViewIds

import bullet.BulletManager
import bullet.BulletStateReporter

import com.samsung.android.game.dalrovel.common.utility.DisplayUtils
import app.ui.style.getNavigationBarHeight
import com.samsung.android.game.gametools.common.extenstions.dpToPx
import com.samsung.android.game.dalrovel.common.extenstions.setChecked

import app.log2.AppLog

import kotlin.math.min
import kotlin.math.roundToInt
import com.samsung.android.game.dalrovel.common.extenstions.addToWindow
import com.samsung.android.game.dalrovel.common.extenstions.removeFromWindow
import com.samsung.android.game.dalrovel.common.extenstions.setMarginsRelative
import com.samsung.android.game.dalrovel.common.extenstions.updateWindowViewLayout

/**
 * Bullet notification settings menu shown in a floating window; creates and removes its views.
 */
class BulletSettingMenu : CompoundButton.OnCheckedChangeListener, View.OnClickListener, KeyDispatchListener {
    /**
     * Context from the EventManager singleton, used for inflation, resources, display queries and
     * every BulletSettings read and write.
     */
    val context = EventManager.getInstance().context

    /**
     * Root view placed in the window; it receives touches, clicks and key events. It is set by
     * inflateMainKeyDispatchRLIfNotCached and reset to null by hide().
     */
    private var mMainKeyDispatchRL: KeyDispatchRelativeLayout? = null
    /**
     * Panel inflated into the root; holds the title, back button, divider and the container
     * FrameLayout that hosts whichever page is current.
     */
    private var mBulletSettingBGRL: RelativeLayout? = null
    /**
     * The page currently in the container; the swap methods null one before creating the other,
     * and onDispatchKeyEvent uses which one is set to decide what Back does.
     */
    private var mBulletMainSettingContainer: LinearLayout? = null
    private var mBulletSubSettingContainer: LinearLayout? = null
    /**
     * Rows of the app-selection page, stored by createBulletSubSettingUI.
     */
    private var mWeChatRelativeLayout: BulletAppSelectRelativeLayout? = null
    private var mQQRelativeLayout: BulletAppSelectRelativeLayout? = null
    private var mMessageRelativeLayout: BulletAppSelectRelativeLayout? = null
    /**
     * App-list entry row on the main page; clicking it opens the sub-page, and it is disabled
     * together with the seek bars while the feature is off.
     */
    private var mBulletAppListLayout: RelativeLayout? = null
    private var mBulletSpeedLayout: LinearLayout? = null
    private var mBlletTransparencyLayout: LinearLayout? = null
    /**
     * Kept so updateBulletEnableStateUI can enable or disable the bars.
     */
    private var mBulletSpeedSeekbar: SeslSeekBar? = null
    private var mBulletTransparencySeekbar: SeslSeekBar? = null
    /**
     * onCheckedChanged compares the sender against this field, so it reacts only to this switch.
     */
    private var isEnableBulletNotificationSwitch: Switch? = null
    private var isEnableBulletNotificationText: TextView? = null

    /**
     * True between a completed show() and the next hide(); read and written only inside the lock.
     */
    private var isShowing = false
    private val lock = Any()

    /**
     * Built once on first use: full size, bottom-centered, fitting status bar and navigation bar
     * insets.
     */
    private val mWindowParams: WindowLayoutParams by lazy {
        WindowLayoutParams.Builder().matchParent().setType(2430)
            .setTitle("bullet notification").addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR)
            .setGravity(Gravity.CENTER or Gravity.BOTTOM)
            .setFitInsetsTypes(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
            .build()
    }

    private val layoutInflater: LayoutInflater by lazy {
        LayoutInflater.from(context)
    }

    /**
     * A touch delivered to the root view hides the whole window; it returns false so the event is
     * not consumed, and errors are only logged.
     */
    private val touchListener =
        { _: View, _: MotionEvent ->
            try {
                AppLog.debug(TAG, "--touchListener")
                if (mMainKeyDispatchRL != null) {
                    hide()
                }
            } catch (e: Throwable) {
                AppLog.printStackTrace(e)
            }
            false
        }
    /**
     * Main-thread handler for test notifications. Handling one 1001 message removes any others
     * still queued, so several quick seek bar releases produce a single notification.
     */
    private val mHandler: Handler =
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (msg.what == 1001) {
                    removeMessages(1001)
                    BulletManager
                        .getInstance(context)
                        ?.showTestNotification()
                }
            }
        }

    /**
     * Does nothing while already showing. If updating the root's window layout throws, the root is
     * taken out of the window and isShowing stays false, so a later call tries again. isShowing
     * becomes true only after the panel and main page are built.
     */
    fun show() {
        synchronized(lock) {
            try {
                if (isShowing) {
                    return
                }
                // Reuses the root if it still exists; otherwise inflates it and registers the
                // listeners.
                inflateMainKeyDispatchRLIfNotCached()
                try {
                    val mMainKeyDispatchRL = mMainKeyDispatchRL
                    if (mMainKeyDispatchRL != null) {
                        mMainKeyDispatchRL.visibility = View.VISIBLE

                        addLayoutToWindow()
                        mMainKeyDispatchRL.updateWindowViewLayout(mWindowParams)
                    }
                } catch (e: Exception) {
                    AppLog.error(TAG, e)
                    removeLayoutFromWindow()
                    return
                }
                // Built after the root is in the window, because the panel is attached to the
                // root.
                showBulletSettingMenu()

                isShowing = true
            } catch (e: Throwable) {
                AppLog.printStackTrace(e)
            }
        }
    }

    private fun removeLayoutFromWindow() {
        mMainKeyDispatchRL?.let { it.removeFromWindow() }
    }

    /**
     * Failures while adding are logged and swallowed here, so show() goes on to build the menu.
     */
    private fun addLayoutToWindow() {
        try {
            mMainKeyDispatchRL?.let {
                it.addToWindow(mWindowParams)
            }
        } catch (e: Throwable) {
            AppLog.printStackTrace(e)
        }
    }

    /**
     * Reverses show(): clears both pages and the panel, removes the root from the window and drops
     * the references. Does nothing when not showing.
     */
    fun hide() {
        synchronized(lock) {
            try {
                if (!isShowing) {
                    return
                }

                val bulletMenuLayout = mBulletSettingBGRL
                if (bulletMenuLayout != null) {
                    // Pages are cleared first, so their fields become null and the Back-key check
                    // sees neither page.
                    removeAllContainerView()
                    bulletMenuLayout.removeAllViews()
                }
                mMainKeyDispatchRL?.removeView(mBulletSettingBGRL)
                mMainKeyDispatchRL?.removeAllViews()
                if (mMainKeyDispatchRL != null) {
                    mMainKeyDispatchRL!!.removeFromWindow()
                }
                // Nulling both cached views makes the next show() inflate fresh ones.
                mMainKeyDispatchRL = null
                mBulletSettingBGRL = null

                isShowing = false
            } catch (e: Throwable) {
                AppLog.printStackTrace(e)
            }
        }
    }

    /**
     * Inflates the panel only when none is cached, sizes it for the current rotation and attaches
     * it to the root. The divider gets equal start and end margins from a single dimension.
     */
    private fun inflateBulletSettingBGLayout() {
        if (mBulletSettingBGRL == null) {
            val view: View =
                layoutInflater.inflate(R.layout.layout_bullet_mainmenu_setting, null)
            mBulletSettingBGRL = view as RelativeLayout

            mBulletSettingBGRL?.let {
                modifyParamsByRotation(it)
                mMainKeyDispatchRL?.addView(it)

                val dividerView = it.findViewById<View>(ViewIds.divider_bullet)
                val res = dividerView.context.resources
                val marginLeft =
                    res.getDimensionPixelSize(R.dimen.echo_main_sub_menu_container_divider_margin_horizontal)
                val marginRight = marginLeft
                dividerView.setMarginsRelative(marginLeft, 0, marginRight, 0)
            }
        }
    }

    /**
     * Puts the main page into the shared container. It hides the back button, sets the main title
     * and its margins, builds the page and adds it at full width, wrapping its content. It does
     * nothing if the panel is missing.
     */
    private fun inflateMainSettingLayout() {
        mBulletSettingBGRL?.let {
            val btnBack = it.findViewById<View>(R.id.ln_back)
            btnBack?.visibility = View.GONE
            val textTitle = it.findViewById<View>(R.id.tv_submenu_title)
            (textTitle as? TextView)?.let { textView ->
                textView.setText(R.string.DREAM_GH_HEADER_BULLET_NOTIFICATION)
                val res = textView.context.resources
                textView.setMarginsRelative(res.getDimensionPixelSize(R.dimen.bullet_setting_title_main_left), res.getDimensionPixelSize(R.dimen.bullet_setting_title_main_top), 0, 0)
            }
            val container = it.findViewById<FrameLayout>(ViewIds.fl_container_bullet)
            container?.let { mainContainer ->
                mBulletMainSettingContainer = createBulletMainSettingUI()
                val params = LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                mainContainer.addView(mBulletMainSettingContainer, params)
                // Runs after createBulletMainSettingUI has stored the new seek bars and rows, so
                // their enabled state and title colors match the stored flag; the call made during
                // creation ran before those fields were assigned.
                isEnableBulletNotificationText?.let { enableTextView ->
                    updateBulletEnableSwitch(enableTextView)
                }
            }
        }
    }

    /**
     * Shows the back button, wired to return to the main page, sets the sub title and its margins,
     * and adds the app-selection page. It expects the main page to be removed first, as onClick
     * does.
     */
    private fun inflateSubSettingLayout() {
        mBulletSettingBGRL?.let {
            val btnBack = it.findViewById<View>(R.id.ln_back)
            btnBack?.visibility = View.VISIBLE

            val btnInflateBack = it.findViewById<View>(R.id.ln_back)
            btnInflateBack?.setOnClickListener {
                backToBulletSettingMenu()
            }
            val textTitle = it.findViewById<View>(R.id.tv_submenu_title)
            (textTitle as? TextView)?.let { textView ->
                textView.setText(R.string.DREAM_GH_BULLET_NOTIFICATION_APP)
                val res = textView.context.resources
                textView.setMarginsRelative(res.getDimensionPixelSize(R.dimen.bullet_setting_title_sub_left), res.getDimensionPixelSize(R.dimen.bullet_setting_title_sub_top), 0, 0)
            }
            val container = it.findViewById<FrameLayout>(ViewIds.fl_container_bullet)
            container?.let { subContainer ->
                val params = LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                mBulletSubSettingContainer = createBulletSubSettingUI()
                subContainer.addView(mBulletSubSettingContainer, params)
            }
        }
    }

    /**
     * Clears the main page and empties the container; the sub-page reference is left untouched.
     */
    private fun removeMainContainerView() {
        mBulletMainSettingContainer?.removeAllViews()
        mBulletMainSettingContainer = null

        mBulletSettingBGRL?.let {
            val container = it.findViewById<FrameLayout>(ViewIds.fl_container_bullet)
            container?.removeAllViews()
        }
    }

    /**
     * Used by hide() to clear both pages and the container in one step.
     */
    private fun removeAllContainerView() {
        mBulletSubSettingContainer?.removeAllViews()
        mBulletSubSettingContainer = null

        mBulletMainSettingContainer?.removeAllViews()
        mBulletMainSettingContainer = null

        mBulletSettingBGRL?.let {
            val container = it.findViewById<FrameLayout>(ViewIds.fl_container_bullet)
            container?.removeAllViews()
        }
    }

    /**
     * Counterpart of removeMainContainerView for the sub-page, used before the main page is
     * rebuilt.
     */
    private fun removeSubContainerView() {
        mBulletSubSettingContainer?.removeAllViews()
        mBulletSubSettingContainer = null

        mBulletSettingBGRL?.let {
            val container = it.findViewById<FrameLayout>(ViewIds.fl_container_bullet)
            container?.removeAllViews()
        }
    }

    /**
     * The panel comes first, since inflateMainSettingLayout looks up the container inside it and
     * does nothing while it is null.
     */
    private fun showBulletSettingMenu() {
        inflateBulletSettingBGLayout()
        inflateMainSettingLayout()
    }

    /**
     * Inflates the root only once and registers this object as its click and key-dispatch
     * listener, alongside the touch listener that hides the window.
     */
    private fun inflateMainKeyDispatchRLIfNotCached() {
        if (mMainKeyDispatchRL == null) {
            val view =
                layoutInflater.inflate(R.layout.layout_bullet_main_view, null)
            val mainKeyDispatchRL = view as KeyDispatchRelativeLayout
            mainKeyDispatchRL.setOnTouchListener(touchListener)
            mMainKeyDispatchRL = mainKeyDispatchRL

            mMainKeyDispatchRL?.setOnClickListener(this)
            mMainKeyDispatchRL?.setDispatchKeyListener(this)
        }
    }

    /**
     * Inflates the main page and binds the switch and both seek bars to the stored settings. It
     * caches the controls in fields and returns the page for the caller to attach.
     */
    private fun createBulletMainSettingUI(): LinearLayout {
        val res = layoutInflater.inflate(R.layout.layout_bullet_mainmenu_setting_bg, null)
        val mainContainer: LinearLayout = res as LinearLayout

        val enableRL = mainContainer.findViewById<View>(ViewIds.rl_bullet_notification)
        val mEnableBulletNotificationRL = enableRL as? RelativeLayout
        isEnableBulletNotificationSwitch =
            mainContainer.findViewById(R.id.sw_switch_enable_state)
        isEnableBulletNotificationSwitch?.let {
            // The switch starts from the stored enabled flag, with this object passed as the
            // change listener.
            setChecked(it, BulletSettings.isBulletEnabled(it.context), this)
        }
        val enableText = mainContainer.findViewById<View>(R.id.tv_title_enable_state) as? TextView
        enableText?.let {
            updateBulletEnableSwitch(it)
        }
        isEnableBulletNotificationText = enableText

        val speedRL =
            mainContainer.findViewById<View>(ViewIds.rl_bullet_speed)
        mBulletSpeedLayout = speedRL as? LinearLayout
        val speedRLMain = mainContainer.findViewById<View>(ViewIds.rl_bullet_speed)
        val speedSeekBar =
            speedRLMain.findViewById<SeslSeekBar>(R.id.sub_bullet_speed_seekbar)
        // Speed range is 11 to 22. Progress comes from getBulletSpeed, which inverts the stored
        // value: stored 15 shows as 18.
        speedSeekBar.max = SPEED_SEEK_BAR_MAX_VALUE
        speedSeekBar.min = SPEED_SEEK_BAR_MIN_VALUE
        speedSeekBar.isSoundEffectsEnabled = true
        speedSeekBar.thumb =
            speedSeekBar.resources.getDrawable(R.drawable.bullet_circle_blue)
        speedSeekBar.thumbOffset = 0
        speedSeekBar.progress = getBulletSpeed()
        // Each bar gets its own listener instance, and the listener tells bars apart by view id.
        // It is set after progress, so the initial value is not written back.
        speedSeekBar.setOnSeekBarChangeListener(SeekBarListener())
        mBulletSpeedSeekbar = speedSeekBar

        val transparencyRL = mainContainer.findViewById<View>(ViewIds.rl_bullet_transparency)
        mBlletTransparencyLayout = transparencyRL as? LinearLayout
        val transparencyRLMain =
            mainContainer.findViewById<View>(ViewIds.rl_bullet_transparency)
        val transparencySeekBar =
            transparencyRLMain.findViewById<SeslSeekBar>(R.id.sub_bullet_transparency_seekbar)
        // Transparency covers 0 to 255 and maps one to one onto the stored value.
        transparencySeekBar.max = TRANSPARENCY_SEEK_BAR_MAX_VALUE
        transparencySeekBar.min = TRANSPARENCY_SEEK_BAR_MIN_VALUE
        transparencySeekBar.isSoundEffectsEnabled = true
        transparencySeekBar.thumb =
            transparencySeekBar.resources.getDrawable(R.drawable.bullet_circle_blue)
        transparencySeekBar.thumbOffset = 0
        transparencySeekBar.progress = getBulletTransparency()
        transparencySeekBar.setOnSeekBarChangeListener(SeekBarListener())
        mBulletTransparencySeekbar = transparencySeekBar

        val allowRL = mainContainer.findViewById<View>(ViewIds.rl_bullet_app)
        mBulletAppListLayout = allowRL as? RelativeLayout
        // The click is handled in onClick, which compares the view with this field.
        mBulletAppListLayout?.let {
            it.setOnClickListener(this)
        }
        return mainContainer
    }

    /**
     * Inflates the app-selection page and initializes its three rows with indexes 0, 1 and 2 in
     * layout order.
     */
    private fun createBulletSubSettingUI(): LinearLayout {
        val res = layoutInflater.inflate(R.layout.layout_bullet_submenu_app_list_bg, null)
        val subContainer: LinearLayout = res as LinearLayout

        val weChatRL = subContainer.findViewById<View>(ViewIds.rl_wechat)
        val weChatRLLayout = weChatRL as BulletAppSelectRelativeLayout
        weChatRLLayout.initView(0)
        mWeChatRelativeLayout = weChatRLLayout

        val qqRL = subContainer.findViewById<View>(ViewIds.rl_qq)
        val qqRLLayout = qqRL as BulletAppSelectRelativeLayout
        qqRLLayout.initView(1)
        mQQRelativeLayout = qqRLLayout

        val messageRL = subContainer.findViewById<View>(ViewIds.rl_message)
        val messageRLLayout = messageRL as BulletAppSelectRelativeLayout
        messageRLLayout.initView(2)
        mMessageRelativeLayout = messageRLLayout
        return subContainer
    }

    /**
     * Returns the smaller of the two dpRes values, or null when display info has none; for example
     * (411, 891) gives 411.
     */
    private fun calcDpRes(): Int? {
        val shortestWidth =
            AltaNorContext.instance.displayInfo.dpRes as Pair<Int, Int>? // The floating manager's AltaNor is the running AltaNorContext
        return if (shortestWidth != null) {
            min(shortestWidth.first, shortestWidth.second)
        } else {
            null
        }
    }

    /**
     * Sizes and places the panel by rotation. Portrait uses a fixed height and 75% of the display
     * width on tablets or large screens, so a 1600 px width gives 1200; otherwise it uses
     * getMaxMainViewWidth. Landscape uses a fixed height and 600 dp width. Any other value keeps
     * MATCH_PARENT and only centers the panel at the bottom.
     */
    private fun modifyParamsByRotation(relativeLayout: RelativeLayout) {
        val dalroVelApp = AltaNorContext.instance
        val rotation =
            dalroVelApp.displayInfo.rotation
        val params = RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        when (rotation) {
            Surface.ROTATION_0, Surface.ROTATION_180 -> {
                params.height =
                    context.resources.getDimensionPixelSize(R.dimen.fox_main_menu_height_port)
                params.width = if (DeviceUtils.isTablet() ||
                    DisplayUtils.isLargeScreen(context)
                ) {
                    (dalroVelApp.displayInfo.width * 0.75f)
                        .roundToInt()
                } else {
                    getMaxMainViewWidth()
                }
                params.bottomMargin =
                    context.resources
                        .getDimensionPixelSize(R.dimen.floating_menu_popup_window_panel_vertical_gap)
                params.addRule(RelativeLayout.CENTER_HORIZONTAL)
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                relativeLayout.layoutParams = params
            }

            Surface.ROTATION_90, Surface.ROTATION_270 -> {
                params.height = context.resources
                    .getDimensionPixelSize(R.dimen.fox_main_menu_height_land)
                params.width = context.dpToPx(600)
                // A null dpRes counts as 0 below, so it passes the small-screen test; 411 fails
                // the < 360 test and keeps the gap.
                val dpRes = calcDpRes()
                // Small landscape screens with a visible navigation bar get no bottom gap
                if ((dpRes ?: 0) < 360 &&
                    BulletSettings.isNavigationBarShown(context) &&
                    getNavigationBarHeight(context) > 0
                ) {
                    params.bottomMargin = 0
                } else {
                    params.bottomMargin =
                        context.resources
                            .getDimensionPixelSize(R.dimen.floating_menu_popup_window_panel_vertical_gap)
                }
                params.addRule(RelativeLayout.CENTER_HORIZONTAL)
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                relativeLayout.layoutParams = params
            }

            else -> {
                params.addRule(RelativeLayout.CENTER_HORIZONTAL)
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                relativeLayout.layoutParams = params
            }
        }
    }

    /**
     * Only the app-list row switches pages; clicks on the root itself reach here and do nothing.
     */
    override fun onClick(v: View) {
        if (v == mBulletAppListLayout) {
            removeMainContainerView()
            inflateSubSettingLayout()
        }
    }

    /**
     * Saves the new flag, reports start or stop to BulletStateReporter, then refreshes the label
     * and the dependent controls.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (buttonView == isEnableBulletNotificationSwitch) {
            AppLog.debug(TAG, "isEnableBulletNotificationSwitch checked= $isChecked")
            BulletSettings.setBulletEnabled(context, isChecked)

            if (isChecked) {
                BulletStateReporter.report(context, "start")
            } else {
                BulletStateReporter.report(context, "stop")
            }

            isEnableBulletNotificationText?.let {
                updateBulletEnableSwitch(it)
            }
        }
    }

    /**
     * Swaps the sub-page for a newly built main page; reached from the back button and from the
     * Back key.
     */
    private fun backToBulletSettingMenu() {
        AppLog.debug(TAG, "backToBulletSettingMenu")
        removeSubContainerView()
        inflateMainSettingLayout()
    }

    /**
     * Reads the stored flag rather than the switch, so the label and control state follow what was
     * saved.
     */
    private fun updateBulletEnableSwitch(enableText: TextView) {
        if (BulletSettings.isBulletEnabled(context)) {
            enableText.setText(R.string.DREAM_GH_SWITCH_BULLET_NOTIFICATION_OPEN)
            updateBulletEnableStateUI(true)
        } else {
            enableText.setText(R.string.DREAM_GH_SWITCH_BULLET_NOTIFICATION_CLOSE)
            updateBulletEnableStateUI(false)
        }
    }

    /**
     * When off, disables the seek bars and the app-list row and grays their titles; when on,
     * enables them with white titles. Fields that are still null are skipped.
     */
    private fun updateBulletEnableStateUI(enable: Boolean) {
        val resources = context.resources
        val selectedTextColor: Int
        if (!enable) {
            selectedTextColor =
                resources.getColor(R.color.bullet_setting_gray_color)
        } else {
            selectedTextColor =
                resources.getColor(R.color.bullet_setting_white_color)
        }
        mBulletSpeedSeekbar?.isEnabled = enable
        mBulletAppListLayout?.isEnabled = enable
        mBulletTransparencySeekbar?.isEnabled = enable

        mBulletAppListLayout?.let {
            val textTitle = it.findViewById<View>(R.id.tv_title_app_select)
            (textTitle as TextView?)?.let { textView ->
                textView.setTextColor(selectedTextColor)
            }
        }
        mBlletTransparencyLayout?.let {
            val textTitle = it.findViewById<View>(R.id.sub_title_transparency)
            (textTitle as TextView?)?.let { textView ->
                textView.setTextColor(selectedTextColor)
            }
        }
        mBulletSpeedLayout?.let {
            val textTitle = it.findViewById<View>(R.id.sub_title_speed)
            (textTitle as TextView?)?.let { textView ->
                textView.setTextColor(selectedTextColor)
            }
        }
    }

    /**
     * Returns the shorter real display side capped at 320 dp. With a 1080 px shorter side at
     * density 2.625, 320 dp is 840 px, so 840 is returned. It returns 0 if the display is null,
     * because the Point stays at 0,0.
     */
    private fun getMaxMainViewWidth(): Int {
        val realSize = Point()
        val display = context.display
        display?.getRealSize(realSize)
        val displayWidth = min(realSize.x, realSize.y)
        val maxScreenWidth = context.dpToPx(320)
        return displayWidth.coerceAtMost(maxScreenWidth)
    }

    // The stored speed runs opposite to the seek bar position
    private fun getBulletSpeed(): Int {
        // SPEED_VALUE_MAX is 33, so stored 11 shows as 22 and stored 22 as 11.
        return SPEED_VALUE_MAX - BulletSettings.getBulletSpeed(context)
    }

    private fun getBulletTransparency(): Int {
        return BulletSettings.getBulletTransparency(context)
    }

    private fun updateBulletSpeed(value: Int) {
        // Inverse of getBulletSpeed: position 20 stores 13.
        BulletSettings.setBulletSpeed(context, SPEED_VALUE_MAX - value)
    }

    private fun updateBulletTransparency(value: Int) {
        BulletSettings.setBulletTransparency(context, value)
    }

    /**
     * Posts message 1001 to run after 800 ms; the handler then shows one test notification.
     */
    private fun sendTestBulletNotification() {
        mHandler.sendEmptyMessageDelayed(
            1001,
            800L
        )
    }

    /**
     * Acts only on Back key-up. On the sub-page it returns to the main page, on the main page it
     * hides the window, and either case consumes the event. Key-down and other keys return false.
     */
    override fun onDispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP) {
                if (mBulletSubSettingContainer != null) {
                    backToBulletSettingMenu()
                    return true
                }
                if (mBulletMainSettingContainer != null) {
                    hide()
                    return true
                }
            }
        }
        return false
    }

    /**
     * Saves on every progress change, whatever its source. On release it saves again and queues a
     * test notification; unknown view ids are ignored.
     */
    inner class SeekBarListener :
        SeslSeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(
            seekBar: SeslSeekBar?,
            progress: Int,
            fromUser: Boolean
        ) {
            // A null bar ends handling, since its id is needed to pick the setting.
            val seekBarId = seekBar?.id ?: return
            when (seekBarId) {
                R.id.sub_bullet_transparency_seekbar ->
                    updateBulletTransparency(progress)
                R.id.sub_bullet_speed_seekbar ->
                    updateBulletSpeed(progress)
            }
        }

        override fun onStartTrackingTouch(seekBar: SeslSeekBar?) {
        }

        override fun onStopTrackingTouch(seekBar: SeslSeekBar?) {
            if (seekBar == null) {
                return
            }
            val seekBarId = seekBar.id
            when (seekBarId) {
                R.id.sub_bullet_transparency_seekbar -> {
                    updateBulletTransparency(seekBar.progress)
                    sendTestBulletNotification()
                }
                R.id.sub_bullet_speed_seekbar -> {
                    updateBulletSpeed(seekBar.progress)
                    sendTestBulletNotification()
                }
            }
        }
    }

    companion object {
        const val TAG = "BulletSettingMenu"
        private val instance: BulletSettingMenu by lazy {
            BulletSettingMenu()
        }
        /**
         * The speed bar runs from 11 to 22; their sum, 33, is the pivot used to invert speed
         * values in both directions.
         */
        private const val SPEED_SEEK_BAR_MAX_VALUE = 22
        private const val SPEED_SEEK_BAR_MIN_VALUE = 11
        private const val SPEED_VALUE_MAX = SPEED_SEEK_BAR_MAX_VALUE + SPEED_SEEK_BAR_MIN_VALUE
        /**
         * Transparency uses the full 0 to 255 range, stored unchanged.
         */
        private const val TRANSPARENCY_SEEK_BAR_MAX_VALUE = 255
        private const val TRANSPARENCY_SEEK_BAR_MIN_VALUE = 0
    }
}
