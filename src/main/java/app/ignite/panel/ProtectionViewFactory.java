/*
 * Builds, on each invoke, one of several objects the touch-protection presenter needs, with kind
 * fixed at construction choosing which. The options are a key-dispatching frame, lists of binding
 * views, an app.settings.IgniteTouchProtectionPresenter that calls back into kind 4, a translucent
 * background frame, or ConstraintSets copied from freshly inflated layouts. The presenter supplies
 * the context, binding, gradient and LiveData, and each call creates new objects instead of
 * returning a cached one.
 */
package app.ignite.panel;

import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.Unit;
import app.binding.DragPanelBinding;
import app.delegates.PolymorphicDelegate;
import kotlin.jvm.functions.Function0;
import androidx.constraintlayout.widget.ConstraintSet;
import overlay2.KeyDispatchFrameLayout;
import app.util.ContextUtils;

public final class ProtectionViewFactory implements Function0 {
    public final IgniteTouchProtectionPresenter presenter;
    public final int kind;

    public ProtectionViewFactory(IgniteTouchProtectionPresenter igniteTouchProtectionPresenter, int i) {
        this.kind = i;
        this.presenter = igniteTouchProtectionPresenter;
    }

    @Override
    public final Object invoke() {
        IgniteTouchProtectionPresenter igniteTouchProtectionPresenter = this.presenter;
        switch (this.kind) {
            case 0:
                return new KeyDispatchFrameLayout(igniteTouchProtectionPresenter.context);
            case 1:
                // Kind 1 and the default kind return overlapping view lists; brightnessHintText,
                // brightnessValueText, footerText, helpGuideRow and soundAndBrightnessRow appear
                // in both.
                return kotlin.collections.CollectionsKt.listOf(new View[]{igniteTouchProtectionPresenter.binding.brightnessHintText, igniteTouchProtectionPresenter.binding.brightnessValueText, igniteTouchProtectionPresenter.binding.moreButtonText, igniteTouchProtectionPresenter.binding.footerText, igniteTouchProtectionPresenter.binding.helpGuideRow, igniteTouchProtectionPresenter.binding.soundAndBrightnessRow, igniteTouchProtectionPresenter.binding.rightColumn, igniteTouchProtectionPresenter.binding.subtitleText, igniteTouchProtectionPresenter.binding.rightColumnEnhance, igniteTouchProtectionPresenter.binding.soundVolumeText});
            case 2:
                // Kind 2 lists the controls that both the brightness and lock-timer sub layouts
                // fill in: the label, count text, value text and both seek bars.
                return kotlin.collections.CollectionsKt.listOf(new View[]{igniteTouchProtectionPresenter.binding.soundLabelText, igniteTouchProtectionPresenter.binding.countText, igniteTouchProtectionPresenter.binding.soundValueText, igniteTouchProtectionPresenter.binding.soundSeekBar, igniteTouchProtectionPresenter.binding.brightnessSeekBar});
            case 3:
                // The wrapped factory of kind 4 is the callback this object receives, and it
                // shares this factory's presenter.
                return new app.settings.IgniteTouchProtectionPresenter(new ProtectionViewFactory(igniteTouchProtectionPresenter, 4));
            case 4:
                igniteTouchProtectionPresenter.visibilityState.postValue(Boolean.FALSE); // The timer runs this on the default dispatcher, where LiveData takes a value only by postValue
                return Unit.INSTANCE;
            case 5:
                FrameLayout frameLayout = new FrameLayout(igniteTouchProtectionPresenter.context);
                frameLayout.setBackground(igniteTouchProtectionPresenter.backgroundGradient);
                // The frame is drawn at 80% opacity over the gradient set just above.
                frameLayout.setAlpha(0.8f);
                return frameLayout;
            case 6:
                ConstraintSet constraintSet = new ConstraintSet();
                // A DragPanelBinding is inflated only to copy its root's constraints; the inflated
                // views are not kept or attached.
                constraintSet.clone(DragPanelBinding.inflate(com.samsung.android.game.dalrovel.common.extenstions.ContextExtsSystemServiceKt.getLayoutInflater(igniteTouchProtectionPresenter.context)).rootView);
                return constraintSet;
            case 7:
                ConstraintSet constraintSet2 = new ConstraintSet();
                constraintSet2.clone((ConstraintLayout) PolymorphicDelegate.inflateBinding(com.samsung.android.game.dalrovel.common.extenstions.ContextExtsSystemServiceKt.getLayoutInflater(igniteTouchProtectionPresenter.context)).target);
                return constraintSet2;
            case 8:
                ConstraintSet constraintSet3 = new ConstraintSet();
                ContextThemeWrapper contextThemeWrapper = igniteTouchProtectionPresenter.context;
                constraintSet3.clone((ConstraintLayout) PolymorphicDelegate.inflateBinding(com.samsung.android.game.dalrovel.common.extenstions.ContextExtsSystemServiceKt.getLayoutInflater(contextThemeWrapper)).target);
                // Kind 8 starts from the same layout as kind 7 and then rewires constraints. In
                // connect, side 3 is ConstraintSet.TOP, 6 is START and 7 is END, target id 0 is
                // the parent, and margins in dp are converted to pixels. Here the first view's top
                // is aligned to another view's top with a margin of -48 dp.
                constraintSet3.connect(2131362006, 3, 2131362281, 3, ContextUtils.dpToPx(contextThemeWrapper, -48));
                // The next four calls pin two views 50 dp from the parent's top, one also 50 dp
                // from its start and the other 50 dp from its end.
                constraintSet3.connect(2131362990, 3, 0, 3, ContextUtils.dpToPx(contextThemeWrapper, 50));
                constraintSet3.connect(2131362990, 6, 0, 6, ContextUtils.dpToPx(contextThemeWrapper, 50));
                constraintSet3.connect(2131362008, 3, 0, 3, ContextUtils.dpToPx(contextThemeWrapper, 50));
                constraintSet3.connect(2131362008, 7, 0, 7, ContextUtils.dpToPx(contextThemeWrapper, 50));
                return constraintSet3;
            default:
                return kotlin.collections.CollectionsKt.listOf(new View[]{igniteTouchProtectionPresenter.binding.brightnessHintText, igniteTouchProtectionPresenter.binding.brightnessValueText, igniteTouchProtectionPresenter.binding.middleRow, igniteTouchProtectionPresenter.binding.footerText, igniteTouchProtectionPresenter.binding.leftColumn, igniteTouchProtectionPresenter.binding.dragView, igniteTouchProtectionPresenter.binding.helpGuideRow, igniteTouchProtectionPresenter.binding.soundAndBrightnessRow});
        }
    }
}
