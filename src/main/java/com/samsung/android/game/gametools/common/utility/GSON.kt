package com.samsung.android.game.gametools.common.utility

import com.google.gson.Gson

/** One Gson shared by the callers that store objects as JSON. */
object GSON {
    val instance: Gson by lazy { Gson() }
}
