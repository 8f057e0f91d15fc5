/*
 * Shows three pill-shaped radio buttons in a horizontally scrolling row, with exactly one selected
 * at a time by index. The constructor builds each button as a ConstraintLayout holding a label and
 * an icon, and stores the three parts in parallel lists by position. refreshButtonStates then
 * restyles every button from selectedIndex. selectButton is the one path for changes: it updates
 * the index, restyles, scrolls the selection into view and, when asked to trigger a click,
 * notifies the attached listener, selection listener and presenter. computeScrollX works from
 * measured widths, so scrolling is posted to run later while the view has no size yet.
 */
package com.samsung.android.game.dalrovel.ui.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.binding.ScreenResolutionViewHolder
import events.ClickSliderEventHolder
import app.database.DataHolder
import app.ignite.panel.FpsSelectedListener
import app.ignite.panel.IgniteMainPanelPresenter
import ignite.SelectionChangeListener
import app.log.LogUtil
import app.util.ContextUtils
import widgets.ButtonBackgroundDrawable
import app.floating.ExpansionState

class ThreeButtonRadioView : HorizontalScrollView {
  /**
   * The layout, label and icon lists are parallel: entry i in each belongs to button i, filled in
   * constructor order, and every lookup by selectedIndex relies on that alignment.
   */
  private val buttonImageViews: ArrayList<ImageView>
  private val buttonLayouts: ArrayList<ConstraintLayout>
  private val buttonTextViews: ArrayList<TextView>
  /**
   * Per-button custom colors, null until setButtonLabel supplies one; a null color keeps even the
   * selected button in the gray style.
   */
  private val colors: Array<Int?>
  /**
   * Duration in milliseconds of the animated scroll started in selectButton.
   */
  private var animationDuration = 300L
  private val container: LinearLayout
  /**
   * Initial labels; the constructor falls back to "Button n" (1-based) if an entry is null.
   */
  private val labels: Array<String?>
  /**
   * Heights and minimum widths are converted from dp once; updateButtonStyle switches between the
   * normal values (24dp high, 76dp minimum width) and the selected values (32dp, 94dp).
   */
  private val normalHeight: Int
  private val normalMinWidth: Int
  /**
   * When set, selectButton casts its primary to IgniteMainPanelPresenter and its secondary to
   * ScreenResolutionViewHolder to play the transition animation and retheme the charts.
   */
  var listener: DataHolder? = null
  /**
   * Kept so a new selection or detaching from the window can cancel a running scroll animation.
   */
  private var scrollAnimator: ValueAnimator? = null
  /**
   * Receives a ClickSliderEventHolder through its presenter model when a different button is
   * chosen by click.
   */
  var selectionListener: SelectionChangeListener? = null
  /**
   * Used only when the already selected button is clicked again, to hide the tip, footer and
   * divider and stretch the expandable panel.
   */
  var presenter: FpsSelectedListener? = null
  private val selectedHeight: Int
  private val selectedMinWidth: Int
  /**
   * Null if selectedIndex is outside the list, since getOrNull returns null instead of throwing.
   */
  val selectedButtonLayout: ConstraintLayout?
    get() = buttonLayouts.getOrNull(selectedIndex)

  @Deprecated("Use selectedButtonLayout")
  val selectedButton: ConstraintLayout?
    get() = selectedButtonLayout

  val selectedTextView: TextView?
    get() = buttonTextViews.getOrNull(selectedIndex)

  val selectedImageView: ImageView?
    get() = buttonImageViews.getOrNull(selectedIndex)

  /**
   * Starts at DEFAULT_INDEX and changes only through selectButton, so outside callers cannot skip
   * the restyle and scroll.
   */
  var selectedIndex: Int = DEFAULT_INDEX
    private set

  /**
   * Builds all three buttons before the first refresh; the loop must fill the parallel lists in
   * order, because styling finds a button's position by its index in buttonLayouts.
   */
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
    this.labels = arrayOf<String?>(
      "Button 1",
      "Button 2",
      "Button 3"
    )
    this.colors = arrayOfNulls(3)
    this.buttonLayouts = ArrayList<ConstraintLayout>()
    this.buttonTextViews = ArrayList<TextView>()
    this.buttonImageViews = ArrayList<ImageView>()
    this.selectedMinWidth = ContextUtils.dpToPx(context, 94)
    this.normalMinWidth = ContextUtils.dpToPx(context, 76)
    this.selectedHeight = ContextUtils.dpToPx(context, 32)
    this.normalHeight = ContextUtils.dpToPx(context, 24)
    setHorizontalScrollBarEnabled(false)
    setSmoothScrollingEnabled(true)
    setOverScrollMode(OVER_SCROLL_NEVER)
    // Filling the viewport makes the LinearLayout at least as wide as the scroll view, so when the
    // buttons fit, its centered gravity places them in the middle.
    setFillViewport(true)
    setHorizontalFadingEdgeEnabled(true)
    setFadingEdgeLength(ContextUtils.dpToPx(context, 15))
    val linearLayout = LinearLayout(getContext())
    linearLayout.setOrientation(LinearLayout.HORIZONTAL)
    linearLayout.setGravity(Gravity.CENTER)
    // -1, -1 are MATCH_PARENT for width and height.
    linearLayout.setLayoutParams(
      FrameLayout.LayoutParams(
        -1,
        -1
      )
    )
    this.container = linearLayout
    addView(container)
    for (i in 0..2) {
      val label = labels.getOrNull(i)

      // Create button layout
      val buttonLayout = ConstraintLayout(getContext())
      // Generated ids are needed because ConstraintSet connects views by id.
      buttonLayout.setId(View.generateViewId())
      val layoutParams = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        normalHeight
      )
      val margin = ContextUtils.dpToPx(buttonLayout.getContext(), 8)
      // Only inner edges get a margin: with an 8dp gap, button 0 has 0 start and 4dp end, button 1
      // has 4dp on both sides and button 2 has 4dp start and 0 end, giving 8dp between neighbours
      // and none at the row ends.
      layoutParams.setMargins(if (i == 0) 0 else margin / 2, 0, if (i == 2) 0 else margin / 2, 0)
      buttonLayout.setLayoutParams(layoutParams)
      buttonLayout.setMinWidth(normalMinWidth)
      // Captures i, so a click always selects this button's position, with an animated scroll and
      // listener notification.
      buttonLayout.setOnClickListener { selectButton(i, true, true) }
      // The layout is the accessible element; its label and icon opt out, and refreshButtonStates
      // supplies the content description.
      buttonLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)

      val textView = TextView(getContext())
      textView.setId(View.generateViewId())
      textView.setText(label ?: "Button " + (i + 1))
      textView.setGravity(Gravity.CENTER)
      textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.0f)
      textView.setTypeface(Typeface.create("sec", Typeface.BOLD))
      // WRAP_CONTENT width and MATCH_PARENT height, so the label's center gravity centers the text
      // vertically in the pill.
      textView.setLayoutParams(
        ConstraintLayout.LayoutParams(
          -2,
          -1
        )
      )
      textView.setPadding(
        ContextUtils.dpToPx(textView.getContext(), 15),
        0,
        ContextUtils.dpToPx(textView.getContext(), 15),
        0
      )
      textView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)

      val imageView = ImageView(getContext())
      imageView.setId(View.generateViewId())
      imageView.setImageResource(2131230932)
      imageView.setLayoutParams(
        ConstraintLayout.LayoutParams(
          -2,
          -2
        )
      )
      // The icon starts hidden; only the selected style shows it, and then fades it out again.
      imageView.setVisibility(View.GONE)
      imageView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)

      buttonLayout.addView(textView)
      buttonLayout.addView(imageView)

      buttonTextViews.add(textView)
      buttonImageViews.add(imageView)

      // Setup Constraints
      val constraintSet = ConstraintSet()
      // Cloning after both children are added copies their current params, so the connects below
      // only add constraints.
      constraintSet.clone(buttonLayout)
      // Sides use ConstraintSet constants (6 start, 7 end, 3 top, 4 bottom) with 0 as the parent
      // id: the label is pinned to all four parent edges and so centered.
      constraintSet.connect(textView.getId(), 6, 0, 6)
      constraintSet.connect(textView.getId(), 7, 0, 7)
      constraintSet.connect(textView.getId(), 3, 0, 3)
      constraintSet.connect(textView.getId(), 4, 0, 4)
      // The icon is centered horizontally and anchored to the bottom, with no top constraint.
      constraintSet.connect(imageView.getId(), 6, 0, 6)
      constraintSet.connect(imageView.getId(), 7, 0, 7)
      constraintSet.connect(imageView.getId(), 4, 0, 4)

      // The end margin is set on the stored constraint after connect, so applyTo carries it into
      // the icon's layout params.
      constraintSet.getConstraint(imageView.getId()).layout.endMargin = ContextUtils.dpToPx(getContext(), 4)

      constraintSet.applyTo(buttonLayout)

      // Called before buttonLayouts.add, so indexOf inside updateButtonStyle gives -1 here and no
      // custom color applies; the refresh after the loop restyles with real positions.
      updateButtonStyle(buttonLayout, textView, imageView, false)
      buttonLayouts.add(buttonLayout)
      container.addView(buttonLayout)
    }
    // Applies the selected style to DEFAULT_INDEX and sets every content description.
    refreshButtonStates()
  }

  /**
   * Rebuilds the background and text style in full on each call rather than comparing with the old
   * state, so repeated calls with the same state give the same result.
   */
  private fun updateButtonStyle(
    constraintLayout: ConstraintLayout,
    textView: TextView,
    imageView: ImageView,
    isSelected: Boolean
  ) {
    // Determine the index of this button to pick the correct color
    val index = buttonLayouts.indexOf(constraintLayout)
    // The color comes from the button's position in buttonLayouts; a layout not yet in the list
    // gets index -1 and therefore no color.
    val buttonColor = if (index >= 0) colors.getOrNull(index) else null

    // 1. Update Height
    val targetHeight = if (isSelected) selectedHeight else normalHeight
    val params = constraintLayout.getLayoutParams() as LinearLayout.LayoutParams
    // Params are reassigned only when the height differs, avoiding a layout request on every
    // refresh.
    if (params.height != targetHeight) {
      params.height = targetHeight
      constraintLayout.setLayoutParams(params)
    }

    // 2. Configure Drawable
    val drawable = ButtonBackgroundDrawable().apply {
      // Radius: larger for the selected button
      this.cornerRadius = if (isSelected) 60f else 15f

      // Padding
      this.padding = ContextUtils.dpToPx(getContext(), 24)

      // Both conditions are needed: a selected button without a custom color falls through to the
      // gray normal fill.
      if (isSelected && buttonColor != null) {
        // Fill Color: The specific custom color
        this.fillColor = buttonColor

        // Stroke in the custom color
        val strokeW = ContextUtils.dpToPx(getContext(), 2).toFloat()
        val strokeC = buttonColor

        this.strokeWidth = strokeW
        this.strokeColor = strokeC
        // The stroke is drawn only if it has width and a color that is not fully transparent; a
        // color with alpha 0 gets no stroke.
        this.hasStroke = strokeW > 0 && Color.alpha(strokeC) != 0

      } else {
        // Fill Color: Dark Gray (#666666) for normal state
        this.fillColor = Color.parseColor("#666666")

        // Stroke: disabled
        val strokeC = Color.parseColor("#272D39")
        this.strokeWidth = 0f
        this.strokeColor = strokeC
        this.hasStroke = false
      }
    }

    // A new drawable is created and assigned on every style update.
    constraintLayout.setBackground(drawable)

    // Render the background with a software layer
    constraintLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null)

    // 3. Update Text and Icon visibility/style
    imageView.setVisibility(if (isSelected) View.VISIBLE else View.GONE)

    if (isSelected) {
      // Selected state styling
      textView.setTextColor(Color.parseColor("#FFFFFF"))
      textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f)
      // Increase padding for selected state
      val padding = ContextUtils.dpToPx(textView.getContext(), 18)
      textView.setPadding(padding, 0, padding, 0)

      constraintLayout.setMinWidth(selectedMinWidth)
      // Animation logic for Icon fade out
      imageView.animate().cancel()
      imageView.setAlpha(1.0f)
      // The icon stays visible for 3000 ms, then fades over 200 ms and becomes GONE; restyling as
      // selected restarts that timing.
      imageView.animate().setStartDelay(3000)
        .setDuration(200)
        .alpha(0.0f)
        .withEndAction { imageView.setVisibility(View.GONE) }
    } else {
      // Normal state styling
      textView.setTextColor(Color.parseColor("#66FFFFFF"))
      textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.0f)
      val padding = ContextUtils.dpToPx(textView.getContext(), 15)
      textView.setPadding(padding, 0, padding, 0)

      constraintLayout.setMinWidth(normalMinWidth)
    }
  }

  /**
   * Gives 0 for the first button, a centered offset for the second and the right end for the
   * third; gives 0 for an invalid index or while either width is still 0.
   */
  private fun computeScrollX(index: Int): Int {
    if (index < 0 || index >= buttonLayouts.size) return 0

    val targetView = buttonLayouts.get(index)
    val visibleWidth = getWidth()
    val totalContentWidth = container.width

    if (visibleWidth == 0 || totalContentWidth == 0) return 0

    var scrollX = 0

    when (index) {
      0 -> scrollX = 0
      1 -> {
        // Holds the button's measured width; 0 means it is not laid out, which leaves scrollX at
        // 0.
        val viewCenter = targetView.getWidth()
        if (viewCenter != 0) {
          val viewLeft = targetView.left
          // Example: left 200, width 100 and visible width 240 give a center of 250 and scrollX
          // 130, then clamped to between 0 and content width minus visible width.
          val viewMidOffset = (viewCenter / 2) + viewLeft
          val visibleHalf = (visibleWidth / 2)
          scrollX = viewMidOffset - visibleHalf
          val maxScroll = (totalContentWidth - visibleWidth).coerceAtLeast(0)
          if (scrollX < 0) scrollX = 0
          if (scrollX > maxScroll) scrollX = maxScroll
        }
      }

      2 -> {
        // Content width minus visible width plus horizontal padding, floored at 0 when everything
        // fits.
        scrollX = (totalContentWidth - visibleWidth) + paddingRight + paddingLeft
        if (scrollX < 0) scrollX = 0
      }
    }
    return scrollX
  }

  /**
   * Out-of-range indices are ignored; animate picks an animated or immediate scroll, and
   * shouldTriggerClick decides whether listeners and presenter are notified.
   */
  fun selectButton(index: Int, animate: Boolean, shouldTriggerClick: Boolean) {
    if (index < 0 || index >= buttonLayouts.size) return
    // Reselecting the current button changes no state; with a click it only hides the tip, footer
    // and divider and stretches the expandable panel if it is not already stretched.
    if (index == selectedIndex) {
      if (shouldTriggerClick) {
        val ignitePresenter = presenter
        if (ignitePresenter != null) {
          LogUtil.logWithValue("onSelectedButtonClick: ", index, "IgniteMainPanelPresenter")
          val slideUpGroup = ignitePresenter.presenter.views
          slideUpGroup.tipView.setVisibility(View.GONE)
          slideUpGroup.footer.setVisibility(View.GONE)
          slideUpGroup.divider.setVisibility(View.GONE)
          slideUpGroup.tipView.setVisibility(View.GONE)

          if ((slideUpGroup.expandable.currentState) != ExpansionState.STRETCH) {
            slideUpGroup.expandable.setExpansionState(ExpansionState.STRETCH)
          }
        }
      }
      return
    }
    // The event is published before selectedIndex changes.
    if (shouldTriggerClick && selectionListener != null) {
      val adapterHolder = selectionListener!!
      val sliderEventHolder: ClickSliderEventHolder = index.let {
        ClickSliderEventHolder(it)
      }
      adapterHolder.presenter.presenterModel.publish(sliderEventHolder)
    }
    // previousIndex is kept so the listener block can look up the animation range for this exact
    // transition.
    val previousIndex = selectedIndex
    selectedIndex = index
    refreshButtonStates()
    if (animate) {
      if (scrollAnimator != null) scrollAnimator!!.cancel()
      // Posted so the animator starts after the restyled buttons are laid out; the start value is
      // the scroll position at that moment.
      post {
        // Smoothly scroll to the selected button
        val animator = ValueAnimator.ofInt(scrollX, computeScrollX(index))
        animator.duration = animationDuration
        animator.addUpdateListener { scrollTo(it.animatedValue as Int, 0) }
        scrollAnimator = animator
        animator.start()
      }
    } else {
      // When nothing is measured yet, the scroll is posted to run after layout, since
      // computeScrollX gives 0 for zero widths.
      if (getWidth() == 0 || container.width == 0 || buttonLayouts.isEmpty()) {
        post { scrollTo(computeScrollX(index), 0) }
      } else {
        scrollTo(computeScrollX(index), 0)
      }
    }
    if (shouldTriggerClick && listener != null) {
      val eventHolder = listener!!
      val ignitePanel = eventHolder.primary as IgniteMainPanelPresenter
      val resolutionViewHolder = eventHolder.secondary as ScreenResolutionViewHolder
      val animationView = resolutionViewHolder.animationView
      val lastIndex = selectedIndex
      LogUtil.logWithValue("onSelectionChanged: ", lastIndex, "IgniteMainPanelPresenter")

      // fpsRanges is keyed by (from, to): moving from 0 to 2 looks up Pair(0, 2), and with no
      // entry no animation plays.
      if (previousIndex != lastIndex) {
        val fpsMap = ignitePanel.fpsRanges
        val featureDefinition = Pair(previousIndex, lastIndex)
        val animRange = fpsMap.get(featureDefinition)

        if (animRange != null) {
          animationView.cancelAnimation()
          animationView.removeAllAnimatorListeners()
          // Plays only that frame range once, after stopping any running playback and dropping old
          // listeners.
          animationView.setMinAndMaxFrame(animRange.first, animRange.last)
          animationView.setRepeatCount(0)
          animationView.playAnimation()
        }
      }

      // Both charts are rethemed for the new index even when no range was found.
      SystemMonitorChart.applyTheme(resolutionViewHolder.firstChart, lastIndex)
      SystemMonitorChart.applyTheme(resolutionViewHolder.secondChart, lastIndex)
    }
  }

  override fun onDetachedFromWindow() {
    // Stops the animator so it no longer calls scrollTo once the view has left the window.
    if (scrollAnimator != null) scrollAnimator!!.cancel()
    super.onDetachedFromWindow()
  }

  override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    super.onLayout(changed, l, t, r, b)
    // A size change moves the scroll target, so the selected button is scrolled to again without
    // animation after layout.
    if (changed && selectedIndex >= 0 && selectedIndex < buttonLayouts.size) {
      post { scrollTo(computeScrollX(selectedIndex), 0) }
    }
  }

  // ============ PUBLIC API ============
  fun setButtonLabel(index: Int, label: String?, customColor: Int?) {
    // The index is checked against labels, which has three entries like the button lists.
    if (index < 0 || index >= labels.size) return
    labels[index] = label
    // Storing the color before the refresh lets updateButtonStyle use it; passing null clears it.
    colors[index] = customColor
    // Update the button's text and visual style

    val layout = buttonLayouts.getOrNull(index)
    val textView = buttonTextViews.getOrNull(index)
    val imageView = buttonImageViews.getOrNull(index)

    if (layout != null && textView != null && imageView != null) {
      textView.setText(label)
      refreshButtonStates()
    }
  }

  /**
   * Restyles each button from selectedIndex and sets its content description to the label text,
   * with a suffix added only on the selected button.
   */
  private fun refreshButtonStates() {
    buttonLayouts.forEachIndexed { idx, constraintLayout ->
      val isSelected = idx == selectedIndex

      val textView = buttonTextViews.getOrNull(idx)
      val imageView = buttonImageViews.getOrNull(idx)

      if (textView != null && imageView != null) {
        updateButtonStyle(constraintLayout, textView, imageView, isSelected)
        val text = textView.getText()
        val state = if (isSelected) " 선택됨" else ""
        constraintLayout.setContentDescription("$text${state}")
      }
    }
  }

  /**
   * Companion object containing constants for the ThreeButtonRadioView
   */
  companion object {
    /**
     * Default selected button index (0 = first button)
     */
    const val DEFAULT_INDEX: Int = 0
  }
}
