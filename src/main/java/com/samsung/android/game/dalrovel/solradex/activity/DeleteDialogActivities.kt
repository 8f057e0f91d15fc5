package com.samsung.android.game.dalrovel.solradex.activity

import android.app.AlertDialog
import android.net.Uri
import android.os.Bundle
import app.onboarding.BaseDialogActivity
import app.onboarding.DeleteDialogClickListener
import com.samsung.android.game.dalrovel.R

// The delete buttons of the screenshot and recording notifications open these dialogs; the
// positive button's DeleteDialogClickListener (kind 0 recording, 1 screenshot) deletes contentUri.
private fun BaseDialogActivity.askToDelete(message: Int, kind: Int) {
    showDialog(
        (builderProvider.value as AlertDialog.Builder)
            .setMessage(message)
            .setPositiveButton(R.string.delete, DeleteDialogClickListener(this, kind))
            .setNegativeButton(android.R.string.cancel, null)
    )
}

/** Asks to delete the screenshot in the "imageUri" extra (sent by ScreenShotIntentService). */
class ScreenshotDeleteDialogActivity : BaseDialogActivity() {
    @JvmField
    var contentUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contentUri = intent.getStringExtra("imageUri")?.let(Uri::parse)
        askToDelete(R.string.delete_screenshot_question, 1)
    }
}

/** Asks to delete the recording in the "videoUri" extra (sent by RecordingEndIntentService). */
class RecordedFileDeleteDialogActivity : BaseDialogActivity() {
    @JvmField
    var contentUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contentUri = intent.getStringExtra("videoUri")?.let(Uri::parse)
        askToDelete(R.string.delete_recording_question, 0)
    }
}
