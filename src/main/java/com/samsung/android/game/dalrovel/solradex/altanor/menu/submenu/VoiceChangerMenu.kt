package com.samsung.android.game.dalrovel.solradex.altanor.menu.submenu

import android.annotation.SuppressLint
import android.content.Context
import android.database.ContentObserver
import android.graphics.Point
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.view.WindowInsets
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import app.altanor.AltaNorContext
import app.events.EventManager

import com.samsung.android.game.SemGameManager
import com.samsung.android.game.dalrovel.R
import com.samsung.android.game.dalrovel.common.utility.WindowLayoutParams
import app.boost.DeviceInfo
import com.samsung.android.game.dalrovel.common.utility.BulletSettings
import com.samsung.android.game.dalrovel.common.utility.PreferenceStore
import com.samsung.android.game.dalrovel.common.view.KeyDispatchRelativeLayout
import com.samsung.android.game.dalrovel.common.view.KeyDispatchListener

import kotlin.math.min

import kotlin.math.roundToInt

import android.view.LayoutInflater
import android.view.WindowManager
import app.intent.DeviceUtils
import app.ui.style.getLocale
import app.ui.style.getNavigationBarHeight
import com.samsung.android.game.gametools.common.extenstions.dpToPx

import app.log2.AppLog
import com.samsung.android.game.dalrovel.common.extenstions.addToWindow
import com.samsung.android.game.dalrovel.common.extenstions.removeFromWindow
import com.samsung.android.game.dalrovel.common.extenstions.setMarginsRelative
import com.samsung.android.game.dalrovel.common.extenstions.updateWindowViewLayout

class VoiceChangerMenu : KeyDispatchListener {

    val context: Context = EventManager.getInstance().context

    private val lock = Object()

    private var isShowing = false

    private var mainKeyDispatchLayout: KeyDispatchRelativeLayout? = null

    /**
     * These params are built once and reused on every show().
     */
    private val windowParams by lazy {
        WindowLayoutParams.Builder()
            .setDefaults()
            .setType(2430)
            .setTitle(context.getString(R.string.DREAM_SA_TMBODY_VOICE_CHANGER))
            .addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR)
            .setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            .setFitInsetsTypes(WindowInsets.Type.navigationBars() or WindowInsets.Type.statusBars())
            .build()
    }

    private var voiceChangerLayout: RelativeLayout? = null

    private val layoutInflater by lazy { LayoutInflater.from(context) }

    private val voiceTypeLayouts: Array<RelativeLayout?> = arrayOfNulls(9)

    private val selectedLayouts: Array<ImageView?> = arrayOfNulls(9)

    private val nameLayouts: Array<TextView?> = arrayOfNulls(9)

    /**
     * The nine id arrays below are parallel. Index i names one voice type everywhere, and that
     * index is what gets stored as the mode and sent to the audio system. Reordering an entry
     * changes what stored values mean.
     */
    private val voiceTypeIds = intArrayOf(
        R.id.voice_type_default,
        R.id.voice_type_little_girl,
        R.id.voice_type_middle_aged_man,
        R.id.voice_type_sci_fi_horror,
        R.id.voice_type_ethereal,
        R.id.voice_type_warbling,
        R.id.voice_type_lo_fi_landline,
        R.id.voice_type_baby,
        R.id.voice_type_robot
    )

    private val selectedIds = intArrayOf(
        R.id.voice_type_default_selected,
        R.id.voice_type_little_girl_selected,
        R.id.voice_type_middle_aged_man_selected,
        R.id.voice_type_sci_fi_horror_selected,
        R.id.voice_type_ethereal_selected,
        R.id.voice_type_warbling_selected,
        R.id.voice_type_lo_fi_landline_selected,
        R.id.voice_type_baby_selected,
        R.id.voice_type_robot_selected
    )

    private val nameIds = intArrayOf(
        R.id.voice_type_default_name,
        R.id.voice_type_little_girl_name,
        R.id.voice_type_middle_aged_man_name,
        R.id.voice_type_sci_fi_horror_name,
        R.id.voice_type_ethereal_name,
        R.id.voice_type_warbling_name,
        R.id.voice_type_lo_fi_landline_name,
        R.id.voice_type_baby_name,
        R.id.voice_type_robot_name
    )

    private val rawIds = intArrayOf(
        R.raw.vc_default,
        R.raw.vc_little_girl,
        R.raw.vc_middle_aged_man,
        R.raw.vc_sci_fi_horror,
        R.raw.vc_ethereal,
        R.raw.vc_warbling,
        R.raw.vc_lo_fi_landline,
        R.raw.vc_baby,
        R.raw.vc_robot
    )

    private val rawIdsCN = intArrayOf(
        R.raw.vc_default_cn,
        R.raw.vc_little_girl_cn,
        R.raw.vc_middle_aged_man_cn,
        R.raw.vc_sci_fi_horror_cn,
        R.raw.vc_ethereal_cn,
        R.raw.vc_warbling_cn,
        R.raw.vc_lo_fi_landline_cn,
        R.raw.vc_baby_cn,
        R.raw.vc_robot_cn
    )

    private var mediaPlayer: MediaPlayer? = null

    private var voiceChangerMode = 0

    /**
     * Touches reaching the root layout hide the menu. Returning false leaves the event unconsumed.
     */
    private val touchListener = { _: View, _: MotionEvent ->
        try {
            if (mainKeyDispatchLayout != null) {
                hide()
            }
        } catch (e: Throwable) {
            AppLog.logThrowable(e)
        }
        false
    }

    private val clickListener = View.OnClickListener { v ->
        val id = v.id
        for (i in voiceTypeIds.indices) {
            if (id == voiceTypeIds[i]) {
                voiceChangerMode = i
                // The mode must be stored before setVoiceChangerMode runs, because that call reads
                // it back from PreferenceStore rather than taking it as an argument.
                PreferenceStore.putInt(context, "dalrovel_voice_changer_mode", voiceChangerMode)

                updateVcItem(voiceChangerMode)

                // Chinese-language locales get the CN preview clips. Everything else uses the
                // default set.
                if (getLocale(context).language == "zh") {
                    playSound(context, rawIdsCN[voiceChangerMode])
                } else {
                    playSound(context, rawIds[voiceChangerMode])
                }

                setVoiceChangerMode(context)
                break
            }
        }
    }

    private fun calcDpRes(): Int? {
        val display = AltaNorContext.instance.displayInfo // The hub's AltaNor is the running AltaNorContext
        // The smaller of the two dp sides is used, or null when no resolution is reported.
        val pair = display.dpRes as Pair<Int, Int>?
        return pair?.let {
            minOf(it.first, it.second)
        }
    }

    private fun getMaxMainViewWidth(): Int {
        // getRealSize fills realSize before its smaller side is read. With no display, it stays (0, 0).
        val realSize = Point()
        @Suppress("DEPRECATION")
        val landScreenWidth = context.display?.getRealSize(realSize).let {
            min(realSize.x, realSize.y)
        }
        val maxWidth = context.dpToPx(320)
        return landScreenWidth.coerceAtMost(maxWidth)
    }

    private fun inflateMainKeyDispatchRLIfNotCached() {
        if (mainKeyDispatchLayout == null) {
            mainKeyDispatchLayout = (layoutInflater.inflate(R.layout.layout_voice_changer_main_view, null) as KeyDispatchRelativeLayout).apply {
                setOnTouchListener(touchListener)
                setDispatchKeyListener(this@VoiceChangerMenu)
            }
        }
    }

    private fun inflateVoiceChangerLayout() {
        if (voiceChangerLayout == null) {
            val layout = layoutInflater.inflate(R.layout.layout_voice_changer, null) as RelativeLayout
            voiceChangerLayout = layout

            // Params are set before addView, so the first layout uses the rotation-specific size.
            voiceChangerLayout?.let {
                modifyParamsByRotation(it)
            }

            mainKeyDispatchLayout?.addView(voiceChangerLayout)

            voiceChangerLayout?.run {
                findViewById<TextView>(R.id.tv_submenu_title)?.apply {
                    setText(R.string.DREAM_SA_TMBODY_VOICE_CHANGER)
                    val leftGapL = context.resources.getDimensionPixelSize(R.dimen.voice_changer_title_main_left)
                    val topGapL = context.resources.getDimensionPixelSize(R.dimen.voice_changer_title_main_top)
                    this.setMarginsRelative(leftGapL, topGapL, 0, 0)
                }
            }

            // The stored mode is reloaded on each inflate, so the checkmark matches the saved
            // choice.
            voiceChangerMode = PreferenceStore.getInt(context, "dalrovel_voice_changer_mode", 0)

            initVcItems()
        }
    }

    private fun initVcItems() {
        for (i in voiceTypeLayouts.indices) {
            voiceTypeLayouts[i] = voiceChangerLayout?.findViewById(voiceTypeIds[i])
            voiceTypeLayouts[i]?.setOnClickListener(clickListener)

            selectedLayouts[i] = voiceChangerLayout?.findViewById(selectedIds[i])

            nameLayouts[i] = voiceChangerLayout?.findViewById(nameIds[i])
        }

        // The stored mode is pushed to the audio system each time the items are built.
        updateVcItem(voiceChangerMode)
        setVoiceChangerMode(context)
    }

    private fun isRecording(context: Context): Boolean {
        val am = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        return am.activeRecordingConfigurations.isNotEmpty()
    }

    private fun modifyParamsByRotation(layout: RelativeLayout) {
        val rotation = AltaNorContext.instance.displayInfo.rotation
        val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        when (rotation) {
            Surface.ROTATION_0, Surface.ROTATION_180 -> {
                layoutParams.apply {
                    height = context.resources.getDimensionPixelSize(R.dimen.fox_main_menu_height_port)
                    width = if (DeviceInfo.isFoldable || DeviceUtils.isTablet()) {
                        (AltaNorContext.instance.displayInfo.width * 0.75f).roundToInt()
                    } else {
                        getMaxMainViewWidth()
                    }
                    bottomMargin = context.resources.getDimensionPixelSize(R.dimen.floating_menu_popup_window_panel_vertical_gap)
                    addRule(RelativeLayout.CENTER_HORIZONTAL)
                    addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                }
                layout.layoutParams = layoutParams
            }
            Surface.ROTATION_90, Surface.ROTATION_270 -> {
                layoutParams.apply {
                    height = context.resources.getDimensionPixelSize(R.dimen.fox_main_menu_height_land)
                    width = context.dpToPx(600)
                    // If the dp resolution is unavailable, 0 is used, which is below the
                    // threshold.
                    val dpResCalculated = calcDpRes() ?: 0
                    val dpResThres = 360
                    // Below 360 dp on the short side, with a visible navigation bar of nonzero
                    // height, the panel sits flush on the bottom edge.
                    if (dpResCalculated < dpResThres && BulletSettings.isNavigationBarShown(context) && getNavigationBarHeight(context) > 0) {
                        bottomMargin = 0
                    } else {
                        bottomMargin = context.resources.getDimensionPixelSize(R.dimen.floating_menu_popup_window_panel_vertical_gap)
                    }
                    addRule(RelativeLayout.CENTER_HORIZONTAL)
                    addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                }
                layout.layoutParams = layoutParams
            }
            else -> {
                // Any other rotation value keeps MATCH_PARENT in both directions.
                layoutParams.apply {
                    addRule(RelativeLayout.CENTER_HORIZONTAL)
                    addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                }
                layout.layoutParams = layoutParams
            }
        }
    }

    private fun playSound(context: Context, soundRes: Int) {
        // The previous player is released first, so at most one preview plays at a time.
        stopSound()

        // The preview is not played while any recording is active. If MediaPlayer.create returns
        // null, nothing plays.
        if (!isRecording(context)) {
            mediaPlayer = MediaPlayer.create(context, soundRes)
            mediaPlayer?.start()
        }
    }

    private fun stopSound() {
        mediaPlayer?.run {
            // A released MediaPlayer must not be reused, so the field is cleared with it.
            stop()
            release()
            mediaPlayer = null
        }
    }

    private fun updateVcItem(selectedItem: Int) {
        for (i in selectedLayouts.indices) {
            // A selectedItem outside 0..8 leaves every checkmark hidden.
            if (i != selectedItem) {
                selectedLayouts[i]?.let {
                    if (it.visibility == View.VISIBLE) {
                        selectedLayouts[i]?.visibility = View.GONE
                    }
                }
            }

            if (i == selectedItem) {
                selectedLayouts[selectedItem]?.visibility = View.VISIBLE
            }
        }
    }

    fun show() {
        // show() and hide() share this lock, so isShowing and the layout fields change together.
        synchronized(lock) {
            try {
                if (isShowing) {
                    return
                }

                // The root layout is cached across a failed show, so a retry reuses it.
                inflateMainKeyDispatchRLIfNotCached()

                try {
                    mainKeyDispatchLayout?.run {
                        visibility = View.VISIBLE
                        mainKeyDispatchLayout?.let {
                            it.addToWindow(windowParams)
                        }
                        this.updateWindowViewLayout(windowParams)
                    }
                } catch (e: Exception) {
                    AppLog.error("VoiceChangerMenu", e)
                    mainKeyDispatchLayout?.run {
                        this.removeFromWindow()
                    }
                    // isShowing stays false here, so a later show() tries again.
                    return
                }

                // The content is inflated only after the root is added to the window.
                inflateVoiceChangerLayout()

                isShowing = true
            } catch (e: Throwable) {
                AppLog.logThrowable(e)
            }
        }
    }

    fun hide() {
        synchronized(lock) {
            try {
                if (!isShowing) {
                    return
                }

                mainKeyDispatchLayout?.run {
                    removeView(voiceChangerLayout)
                    removeAllViews()
                    this.removeFromWindow()
                }

                // Both layouts are dropped, so the next show() re-inflates them. That picks up the
                // current rotation and the stored mode again.
                mainKeyDispatchLayout = null
                voiceChangerLayout = null

                isShowing = false

                stopSound()
            } catch (e: Throwable) {
                AppLog.logThrowable(e)
            }
        }
    }

    override fun onDispatchKeyEvent(event: KeyEvent): Boolean {
        // Back is consumed and closes the menu. Other keys pass through.
        return if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            hide()
            true
        } else {
            false
        }
    }

    companion object {

        private const val METHOD_SCREEN_RECORDER_STATUS = "getScreenRecorderStatus()"
        private const val KEY_STATUS = "screen_recorder_status"

        fun getOneUIVersion(context: Context?): Float {
            val hasFeature = context?.packageManager?.hasSystemFeature("com.samsung.feature.samsung_experience_mobile")
            return if (hasFeature == true) {
                // Worked example: if SEM_PLATFORM_INT were 130500, sdkLevel is 40500, (40500 %
                // 10000) / 100 is 5, and the result is 0.5 + 4 = 4.5.
                val sdkLevel = sem.BuildVersionSem.SEM_PLATFORM_INT - 90000
                ((sdkLevel % 10000) / 100).toFloat() * 0.1f + (sdkLevel / 10000).toFloat()
            } else {
                1.0f
            }
        }

        private val instance by lazy { VoiceChangerMenu() }

        @SuppressLint("StaticFieldLeak")
        private var context: Context? = null

        private val CONTENT_URI by lazy {
            Uri.parse("content://com.samsung.android.app.screenrecorder.provider/status")
        }

        private var status = -1

        private var isRegistered = false

        private val screenRecorderObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
            override fun onChange(selfChange: Boolean) {
                // This locks the observer object, not the companion that @Synchronized methods
                // lock. Callbacks arrive on the main looper.
                synchronized(this) {
                    val oldStatus = status
                    status = getStatus(context)

                    // The mode is reapplied only on a real status change, not on every
                    // notification.
                    if (oldStatus != status) {
                        setVoiceChangerMode(context)
                    }
                }
            }
        }

        // Mode currently applied by the audio system, or -999 when no mode entry is reported.
        private fun getVoiceChangerMode(context: Context): Int {
            val am = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val vcParameters = am.getParameters("l_voice_changer_mode")
            vcParameters?.let { params ->
                params.split(";".toRegex()).toTypedArray().forEach { param ->
                    if (param.startsWith("mode=")) {
                        // The first "mode=" entry wins. A value that is not an integer throws
                        // NumberFormatException.
                        return param.replace("mode=", "").toInt()
                    }
                }
            }

            return -999
        }

        // True when the only unsilenced recording client is a game.
        private fun checkVoiceChangerConfigurations(context: Context): Boolean {
            val am = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            var screenRecorderCount = 0
            var isGameStruck = false
            val configs = am.activeRecordingConfigurations
            if (configs.isNotEmpty()) {
                for (config in configs) {
                    if (!config.isClientSilenced) {
                        // This counts every unsilenced client, whatever its kind.
                        screenRecorderCount++

                        val method = config.javaClass.getDeclaredMethod("getClientPackageName")
                        val packageName = method.invoke(config) as String

                        if (SemGameManager.isAvailable()) {
                            if (SemGameManager.isGamePackage(packageName)) {
                                isGameStruck = true
                            }
                        }
                    }
                }
            }

            return isGameStruck && screenRecorderCount == 1
        }

        @Synchronized
        private fun getStatus(context: Context?): Int {
            // Any failure, a null context or a null bundle yields -1. The return inside is
            // non-local, because runCatching is inline.
            runCatching {
                context?.contentResolver?.call(CONTENT_URI, METHOD_SCREEN_RECORDER_STATUS, null, null)?.let {
                    return it.getInt(KEY_STATUS)
                }
            }
            return -1
        }

        // Statuses 1 to 3 mean the screen recorder is capturing.
        @Synchronized
        private fun isScreenRecorderRecording(): Boolean {
            return (status == 1 || status == 2 || status == 3)
        }

        fun setVoiceChangerMode(context: Context?, defaultMode: Boolean = false) {
            var currentMode = 0

            // The stored choice is applied only when a single unsilenced client records and it is
            // a game, and the screen recorder status is not 1 to 3. Otherwise mode 0 is sent. A
            // null context throws here.
            val kvmMode = PreferenceStore.getInt(context!!, "dalrovel_voice_changer_mode", 0)
            currentMode = if (defaultMode) {
                0
            } else if (checkVoiceChangerConfigurations(context) && !isScreenRecorderRecording()) {
                kvmMode
            } else {
                0
            }

            val voiceChangerMode = getVoiceChangerMode(context)
            // The parameter is written only when it differs from what the audio system reports. A
            // report of -999 never matches, so the mode is always written then.
            if (currentMode != voiceChangerMode) {
                val am = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                am.setParameters("l_voice_changer_mode=$currentMode")
            }
        }

        @Synchronized
        fun registerScreenRecorderObserver(ctx: Context) {
            try {
                if (!isRegistered) {
                    // The observer reads this stored context, so it must be set before
                    // registration.
                    context = ctx
                    status = getStatus(context)

                    // The observer is registered only when the provider answers. Otherwise
                    // isRegistered stays false and a later call tries again. The mode is applied
                    // either way.
                    if (status != -1) {
                        ctx.contentResolver.registerContentObserver(CONTENT_URI, true, screenRecorderObserver)
                        isRegistered = true
                    }

                    setVoiceChangerMode(context)
                }
            } catch (e: Throwable) {
                AppLog.logThrowable(e)
            }
        }

        @Synchronized
        fun unregisterScreenRecorderObserver(ctx: Context) {
            try {
                if (isRegistered) {
                    ctx.contentResolver.unregisterContentObserver(screenRecorderObserver)
                    isRegistered = false
                }
            } catch (e: Throwable) {
                AppLog.logThrowable(e)
            }
        }
    }
}
