package com.google.android.material.oneui.floatingactioncontainer.behavior

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

/**
 * Base class for behavior.
 */
abstract class AppBarScrollBehavior<T : View>(context: Context, attrs: AttributeSet?) :
    CoordinatorLayout.Behavior<T>() {

    /**
     * Scratch rectangle kept on the instance so subclasses can reuse it during layout instead of
     * allocating a new Rect each time.
     */
    protected val tmpIntRect = Rect()

    /**
     * Returns whether the dependency is an instance of AppBarLayout.
     */
    override fun layoutDependsOn(parent: CoordinatorLayout, child: T, dependency: View): Boolean =
        dependency is AppBarLayout

    /**
     * Compares if the dependency is an instance of AppBarLayout.
     */
    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: T,
        dependency: View
    ): Boolean {
        // Returning true tells CoordinatorLayout the child changed. Only an AppBarLayout
        // dependency counts.
        return dependency is AppBarLayout
    }

}
