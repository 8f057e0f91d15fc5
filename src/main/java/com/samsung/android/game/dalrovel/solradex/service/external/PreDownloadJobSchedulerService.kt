/*
 * Runs the pre-download as a JobScheduler job. onStartJob hands its parameters to an AsyncTask and
 * keeps the job open. The task then calls PreDownloader.download() on a background thread and
 * reports completion with jobFinished.
 */
package com.samsung.android.game.dalrovel.solradex.service.external

import android.annotation.SuppressLint
import android.app.job.JobParameters
import android.app.job.JobService
import android.os.AsyncTask

import app.log2.AppLog

class PreDownloadJobSchedulerService : JobService() {
    private val Tag = "PreDownloadJobSchedulerService"
    @SuppressLint("StaticFieldLeak")
    inner class DownloadTask() : AsyncTask<JobParameters, Void?, Void?>() {
        /**
         * Built when each task is constructed, from the service's applicationContext, so every
         * onStartJob gets its own downloader.
         */
        private val downloader = PreDownloader(applicationContext)

        //处于后台线程
        override fun doInBackground(vararg params: JobParameters?): Void? {
            AppLog.info(Tag, "doInBackground: start download")
            downloader.download()
            // needsReschedule = false: a finished download is not run again; only a job stopped
            // early (onStopJob) asks to be retried.
            jobFinished(params[0], false)
            return null
        }
    }

    override fun onDestroy() {
        AppLog.info(Tag, "onDestroy!")
        super.onDestroy()
    }

    override fun onStartJob(params: JobParameters?): Boolean {
        AppLog.info(Tag, "onStartJob")
        // Returning true tells the scheduler the work continues off the main thread. The job stays
        // active until doInBackground calls jobFinished.
        DownloadTask().execute(params)
        return true
    }

    override fun onStopJob(params: JobParameters): Boolean {
        AppLog.info(Tag, "onStopJob: $params")
        // The running download task is not cancelled here, so it may still finish and call
        // jobFinished afterwards.
        return true
    }

}
