/* Stand-in for the maker's visual-effect interface (framework, not in the tree): an effect that takes touches and
 * can be cleared. */
package com.samsung.android.visualeffect;

import android.view.MotionEvent;
import android.view.View;

public interface IEffect {
    boolean handleTouchEvent(View view, MotionEvent event);

    void clearEffect();
}
