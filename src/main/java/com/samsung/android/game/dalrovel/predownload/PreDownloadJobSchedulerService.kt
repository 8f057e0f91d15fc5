/*
 * Hands each started job and its parameters to a PreDownloadTask, and only logs stop and destroy
 * events.
 */
package com.samsung.android.game.dalrovel.predownload

import app.log2.AppLog

import tasks.PreDownloadTask

import android.app.job.JobParameters
import android.app.job.JobService

import tracing.DebugTrace

class PreDownloadJobSchedulerService : JobService() {
    private val tag = "PreDownloadJobSchedulerService"
    override fun onStartJob(params: JobParameters?): Boolean {
        DebugTrace.trace("preDownLoadJob onStartJob")
        AppLog.log(tag, "onStartJob")
        PreDownloadTask(this).execute(*arrayOf(params))
        // True tells JobScheduler the work goes on after this method returns.
        return true
    }

    override fun onStopJob(params: JobParameters): Boolean {
        DebugTrace.trace("preDownLoadJob onStopJob")
        AppLog.log(tag, "onStopJob: $params")
        // True asks JobScheduler to reschedule a job stopped early.
        return true
    }

    override fun onDestroy() {
        AppLog.log(tag, "onDestroy!")
        super.onDestroy()
    }
}
