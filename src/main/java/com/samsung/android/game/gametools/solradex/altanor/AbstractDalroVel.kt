/*
 * Base type for the app-wide object: a context wrapper that also implements IDalroVel.
 */
package com.samsung.android.game.gametools.solradex.altanor

import android.content.Context
import android.content.ContextWrapper

abstract class AbstractDalroVel(context: Context) : ContextWrapper(context), IDalroVel
