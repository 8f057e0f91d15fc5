package com.samsung.android.game.gametools.common.utility;

import android.animation.AnimatorListenerAdapter;

/** An animator listener whose callbacks all do nothing; users override only the ones they need. */
public abstract class GoodAnimatorListener extends AnimatorListenerAdapter {
}
