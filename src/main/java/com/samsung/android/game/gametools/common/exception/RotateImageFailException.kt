/*
 * Exception carrying a reason message; rotateImageWithPivot throws it when out of memory.
 */
package com.samsung.android.game.gametools.common.exception

class RotateImageFailException(reason: String) : Exception(reason)
