/*
 * Counts the activities that currently exist in the process, adding one when any activity is
 * created and removing one when it is destroyed, once init has registered the object with the
 * application; until then the count stays at zero. Reads and both updates share one lock, the
 * object itself, so other threads see a consistent value.
 */
package com.samsung.android.game.dalrovel.domain

import android.app.Activity
import android.app.Application
import android.os.Bundle

import log.Logger

object ActivityCounter : Application.ActivityLifecycleCallbacks {
    private val tag: String by lazy { ActivityCounter::class.java.simpleName }

    private var counter : Int = 0

    @Synchronized
    fun count() : Int = counter

    fun init(application: Application) {
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        synchronized(this) {
            counter++
            Logger.info(tag, "${activity.localClassName} created")
        }
    }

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

    override fun onActivityDestroyed(activity: Activity) {
        synchronized(this) {
            counter--
            Logger.info(tag, "${activity.localClassName} destroyed")
        }
    }
}
