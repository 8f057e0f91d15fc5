package com.samsung.android.game.dalrovel.solradex.service.internal

import android.content.Intent
import android.net.Uri
import com.samsung.android.game.dalrovel.solradex.activity.ScreenshotDeleteDialogActivity
import app.log.GameLog
import app.solradex.MediaIntentHandler as MediaIntentService
import com.samsung.android.game.dalrovel.common.extenstions.notificationManager

class ScreenShotIntentService : MediaIntentService(true) {
    override fun getMimeType(): String {
        return "image/*"
    }

    override fun resolveUri(intent: Intent): String? {
        return intent.getStringExtra("imageUri")
    }

    override fun onFailure() {
        notificationManager?.cancel(2131362618)
    }

    override fun deleteUri(contentUri: Uri) {
        try {
            clearCache()
            val intent =
                Intent(this.applicationContext, ScreenshotDeleteDialogActivity::class.java)
            // The activity is started from the application context, which needs NEW_TASK;
            // CLEAR_TASK clears any existing task first.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.putExtra("imageUri", contentUri.toString())
            this.applicationContext.startActivity(intent)
        } catch (e: Throwable) {
            // Errors are logged and swallowed, so a failed start leaves no dialog.
            GameLog.logThrowable(e)
        }
    }
}
