/*
 * Shows a draggable floating countdown over other apps after one particular game pauses, and
 * removes it when the game resumes or the user taps exit. onStartCommand records the paused game's
 * package and task, then after a short delay checkOverlayAndCreateView decides whether createView
 * runs. createView inflates the overlay, starts a countdown toward the shared revivalTime and
 * registers a task stack listener through reflection. removeFloatingView undoes these steps and
 * clears curPkg, which the pause branch reads as the marker that an overlay is already pending or
 * shown. FloatingOnTouchListener moves the window, snaps it to the nearer side, and opens the game
 * on a tap.
 */
package com.samsung.android.game.dalrovel.respawn

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.BitmapDrawable
import android.os.CountDownTimer
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.samsung.android.game.dalrovel.R
import com.samsung.android.game.dalrovel.common.utility.GameFeatureConfig
import app.log2.AppLog
import java.util.Locale
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import androidx.viewbinding.ViewBindings

class GameRespawnTimerService : Service() {
    private val tag = "RemindService"
    lateinit var floatingView: View
    lateinit var windowManager: WindowManager
    private lateinit var appIcon: ImageView
    private var appLabel: String? = null
    lateinit var countDownNum: TextView
    lateinit var countDownText: TextView
    lateinit var countDownFinished: TextView
    private lateinit var buttonExit: Button
    private var displayMetrics = DisplayMetrics()
    /**
     * Runs on the main looper so the delayed view creation touches views on the UI thread;
     * removeCallbacksAndMessages(null) on it drops a creation that is still pending.
     */
    var handler = Handler(Looper.getMainLooper())
    /**
     * Task ID of the paused game's task, or -1 when none was found or the overlay was removed.
     */
    var curTaskID = -1

    private val activityManager by lazy {
        getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    }
    private val proxy = TaskStackProxy(this)
    private val binder = RespawnTimerBinder(this)
    private lateinit var countDownTimer: CountDownTimer

    override fun onBind(intent: Intent): IBinder = binder

    override fun onDestroy() {
        AppLog.info(tag, "onDestroy called")
        removeFloatingView()
        super.onDestroy()
    }

    /**
     * Both actions return START_NOT_STICKY, so the system does not restart the service with a null
     * intent after killing it.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        AppLog.info(tag, "onStartCommand called, type=" + intent?.action)
        when (intent?.action) {
            "com.samsung.android.game.dalrovel.ACTION_GAME_ON_PAUSE" -> {
                // A second pause while curPkg is set is ignored, so at most one overlay creation
                // is pending or shown at a time.
                if (curPkg == null) {
                    if ("com.tencent.tmgp.sgame" != intent.getStringExtra("KEY_GAME_NAME")) {
                        AppLog.info(tag, "not exit from sgame")
                        return Service.START_NOT_STICKY
                    }
                    curPkg = intent.getStringExtra("KEY_GAME_NAME")
                    // Only the ten most recent tasks are searched; if the game's task is not among
                    // them, curTaskID stays -1.
                    val taskInfo = activityManager.getRunningTasks(10)
                    curTaskID = taskInfo.find {
                        it.topActivity?.packageName == curPkg
                    }?.taskId ?: -1
                    // Creation is deferred, giving the game time to leave the foreground; a resume
                    // arriving within this delay cancels it through the handler.
                    val delay = if (GameFeatureConfig.needsLongDelay()) 1000L else 300L
                    handler.postDelayed({ checkOverlayAndCreateView() }, delay)
                }
            }

            "com.samsung.android.game.dalrovel.ACTION_GAME_ON_RESUME" -> {
                if (curPkg != null) {
                    removeFloatingView()
                    handler.removeCallbacksAndMessages(null)
                }
            }
        }
        return START_NOT_STICKY
    }

    /**
     * Can run before createView ever ran, so each teardown step sits in runCatching: an
     * uninitialized lateinit property or a view not attached to the window only gets logged.
     */
    fun removeFloatingView() {
        runCatching {
            countDownTimer.cancel()
        }.onFailure {
            AppLog.error("", "", it)
        }
        runCatching {
            windowManager.removeView(floatingView)
        }.onFailure {
            AppLog.error("", "", it)
        }
        // Clearing curPkg reopens the pause branch of onStartCommand for the next game pause.
        curPkg = null
        curTaskID = -1
        // Creates the shared ServiceManagerProxy on first use; the same instance is reused by
        // createView.
        if (ServiceManagerProxy.instance == null) {
            ServiceManagerProxy.instance = ServiceManagerProxy(0)
        }
        val reflection = ServiceManagerProxy.instance!!
        // ActivityTaskManager.getInstance().unregisterTaskStackListener(listener) via reflection
        try {
            reflection.invokeMethod(
                reflection.invokeStaticMethod("getInstance"),
                "unregisterTaskStackListener",
                arrayOf(Class.forName("android.app.TaskStackListener")),
                arrayOf(proxy.listener)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shares the same LayoutParams object that was passed to addView, so changing params.x and
     * params.y and then calling updateViewLayout moves the window.
     */
    inner class FloatingOnTouchListener(private val params: WindowManager.LayoutParams) : View.OnTouchListener {
        private var isDragging = false
        private var initTouchX = 0f
        private var initTouchY = 0f
        override fun onTouch(view: View?, event: MotionEvent?): Boolean {
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    AppLog.info(tag, "touch view=$view")
                    // Clamps x to plus or minus (screenWidth/2 − viewWidth/2), treating x as an
                    // offset from the screen centre; with width 1080 and a view 200 wide, x is
                    // limited to ±440, which also pulls in the initial x of 540 set by createView.
                    display?.getRealMetrics(displayMetrics)
                    if (params.x >= 0) {
                        params.x = min(params.x, displayMetrics.widthPixels / 2 - (view?.width ?: 0) / 2)
                    } else {
                        params.x = max(params.x, -(displayMetrics.widthPixels / 2) + (view?.width ?: 0) / 2)
                    }
                    initTouchX = event.rawX
                    initTouchY = event.rawY
                    isDragging = false
                    return true
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = event.rawX - initTouchX
                    val dy = event.rawY - initTouchY
                    if (!isDragging) {
                        // A 5-pixel slop separates a tap from a drag; smaller movements still
                        // count as a tap on release.
                        if (abs(dx) > 5f || abs(dy) > 5f) {
                            isDragging = true
                        }
                    }
                    if (isDragging) {
                        params.x += dx.toInt()
                        params.y += dy.toInt()
                        windowManager.updateViewLayout(floatingView, params)
                        // The origin is reset after each move, so every event adds only the
                        // movement since the previous one rather than since the press.
                        initTouchX = event.rawX
                        initTouchY = event.rawY
                    }
                    return true
                }
                MotionEvent.ACTION_UP -> {
                    if (!isDragging) {
                        curPkg?.let {
                            callApp(applicationContext, it)
                        }
                        return true
                    } else {
                        display?.getRealMetrics(displayMetrics)
                        val centerX = displayMetrics.widthPixels / 2
                        val marginX = (view?.width ?: 0) / 2
                        val destinationX = if (params.x < 0) -centerX + marginX else centerX - marginX
                        ValueAnimator.ofInt(params.x, destinationX).apply {
                            duration = 100L
                            addUpdateListener {
                                val animatedValue = it.animatedValue as Int
                                params.x = animatedValue
                                windowManager.updateViewLayout(view, params)
                            }
                        }.start()
                        isDragging = false
                    }
                    return false
                }
            }
            return false
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a service context;
     * if the package has no launch intent, nothing happens.
     */
    private fun callApp(context: Context, packageName: String) {
        val launchIntent = context.packageManager.getLaunchIntentForPackage(packageName)
        launchIntent?.run {
            this.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
            context.startActivity(launchIntent)
        }
    }

    @SuppressLint("InflateParams")
    private fun createView() {
        AppLog.debug(tag, "curPkg : " + curPkg)
        floatingView = LayoutInflater.from(this).inflate(R.layout.cnf_layout_respawn_floating_view, null)

        // Every view of the layout must be present, as a view binding would require
        val mCountDownText = ViewBindings.findChildViewById<View>(floatingView, R.id.count_down_text) as TextView?
        val mTextContainer = ViewBindings.findChildViewById<View>(floatingView, R.id.text_container) as RelativeLayout?
        val missingId = when {
            // Checks in a fixed order and throws for the first missing view, naming its resource;
            // for example, if both button_exit and container are absent, only button_exit is
            // reported.
            ViewBindings.findChildViewById<View>(floatingView, R.id.button_exit) as Button? == null -> R.id.button_exit
            ViewBindings.findChildViewById<View>(floatingView, R.id.container) as LinearLayout? == null -> R.id.container
            ViewBindings.findChildViewById<View>(floatingView, R.id.count_down_finished) as TextView? == null -> R.id.count_down_finished
            ViewBindings.findChildViewById<View>(floatingView, R.id.count_down_number) as TextView? == null -> R.id.count_down_number
            mCountDownText == null -> R.id.count_down_text
            ViewBindings.findChildViewById<View>(floatingView, R.id.remind_imageView) as ImageView? == null -> R.id.remind_imageView
            mTextContainer == null -> R.id.text_container
            else -> null
        }
        if (missingId != null) {
            throw NullPointerException(
                "Missing required view with ID: " + floatingView.resources.getResourceName(missingId)
            )
        }

        windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        display?.getRealMetrics(displayMetrics)
        val layoutParams = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        )
        // Starts at the right edge and a quarter of the screen height above centre; for a
        // 1080×2400 display that is x=540 and y=−600.
        layoutParams.x = displayMetrics.widthPixels / 2
        layoutParams.y = -displayMetrics.heightPixels / 4
        val language = Locale.getDefault().language
        // For Chinese, count_down_text is moved to the first position inside text_container,
        // changing the order in which the text pieces appear.
        if ("zh" == language) {
            runCatching {
                mTextContainer!!.removeView(mCountDownText)
            }.onFailure {
                AppLog.error("", "", it)
            }
            runCatching {
                mTextContainer!!.addView(mCountDownText, 0)
            }.onFailure {
                AppLog.error("", "", it)
            }
        }
        // The view is added before the lookups below, so a failed addView leaves the timer and
        // listener unset, and removeFloatingView then only logs the failures.
        windowManager.addView(floatingView, layoutParams)
        floatingView.setOnTouchListener(FloatingOnTouchListener(layoutParams))

        countDownNum = floatingView.findViewById(R.id.count_down_number)
        countDownText = floatingView.findViewById(R.id.count_down_text)
        countDownFinished = floatingView.findViewById(R.id.count_down_finished)
        buttonExit = floatingView.findViewById(R.id.button_exit)

        val onClickListener = View.OnClickListener {
            removeFloatingView()
            handler.removeCallbacksAndMessages(null)
        }
        buttonExit.setOnClickListener(onClickListener)
        // The timer runs for the milliseconds left until revivalTime, measured against the wall
        // clock at creation time.
        countDownTimer = RespawnCountDownTimer(this, revivalTime - System.currentTimeMillis())
        countDownTimer.start()

        if (ServiceManagerProxy.instance == null) {
            ServiceManagerProxy.instance = ServiceManagerProxy(0)
        }
        val reflection = ServiceManagerProxy.instance!!
        // ActivityTaskManager.getInstance().registerTaskStackListener(listener) via reflection
        try {
            reflection.invokeMethod(
                reflection.invokeStaticMethod("getInstance"),
                "registerTaskStackListener",
                arrayOf(Class.forName("android.app.TaskStackListener")),
                arrayOf(proxy.listener)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        appIcon = floatingView.findViewById<ImageView>(R.id.remind_imageView)
        val pm = packageManager
        val ai: ApplicationInfo = pm.getApplicationInfo(curPkg!!, PackageManager.GET_META_DATA)
        val appIconDrawable = packageManager.getApplicationIcon(curPkg!!)
        // A BitmapDrawable supplies its bitmap directly; any other drawable is drawn into a new
        // bitmap of at least 1×1 pixels, so a zero or negative intrinsic size cannot break
        // createBitmap.
        val bitmap = (appIconDrawable as? BitmapDrawable)?.bitmap ?: Bitmap.createBitmap(
            max(appIconDrawable.intrinsicWidth, 1),
            max(appIconDrawable.intrinsicHeight, 1),
            Bitmap.Config.ARGB_8888
        ).also {
            val iconCanvas = Canvas(it)
            appIconDrawable.setBounds(0, 0, iconCanvas.width, iconCanvas.height)
            appIconDrawable.draw(iconCanvas)
        }
        val output: Bitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val path = Path()
        // The clip circle is centred and its radius is half the height; a 192×192 icon gives
        // radius 96 at (96, 96), cutting the icon to a round shape.
        val circleRadius = bitmap.height / 2
        path.addCircle((bitmap.width / 2).toFloat(), (bitmap.height / 2).toFloat(), circleRadius.toFloat(), Path.Direction.CW)
        canvas.clipPath(path)
        canvas.drawBitmap(bitmap, 0F, 0F, Paint())
        appIcon.setImageBitmap(output)

        appLabel = packageManager.getApplicationLabel(ai).toString()
    }

    /**
     * Creates the overlay only when overlay permission is granted, the device is not excluded by
     * GameFeatureConfig, and the count-time preference is on, which defaults to true when unset.
     */
    private fun checkOverlayAndCreateView() {
        if (Settings.canDrawOverlays(applicationContext)) {
            if (!GameFeatureConfig.isExcluded(applicationContext)) {
                val data =
                    applicationContext.getSharedPreferences("game_revival", Context.MODE_PRIVATE)
                if (data.getBoolean("pref_setting_game_count_time", true)) {
                    createView()
                    return
                }
            }
        }
        AppLog.info(tag, "canDrawOverlays is false")
        // Clearing curPkg here lets a later pause event try again.
        curPkg = null
    }

    companion object {
        const val gosGameReturnVersionCode: Long = 360200059

        /**
         * Epoch-millisecond deadline that createView counts down to; as companion state it is
         * shared by every instance within the process.
         */
        var revivalTime: Long = 0
        /**
         * Package of the game whose overlay is pending or shown, or null when none is; it is set
         * on pause and cleared on removal or refusal.
         */
        var curPkg: String? = null
    }
}
