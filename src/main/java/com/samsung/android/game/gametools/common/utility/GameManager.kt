/*
 * Wraps a lazily created SemGameManager and turns exceptions from its queries into false or the
 * text "null".
 */
package com.samsung.android.game.gametools.common.utility

import com.samsung.android.game.SemGameManager
import com.samsung.android.game.gametools.common.logger.TLog

object GameManager {
    private val TAG by lazy { "GameManager" }
    private val gameManager : SemGameManager by lazy { SemGameManager() }
    private val empty : String by lazy { "null" }
    fun isForegroundGame(): Boolean {
        return try {
            gameManager.isForegroundGame()
        } catch (e: Exception) {
            TLog.e(TAG, e)
            false
        }
    }

    fun getForegroundApp(): String{
        return try {
            // A null foreground app also yields "null", so callers cannot tell it apart from a
            // failed query.
            gameManager.foregroundApp ?: empty
        } catch (e: Exception) {
            TLog.e(TAG, e)
            empty
        }
    }

}
