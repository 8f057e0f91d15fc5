/*
 * Builds a horizontally scrolling row of pill-shaped text buttons, one per ButtonItem, and marks
 * the button at selectedIndex as selected. The constructor creates each button's ConstraintLayout
 * and TextView and keeps them in two lists whose positions match the item list.
 * refreshButtonStyles reads selectedIndex to recolor the buttons and set their accessibility
 * labels. A click calls selectIndex, which updates the index, restyles, scrolls the chosen button
 * into view and then tells the listener. Scrolling uses computeScrollX and either jumps or
 * animates, and when the view has no width yet the scroll is posted to run later.
 */
package app.floating;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.util.ContextUtils;
import ui.animation.AnimationUpdateListener;
import app.anim.AnimatorListener;
import app.tasks.DispatchTask;

public final class ButtonBarView extends HorizontalScrollView {

    /**
     * Button containers in item order; index i here matches index i in textViews and items.
     */
    public final ArrayList buttonLayouts;

    public final ArrayList textViews;

    /**
     * Horizontal row holding every button; its width is the scrollable content width that
     * computeScrollX reads.
     */
    public final LinearLayout container;
    public List items;
    public OnSelectionChangedListener listener;
    /**
     * Starts at 0 as the int default, so after construction the first button is styled as selected
     * and selectIndex(0, ...) does nothing.
     */
    public int selectedIndex;
    /**
     * Most recent smooth-scroll animation, kept so a new selection or a detach can cancel it; null
     * until the first animated scroll.
     */
    public ValueAnimator animator;
    public final int minButtonWidth;
    public final int maxButtonWidth;
    public final int buttonHeight;
    public final long animDuration;
    public final int itemSpacing;

    public ButtonBarView(ContextThemeWrapper context, List items) {

        super(context);
        buttonLayouts = new ArrayList<>();
        textViews = new ArrayList<>();
        minButtonWidth = ContextUtils.dpToPx(getContext(), 40);
        maxButtonWidth = ContextUtils.dpToPx(getContext(), 240);
        buttonHeight = ContextUtils.dpToPx(getContext(), 20);
        // Scroll animation length in milliseconds; selectIndex jumps instead of animating when
        // this is zero or less.
        animDuration = 300L;
        itemSpacing = ContextUtils.dpToPx(getContext(), 8);
        this.items = items;
        setId(View.generateViewId());
        setHorizontalScrollBarEnabled(false);
        setSmoothScrollingEnabled(true);
        setOverScrollMode(OVER_SCROLL_NEVER);

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        // WRAP_CONTENT width lets the row grow past the visible width, which gives the scroll view
        // something to scroll.
        FrameLayout.LayoutParams linearParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

        linearLayout.setLayoutParams(linearParams);
        container = linearLayout;
        addView(container);
        Iterator<ButtonItem> iterator;
        int index;

        // With an empty list no buttons are made, and selectIndex then rejects every index because
        // buttonLayouts stays empty.
        if (!items.isEmpty()) {
            iterator = items.iterator();
            index = 0;

            while (iterator.hasNext()) {
                ButtonItem buttonItem = iterator.next();
                // x is this button's position, captured for the click listener and for the
                // edge-margin checks below.
                int x = index++;

                ConstraintLayout layout = new ConstraintLayout(getContext());
                layout.setId(View.generateViewId());

                MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, buttonHeight);

                int spacingPx = itemSpacing;
                layout.setPadding(8, 0, 8, 0);

                // Each inner side gets half the spacing and the outer edges get none, so
                // neighbours are always a full itemSpacing apart. With three items and an
                // itemSpacing of 24 px the margins are 0/12 for the first, 12/12 for the middle
                // and 12/0 for the last.
                layoutParams.setMargins(
                        (x == 0) ? 0 : spacingPx / 2,
                        0,
                        (x == items.size() - 1) ? 0 : spacingPx / 2,
                        0
                );

                layout.setLayoutParams(layoutParams);
                GradientDrawable background = new GradientDrawable();
                background.setColor(Color.parseColor("#FFFFFF"));
                // A 999dp radius is far larger than the 20dp button height, so both ends draw as
                // full half-circles.
                background.setCornerRadius(ContextUtils.dpToPx(layout.getContext(), 999));
                layout.setBackground(background);
                layout.setMinWidth(minButtonWidth);
                layout.setMaxWidth(maxButtonWidth);

                // Mode 0 makes a click call selectIndex(x, true, true), which scrolls with
                // animation and notifies the listener.
                layout.setOnClickListener(new ClickListener(this, x, 0));
                layout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

                TextView textView = new TextView(getContext());
                textView.setId(View.generateViewId());
                textView.setText(buttonItem.text);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(1, 12f);
                Typeface typeface = Typeface.create("sec", 1);

                textView.setTypeface(typeface);
                textView.setMinWidth(ContextUtils.dpToPx(textView.getContext(), 25));

                androidx.constraintlayout.widget.ConstraintLayout.LayoutParams textParams = new androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                textParams.startToStart = 0;
                textParams.endToEnd = 0;
                textView.setLayoutParams(textParams);
                // The text is hidden from accessibility because refreshButtonStyles puts the label
                // on the container instead.
                textView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                layout.addView(textView);

                textViews.add(textView);
                // This must come after setBackground above, since applyButtonStyle tints the
                // existing background. Every button starts unselected here, and
                // refreshButtonStyles after the loop marks the selected one.
                applyButtonStyle(layout, textView, false);
                buttonLayouts.add(layout);
                container.addView(layout);
            }
            refreshButtonStyles();
        }
    }

    /**
     * Switches the text colour and background tint between two fixed pairs: dark text on
     * near-opaque white when selected, and translucent white text on a faint white tint otherwise.
     * The layout must already have a background, or getBackground() returns null.
     */
    public static void applyButtonStyle(ConstraintLayout buttonLayout, TextView textView, boolean isSelected) {
        if (isSelected) {
            textView.setTextColor(Color.parseColor("#353535"));
            buttonLayout.getBackground().setTint(Color.parseColor("#E5FFFFFF"));
            return;
        }

        textView.setTextColor(Color.parseColor("#66FFFFFF"));
        buttonLayout.getBackground().setTint(Color.parseColor("#1AFFFFFF"));
    }

    /**
     * Animates scrollX from its current value to computeScrollX(targetIndex) over animDuration and
     * stores the animator in the field, doing nothing if the view is already there. It does not
     * cancel an earlier animator itself, so callers such as selectIndex cancel first.
     */
    public final void smoothScrollToIndex(int targetIndex) {
        int targetScrollX = computeScrollX(targetIndex);

        int currentScrollX = getScrollX();

        if (currentScrollX == targetScrollX) {
            return;
        } else {
            ValueAnimator animator = ValueAnimator.ofInt(new int[]{currentScrollX, targetScrollX});
            animator.setDuration(animDuration);
            animator.addUpdateListener(new AnimationUpdateListener(1, this));
            animator.addListener(new AnimatorListener(3, this));
            animator.start();
            this.animator = animator;
        }
    }

    /**
     * Returns the scrollX that shows the target button. It gives 0 for an invalid index, unknown
     * widths, content that fits, or the first button, and the full scroll range for the last
     * button. Otherwise it gives the value that centers the button, clamped to 0..max. Example:
     * visible width 300, content 800 (max 500), button left 400 and width 100 gives 400+50-150 =
     * 300, while a button at left 700 with width 80 gives 590, clamped to 500.
     */
    public final int computeScrollX(int targetIndex) {
        Integer lastIndex = 0;

        if (targetIndex >= 0 && targetIndex < buttonLayouts.size()) {

            ConstraintLayout targetButton = (ConstraintLayout) buttonLayouts.get(targetIndex);
            int containerVisibleWidth = getWidth();
            int contentTotalWidth = container.getWidth();

            if (containerVisibleWidth == 0 || contentTotalWidth == 0 || contentTotalWidth <= containerVisibleWidth) {
                return lastIndex;
            } else if (targetIndex == 0) {
                return lastIndex;
            } else {

                if (targetIndex == buttonLayouts.size() - 1) {

                    lastIndex = contentTotalWidth - containerVisibleWidth;
                    // This always holds here, because the check above already returned when the
                    // content fits inside the visible width.
                    if (lastIndex >= 0) {
                        return lastIndex;
                    }

                } else if (targetButton.getWidth() == 0) {
                    // A zero width means the button is not laid out yet, so no center can be
                    // computed.
                    return lastIndex;
                } else {

                    int targetCenterX = targetButton.getLeft() + targetButton.getWidth() / 2 - containerVisibleWidth / 2;

                    int maxScrollX = contentTotalWidth - containerVisibleWidth;
                    if (maxScrollX < 0) {
                        maxScrollX = 0;
                    }

                    if (targetCenterX < 0) {
                        targetCenterX = 0;
                    }

                    if (targetCenterX <= maxScrollX) {
                        return targetCenterX;
                    }
                    lastIndex = maxScrollX;
                }


            }
        }
        return lastIndex;
    }

    /**
     * Selects a button by index, restyles, scrolls it into view and, when notify is true, reports
     * the new index to the listener. Indices that are out of range or already selected return
     * before anything changes, so the listener is never called for them. smooth chooses between
     * animated and immediate scrolling.
     */
    public final void selectIndex(int index, boolean smooth, boolean notify) {

        if (index < 0 || index >= buttonLayouts.size()) {
            return;
        }

        if (index == selectedIndex) {
            return;
        }
        selectedIndex = index;
        // Restyling comes before scrolling so the new highlight shows even when the scroll has to
        // be posted.
        refreshButtonStyles();

        View view = container;

        if (!smooth || animDuration <= 0L) {

            // Before the first layout the widths are zero and computeScrollX would return 0, so
            // the jump is posted to run later through ScrollRunnable mode 1.
            if (getWidth() == 0 || view.getWidth() == 0 || buttonLayouts.isEmpty()) {
                post(new ScrollRunnable(this, index, 1));
            } else {
                int scrollX = computeScrollX(index);
                scrollTo(scrollX, 0);
            }

        } else {

            ValueAnimator currentAnimator = animator;
            if (currentAnimator != null) {
                // Cancelled first so that two animations never drive scrollX at the same time.
                currentAnimator.cancel();
            }

            if (getWidth() == 0 || view.getWidth() == 0 || buttonLayouts.isEmpty()) {
                // Mode 0 repeats the smooth scroll once the view has been laid out.
                post(new ScrollRunnable(this, index, 0));
            } else {
                smoothScrollToIndex(index);
            }

        }

        if (notify) {
            OnSelectionChangedListener selectionChangedListener = listener;
            if (selectionChangedListener != null) {
                // The listener is called after the scroll has started or been posted, not after
                // the scroll ends.
                selectionChangedListener.onSelected(this, selectedIndex);
            }
        }
    }

    /**
     * Walks the buttons by position and styles a button as selected only where its position equals
     * selectedIndex. The content description is the button text plus a fixed suffix on the
     * selected button, so screen readers hear which one is chosen. A button without a matching
     * TextView is skipped.
     */
    public final void refreshButtonStyles() {

        Iterator<ConstraintLayout> iterator = buttonLayouts.iterator();

        int index = 0;

        while (iterator.hasNext()) {
            ConstraintLayout layout = iterator.next();
            int position = index++;
            boolean selected = false;

            if (position == selectedIndex) {
                selected = true;
            }

            TextView textView = (TextView) kotlin.collections.CollectionsKt.getOrNull(textViews, position);
            if (textView != null) {
                applyButtonStyle(layout, textView, selected);

                CharSequence contentDescription = textView.getText();
                String suffix;

                if (selected) {
                    suffix = " \uc120\ud0dd\ub428";
                } else {
                    suffix = "";
                }

                StringBuilder sb = new StringBuilder();
                sb.append(contentDescription);
                sb.append(suffix);
                layout.setContentDescription(sb.toString());
            }
        }
    }

    /**
     * These getters use getOrNull, so each returns null instead of throwing when selectedIndex is
     * outside its list, as with an empty item list.
     */
    public final ConstraintLayout getSelectedButtonLayout() {
        return (ConstraintLayout) kotlin.collections.CollectionsKt.getOrNull(buttonLayouts, selectedIndex);
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    public final ButtonItem getSelectedItem() {
        return (ButtonItem) kotlin.collections.CollectionsKt.getOrNull(items, selectedIndex);
    }

    public final TextView getSelectedTextView() {
        return (TextView) kotlin.collections.CollectionsKt.getOrNull(textViews, selectedIndex);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Stops any running scroll animation so it does not keep updating this view after the view
        // leaves the window.
        ValueAnimator animator = this.animator;
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Only when the size or position changed, and only with a valid selection, is a
        // DispatchTask posted to run after this layout pass.
        if (changed) {

            int position = selectedIndex;

            if (position >= 0 && position < buttonLayouts.size()) {
                post(new DispatchTask(20, this));
            }
        }
    }
}
