/*
 * Base for an overlay view hosted in a floating window. A subclass passes its view to initialize,
 * which wraps it in a KeyDispatchLinearLayout that reports keys back to this object and adds that
 * layout to FloatingWindowManager. The window parameters are built once at construction, and
 * removeLayoutFromWindow takes the layout off the window again.
 */
package overlay

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.boost.EventSubscriber
import app.boost.FloatingWindowManager
import app.log.GameLog
import com.samsung.android.game.dalrovel.common.extenstions.layoutInflater
import com.samsung.android.game.dalrovel.common.utility.WindowLayoutParams
import com.samsung.android.game.dalrovel.common.view.KeyDispatchLinearLayout
import com.samsung.android.game.dalrovel.common.view.KeyDispatchListener

abstract class RecordingGuideLayout(protected var context: Context) : EventSubscriber,
        KeyDispatchListener {
    /**
     * Holds the runtime subclass name, so each subclass gets its own tag and window title.
     */
    val TAG = this.javaClass.simpleName
    private var layout: KeyDispatchLinearLayout? = null
    protected var view: View? = null
    protected var inflater: LayoutInflater = context.layoutInflater
    /**
     * TAG is declared above, so it is already set when this title is built at construction.
     */
    private var windowLayoutParam = WindowLayoutParams.Builder()
        .defaultFlag()
        .type(2431)
        .addFlag(0x0100)
        .addSamsungFlag(0x10000)
        .title(TAG).gravity(Gravity.LEFT or Gravity.TOP).build()

    /**
     * A null view on the first call leaves layout null and nothing is added; on a later call it
     * re-adds the previous layout.
     */
    protected fun initialize(view: View?) {
        inflate(view)
        layout?.let {
            FloatingWindowManager.addView(it, windowLayoutParam)
        }
    }

    // Wraps the view in a key-dispatching layout; a null view keeps the previous layout
    protected fun inflate(view: View?) {
        view?.let {
            layout = KeyDispatchLinearLayout(context).also {
                it.setDispatchKeyListener(this@RecordingGuideLayout)
                it.addView(view, LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                ))
            }
        }
    }

    fun removeLayoutFromWindow() {
        // Any throwable from the window manager is logged and swallowed, so callers need not know
        // whether the layout was added.
        try {
            FloatingWindowManager.INSTANCE.removeView(layout)
        } catch (e: Throwable) {
            GameLog.logThrowable(e)
        }
    }

    abstract fun update()

    abstract fun setOnClickListener(listener: View.OnClickListener)
}
