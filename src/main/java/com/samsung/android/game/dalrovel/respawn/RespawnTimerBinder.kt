package com.samsung.android.game.dalrovel.respawn

import android.os.Binder

/** The binder handed to clients that bind the respawn timer service; it gives them the service. */
class RespawnTimerBinder(val service: GameRespawnTimerService) : Binder()
