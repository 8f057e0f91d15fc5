/* Stand-in for the maker's particle view (framework, not in the tree). It behaves as a device without the
 * particle effect: dots are not drawn, and clearing, unlocking, pausing and resuming change nothing. */
package com.samsung.android.visualeffect.particle;

import android.content.Context;
import android.view.View;

public class ParticleEffectView extends View {
    public ParticleEffectView(Context context) {
        super(context);
    }

    public void addDots(int amount, float x, float y, int color) {
    }

    public void clearEffect() {
    }

    public void unlockDots() {
    }

    public void pauseEffect() {
    }

    public void resumeEffect() {
    }
}
