/*
 * Shows a full-screen touch-blocking overlay with a handle that the user drags to send the hide
 * events. The init block fills labels from the battery level and the stored alpha and lock-time
 * values, puts the locker frame under the inflated panel in rootLayout, and starts a Main
 * coroutine running ActionContinuation. On each configuration change, applyRotation runs under the
 * subscriptions mutex. It picks one of three ConstraintSets by display rotation and navigation bar
 * state, rebuilds the background gradient and records the handle's rest position and return
 * springs. The down, move and up handlers stop the controller's timer, track drag distance against
 * startPadding, and then either send the hide events or spring the handle back and reset the
 * timer.
 */
package app.ignite.panel

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.GradientDrawable
import android.os.BatteryManager
import android.os.VibrationAttributes
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.Display
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams as ConstraintLayoutParams
import androidx.constraintlayout.widget.ConstraintSet
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.lifecycle.LifecycleOwner
import app.binding.DragPanelBinding
import app.dalrovel.flow.ActionContinuation
import app.device.DalroVelContext
import app.device.GuiFeatures
import app.floatingmenu2.FloatingPresenterModel
import app.bridavio.event.EventIds
import app.bridavio.event.BridaVioEventManager
import app.boost.FloatingLayoutParams
import app.boost.WindowParamsBuilder
import app.livedata.DefaultValueLiveData
import app.lock.LockTimerOptions
import app.log.GameLog
import app.navigationbar.FloatingWindowHelper
import app.presenter.BasePresenter
import com.samsung.android.game.dalrovel.common.extenstions.layoutInflater
import app.ui.style.isNavigationBarHidden
import app.util.ContextUtils
import com.samsung.android.game.dalrovel.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import overlay2.KeyDispatchFrameLayout
import sem.HapticFeedbackConstantsSem
import sem.VibrationAttributesBuilderSem
import sem.VibrationEffectSem
import java.lang.reflect.Method
import java.text.NumberFormat
import kotlin.math.abs
import kotlin.math.sqrt

/**
 * The first four constructor arguments go to BasePresenter; state supplies lockScreenAlpha,
 * autoTouchLockTime and hapticFeedbackEnabled, which the layout and haptic code read.
 */
class IgniteTouchProtectionPresenter(
    val host: DalroVelContext,
    @JvmField val interactor: GuiFeatures,
    @JvmField val analytics: BridaVioEventManager,
    @JvmField val touchGate: FloatingWindowHelper,
    @JvmField val state: FloatingPresenterModel,
    val lifecycleOwner: LifecycleOwner
) : BasePresenter(host, interactor, analytics, touchGate) {

    /**
     * Views and resources are built from this themed context, while the battery service and
     * display are read from host.
     */
    @JvmField val context = host.themeWrapper

    /**
     * Each applyRotation launched by onConfigurationChanged takes this lock, so two rotations in
     * quick succession apply their constraint sets and gradients one after the other rather than
     * interleaved.
     */
    val subscriptions = Mutex()
    /**
     * Gets the locker frame first and the panel second in init, so the gradient frame is drawn
     * beneath every panel view.
     */
    val rootLayout by lazy {
        KeyDispatchFrameLayout(context)
    }

    /** The overlay's window covers the screen and takes every touch until it is removed. */
    val windowParams by lazy {
        FloatingLayoutParams(WindowParamsBuilder().apply {
            title = "SolteZo TouchProtection"
            type = 2431
            flags = 16777472
        })
    }

    /**
     * Built on first use through getLockerFrame, the only reader in this class; applyRotation sets
     * its background and showLockerViews and applyRotation set its alpha.
     */
    private val lockerFrame: Lazy<FrameLayout> = lazy {
        FrameLayout(context)
    }

    /**
     * Inflated at construction with the themed inflater; every view this presenter touches is
     * reached through this binding.
     */
    @JvmField val binding = DragPanelBinding.inflate(context.layoutInflater)

    /**
     * Each set comes from ProtectionViewFactory with its own int argument and is cast to
     * ConstraintSet. applyRotation uses the default set in portrait with the navigation bar shown,
     * the side set in landscape with it shown, and the rotated set whenever the bar is hidden.
     */
    private val defaultLayoutApplier by lazy { ProtectionViewFactory(this, 6).invoke() as ConstraintSet }
    private val sideLayoutApplier by lazy { ProtectionViewFactory(this, 7).invoke() as ConstraintSet }
    private val rotatedLayoutApplier by lazy { ProtectionViewFactory(this, 8).invoke() as ConstraintSet }

    /**
     * restoreMainComponents toggles these views, and they also open descriptionViews.
     */
    private val mainComponents by lazy {
        listOf(
            binding.middleRow,
            binding.moreButtonText,
            binding.rightColumnDim
        )
    }

    /**
     * showLockerViews makes all of these visible. soundSeekBar, brightnessSeekBar and subtitleText
     * are also in subComponents, so a later showSubComponents call can hide them again.
     */
    private val descriptionViews by lazy {
        mainComponents + listOf(
            binding.leftColumn,
            binding.rightColumn,
            binding.soundVolumeText,
            binding.soundSeekBar,
            binding.brightnessSeekBar,
            binding.brightnessHintText,
            binding.subtitleText,
            binding.soundValueText,
            binding.dragView,
            binding.footerText
        )
    }

    /**
     * showSubComponents first sets all of these INVISIBLE and then shows the subset its state
     * picks.
     */
    private val subComponents by lazy {
        listOf(
            binding.countText,
            binding.soundSeekBar,
            binding.soundLabelText,
            binding.brightnessSeekBar,
            binding.subtitleText
        )
    }


    /**
     * Both ends are opaque black and the middle has alpha 204 of 255, about 80 percent, so the
     * centre of the locker background is slightly see-through.
     */
    val gradientStartColor = Color.argb(255, 0, 0, 0)
    val gradientMidColor = Color.argb(204, 0, 0, 0)
    val gradientEndColor = Color.argb(255, 0, 0, 0)

    /**
     * These colour fields must stay declared above this line, because property initializers run in
     * order and createGradient reads them; if they came later, all three would still be 0, a fully
     * transparent gradient. applyRotation replaces this value with a LEFT_RIGHT gradient in
     * landscape.
     */
    @JvmField var backgroundGradient: GradientDrawable = createGradient(GradientDrawable.Orientation.TOP_BOTTOM)
    @JvmField val backgroundColor = Color.rgb(0, 0, 0)
    /**
     * When this value is not 0, onConfigurationChanged resets the controller's timer;
     * applyRotation sets visibilityState to true.
     */
    @JvmField val rotationState = DefaultValueLiveData(0)
    @JvmField val visibilityState = DefaultValueLiveData(true)

    /**
     * Drag distance, in pixels, at which onLockerActionMove flips the arrow; a dimension of 30 px
     * gives a threshold of 20 px.
     */
    @JvmField val startPadding = (context.resources.getDimensionPixelSize(R.dimen.my_slider_progress_background_height) / 1.5F)
    /**
     * The factory runs as the lazy initializer on the first getController call.
     */
    private val controllerLazy = lazy(ProtectionViewFactory(this, 3))

    /**
     * Rest position of rightColumn, 0 until the view post in applyRotation has run.
     */
    private var startX = 0f
    private var startY = 0f
    /**
     * Stay null until applyRotation's post runs, which is why every use goes through ?.
     */
    private var xSpring: SpringAnimation? = null
    private var ySpring: SpringAnimation? = null
    /**
     * Raw screen coordinates of the press; moveDistance is measured from here.
     */
    private var downX = 0f
    private var downY = 0f
    @JvmField var moveDistance = 0f
    /**
     * Set by onLockerActionDown; move and up events are ignored while it is false.
     */
    private var dragging = false
    init {

        GameLog.debugWithTag("IgniteTouchProtectionPresenter", "init: +")


        val lockerParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        val root = rootLayout


        // Touch listener kind 0 on the handle; the root gets kind 1 further down.
        binding.rightColumn.apply {
            contentDescription = "${context.getString(R.string.description)}, ${context.getString(R.string.btn_descr_dim_screen_off)}"
            setOnTouchListener(TouchProtectionListener(this@IgniteTouchProtectionPresenter, 0))
        }
        // Tag 2 marks the up-arrow state and tag 0 the down-arrow state; onLockerActionMove
        // compares the tag so each threshold crossing starts its animation and vibration once.
        binding.rightColumnDim.tag = 2

        val batteryManager = host.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        val batteryLevel = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        // When the capacity reads -1 the text is left as inflated; otherwise digits are localised
        // by NumberFormat and then wrapped as a percent for the locale.
        if (batteryLevel != -1) {
            val formattedLevel = NumberFormat.getInstance().format(batteryLevel)
            binding.moreButtonText.text =
                ContextUtils.formatPercentByLocale(host, formattedLevel)
        }


        val alphaState = state.lockScreenAlpha
        // The stored alpha value, mapped through keyCodeToIndex, sets both the label and the seek
        // bar progress; soundValueText copies that label and becomes the bar's state description.
        binding.subtitleText.text = formatBrightnessLabel(ShortcutKeyDispatcher.keyCodeToIndex((alphaState.value as Number).toInt()))
        binding.brightnessSeekBar.progress = ShortcutKeyDispatcher.keyCodeToIndex((alphaState.value as Number).toInt())
        binding.soundValueText.text = binding.subtitleText.text
        binding.brightnessSeekBar.stateDescription = binding.soundValueText.text

        binding.helpGuideRow.setOnClickListener(SubLayoutClickListener(this, 0))


        val lockTimeState = state.autoTouchLockTime
        // The label comes from formatTimeoutLabel, and progress is the value's position in
        // LockTimerOptions.values, which is -1 if the stored time is not one of the options.
        binding.soundVolumeText.text = formatTimeoutLabel((lockTimeState.value as Number).toInt())
        binding.soundSeekBar.progress = LockTimerOptions.values.indexOf((lockTimeState.value as Number).toInt())
        binding.countText.text = binding.soundVolumeText.text
        binding.soundSeekBar.stateDescription = binding.countText.text

        binding.rightColumnEnhance.setOnClickListener(SubLayoutClickListener(this, 1))


        CoroutineScope(Dispatchers.Main).launch {
            GestureUtil.setConfinedToDisplayBounds(binding.dragView)
        }
        // No case in showSubComponents matches 0, so this only hides every sub component.
        showSubComponents(0)

        // Added before binding.rootView so the locker background sits under the panel.
        root.addView(getLockerFrame(), lockerParams)
        root.addView(binding.rootView)
        root.setOnTouchListener(TouchProtectionListener(this@IgniteTouchProtectionPresenter, 1))
        // The presenter starts its observers (ActionContinuation 17, which nothing else builds) as it starts its other Main job
        CoroutineScope(Dispatchers.Main).launch(block = ActionContinuation(this, binding, null, 17) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Resets the controller's timer when rotationState is non-zero, then reapplies the layout for
     * the new rotation in a Main coroutine under the subscriptions lock.
     */
    override fun onConfigurationChanged() {
        super.onConfigurationChanged()
        GameLog.debugWithTag("IgniteTouchProtectionPresenter", "onConfigurationChanged:")
        if ((rotationState.value as Number).toInt() != 0) {
            getController().resetTimer()
        }
        CoroutineScope(Dispatchers.Main).launch {
            subscriptions.withLock {
                applyRotation(this@IgniteTouchProtectionPresenter)
            }
        }
    }

    /**
     * Returns at once; TouchProtectionToggleJob kind 0 runs later on the Main dispatcher.
     */
    fun hide() {
        GameLog.debugWithTag("IgniteTouchProtectionPresenter", "hide:")
        CoroutineScope(Dispatchers.Main).launch {
            TouchProtectionToggleJob(this@IgniteTouchProtectionPresenter, 0).run()
        }
    }

    /**
     * With true, set on press, leftColumnDim shrinks to 0.95 at alpha 0.3 and dragView scales to 3
     * over 450 ms. With false, set on release, they go back to scale 1 and alpha 0.25, and
     * dragView to scale 1 over 250 ms with no outer alpha.
     */
    fun animateLocker(scaleUp: Boolean) {

        val interpolator = PathInterpolator(0.22f, 0.25f, 0.0f, 1.0f)
        binding.leftColumnDim.run {
            // Cancelling first lets a release during the press animation start from the current
            // scale instead of competing with it.
            animate().cancel()

            if (scaleUp) {
                animate()
                    .scaleX(0.95f)
                    .scaleY(0.95f)
                    .alpha(0.3f)
                    .setDuration(300)
                    .setInterpolator(interpolator)
            } else {
                animate()
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .alpha(0.25f)
                    .setDuration(300)
                    .setInterpolator(interpolator)
            }
        }


        binding.dragView.run {
            if (scaleUp) {

                animateScale(3f, 450)
                animateOuterAlpha(0.15f)
            } else {

                animateScale(1f, 250)
                animateOuterAlpha(0f)
            }
        }
    }

    /**
     * Alpha is set only on leftColumn, while the visibility applies to both leftColumn and
     * footerText.
     */
    fun setViewsVisibility(vis: Int, alp: Float) {
        binding.leftColumn.alpha = alp
            for (view in arrayOf(binding.leftColumn, binding.footerText)) {
                view?.visibility = vis
        }
    }

    fun showLockerViews() {
        with(binding) {
            val infoData = "showLockerViews: ${brightnessHintText.text},${subtitleText.text},${soundVolumeText.text}"
            GameLog.infoWithTagDirect("IgniteTouchProtectionPresenter", infoData)
        }


        GameLog.debugWithTag("IgniteTouchProtectionPresenter", "showDescriptionItems: true")
        for (view in descriptionViews) {
            view?.visibility = View.VISIBLE
        }

        setViewsVisibility(View.VISIBLE, 1.0f)
        // lockScreenAlpha is held as a percent, so 60 gives a frame alpha of 0.6.
        getLockerFrame().alpha = (state.lockScreenAlpha.value as Number).toInt() / 100.0f
    }

    /**
     * The timer is stopped before anything else so it cannot fire while the finger is down.
     * Springs are cancelled so a handle still returning from the last release stops where it is.
     * dragging is set last, which opens the move and up handlers.
     */
    fun onLockerActionDown(event: MotionEvent) {
        GameLog.debugWithTag("IgniteTouchProtectionPresenter", "onLockerActionDown:")
        getController().stopTimer()
        moveDistance = 0.0f
        downX = event.rawX
        downY = event.rawY
        vibrate2(touchVibrationIndex)
        xSpring?.cancel()
        ySpring?.cancel()

        animateLocker(true)

        binding.footerText.visibility = View.GONE
        analytics.sendEvent(EventIds.LOCKER_EVENT)
        dragging = true
    }

    fun onLockerActionMove(event: MotionEvent) {
        GameLog.debugWithTag("IgniteTouchProtectionPresenter", "onLockerActionMove:")
        if (!dragging) return

        val dx = abs(event.rawX - downX)
        val dy = abs(event.rawY - downY)
        // Straight-line distance from the press; dx 30 and dy 40 give 50.
        moveDistance = sqrt((dy * dy) + (dx * dx))

        val threshold = startPadding
        val vibIndex = touchVibrationIndex

        // Below the threshold the handle follows at one tenth of the finger's offset, so a 50 px
        // pull moves it 5 px from its rest position.
        if (moveDistance < threshold) {
            val offsetX = event.rawX - downX
            val offsetY = event.rawY - downY

            binding.rightColumn.apply {

                x = (offsetX / 10) + startX
                y = (offsetY / 10) + startY
            }

            binding.dragView.apply {
                // The diameter is recomputed from its own last value on every move event: 100 plus
                // a distance of 20, times 0.55, gives 66 before clamping to minHolePx and
                // maxHolePx.
                val rawSize = holeDiameterPx + moveDistance
                val targetSize = rawSize * 0.55f
                holeDiameterPx = targetSize.coerceIn(minHolePx, maxHolePx)
            }

            val saveIcon = binding.rightColumnDim
            // Only a change from tag 0 plays the animation and vibrates, so repeated move events
            // under the threshold do nothing more here.
            if (saveIcon.tag == 0) {
                vibrate2(vibIndex)
                saveIcon.apply {
                    setImageResource(R.drawable.ic_anim_lock_arrow_up)
                    (drawable as AnimationDrawable).start()
                    tag = 2
                }
            }
        } else {

            val saveIcon = binding.rightColumnDim
            // Crossing the threshold switches to the down-arrow animation once and sets tag 0,
            // which lets the first branch switch back if the finger returns.
            if (saveIcon.tag == 2) {
                vibrate2(vibIndex)
                saveIcon.apply {
                    setImageResource(R.drawable.ic_anim_lock_arrow_down)
                    (drawable as AnimationDrawable).start()
                    tag = 0
                }
            }
        }
    }

    /**
     * doUnlock true puts the handle back at its rest position with a static arrow and tag 2, then
     * sends the locker and hide events. false shows the footer, springs the handle back and
     * restarts the timer. Before applyRotation's post has run, the springs are null and the handle
     * stays where it was dropped.
     */
    fun onLockerActionUp(doUnlock: Boolean) {
        GameLog.debugWithTag("IgniteTouchProtectionPresenter", "onLockerActionUp - doUnlock: $doUnlock")
        if (!dragging) return
        animateLocker(false)
        dragging = false

        binding.run {
            // Closes the hole whichever way the drag ends.
            dragView.holeDiameterPx = 0f

            rightColumn.apply {
                if (doUnlock) {
                    x = startX
                    y = startY

                    binding.rightColumnDim.apply {
                        setImageResource(R.drawable.legacy_ic_open_arrow_up)
                        tag = 2
                    }

                    analytics.sendEvent(EventIds.LOCKER_EVENT)
                    // The service's hide branch hides the overlay and gives back the entry point.
                    analytics.sendEvent(EventIds.HIDE_TOUCH_PROTECTION)
                } else {
                    footerText.visibility = View.VISIBLE

                    xSpring?.animateToFinalPosition(startX)
                    ySpring?.animateToFinalPosition(startY)

                    getController().resetTimer()
                }
            }
        }
    }

    fun getLockerFrame(): FrameLayout {
        return lockerFrame.value
    }

    /**
     * The three colours sit at stops 0, 0.5 and 1, so the translucent middle colour is exactly at
     * the centre.
     */
    private fun createGradient(orientation: GradientDrawable.Orientation): GradientDrawable {
        val startColor = gradientStartColor
        val midColor = gradientMidColor
        val endColor = gradientEndColor
        return GradientDrawable(orientation, intArrayOf(startColor, midColor, endColor)).apply {
            gradientType = GradientDrawable.LINEAR_GRADIENT
            setColors(intArrayOf(startColor, midColor, endColor), floatArrayOf(0.0f, 0.5f, 1.0f))
        }
    }

    fun restoreMainComponents(visible: Boolean) {
        GameLog.debugWithTag("IgniteTouchProtectionPresenter", "restoreMainComponents: $visible")
        // INVISIBLE keeps each view's space in the constraint layout, so hiding these does not
        // shift the others.
        val visibility = if (visible) View.VISIBLE else View.INVISIBLE
        for (view in mainComponents) {
            view?.visibility = visibility
        }
    }

    /**
     * State 1 shows soundValueText, soundLabelText and brightnessSeekBar; state 2 shows countText,
     * soundLabelText and soundSeekBar; any other value leaves all sub components hidden.
     * soundValueText is not in subComponents, so no call here ever hides it.
     */
    fun showSubComponents(state: Int) {

        GameLog.debugWithTag("IgniteTouchProtectionPresenter", "showSubComponents: $state")
        for (view in subComponents) {
            view?.visibility = View.INVISIBLE
        }
        binding.run {
                    when (state) {
                1 -> {
                    soundValueText.visibility = View.VISIBLE
                    soundLabelText.visibility = View.VISIBLE
                    brightnessSeekBar.visibility = View.VISIBLE
                }

                2 -> {
                    countText.visibility = View.VISIBLE
                    soundLabelText.visibility = View.VISIBLE
                    soundSeekBar.visibility = View.VISIBLE
                }
            }
        }
    }

    fun getController() = controllerLazy.value as app.settings.IgniteTouchProtectionPresenter
    fun formatBrightnessLabel(level: Int) = "${context.getString(R.string.menu_feature_item_screen_brightness)} $level"

    /**
     * -100 gives the fixed string. Values under 60 or not whole minutes use the seconds plural, so
     * 45 and 90 are read as seconds, while 120 becomes 2 minutes.
     */
    fun formatTimeoutLabel(seconds: Int): String {
        return when {
            seconds == -100 -> context.getString(R.string.gamecharts_setting_etc)
            seconds < 60 || seconds % 60 != 0 -> {
                context.resources.getQuantityString(R.plurals.accessibility_plural_seconds, seconds, seconds)
            }

            else -> {
                val minutes = seconds / 60
                context.resources.getQuantityString(R.plurals.accessibility_plural_minutes, minutes, minutes)
            }
        }
    }

    /**
     * The index picks a waveform through semCreateWaveform with -1 as its second argument, and the
     * attributes carry the "ALLOWED_IN_BACKGROUND_PROCESS" tag.
     */
    fun vibrate2(i: Int) {
        // Haptics are skipped entirely unless state.hapticFeedbackEnabled is set.
        if (state.hapticFeedbackEnabled) {
            val vib: Vibrator = context.getSystemService(Vibrator::class.java)
            vib.vibrate(
                VibrationEffectSem.semCreateWaveform(i, -1, VibrationEffectSem.SemMagnitudeType.TYPE_TOUCH),
                VibrationAttributesBuilderSem.semAddTag(VibrationAttributes.Builder().setUsage(18), "ALLOWED_IN_BACKGROUND_PROCESS").build()
            )
        }
    }

    companion object {
        @JvmField val unlockVibrationIndex = HapticFeedbackConstantsSem.semGetVibrationIndex(41)
    /**
     * Used for the press and for each arrow flip during a drag.
     */
    val touchVibrationIndex= HapticFeedbackConstantsSem.semGetVibrationIndex(1)

        /**
         * The rotation comes from the reflected getRealRotation, or from display.rotation when
         * that call throws. 0 and 2 count as portrait and 1 and 3 as landscape; any other value,
         * or null, logs an error and keeps the current constraints and gradient, while the steps
         * after it still run.
         */
        fun applyRotation(presenter: IgniteTouchProtectionPresenter) {
            val touchProtectionPresenter = presenter
            val layoutApplier = touchProtectionPresenter.rotatedLayoutApplier
            val binding = touchProtectionPresenter.binding
            val context = touchProtectionPresenter.host
            val display: Display = context.display
            val orientation: Int? = try {
                val method: Method = Display::class.java.getMethod("getRealRotation")
                method.isAccessible = true
                method.invoke(display) as Int?
            } catch (e: Exception) {
                GameLog.errorWithThrowable("IgniteTouchProtectionPresenter", e)
                display.rotation
            }
            GameLog.infoWithTagDirect("IgniteTouchProtectionPresenter", "applyRotationToMainLayout orientation: $orientation")
            // && binds tighter than ||, so this reads as rotation 0 or rotation 2.
            val isPortrait = orientation != null && orientation == 0 || (orientation != null && orientation == 2)
            if (isPortrait) {
                if (isNavigationBarHidden(context)) {
                    // With the navigation bar hidden, both orientations share the rotated set and
                    // pin the hint text to the top-left corner.
                    layoutApplier.applyTo(binding.rootView)
                    val layoutParams = binding.brightnessHintText.layoutParams as ConstraintLayoutParams
                    layoutParams.horizontalBias = 0.0f
                    layoutParams.verticalBias = 0.0f
                    binding.brightnessHintText.layoutParams = layoutParams
                } else {
                    touchProtectionPresenter.defaultLayoutApplier.applyTo(binding.rootView)
                }
                touchProtectionPresenter.backgroundGradient = touchProtectionPresenter.createGradient(GradientDrawable.Orientation.TOP_BOTTOM)
            } else if (orientation != null && orientation == 1 || (orientation != null && orientation == 3)) {
                if (isNavigationBarHidden(context)) {
                    layoutApplier.applyTo(binding.rootView)
                    val layoutParams2 = binding.brightnessHintText.layoutParams as ConstraintLayoutParams
                    layoutParams2.horizontalBias = 0.0f
                    layoutParams2.verticalBias = 0.0f
                    binding.brightnessHintText.layoutParams = layoutParams2
                } else {
                    touchProtectionPresenter.sideLayoutApplier.applyTo(binding.rootView)
                    val layoutParams3 = binding.brightnessHintText.layoutParams as ConstraintLayoutParams
                    // In landscape with the navigation bar shown, the hint text sits slightly in
                    // from the top-left corner rather than on it.
                    layoutParams3.horizontalBias = 0.044f
                    layoutParams3.verticalBias = 0.081f
                    binding.brightnessHintText.layoutParams = layoutParams3
                }
                touchProtectionPresenter.backgroundGradient = touchProtectionPresenter.createGradient(GradientDrawable.Orientation.LEFT_RIGHT)
            } else {
                GameLog.errorWithTag("IgniteTouchProtectionPresenter", "applyRotationToMainLayout orientation: ORIENTATION_UNDEFINED")
            }

            // Remember the laid-out rest position of the drag handle and the springs that return it there
            binding.rightColumn.post {
                // Read inside post so x and y come from the constraints just applied; springs are
                // rebuilt on every rotation with the new rest position as their target.
                touchProtectionPresenter.startX = binding.rightColumn.x
                touchProtectionPresenter.startY = binding.rightColumn.y
                touchProtectionPresenter.xSpring = SpringAnimation(binding.rightColumn, DynamicAnimation.X, touchProtectionPresenter.startX)
                touchProtectionPresenter.ySpring = SpringAnimation(binding.rightColumn, DynamicAnimation.Y, touchProtectionPresenter.startY)
            }
            touchProtectionPresenter.visibilityState.value = true
            touchProtectionPresenter.showSubComponents(0)
            touchProtectionPresenter.getLockerFrame().apply {
                background = touchProtectionPresenter.backgroundGradient
                // Same percent-to-alpha step as showLockerViews, repeated because the background
                // was just replaced.
                alpha = (touchProtectionPresenter.state.lockScreenAlpha.value as Number).toInt() / 100.0f
            }
            touchProtectionPresenter.showLockerViews()
        }
    }
}
