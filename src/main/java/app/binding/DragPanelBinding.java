/*
 * Inflates a panel layout and binds its three rows, a drag view, two side frames, several icons,
 * two seek bars and many text views into public final fields. inflate looks up each child by
 * resource ID in a fixed sequence, one nested null check per lookup. Before each lookup it stores
 * the ID in i, so when any lookup returns null, control falls out of every enclosing if to one
 * shared throw that reports that ID's resource name. The constructor runs only after every lookup
 * succeeds, with the inflated root cast to ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.game.dalrovel.ui.views.TouchProtectionDragView;

import androidx.viewbinding.ViewBindings;

public final class DragPanelBinding {

    /**
     * Fourth lookup in inflate, passed in as dragView right after the three rows.
     */
    public final TouchProtectionDragView dragView;

    /**
     * Seventeenth lookup, passed in as subtitleText; its lookup follows the second presence-only
     * check.
     */
    public final TextView subtitleText;

    /**
     * Twenty-second lookup, passed in as footerText; if it is missing, the exception names its ID
     * and the two later views are never searched.
     */
    public final TextView footerText;

    /**
     * Twenty-third lookup, passed in as countText.
     */
    public final TextView countText;

    /**
     * The inflated top-level view itself; the layout's root element must be a ConstraintLayout, or
     * the cast in inflate throws ClassCastException.
     */
    public final ConstraintLayout rootView;

    /**
     * Each argument fills the field at the same position, and several parameter names differ from
     * the fields they fill. Pass arguments in the order inflate uses, by position rather than by
     * name.
     */
    public DragPanelBinding(ConstraintLayout rootView, ConstraintLayout top,
                            ConstraintLayout middle, ConstraintLayout bottom,
                            TouchProtectionDragView dragView, FrameLayout leftFrame,
                            FrameLayout rightFrame, AppCompatImageView closeIcon,
                            ImageView closeButton, AppCompatImageView saveIcon,
                            ImageView previewIcon, ImageView overflowIcon,
                            SeekBar brightnessBar, SeekBar soundBar, TextView titleText,
                            TextView subtitleText, TextView valueText,
                            TextView leftLabel, TextView dimHint,
                            TextView rightLabel, TextView footerText,
                            TextView countText, TextView volumeLabelText) {
        this.rootView = rootView;
        this.helpGuideRow = top;
        this.middleRow = middle;
        this.soundAndBrightnessRow = bottom;
        this.dragView = dragView;
        this.leftColumn = leftFrame;
        this.rightColumn = rightFrame;
        this.leftColumnDim = closeIcon;
        this.leftColumnEnhance = closeButton;
        this.rightColumnDim = saveIcon;
        this.rightColumnEnhance = previewIcon;
        this.rightColumnOverflowIcon = overflowIcon;
        this.brightnessSeekBar = brightnessBar;
        this.soundSeekBar = soundBar;
        this.moreButtonText = titleText;
        this.subtitleText = subtitleText;
        this.soundValueText = valueText;
        this.soundLabelText = leftLabel;
        this.brightnessHintText = dimHint;
        this.brightnessValueText = rightLabel;
        this.footerText = footerText;
        this.countText = countText;
        this.soundVolumeText = volumeLabelText;
    }

    /**
     * Either returns a binding with every field non-null or throws; it never returns null.
     */
    public static DragPanelBinding inflate(LayoutInflater layoutInflater) {

        // A null parent with attachToRoot false returns the bare root with no layout params from a
        // container; the caller is responsible for attaching rootView.
        View viewBinding = layoutInflater.inflate(2131558492, null, false);
        // i is reassigned just before every lookup below; the throw at the end relies on it still
        // holding the ID that failed.
        int i = 2131362006;
        // ViewBindings.findChildViewById searches the inflated root's descendants and returns null
        // when no view has the ID, which is the case every following check tests for.
        ConstraintLayout helpGuideRow = (ConstraintLayout) ViewBindings.findChildViewById(viewBinding, i);
        if (helpGuideRow != null) {
            i = 2131362008;
            ConstraintLayout middleRow = (ConstraintLayout) ViewBindings.findChildViewById(viewBinding, i);
            if (middleRow != null) {
                i = 2131362073;
                ConstraintLayout soundAndBrightnessRow =
                        (ConstraintLayout) ViewBindings.findChildViewById(viewBinding, i);
                if (soundAndBrightnessRow != null) {
                    i = 2131362191;
                    // If the view under this ID is not a TouchProtectionDragView, the cast throws
                    // ClassCastException here, not the NullPointerException used for missing
                    // views.
                    TouchProtectionDragView dragView =
                            (TouchProtectionDragView) ViewBindings.findChildViewById(viewBinding, i);
                    if (dragView != null) {
                        i = 2131362281;
                        FrameLayout leftColumn = (FrameLayout) ViewBindings.findChildViewById(viewBinding, i);
                        if (leftColumn != null) {
                            i = 2131362282;
                            FrameLayout rightColumn = (FrameLayout) ViewBindings.findChildViewById(viewBinding, i);
                            if (rightColumn != null) {
                                i = 2131362388;
                                // The declared type is AppCompatImageView, so the element in the
                                // layout must be that class or a subclass; the plain ImageView
                                // lookups that follow accept any ImageView.
                                AppCompatImageView leftColumnDim =
                                        (AppCompatImageView) ViewBindings.findChildViewById(viewBinding, i);
                                if (leftColumnDim != null) {
                                    i = 2131362392;
                                    // This ID must be present for inflation to go on, but the view
                                    // found is only tested, not kept.
                                    if (ViewBindings.findChildViewById(viewBinding, i) != null) {
                                        i = 2131362397;
                                        ImageView leftColumnEnhance =
                                                (ImageView) ViewBindings.findChildViewById(viewBinding, i);
                                        if (leftColumnEnhance != null) {
                                            i = 2131362417;
                                            AppCompatImageView rightColumnDim =
                                                    (AppCompatImageView) ViewBindings.findChildViewById(viewBinding, i);
                                            if (rightColumnDim != null) {
                                                i = 2131362418;
                                                ImageView rightColumnEnhance =
                                                        (ImageView) ViewBindings.findChildViewById(viewBinding, i);
                                                if (rightColumnEnhance != null) {
                                                    i = 2131362421;
                                                    ImageView rightColumnOverflowIcon =
                                                            (ImageView) ViewBindings.findChildViewById(viewBinding, i);
                                                    if (rightColumnOverflowIcon != null) {
                                                        i = 2131362754;
                                                        // The two seek bars are looked up one after the
                                                        // other; the first fills brightnessSeekBar and the
                                                        // second fills soundSeekBar.
                                                        SeekBar brightnessSeekBar =
                                                                (SeekBar) ViewBindings.findChildViewById(viewBinding, i);
                                                        if (brightnessSeekBar != null) {
                                                            i = 2131362755;
                                                            SeekBar soundSeekBar =
                                                                    (SeekBar) ViewBindings.findChildViewById(viewBinding, i);
                                                            if (soundSeekBar != null) {
                                                                i = 2131362973;
                                                                TextView moreButtonText =
                                                                        (TextView) ViewBindings.findChildViewById(viewBinding, i);
                                                                if (moreButtonText != null) {
                                                                    i = 2131362974;
                                                                    // Like the earlier presence-only check, this view
                                                                    // must exist, but nothing holds it afterward.
                                                                    if (ViewBindings.findChildViewById(viewBinding, i) !=
                                                                        null) {
                                                                        i = 2131362985;
                                                                        TextView subtitleText =
                                                                                (TextView) ViewBindings.findChildViewById(viewBinding, i);
                                                                        if (subtitleText != null) {
                                                                            i = 2131362986;
                                                                            TextView soundValueText =
                                                                                    (TextView) ViewBindings.findChildViewById(viewBinding, i);
                                                                            if (soundValueText != null) {
                                                                                i = 2131362989;
                                                                                TextView soundLabelText =
                                                                                        (TextView) ViewBindings.findChildViewById(viewBinding, i);
                                                                                if (soundLabelText != null) {
                                                                                    i = 2131362990;
                                                                                    TextView brightnessHintText =
                                                                                            (TextView) ViewBindings.findChildViewById(viewBinding, i);
                                                                                    if (brightnessHintText != null) {
                                                                                        i = 2131363018;
                                                                                        TextView brightnessValueText =
                                                                                                (TextView) ViewBindings.findChildViewById(viewBinding, i);
                                                                                        if (brightnessValueText != null) {
                                                                                            i = 2131363068;
                                                                                            TextView footerText =
                                                                                                    (TextView) ViewBindings.findChildViewById(viewBinding, i);
                                                                                            if (footerText !=
                                                                                                null) {
                                                                                                i = 2131363085;
                                                                                                TextView countText =
                                                                                                        (TextView) ViewBindings.findChildViewById(viewBinding, i);
                                                                                                if (countText !=
                                                                                                    null) {
                                                                                                    i = 2131363101;
                                                                                                    TextView soundVolumeText =
                                                                                                            (TextView) ViewBindings.findChildViewById(viewBinding, i);
                                                                                                    if (soundVolumeText != null) {
                                                                                                        // Reached only when all twenty-four lookups found a
                                                                                                        // view; the twenty-two kept views plus the root
                                                                                                        // match the constructor's parameters one to one.
                                                                                                        return new DragPanelBinding(
                                                                                                                (ConstraintLayout) viewBinding,
                                                                                                                helpGuideRow,
                                                                                                                middleRow,
                                                                                                                soundAndBrightnessRow,
                                                                                                                dragView,
                                                                                                                leftColumn,
                                                                                                                rightColumn,
                                                                                                                leftColumnDim,
                                                                                                                leftColumnEnhance,
                                                                                                                rightColumnDim,
                                                                                                                rightColumnEnhance,
                                                                                                                rightColumnOverflowIcon,
                                                                                                                brightnessSeekBar,
                                                                                                                soundSeekBar,
                                                                                                                moreButtonText,
                                                                                                                subtitleText,
                                                                                                                soundValueText,
                                                                                                                soundLabelText,
                                                                                                                brightnessHintText,
                                                                                                                brightnessValueText,
                                                                                                                footerText,
                                                                                                                countText,
                                                                                                                soundVolumeText);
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
        // At this point i is the ID of the first lookup that returned null. getResourceName turns
        // it into a package:type/name string for the message, and it throws its own exception if
        // the ID is unknown to the resources.
        String valueOfId = viewBinding.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(valueOfId));

    }

    /**
     * Seventh lookup, passed in as closeIcon; it is typed AppCompatImageView, like rightColumnDim.
     */
    public final AppCompatImageView leftColumnDim;

    /**
     * Ninth lookup, passed in as closeButton, just after the first presence-only ID.
     */
    public final ImageView leftColumnEnhance;

    /**
     * Tenth lookup, passed in as saveIcon.
     */
    public final AppCompatImageView rightColumnDim;

    /**
     * Eleventh lookup, passed in as previewIcon.
     */
    public final ImageView rightColumnEnhance;

    /**
     * Twelfth lookup, passed in as overflowIcon.
     */
    public final ImageView rightColumnOverflowIcon;

    /**
     * Thirteenth lookup, passed in as brightnessBar.
     */
    public final SeekBar brightnessSeekBar;

    /**
     * Fourteenth lookup, passed in as soundBar.
     */
    public final SeekBar soundSeekBar;

    /**
     * Fifteenth lookup, passed in as titleText.
     */
    public final TextView moreButtonText;

    /**
     * Eighteenth lookup, passed in as valueText.
     */
    public final TextView soundValueText;

    /**
     * Nineteenth lookup, passed in as leftLabel.
     */
    public final TextView soundLabelText;

    /**
     * Twentieth lookup, passed in as dimHint.
     */
    public final TextView brightnessHintText;

    /**
     * Twenty-first lookup, passed in as rightLabel.
     */
    public final TextView brightnessValueText;

    /**
     * Fifth lookup, passed in as leftFrame.
     */
    public final FrameLayout leftColumn;

    /**
     * Sixth lookup, passed in as rightFrame.
     */
    public final FrameLayout rightColumn;

    /**
     * First lookup, passed in as top; if the layout lacks it, the exception names this ID and no
     * other view is searched.
     */
    public final ConstraintLayout helpGuideRow;

    /**
     * Second lookup, passed in as middle.
     */
    public final ConstraintLayout middleRow;

    /**
     * Third lookup, passed in as bottom.
     */
    public final ConstraintLayout soundAndBrightnessRow;

    /**
     * Twenty-fourth and last lookup, passed in as volumeLabelText; only after it succeeds does
     * inflate build the binding.
     */
    public final TextView soundVolumeText;

}
