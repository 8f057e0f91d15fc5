/*
 * Case-insensitive equality that returns false for a null argument.
 */
package com.samsung.android.game.gametools.common.extenstions

fun String.equalsIgnoreCase(str: String?): Boolean = this.equals(str, true)
