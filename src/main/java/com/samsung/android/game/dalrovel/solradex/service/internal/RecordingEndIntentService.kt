package com.samsung.android.game.dalrovel.solradex.service.internal

import android.content.Intent
import android.net.Uri
import com.samsung.android.game.dalrovel.solradex.activity.RecordedFileDeleteDialogActivity
import app.log.GameLog
import app.solradex.MediaIntentHandler as MediaIntentService
import com.samsung.android.game.dalrovel.common.extenstions.notificationManager

class RecordingEndIntentService : MediaIntentService(true) {
    override fun getMimeType(): String {
        return "video/*"
    }

    override fun resolveUri(intent: Intent): String? {
        return intent.getStringExtra("videoUri")
    }

    override fun onFailure() {
        notificationManager?.cancel(2131362617)
        GameLog.debugWithTag(
            "RecordingModule",
            "cancelRecordingEndNotification"
        )
    }

    override fun deleteUri(uri: Uri) {
        try {
            clearCache()
            val intent =
                Intent(this.applicationContext, RecordedFileDeleteDialogActivity::class.java)
            // NEW_TASK is required when starting an activity from a non-activity context;
            // CLEAR_TASK clears any existing task for the dialog first.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.putExtra("videoUri", uri.toString())
            this.applicationContext.startActivity(intent)
        } catch (e: Throwable) {
            // Any failure, including the activity start, is only logged and not rethrown.
            GameLog.logThrowable(e)
        }
    }
}
