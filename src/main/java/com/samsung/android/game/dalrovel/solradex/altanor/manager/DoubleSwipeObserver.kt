package com.samsung.android.game.dalrovel.solradex.altanor.manager

import android.database.ContentObserver
import android.os.Handler
import android.provider.Settings
import com.samsung.android.game.dalrovel.common.constant.SKEY_GAME_DOUBLE_SWIPE_ENABLE

/** Watches the double-swipe setting; when it is switched off, the double-swipe manager stops. */
class DoubleSwipeObserver(handler: Handler) : ContentObserver(handler) {
    override fun onChange(selfChange: Boolean) {
        val context = DoubleSwipeManager.context
        if (Settings.Secure.getInt(context.contentResolver, SKEY_GAME_DOUBLE_SWIPE_ENABLE, 0) == 0) {
            DoubleSwipeManager.stop()
        }
    }
}
