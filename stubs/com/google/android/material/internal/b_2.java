/* Stand-in for the controller maker's SDK, not in the tree and served by no registry: the R8-merged lambda (kind 5)
 * that it posts when a controller's two-sided state flips. Its body is not in the tree; it only fires
 * with a controller connected, so here it does nothing. */
package com.google.android.material.internal;

import android.content.Context;

public class b_2 implements Runnable {
    public b_2(Context context, boolean state, int kind) {
    }

    @Override
    public void run() {
    }
}
