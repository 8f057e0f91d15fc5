/*
 * Counts the app's live activities from create and destroy lifecycle events once init registers
 * this object, and broadcasts start and exit actions when a virtual keypad activity is created or
 * destroyed.
 */
package com.samsung.android.game.dalrovel.common.utility

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.samsung.android.game.dalrovel.gamekeypad.VirtualKeyBoardActivity
import broadcast.BroadcastSender
import app.log2.AppLog

object ActivityCounter : Application.ActivityLifecycleCallbacks {

    /**
     * Created-minus-destroyed activities since init, e.g. two creates then one destroy leave 1.
     */
    private var counter: Int = 0
    private val tag: String by lazy { "ActivityCounter" }

    @Synchronized
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        counter++
        AppLog.i(tag, "${activity.localClassName} created")
        // Announce that the virtual game pad has started
        if (activity.localClassName.contains(VirtualKeyBoardActivity::class.java.simpleName)) {
            BroadcastSender.send(activity, "com.samsung.android.game.dalrovel.ACTION_START_GAME_PAD")
        }
    }

    @Synchronized
    override fun onActivityDestroyed(activity: Activity) {
        counter--
        AppLog.i(tag, "${activity.localClassName} destroyed")
        // Announce that the virtual game pad has exited
        if (activity.localClassName.contains(VirtualKeyBoardActivity::class.java.simpleName)) {
            BroadcastSender.send(activity, "com.samsung.android.game.dalrovel.ACTION_EXIT_GAME_PAD")
        }
    }

    /**
     * Synchronized like the callbacks, so reads see their latest update.
     */
    @Synchronized
    fun count(): Int = counter

    /**
     * Other lifecycle stages leave the count unchanged.
     */
    override fun onActivityStarted(activity: Activity) {
    }
    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    /**
     * No events arrive before this, so earlier activities are never counted.
     */
    fun init(application: Application) {
        application.registerActivityLifecycleCallbacks(this)
    }
}
