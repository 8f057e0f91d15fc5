/*
 * Holds one process-wide resume flag, read and written under the object's lock.
 */
package com.samsung.android.game.gametools.solradex.service.external

object ResumeStatusHolder {
	@get:Synchronized @set:Synchronized
	var isOnResume = false
}
