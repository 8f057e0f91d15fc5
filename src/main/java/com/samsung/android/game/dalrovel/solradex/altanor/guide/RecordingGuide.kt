/*
 * Shows a recording guide overlay made of a text line and a cancel button, and picks its layout
 * from the display rotation. Construction and every update run initialize, which inflates a new
 * view and attaches the stored click listener again, so a listener that was set once survives each
 * rebuild. The back key and event 5010 both feed into this cycle.
 */
package com.samsung.android.game.dalrovel.solradex.altanor.guide

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.samsung.android.game.dalrovel.R
import app.altanor.AltaNorContext
import app.boost.EventPublisher
import overlay.RecordingGuideLayout
import app.ui.style.ViewStyleUtils

class RecordingGuide(context: Context) : RecordingGuideLayout(context) {
    private var textView: TextView? = null
    private var cancelButton: ImageButton? = null
    private var clickListener: View.OnClickListener? = null
    
    init {
        initialize()
    }
    
    fun initialize() {
        val viewId = AltaNorContext.instance!!.getDisplayInfo().rotation
        
        // Rotation 1 or 3 selects view_guide_recording, and any other value, including 0 and 2,
        // selects the overlay layout.
        val rootView = if (viewId == 1 || viewId == 3) {
            inflater.inflate(R.layout.view_guide_recording, null)
        } else {
            inflater.inflate(R.layout.view_guide_recording_overlay, null)
        }
        
        view = rootView
        // Local copy of the inherited view property, so that the null check smart-casts it.
        val view = view
        if (view != null) {
            super.initialize(view)
            val textView = view.findViewById<TextView>(R.id.textView)
            ViewStyleUtils.scaleTextSize(
                textView!!, textView.context
            )
            textView.text = textView.context.getText(R.string.diagonal_and_try)
            
            this.textView = textView
            val imageButton =
                view.findViewById<ImageButton>(R.id.dream_tools_recording_guide_cancel)
            // During the constructor's call, clickListener is still null, because
            // setOnClickListener can only run afterwards. On later rebuilds it holds the listener
            // that was set earlier.
            imageButton!!.setOnClickListener(clickListener)
            
            cancelButton = imageButton
        }
    }
    
    /**
     * Back is acted on only at ACTION_UP, by clicking the cancel button, so the cancel listener
     * sees one click per press. True is returned for every key event.
     */
    override fun onDispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            if (this.cancelButton != null) {
                this.cancelButton!!.performClick()
            }
        }
        return true
    }
    
    override fun setOnClickListener(listener: View.OnClickListener) {
        this.clickListener = listener
        if (this.cancelButton != null) {
            this.cancelButton!!.setOnClickListener(listener)
        }
    }
    
    override fun subscribe(publisher: EventPublisher, eventObject: Any) {
        // removeLayoutFromWindow runs before update, so the old view is detached before initialize
        // replaces it.
        if (eventObject == 5010) {
            removeLayoutFromWindow()
            update()
        }
    }
    
    override fun update() {
        initialize()
    }
}
