/*
 * Holds wildcard MIME type strings that match any image or any video.
 */
package com.samsung.android.game.gametools.common.constant

object MimeType {
    const val IMAGE = "image/*"
    const val VIDEO = "video/*"
}
