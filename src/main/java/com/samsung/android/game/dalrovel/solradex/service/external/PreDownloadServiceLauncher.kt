/*
 * Schedules and cancels the pre-download job, and shows a temporary overlay reminder that fades
 * in, fades out after a delay and can open a settings screen. Both job functions look up ID 10000,
 * the same ID the JobInfo is built with. A pending job is therefore not scheduled twice, and
 * cancel runs only when one exists. The reminder is added to the WindowManager as an application
 * overlay. It is removed either by RemindToastListener when the fade-out ends or directly when its
 * settings link is clicked.
 */
package com.samsung.android.game.dalrovel.solradex.service.external

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Outline
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.view.WindowManager
import android.widget.TextView

import com.samsung.android.game.dalrovel.R

import com.samsung.android.game.dalrovel.R.id as ViewIds

import app.boost.MainThread
import app.util.ContextUtils

import app.log2.AppLog

object PreDownloadServiceLauncher {
    fun unschedulePreDownloadJob(context: Context) {
        AppLog.debug("PredownloadServiceLauncher", "UnschedulePreDownloadJob: enter")
        val jobSchedule = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        if (jobSchedule.getPendingJob(10000) != null) {
            jobSchedule.cancel(10000)
            AppLog.debug("PredownloadServiceLauncher", "PreDownloadJob has been unscheduled")
        } else {
            AppLog.warn("PredownloadServiceLauncher", "PreDownloadJob doesn't exists, return")
        }
    }

    fun checkAndSchedulePreDownloadJob(context: Context) {
        AppLog.debug("PredownloadServiceLauncher", "checkAndSchedulePreDownloadJob: enter")
        val jobSchedule = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        // Returns early when the ID is already pending. Scheduling the same ID again would replace
        // the pending job.
        if (jobSchedule.getPendingJob(10000) != null) {
            AppLog.warn("PredownloadServiceLauncher", "PreDownloadJob already exists, return")
            return
        }
        val jobInfo = JobInfo.Builder(
                10000,
                ComponentName(context, PreDownloadJobSchedulerService::class.java)
        ).apply {
            // All constraints must hold together: device idle, charging, and an unmetered network.
            // setPersisted keeps the job across reboots and requires the RECEIVE_BOOT_COMPLETED
            // permission.
            setRequiresDeviceIdle(true)
            setRequiresCharging(true)
            setPersisted(true)
            setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED)
        }.build()

        val result = jobSchedule.schedule(jobInfo)
        // schedule() returns RESULT_SUCCESS (1) or RESULT_FAILURE (0). A failure is only logged.
        if (result <= 0) {
            AppLog.warn("PredownloadServiceLauncher", "checkAndSchedulePreDownloadJob: schedule() error!")
        }
    }

    fun showPredownloadRemindToast(context: Context) {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Inflated with a null root, so the XML root's layout params are ignored and the size
        // comes from the WindowManager.LayoutParams below.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_predownload_remind_toast, null)
        // Starts fully transparent. The fade-in stops at alpha 0.9, so the toast is never fully
        // opaque.
        view.alpha = 0f

        //设置圆角
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The radius is 22 dp converted to pixels. Width and height are read when the
                // outline is computed, so the rounding follows the laid-out size.
                outline.setRoundRect(0, 0, view.width, view.height, ContextUtils.dpToPx(context, 22).toFloat())
            }
        }

        // Without this, the outline would only shape the shadow. With it, the content is clipped
        // to the rounded rectangle.
        view.clipToOutline = true

        view.findViewById<TextView>(ViewIds.settings_navigator)
                .setOnClickListener { clickedView ->
                    openSettingsFromToast(view, windowManager, context, clickedView)
                }

        val animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 0.9f)
        animator.duration = 500
        animator.start()

        //3.7秒后触发消失动画
        MainThread.postDelayed({ hideRemindToast(view, windowManager) }, 3700)

        // Width and height come from dimension resources. TYPE_APPLICATION_OVERLAY needs the
        // draw-over-other-apps permission, and addView fails without it.
        val layoutParams = WindowManager.LayoutParams(
                context.resources.getDimensionPixelSize(R.dimen.settings_predownload_toast_width),
                context.resources.getDimensionPixelSize(R.dimen.settings_predownload_toast_height),
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                // 不获取焦点.不拦截触摸屏
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                WindowManager.LayoutParams.FLAG_FULLSCREEN or
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                PixelFormat.TRANSLUCENT
        )

        layoutParams.gravity = Gravity.BOTTOM
        // With BOTTOM gravity, y is the offset up from the bottom edge.
        layoutParams.y = context.resources.getDimensionPixelSize(R.dimen.settings_predownload_toast_margin_botton)

        // The fade-in and the delayed hide both start before the view is attached. On-screen time
        // is about 3.7 s, plus the 0.8 s fade-out.
        windowManager.addView(view, layoutParams)
    }

    private fun hideRemindToast(view: View, windowManager: WindowManager) {
        val animator = ObjectAnimator.ofFloat(view, "alpha", 0.9f, 0f)
        animator.duration = 800
        animator.start()
        // The listener is added after start(), but it still receives onAnimationEnd because the
        // 800 ms animation ends on a later frame.
        animator.addListener(RemindToastListener(view, windowManager))
    }

    private class RemindToastListener(private val view: View, private val windowManager: WindowManager) : Animator.AnimatorListener {
        override fun onAnimationRepeat(animator: Animator) {
        }

        override fun onAnimationEnd(animator: Animator) {
            // The view may already be removed if the settings link was clicked during the 3.7 s
            // wait. In that case the removal here is skipped.
            if (view.parent != null) {
                view.visibility = View.GONE
                windowManager.removeView(view)
            }

        }

        override fun onAnimationCancel(animator: Animator) {
        }

        override fun onAnimationStart(animator: Animator) {
        }

    }

    /**
     * Removes the toast immediately, then starts the settings action with FLAG_ACTIVITY_NEW_TASK,
     * which is needed when the context is not an Activity. The extra names the setting key to
     * highlight. The delayed hide still runs later, and its listener skips removal.
     */
    private fun openSettingsFromToast(view: View, windowManager: WindowManager, context: Context, clickedView: View) {
        view.visibility = View.GONE
        windowManager.removeView(view)

        var intent:Intent
        intent = Intent("com.samsung.android.game.dalrovel.action.TOOLSSETTING")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("highlight_menu", context.getString(R.string.setting_key_predownload_enable))
        context.startActivity(intent)
    }
}
