package com.samsung.android.game.gametools.common.utility

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/** Glide's generated entry point: the request manager of a context (the app's Glide module serves it). */
object GlideApp {
    @JvmStatic
    fun with(context: Context): RequestManager = Glide.with(context)
}
