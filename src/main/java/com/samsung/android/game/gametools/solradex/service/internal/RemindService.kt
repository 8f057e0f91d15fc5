/*
 * Shows a floating, draggable countdown bubble over other apps for the package named in a start
 * intent, counting down to a shared revival time and then showing a finished message.
 * onStartCommand with type 1 waits a short delay, rechecks overlay permission, stores the package
 * in the companion and builds the window in createView; type 0 tears it down through
 * removeFloatingView. The companion's curPkg doubles as the flag for whether a bubble is showing:
 * it gates both showing and hiding and is cleared on removal. FloatingOnTouchListener moves the
 * window by editing the same LayoutParams object that was added to the WindowManager, opens the
 * package on a tap and snaps to the nearer side after a drag.
 */
package com.samsung.android.game.gametools.solradex.service.internal

import android.animation.ValueAnimator
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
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
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.samsung.android.game.gametools.R
import com.samsung.android.game.gametools.gamekeypad.utils.GameKeypadUtils

import resources.ViewIds

import intents.IntentExtras

import logging.AppLog

import java.util.Locale

import kotlin.math.abs

class RemindService : Service() {
    /**
     * Binding is not supported, so the service is driven only by start intents.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    private val tag = "RemindService"
    /**
     * Reused buffer that getRealMetrics fills with the full display size; it is refilled on every
     * touch down and before every snap.
     */
    private val displayMetrics = DisplayMetrics()

    private lateinit var windowManager: WindowManager
    private lateinit var floatingView: View
    private lateinit var countDownNum: TextView
    private lateinit var countDownText: TextView
    private lateinit var countDownFinished: TextView
    /**
     * These lateinit fields are assigned only in createView, so removeFloatingView must not run
     * before it; a non-null curPkg is what guards that call in onDestroy and onStartCommand.
     */
    private lateinit var countDownTimer: CountDownTimer
    private lateinit var appIcon: ImageView
    private var appLabel: String? = null
    private val handler = Handler(Looper.getMainLooper())

    companion object {
        // Companion state outlives a single service instance within the process; revivalTime is an
        // absolute wall-clock time in milliseconds, compared with System.currentTimeMillis.
        private var curPkg: String? = null
        private var revivalTime: Long = 0L
        const val gosGameReturnVersionCode = 360200059L
        fun getCurPkg(): String? = curPkg
        fun getRevivalTime(): Long = revivalTime
        fun setRevivalTime(value: Long) {
            revivalTime = value
        }
    }

    /**
     * If the package has no launch intent, the safe call skips the launch silently; NEW_TASK is
     * needed because the activity is started from a non-activity context.
     */
    private fun callApp(context: Context, packageName: String) {
        context.packageManager.getLaunchIntentForPackage(packageName)?.apply {
            this.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
            context.startActivity(this)
        }
    }

    private fun createView() {
        AppLog.d(tag, "curPkg : $curPkg")
        val inflater = LayoutInflater.from(this)
        floatingView = inflater.inflate(R.layout.layout_floating_remind, null)
        windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // If display is null, displayMetrics keeps its previous values, which are zero before the
        // first fill.
        display?.getRealMetrics(displayMetrics)

        WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        ).apply {
            this.gravity = Gravity.CENTER
            // With CENTER gravity, x and y are offsets from the screen centre, so half the width
            // puts the view's centre on the right edge; for example, a width of 1080 gives x =
            // 540. The first touch clamps it inward.
            x =  displayMetrics.widthPixels / 2
            y = -400

            // For Chinese, the countdown text is moved in front of the number
            if ("zh" == Locale.getDefault().language) {
                floatingView.findViewById<TextView>(ViewIds.count_down_text).also {
                    // Removing the label and re-adding it at index 0 moves it before the number
                    // within the container.
                    floatingView.findViewById<LinearLayout>(ViewIds.text_container).removeView(floatingView.findViewById(ViewIds.count_down_text))
                    floatingView.findViewById<LinearLayout>(ViewIds.text_container).addView(it, 0)
                }
            }
            // This params object is handed to the touch listener, which mutates it during drags
            // and snaps.
            windowManager.addView(floatingView, this)
            floatingView.setOnTouchListener(FloatingOnTouchListener(this))

            countDownNum = floatingView.findViewById(R.id.count_down_number)
            countDownText = floatingView.findViewById(R.id.count_down_text)
            countDownFinished = floatingView.findViewById(R.id.count_down_finished)

            // Remaining time; a revival time 30 000 ms ahead gives a countdown that ticks once per
            // second for 30 s.
            val millisInFuture = getRevivalTime() - System.currentTimeMillis()
            countDownTimer = object : CountDownTimer(millisInFuture, 1000) {
                override fun onFinish() {
                    windowManager.removeView(floatingView)
                    countDownNum.visibility = View.GONE
                    countDownText.visibility = View.GONE
                    countDownFinished.visibility = View.VISIBLE
                    // Swaps to the finished text and re-adds the window using the layout params
                    // the view holds.
                    windowManager.addView(floatingView, floatingView.layoutParams)
                }
                override fun onTick(millisUntilFinished: Long) {
                    // Under six seconds left, the number switches to a fixed highlight colour.
                    if (millisUntilFinished <= 6000) {
                        countDownNum.setTextColor(Color.parseColor("#FF3535"))
                    }
                    // Integer division shows whole seconds, so 5 999 ms displays "5s"; below 1000
                    // ms the text is left unchanged and onFinish hides it.
                    if (millisUntilFinished >= 1000) {
                        countDownNum.text = String.format("%ds", millisUntilFinished / 1000)
                    }
                }
            }.also {
                it.start()
            }

            appIcon = floatingView.findViewById(R.id.remind_imageView)
            val packageManager = packageManager
            // Relies on curPkg having been set by onStartCommand just before createView; inside
            // apply, this is the ApplicationInfo used later for the label.
            packageManager.getApplicationInfo(curPkg!!, 128).apply {
                val icon = packageManager.getApplicationIcon(curPkg!!)
                // Icons that are not a BitmapDrawable, such as adaptive or vector ones, are drawn into a bitmap.
                val bitmap = if (icon is BitmapDrawable) icon.bitmap else Bitmap.createBitmap(icon.intrinsicWidth.coerceAtLeast(1), icon.intrinsicHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888).also {
                    icon.setBounds(0, 0, it.width, it.height)
                    icon.draw(Canvas(it))
                }
                // Clip the app icon to a circle
                val roundedBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(roundedBitmap)
                // The circle is centred with a radius of half the height; a 192×192 icon gives
                // centre (96, 96) and radius 96.
                val path = Path().apply { addCircle((bitmap.width/2).toFloat(), (bitmap.height/2).toFloat(), (bitmap.height / 2).toFloat(), Path.Direction.CW) }
                canvas.clipPath(path)
                canvas.drawBitmap(bitmap, 0F, 0F, Paint())
                appIcon.setImageBitmap(roundedBitmap)

                appLabel = packageManager.getApplicationLabel(this).toString()
            }
        }
    }

    private fun removeFloatingView() {
        countDownTimer.cancel()
        windowManager.removeView(floatingView)
        // Clearing curPkg lets the next type 1 intent create a bubble again and stops onDestroy
        // from removing the view a second time.
        curPkg = null
    }

    override fun onDestroy() {
        AppLog.i(tag, "onDestroy called")
        if (curPkg != null) {
            removeFloatingView()
        }
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val type = intent?.getIntExtra(IntentExtras.ExtraKeys.typeKey(), -1)
        AppLog.i(tag, "onStartCommand called, type=$type")

        // Type 1 shows a bubble only when none is showing; type 0 hides it only when one is. Any
        // other value, a missing extra (-1) or a null intent is ignored.
        if (type != null && type == 1 && curPkg == null) {
            // The overlay check runs when the delayed runnable executes, not when the intent
            // arrives.
            val delayTime = if (GameKeypadUtils.needsLongerDelay()) 1000L else 300L
            handler.postDelayed( {
                if (Settings.canDrawOverlays(applicationContext) && !GameKeypadUtils.isOverlayBlocked(applicationContext)) {
                    curPkg = intent?.getStringExtra(IntentExtras.ExtraKeys.packageKey())
                    createView()
                } else {
                    AppLog.i(tag, "canDrawOverlays is false")
                }
            }, delayTime)
        } else if (type != null && type == 0 && curPkg != null) {
            removeFloatingView()
        }
        // The system will not recreate the service after killing it.
        return START_NOT_STICKY
    }

    private inner class FloatingOnTouchListener(
        private val params: WindowManager.LayoutParams
    ): View.OnTouchListener {
        private var initTouchX = 0f
        private var initTouchY = 0f
        private var isDragging = false

        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    AppLog.i(tag, "touch view=$v")
                    display?.getRealMetrics(displayMetrics)
                    // Clamps x so the view stays on screen; with a width of 1080 and a view 200
                    // wide, x is limited to the range -440..440.
                    if (params.x >= 0) {
                        params.x = Math.min(params.x, displayMetrics.widthPixels / 2 - (v?.width ?: 0) / 2)
                    } else {
                        params.x = Math.max(params.x, -displayMetrics.widthPixels / 2 + (v?.width ?: 0) / 2)
                    }
                    initTouchX = event.rawX
                    initTouchY = event.rawY
                    isDragging = false
                }
                MotionEvent.ACTION_MOVE -> {
                    val deltaX = event.rawX - initTouchX
                    val deltaY = event.rawY - initTouchY
                    // A 5-pixel slop separates taps from drags; movement below it keeps the
                    // gesture counted as a tap.
                    if (!isDragging && (abs(deltaX) > 5 || abs(deltaY) > 5)) isDragging = true
                    if (isDragging) {
                        params.x += deltaX.toInt()
                        params.y += deltaY.toInt()
                        windowManager.updateViewLayout(floatingView, params)
                        // Resetting the reference point each move makes the deltas incremental
                        // rather than cumulative.
                        initTouchX = event.rawX
                        initTouchY = event.rawY
                    }
                }
                MotionEvent.ACTION_UP -> {
                    if (!isDragging) {
                        // A tap without a drag opens the tracked package.
                        curPkg?.let { callApp(applicationContext, it) }
                        return true
                    }
                    // Snap the view to the nearest horizontal edge
                    display?.getRealMetrics(displayMetrics)
                    // The sign of x picks the edge: with x = -120, a width of 1080 and a view 200
                    // wide, the view animates to -440 over 100 ms.
                    val endPos = displayMetrics.widthPixels / 2 - (v?.width ?: 0) / 2
                    val startPos = params.x

                    val translate: ValueAnimator = if (startPos < 0) {
                        ValueAnimator.ofInt(startPos, -endPos)
                    } else {
                        ValueAnimator.ofInt(startPos, endPos)
                    }
                    translate.apply {
                        duration = 100
                        addUpdateListener {
                            params.x = it.animatedValue as Int
                            windowManager.updateViewLayout(v, params)
                        }
                    }.also {
                        it.start()
                    }
                    isDragging = false
                    return false
                }
                else -> return false
            }
            return true
        }
    }
}
