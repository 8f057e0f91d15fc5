/*
 * Keeps a record of the views this helper placed on the window manager, so that updates and
 * removals only touch views it added. All public methods are synchronized on the object, and they
 * log window manager errors instead of throwing them. A view is recorded only after its window is
 * added, and it is forgotten only after its window is removed, so a failed call leaves the record
 * unchanged.
 */
package com.samsung.android.game.gametools.common.utility

import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.samsung.android.game.gametools.common.extenstions.getWindowManager
import com.samsung.android.game.gametools.common.logger.TLog
import com.samsung.android.game.gametools.solradex.altanor.AltaNor
import java.util.Collections

object FloatingWindowHelper {

    private const val TAG = "FloatingWindow"
    private val viewList: MutableList<View> = Collections.synchronizedList(mutableListOf<View>())

    @Synchronized
    fun isAdded(view: View): Boolean {
        return viewList.contains(view)
    }

    @Synchronized
    fun addView(view: View, params: WindowManager.LayoutParams, layerType: Int = View.LAYER_TYPE_HARDWARE) {
        try {
            // Runs only while nothing is tracked, that is, before the first view is added after
            // the list was emptied.
            if(viewList.isEmpty()) {
                AltaNor.get().displayInfo()
            }
            view.setLayerType(layerType, null)
            windowManager.addView(view, params)
            viewList.add(view)
            TLog.i(TAG, "addView:: ${params.title} ${view}")
        } catch (t: Throwable) {
            TLog.e(t)
        }
    }

    @Synchronized
    fun updateViewLayout(view: View, params: ViewGroup.LayoutParams) {
        // Views that are not in the list are skipped without logging.
        if (isAdded(view)) {
            try {
                windowManager.updateViewLayout(view, params)
            } catch (ignore: Throwable) {
                TLog.e(ignore)
            }
        }
    }


    @Synchronized
    fun removeView(view: View?) {
        if(view == null) return

        if (isAdded(view)) {
            try {
                windowManager.removeView(view)
                viewList.remove(view)
                TLog.i(TAG, "removeView::$view")
            } catch (t: Throwable) {
                TLog.e(t)
            }
        } else {
            TLog.i(TAG, "$view not founded on viewList")
        }

    }

    /**
     * Resolved on first use, so AltaNor.get() must be ready by then.
     */
    private val windowManager: WindowManager by lazy {
        getWindowManager(AltaNor.get())
    }

    @Synchronized
    fun removeAllView() {
        TLog.i(TAG, "removeAllView start")

        val iterator = viewList.iterator()
        while (iterator.hasNext()) {
            val view = iterator.next()
            try {
                windowManager.removeView(view)
                // Removing through the iterator keeps the iteration valid. A view whose removal
                // throws stays in the list.
                iterator.remove()
            } catch (ignore: Exception) {
                TLog.e(TAG, "$view Remove failed")
            }
        }
        TLog.i(TAG, "removeAllView end")
    }

}
