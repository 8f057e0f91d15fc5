/*
 * Base class for the settings-row controllers. A subclass names its row through getPreferenceKey;
 * attachToScreen looks up that row, hands itself to the row through ControllerAware and then calls
 * initPreference. bindView receives each view holder, keeps the row's item view, applies a content
 * description and plays a pending press highlight. setPreferenceVisible and setPreferenceEnabled
 * change one row and then recompute its parent category, which is hidden or disabled only when
 * none of its children is visible or enabled. The Lifecycle constructor also registers the
 * controller so annotated handlers such as ON_RESUME reach subclasses.
 */
package com.samsung.android.game.dalrovel.setting.preference.controller

import android.content.Context
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceScreen
import binding.ControllerAware
import androidx.preference.PreferenceViewHolder

abstract class PreferenceController<V : Preference>(val context: Context) : LifecycleObserver {

    /**
     * Null until attachToScreen finds the row, and the visibility and enabled setters do nothing
     * while it is null.
     */
    var preference: Preference? = null
    val tag: String = javaClass.simpleName
    /**
     * Set to request one highlight at the next bind, and cleared as soon as that highlight is
     * scheduled.
     */
    var pendingHighlight = false
    var contentDescription: String? = null
    var view: View? = null

    companion object {
        // Centers the ripple hotspot and flashes the pressed state once.
        @JvmStatic
        fun pressHighlight(view: View) {
            view.apply {
                // Puts the ripple origin at the view's center; e.g. a 400x100 view gets its
                // hotspot at (200, 50).
                background?.setHotspot(width*.5f, height*.5f)
                isPressed = true
                isPressed = false
            }
        }
    }

    constructor(context: Context, lifecycle: Lifecycle): this(context) {
        lifecycle.addObserver(this)
    }

    fun attachToScreen(preferenceScreen: PreferenceScreen) {
        // Looks up the row whose key equals getPreferenceKey(); if none matches, preference stays
        // null and initPreference is skipped.
        preference = preferenceScreen.findPreference(getPreferenceKey()!!)
        preference?.let {
            (it as ControllerAware).attachController(this)
            initPreference(it)
        }
    }
    abstract fun getPreferenceKey(): String?
    abstract fun initPreference(preference: Preference)

    fun bindView(holder: PreferenceViewHolder) {
        view = holder.itemView
        view?.let { v ->
            if (contentDescription != null) v.contentDescription = contentDescription
            if (pendingHighlight){
                // Runs 300 ms later; the flag is cleared at once so a rebind within that window
                // does not schedule a second highlight.
                v.postDelayed({pressHighlight(v)}, 300)
                pendingHighlight = false
            }
        }
    }

    fun setPreferenceVisible(visible: Boolean) {
        preference?.run {
            isVisible = visible
            (parent as? PreferenceCategory)?.apply {
                // The category is hidden first and shown again as soon as any child is visible;
                // e.g. hiding the last visible child hides the whole category.
                isVisible = false
                for (idx in 0 until preferenceCount) {
                    if (getPreference(idx).isVisible) {
                        isVisible = true
                        break
                    }
                }
            }
        }
    }

    fun setPreferenceEnabled(enabled: Boolean) {
        preference?.run {
            isEnabled = enabled
            (parent as? PreferenceCategory)?.apply {
                // The category stays enabled while one child is enabled. (A disabled category
                // disables every child, so the children are read while it is enabled.)
                isEnabled = true
                isEnabled = (0 until preferenceCount).any { getPreference(it).isEnabled }
            }
        }
    }
}
