/*
 * Handles an intent that carries a media URI extra and an action string by sharing, opening in the
 * gallery, or deleting the referenced file. onHandleIntent reads the URI through the subclass's
 * getUriExtra, rejects blank values and URIs whose resolved file does not exist, then dispatches
 * on the action. Rejections throw IllegalStateException, which is caught locally and turned into a
 * toast followed by cancelNotification. Subclasses supply mimeType, the extra lookup, delete
 * handling and notification cancelling, and mimeType feeds both the share intent and the fallback
 * viewer.
 */
package com.samsung.android.game.gametools.floatingui.service.internal

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import app.AppContextHolder
import com.samsung.android.game.gametools.common.utility.PanelUtil
import com.samsung.android.game.gametools.floatingui.service.AbstractCustomIntentService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import media.GalleryIntents
import res.StringRes
import storage.UriPaths
import java.io.File
import java.io.FileNotFoundException

abstract class AbstractMediaResultIntentService : AbstractCustomIntentService(true) {
    companion object {
        const val EXTRA_IMAGE_URI = "imageUri"
        const val EXTRA_VIDEO_URI = "videoUri"
        const val ACTION_SHARE = "SHARE"
        const val ACTION_CALL_GALLERY = "CALL_GALLERY"
        const val ACTION_DELETE = "DELETE"
    }

    /**
     * Tries the gallery first. A FileNotFoundException is only logged, while any other exception
     * falls back to a generic viewer intent, whose own failure is logged and swallowed.
     */
    private fun onActionCallGallery(uri: Uri) {
        try {
            startActivity(GalleryIntents.createGalleryIntent(applicationContext, uri))
        } catch(ex: FileNotFoundException) {
            Logger.d(tag, "failed to jump to gallery : file not found")
        } catch (ex: Exception) {
            Logger.d(tag, "failed to jump to gallery")
            try {
                startActivity(GalleryIntents.createViewerIntent(uri, mimeType))
            } catch(ignore: Exception) {
                Logger.d(tag, "failed to open media viewer")
            }
        }
    }

    private fun onActionShare(uri: Uri) {
        // Panels are collapsed before the chooser opens so it is not covered.
        collapsePanels()
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = mimeType
            putExtra(Intent.EXTRA_STREAM, uri)
        }
        val chooserIntent = Intent.createChooser(intent, getString(StringRes.MIDS_GH_BUTTON_SHARE))
        // FLAG_ACTIVITY_NEW_TASK is needed because the chooser is started from a service context,
        // not from an activity.
        chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(chooserIntent)
    }

    abstract fun onActionDelete(uri: Uri)

    fun collapsePanels() {
        PanelUtil.collapse(applicationContext)
    }

    override fun onHandleIntent(intent: Intent?) {
        // A null intent is ignored silently, with no toast.
        intent?: return
        try {
            val uriExtra = getUriExtra(intent)
            val action = intent.action
            if (uriExtra == null || uriExtra.isBlank() || action == null || action.isBlank()){
                throw IllegalStateException("invalid intent")
            }
            Logger.info(tag, "action : ${intent.action}")
            val uri = Uri.parse(uriExtra)
            // A URI with no resolvable file path, or whose File.exists call throws, counts as
            // missing.
            if (!(UriPaths.getFilePath(applicationContext, uri)?.let {
                    try {
                        File(it).exists()
                    } catch(ex: Exception) {
                        Logger.error(ex)
                        false
                    }
                } ?: false)) {
                throw IllegalStateException("empty uri")
            }

            // Actions other than the three constants pass validation but do nothing.
            when(intent.action) {
                ACTION_SHARE -> onActionShare(uri)
                ACTION_CALL_GALLERY -> onActionCallGallery(uri)
                ACTION_DELETE -> onActionDelete(uri)
            }
        } catch (e: java.lang.IllegalStateException) {
            Logger.d(tag, e.message)
            unableToFindItemToast()
        }
    }
    abstract fun cancelNotification()
    open fun unableToFindItemToast() {
        val context = AppContextHolder.context
        val resId = StringRes.IDS_COM_POP_UNABLE_TO_FIND_ITEM_ABB
        // The toast is posted on the main dispatcher, and cancelNotification runs right away
        // without waiting for it.
        CoroutineScope(Dispatchers.Main).launch {
            Toast.makeText(context, resId, Toast.LENGTH_LONG).show()
        }
        cancelNotification()
    }
    abstract val mimeType: String
    abstract fun getUriExtra(intent: Intent): String?
}
