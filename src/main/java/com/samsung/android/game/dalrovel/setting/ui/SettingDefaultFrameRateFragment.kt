/*
 * Builds the default frame-rate setting screen. It inflates a layout, looks up each required child
 * view in turn, and wraps them in a FrameRateFragmentBinding; if any lookup fails, it throws with
 * the resource name of the first missing view. Once the views are bound, the two clickable
 * container layouts get rounded-corner styling. Each container gets a FrameRateRadioClickListener
 * built from the shared binding, the fragment and an index of 0 or 1. After the view exists,
 * onViewCreated sends SettingIntent.OnStart to the view model and observes refreshRateLiveData for
 * the view's lifetime.
 */
package com.samsung.android.game.dalrovel.setting.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import app.border.UiEventHandler
import app.dalrovel.flow.ObserverWrapper
import app.databinding.FrameRateFragmentBinding
import app.model.SettingIntent
import app.log.GameLog
import app.dalrovel.flow.FrameRateRadioClickListener
import app.ui.style.ViewTreeStyler
import app.util.ContextUtils
import app.settings.SettingDefaultRefreshRateViewModel
import androidx.viewbinding.ViewBindings

class SettingDefaultFrameRateFragment : Hilt_SettingDefaultFrameRateFragment() {
    /**
     * Assigned only on the success path of onCreateView, so reading it before that point throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FrameRateFragmentBinding

    /**
     * Scoped to this fragment through viewModels(), so the same instance survives configuration
     * changes for as long as the fragment does.
     */
    val viewModel: SettingDefaultRefreshRateViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View {
        GameLog.infoWithTagDirect("SettingDefaultFrameRateFragment", "onCreateView:")
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        val view = inflater.inflate(2131558434, group, false)
        // Every child view is required; the id of the first missing one is reported
        var missingId = 2131362015
        // The cast targets a nullable type, so an absent view gives null rather than throwing; a
        // present view of a different class still throws ClassCastException.
        val topLayout = ViewBindings.findChildViewById<View>(view, 2131362015) as ConstraintLayout?
        if (topLayout != null) {
            missingId = 2131362016
            val bottomLayout = ViewBindings.findChildViewById<View>(view, 2131362016) as ConstraintLayout?
            if (bottomLayout != null) {
                missingId = 2131362092
                if ((ViewBindings.findChildViewById<View>(view, 2131362092) as ConstraintLayout?) != null) {
                    missingId = 2131362217
                    // Kept as a plain View with no cast, so any view class carrying this id is
                    // accepted.
                    val divider = ViewBindings.findChildViewById<View>(view, 2131362217)
                    if (divider != null) {
                        missingId = 2131362689
                        val firstRadio = ViewBindings.findChildViewById<View>(view, 2131362689) as RadioButton?
                        if (firstRadio != null) {
                            missingId = 2131362690
                            val secondRadio = ViewBindings.findChildViewById<View>(view, 2131362690) as RadioButton?
                            if (secondRadio != null) {
                                missingId = 2131362993
                                if ((ViewBindings.findChildViewById<View>(view, 2131362993) as TextView?) != null) {
                                    missingId = 2131362994
                                    if ((ViewBindings.findChildViewById<View>(view, 2131362994) as TextView?) != null) {
                                        missingId = 2131363069
                                        if ((ViewBindings.findChildViewById<View>(view, 2131363069) as TextView?) != null) {
                                            missingId = 2131363070
                                            if ((ViewBindings.findChildViewById<View>(view, 2131363070) as TextView?) != null) {
                                                missingId = 2131363093
                                                val firstLabel = ViewBindings.findChildViewById<View>(view, 2131363093) as TextView?
                                                if (firstLabel != null) {
                                                    missingId = 2131363096
                                                    val secondLabel = ViewBindings.findChildViewById<View>(view, 2131363096) as TextView?
                                                    if (secondLabel != null) {
                                                        // The root is cast to ConstraintLayout here, so a
                                                        // layout whose root is another view class throws
                                                        // ClassCastException instead of reaching the
                                                        // missing-view message.
                                                        val newBinding = FrameRateFragmentBinding(
                                                            view as ConstraintLayout, topLayout, bottomLayout,
                                                            divider, firstRadio, secondRadio, firstLabel, secondLabel
                                                        )
                                                        this.binding = newBinding
                                                        ViewTreeStyler.applyRoundedCorners(topLayout, requireContext(), 3)
                                                        ViewTreeStyler.applyRoundedCorners(bottomLayout, requireContext(), 12)
                                                        // Both listeners share the same binding and fragment
                                                        // and differ only in the index: bottomLayout passes
                                                        // 0 and topLayout passes 1.
                                                        bottomLayout.setOnClickListener(FrameRateRadioClickListener(newBinding, this, 0))
                                                        topLayout.setOnClickListener(FrameRateRadioClickListener(newBinding, this, 1))
                                                        return binding.root
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full "package:type/entry" form, and it throws
        // Resources.NotFoundException if the id is not a known resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Runs only after onCreateView has returned the view, so binding is already set by the time
     * the observer can fire.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        // LiveData hands its latest value to an observer when the observer becomes active, so a
        // value produced by this intent before the observe call below is still delivered.
        viewModel.handleIntent(SettingIntent.OnStart)
        val uiState = viewModel.refreshRateLiveData
        // Tied to viewLifecycleOwner rather than the fragment, so the registration is removed when
        // the view is destroyed and a recreated view registers afresh.
        uiState.observe(viewLifecycleOwner, ObserverWrapper(UiEventHandler(11, this), 1))
    }
}
