/*
 * Shows a pill button whose label and optional trailing icon are created in code, styled from two
 * flags, enabled and navigable. Setters change a flag and call updateStyle, which picks
 * background, text color, glow and icon visibility. A click goes through performClick: a navigate
 * listener takes precedence and opens a submenu on the presenter it reaches; otherwise an
 * enabled-change listener reports a feature toggle to the adapter's event delegate. The addView
 * overrides keep children from taking clicks or focus, so the pill itself receives them.
 */
package com.samsung.android.game.dalrovel.ui.views

import app.list2.ToolsPillListAdapter
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.items.FeatureInfo
import app.database.DataHolder
import app.database.ViewAdapterHolder
import app.log.GameLog
import app.log.LogUtil
import app.util.ContextUtils

class ToolsPillButton : ConstraintLayout {
  /**
   * Used only when navigateListener is null; performClick casts it to DataHolder.
   */
  @JvmField var enabledChangeListener: OnEnabledChangeListener? = null
  /**
   * When true the pill gets the dimmed background and shows the trailing icon.
   */
  private var navigable = false
  /**
   * Takes precedence in performClick, which casts it to ViewAdapterHolder.
   */
  @JvmField var navigateListener: OnClickNavigateListener? = null
  /**
   * Reported by performClick as the new state when the feature's navigateOnClick flag is set.
   */
  private var enabled = true

  // Alpha for the enabled and disabled states
  private val enabledAlpha = 1.0f
  /**
   * Both values are 1.0, so enabling or disabling leaves the view's alpha unchanged; only
   * background and text style differ.
   */
  private val disabledAlpha = 1.0f

  /**
   * Kept in step with the label by the text setters, so getButtonText does not read the TextView.
   */
  private var buttonText = ""
  private val labelView: TextView
  private val iconView: ImageView

  /**
   * Reconnects the label's start and end to the parent's start and end, centering it horizontally;
   * the same constraints are applied for either value of visible.
   */
  private fun updateIconLayout(visible: Boolean) {
    val set = ConstraintSet()
    // Cloning keeps the current constraints, so only the label's horizontal links are replaced.
    set.clone(this)

    if (visible) {
      // Center the text horizontally
      set.connect(labelView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
      set.connect(labelView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
    } else {
      set.connect(labelView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
      set.connect(labelView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
    }

    set.applyTo(this)
  }

  fun getButtonText(): String = buttonText

  /**
   * Children lose clickable and focusable, so touches and focus land on the pill and reach
   * performClick.
   */
  override fun addView(child: View?) {
    super.addView(child)
    // Disable focus/clickable on child views to allow parent to handle click
    if (child != null) {
      if (child.isClickable()) {
        child.setClickable(false)
      }
      if (child.isFocusable()) {
        child.setFocusable(false)
      }
    }
  }

  /**
   * Same rule for insertion at an index.
   */
  override fun addView(child: View?, index: Int) {
    super.addView(child, index)
    // Disable focus/clickable on child views to allow parent to handle click
    if (child != null) {
      if (child.isClickable()) {
        child.setClickable(false)
      }
      if (child.isFocusable()) {
        child.setFocusable(false)
      }
    }
  }

  /**
   * Returns true whether or not a listener ran; with neither listener set a click does nothing.
   */
  override fun performClick(): Boolean {
    if (navigateListener != null) {
      val holder = navigateListener!! as ViewAdapterHolder

      // The holder's store must be a FeatureInfo and its owner a ToolsPillListAdapter; other types
      // throw ClassCastException.
      val info = holder.store as FeatureInfo
      val key = info.key
      LogUtil.logWithText("onClickNavigate: ", key, "ToolsPillListAdapter")

      val adapter = holder.owner as ToolsPillListAdapter
      val eventDelegate = adapter.eventDelegate

      GameLog.debugWithTag("ToolsPillEventDelegateImpl", "onFeatureNavigated: $key")

      val settings = eventDelegate.featureSettings
      if (settings != null) {
        GameLog.debugWithTag("IgniteMainPanelPresenter", "invoke: $key")
        val presenter = settings.presenter
        // Submenus are looked up by feature key; a missing entry is only logged.
        val config = presenter.subMenus.get(key)

        if (config == null) {
          GameLog.warnWithTag(
            "IgniteMainPanelPresenter",
            "showSubMenu: No SubMenuConfig found for $key"
          )
        } else {
          // The current submenu is hidden first, then the new container is shown, its onShow runs,
          // the key is recorded as current and the panel is expanded.
          presenter.hideCurrentSubMenu()
          GameLog.infoWithTag("IgniteMainPanelPresenter", "showSubMenu: $key")
          config.containerView.setVisibility(View.VISIBLE)
          config.onShow.invoke()
          presenter.currentSubMenu = key
          presenter.setExpandedState(true)
        }
      }
    } else if (enabledChangeListener != null) {
      // The holder's primary must be a FeatureInfo and its secondary a ToolsPillListAdapter.
      val clickHolder = enabledChangeListener!! as DataHolder
      val isEnabled = this.enabled

      val adapter = clickHolder.secondary as ToolsPillListAdapter
      val eventDelegate = adapter.eventDelegate

      val info = clickHolder.primary as FeatureInfo
      val key = info.key
      val isFixed = info.navigateOnClick
      val defaultState = info.enabled

      GameLog.debugWithTag("ToolsPillListAdapter", "onEnabledChanged: $key -> $isEnabled")

      // With navigateOnClick set, the button's own enabled flag is sent; otherwise the feature's
      // stored enabled value is sent, which the click does not change.
      if (isFixed) {
        eventDelegate.onFeatureToggled(key, isEnabled)
      } else {
        // If not fixed, we use the default state logic
        eventDelegate.onFeatureToggled(key, defaultState)
      }
    }
    return true
  }

  fun setButtonEnabled(enabled: Boolean) {
    this.enabled = enabled
    updateStyle()
  }

  fun setButtonText(text: String) {
    buttonText = text
    labelView.setText(text)
  }

  /**
   * Restyles only when the flag actually changes.
   */
  fun setNavigable(navigatable: Boolean) {
    if (this.navigable != navigatable) {
      this.navigable = navigatable
      updateStyle()
    }
  }

  fun setOnClickNavigateListener(listener: OnClickNavigateListener?) {
    this.navigateListener = listener
  }

  fun setOnEnabledChangeListener(listener: OnEnabledChangeListener?) {
    this.enabledChangeListener = listener
  }

  /**
   * Null text stores an empty buttonText while the label itself receives null.
   */
  fun setText(text: CharSequence?) {
    buttonText = text?.toString() ?: ""
    labelView.setText(text)
  }

  /**
   * Resolves the string resource and delegates, keeping buttonText and the label in step.
   */
  fun setButtonText(textResId: Int) {
    val newText = context.getString(textResId)
    setButtonText(newText)
  }

  /**
   * The bright style with glow applies only when enabled and not navigable; every other
   * combination gets the dimmed style, and navigable alone controls the icon.
   */
  private fun updateStyle() {
    val alpha = if (enabled) {
      enabledAlpha
    } else {
      disabledAlpha
    }
    setAlpha(alpha)

    if (enabled && !navigable) {
      // Enabled State: bright text with glow
      setBackground(context.getDrawable(2131231102))
      labelView.setTextColor(0xFFE9E9EC.toInt())
      // A shadow with radius 8 and no offset draws as a glow around the text.
      labelView.setShadowLayer(8f, 0f, 0f, 0xBFFFFFFF.toInt())
    } else {
      // Disabled or navigable State: dimmed text without shadow
      setBackground(context.getDrawable(2131231101))
      labelView.setTextColor(0xCCFFFFFF.toInt())
      // A radius of 0 removes the shadow layer.
      labelView.setShadowLayer(0f, 0f, 0f, 0)
    }

    if (navigable) {
      iconView.setImageDrawable(context.getDrawable(2131230978))
      iconView.setVisibility(View.VISIBLE)
      updateIconLayout(true)
    } else {
      iconView.setVisibility(View.GONE)
      updateIconLayout(false)
    }
  }

  /**
   * Both children must exist and be added before the constraint set is cloned, and updateStyle
   * runs last because it uses labelView and iconView.
   */
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
    // Create label view
    this.labelView = TextView(context).apply {
      // The fixed ids 1001 and 1002 are what the constraint calls below and updateIconLayout refer
      // to.
      setId(1001)
      setGravity(Gravity.CENTER)
      // The size is converted from dp to pixels here, so the unit passed is PX.
      setTextSize(TypedValue.COMPLEX_UNIT_PX, ContextUtils.dpToPx(context, 11).toFloat())
      setLayoutParams(
        ConstraintLayout.LayoutParams(
          ConstraintLayout.LayoutParams.WRAP_CONTENT,
          ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
      )
      setClickable(false)
      setFocusable(false)
      setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO)
    }

    // Create icon view
    this.iconView = ImageView(context).apply {
      setId(1002)
      setScaleType(ImageView.ScaleType.CENTER)
      setLayoutParams(
        ConstraintLayout.LayoutParams(
          ConstraintLayout.LayoutParams.WRAP_CONTENT,
          ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
      )
      setVisibility(View.GONE) // Hide by default
      setClickable(false)
      setFocusable(false)
    }

    // Set initial elevation
    setElevation(ContextUtils.dpToPx(context, 8).toFloat())

    // Apply the "sec" typeface at weight 600
    val secRegular = Typeface.create("sec", Typeface.NORMAL)
    // Derives a non-italic, weight-600 face from the regular "sec" face.
    labelView.setTypeface(Typeface.create(secRegular, 600, false))

    // Add views
    addView(labelView)
    addView(iconView)

    // Setup constraints
    val constraintSet = ConstraintSet()
    constraintSet.clone(this)

    // Label constraints
    constraintSet.connect(1001, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
    constraintSet.connect(1001, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
    constraintSet.connect(1001, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
    constraintSet.connect(1001, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.START)

    // Icon: end side
    constraintSet.connect(
      1002, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END,
      ContextUtils.dpToPx(context, 12)
    )
    // The icon is centered vertically and sits 12dp from the end edge.
    constraintSet.connect(1002, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
    constraintSet.connect(1002, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

    constraintSet.applyTo(this)

    // Make clickable
    setClickable(true)
    // The pill itself takes clicks and focus, matching the rule that strips them from its
    // children.
    setFocusable(true)

    // Accessibility rests on the pill; the label opts out.
    setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES)

    // Padding for a larger hit area
    setPadding(32, 32, 32, 32)

    // Apply initial style
    updateStyle()
  }
}
