/*
 * Estimates a nominal RAM size once at init and runs a one-shot background sweep that asks the
 * ActivityManager to kill background processes of non-system apps, reporting progress to an
 * optional listener. init must run before the size getters or the sweep, which otherwise throw
 * IllegalStateException. Each sweep creates its own HandlerThread and posts one runnable to it.
 * The runnable stops the thread when it ends, so a request made while that thread is alive is
 * dropped with a warning.
 */
package com.samsung.android.game.gametools.common.utility

import android.annotation.SuppressLint
import android.app.ActivityManager.MemoryInfo
import android.app.ActivityManager.RunningAppProcessInfo
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Handler
import android.os.HandlerThread
import android.os.Process
import com.samsung.android.game.gametools.common.extenstions.getActivityManager
import com.samsung.android.game.gametools.common.logger.TLog

object MemoryHelper {
    private const val tag = "MemoryHelper"

    /**
     * Set once; later init calls neither replace the context nor re-read memory.
     */
    private var isInitialized = false
    private var handlerThread: HandlerThread? = null
    private var handler: Handler? = null
    private var context: Context? = null
    private var hardwareRamSize: Long = 0L

    val hardwareMemorySize : Long
        get() {
            if(isInitialized) {
                return hardwareRamSize
            } else {
                throw IllegalStateException("MemoryHelper::init first")
            }
        }

    val hardwareMemorySizeGB : Int
        get() {
            if(isInitialized) {
                // Integer division truncates: the 1536 MB bucket gives 1, and the lowest buckets
                // give 0.
                return (hardwareRamSize / 1024 / 1024 / 1024).toInt()
            } else {
                throw IllegalStateException("MemoryHelper::init first")
            }
        }

    fun init(context: Context) {
        if(!isInitialized) {
            // The application context is kept because this object outlives any caller.
            this.context = context.applicationContext
            this.hardwareRamSize = readGuessMemoryInfo(context)
            isInitialized = true
        }
    }

    @Synchronized
    fun killBackgroundProcessesAtBackground(listener : ((Int) -> Unit)?) {
        // A live thread means a sweep is still running; this request is dropped, and its listener
        // is never called.
        if(handlerThread?.isAlive == true) {
            TLog.w(tag, "wait a second to smileBackgroundProcesses")
        } else {
            startThread()
            if(handlerThread?.isAlive == true) {
                handler?.post(KillBackgroundProcessesRunnable(listener))
            }
        }
    }

    private class KillBackgroundProcessesRunnable(val listener: ((Int) -> Unit)?) : Runnable {
        override fun run() {
            try {
                killBackgroundProcesses(listener)
            } catch (e: Exception) {
                TLog.e(tag, e)
            } finally {
                // Runs even after a failure, so the next request can start a fresh thread; this
                // shares the object lock with the request method.
                MemoryHelper.stopThread()
            }
        }
    }

    @Synchronized
    private fun startThread() {
        HandlerThread("[GB]Smile").apply {
            handlerThread = this
            start()
            handler = Handler(looper)
        }
    }

    @Synchronized
    private fun stopThread() {
        try {
            handlerThread?.run {
                // quitSafely lets the looper finish the current runnable before the thread ends.
                if(isAlive) quitSafely()
                handlerThread = null
                handler = null
            }
        } catch (e : Throwable) {
            TLog.e(e)
        }
    }

    private fun killBackgroundProcesses(listener: ((Int) -> Unit)?) {
        if(isInitialized) {
            context?.run {
                val am = this.getActivityManager()
                val pm = this.packageManager
                val myPid = Process.myPid()
                val running = am.runningAppProcesses

                // Deduplicates packages shared by several processes while keeping discovery order.
                val targetList = LinkedHashSet<String>()
                if(running != null) {
                    running.filter {
                        // A larger importance value means less important, so only processes below
                        // perceptible, with no recorded reason and not this one, are chosen.
                        it.importance > RunningAppProcessInfo.IMPORTANCE_PERCEPTIBLE &&
                            it.importanceReasonCode == RunningAppProcessInfo.REASON_UNKNOWN &&
                            it.pid != myPid
                    }.forEach {
                        it.pkgList.filter {
                            isNormalApp(pm, it)
                        }.forEach {
                            targetList += it
                        }
                    }
                }

                // Reports 0 before any kill, so the listener sees the start even when nothing
                // qualifies.
                listener?.invoke(0)

                val targetCnt = targetList.size
                TLog.d(tag, "smileTargetApp size : $targetCnt")
                if(targetCnt != 0) {
                    var pos = 0
                    targetList.forEach {
                        TLog.d(tag, "smile request : $it")
                        am.killBackgroundProcesses(it)
                        ++pos
                        // With 3 targets the listener receives 33, 66, then 100.
                        val progress = ((pos.toFloat()/targetCnt.toFloat()) * 100f).toInt()
                        listener?.invoke(progress)
                    }
                } else {
                    listener?.invoke(100)
                }
            }
        } else {
            throw IllegalStateException("MemoryHelper::init first")
        }
    }

    @Suppress("DEPRECATION")
    private fun isNormalApp(pm : PackageManager, pkgName : String) : Boolean{
        try {
            val pi = pm.getPackageInfo(pkgName, PackageManager.GET_META_DATA)
            // A failed lookup falls through to false, so that package is never killed.
            return (pi.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) == 0
        } catch (e: Exception) {
            TLog.e(tag, e)
        }
        return false
    }

    private val memInfo by lazy {
        MemoryInfo()
    }

    // Maps the reported total memory to the nominal RAM size of the device
    @SuppressLint("DeprecatedApi")
    private fun readGuessMemoryInfo(context: Context) : Long {
        val am = context.getActivityManager()

        am.getMemoryInfo(memInfo)

        // With 7680 MB reported, the first matching branch is above 6144, giving 8 GB; exactly
        // 6144 MB falls to the 6 GB branch because the comparisons are strict.
        val megabytes = (memInfo.totalMem / (1024L * 1024L))
        return when {
            megabytes > 14 * 1024 -> 16 * 1024L * 1024L * 1024L
            megabytes > 10 * 1024 -> 12 * 1024L * 1024L * 1024L
            megabytes > 6 * 1024 -> 8 * 1024L * 1024L * 1024L
            megabytes > 4 * 1024 -> 6 * 1024L * 1024L * 1024L
            megabytes > 3 * 1024 -> 4 * 1024L * 1024L * 1024L
            megabytes > 2 * 1024 -> 3 * 1024L * 1024L * 1024L
            megabytes > 1536 -> 2 * 1024L * 1024L * 1024L
            megabytes > 1024 -> 1536L * 1024L * 1024L
            megabytes > 768 -> 1024L * 1024L * 1024L
            megabytes > 512 -> 751619276L
            else -> 512L * 1024L * 1024L
        }
    }
}
