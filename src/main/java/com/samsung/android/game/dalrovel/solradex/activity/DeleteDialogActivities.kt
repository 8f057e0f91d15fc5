package com.samsung.android.game.dalrovel.solradex.activity

import android.app.AlertDialog
import android.net.Uri
import android.os.Bundle
import app.onboarding.BaseDialogActivity
import app.onboarding.DeleteDialogClickListener
import com.samsung.android.game.dalrovel.R

/**
 * Asks to delete the file whose uri the notification's delete button put in [uriExtra]; the
 * positive button's DeleteDialogClickListener (kind 0 recording, 1 screenshot) deletes contentUri.
 */
abstract class DeleteDialogActivity(private val uriExtra: String, private val message: Int, private val kind: Int) :
    BaseDialogActivity() {
    @JvmField
    var contentUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contentUri = intent.getStringExtra(uriExtra)?.let(Uri::parse)
        showDialog(
            (builderProvider.value as AlertDialog.Builder)
                .setMessage(message)
                .setPositiveButton(R.string.delete, DeleteDialogClickListener(this, kind))
                .setNegativeButton(android.R.string.cancel, null)
        )
    }
}

/** Sent by ScreenShotIntentService with the screenshot in "imageUri". */
class ScreenshotDeleteDialogActivity : DeleteDialogActivity("imageUri", R.string.delete_screenshot_question, 1)

/** Sent by RecordingEndIntentService with the recording in "videoUri". */
class RecordedFileDeleteDialogActivity : DeleteDialogActivity("videoUri", R.string.delete_recording_question, 0)
