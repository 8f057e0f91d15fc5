/*
 * Asks the platform codec list whether any encoder handles a MIME type with a given profile at a
 * level at or above the requested one; the AVC helper fixes Main profile and level 4.
 */
package com.samsung.android.game.dalrovel.common.functions

import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaFormat

fun isSupportedEncoder(mime: String, profile: Int, level: Int): Boolean {
    val codecList = MediaCodecList(MediaCodecList.ALL_CODECS)
    val codecs = codecList.codecInfos ?: return false

    for (codecInfo in codecs.filter { it.isEncoder }) {
        // getCapabilitiesForType throws for a type this encoder does not support; the catch
        // swallows that so the loop moves to the next encoder.
        try {
            val profileList: Array<MediaCodecInfo.CodecProfileLevel> =
                codecInfo.getCapabilitiesForType(mime).profileLevels
            for (profileLevel in profileList) {
                if ((profileLevel.profile == profile) &&
                    (profileLevel.level >= level)
                ) {
                    return true
                }
            }
            continue
        } catch (throwable: Throwable) {
            // Encoder doesn't handle this mime type; try the next one
            Result.failure<Unit>(throwable)
        }
    }
    return false
}

fun isSupportAVCMainProfileLevel4(): Boolean {
    return isSupportedEncoder(
        MediaFormat.MIMETYPE_VIDEO_AVC,
        MediaCodecInfo.CodecProfileLevel.AVCProfileMain,
        MediaCodecInfo.CodecProfileLevel.AVCLevel4
    )
}
