/*
 * Supplies one value for a PerformanceMonitorPresenter, chosen by the index fixed at construction:
 * the scaled touch slop for index 0, otherwise a newly inflated two-text item view. Each view
 * branch uses the owner's context and default layout params, labels the first text from a string
 * resource and sets the second to "0". Each invoke call builds a new object, so calling it twice
 * yields two separate views.
 */
package app.ignite.panel;

import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatTextView;

import app.binding.TwoTextViewBinding;
import kotlin.jvm.functions.Function0;

/** Lazy values of a PerformanceMonitorPresenter chosen by index: the touch slop or a metric item view. */
public final class ItemProvider implements Function0 {
    /**
     * Selects the branch of invoke: 1, 2 and 3 each pick their own label, and every other value
     * except 0 falls to the default label.
     */
    public final int index;
    public final PerformanceMonitorPresenter owner;

    public ItemProvider(PerformanceMonitorPresenter owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                // Returned boxed as an Integer because invoke must return Object; the value is in
                // pixels, scaled for the density of the owner's context.
                return ViewConfiguration.get(this.owner.context).getScaledTouchSlop();
            case 1: {
                PerformanceMonitorPresenter presenter = this.owner;
                TwoTextViewBinding inflate = TwoTextViewBinding.inflate(com.samsung.android.game.dalrovel.common.extenstions.ContextExtsSystemServiceKt.getLayoutInflater(presenter.context));
                // The presenter's default layout params are set here, so the view already carries
                // them when a container adds it.
                inflate.rootView.setLayoutParams(presenter.getDefaultLayoutParams());
                AppCompatTextView appCompatTextView = inflate.textViewImage1;
                appCompatTextView.setText(appCompatTextView.getContext().getString(2132017176));
                // Every item starts at "0"; the four view branches differ only in the label
                // resource.
                inflate.textViewImage2.setText("0");
                return inflate;
            }
            case 2: {
                PerformanceMonitorPresenter presenter = this.owner;
                TwoTextViewBinding inflate = TwoTextViewBinding.inflate(com.samsung.android.game.dalrovel.common.extenstions.ContextExtsSystemServiceKt.getLayoutInflater(presenter.context));
                inflate.rootView.setLayoutParams(presenter.getDefaultLayoutParams());
                AppCompatTextView appCompatTextView = inflate.textViewImage1;
                appCompatTextView.setText(appCompatTextView.getContext().getString(2132017428));
                inflate.textViewImage2.setText("0");
                return inflate;
            }
            case 3: {
                PerformanceMonitorPresenter presenter = this.owner;
                TwoTextViewBinding inflate = TwoTextViewBinding.inflate(com.samsung.android.game.dalrovel.common.extenstions.ContextExtsSystemServiceKt.getLayoutInflater(presenter.context));
                inflate.rootView.setLayoutParams(presenter.getDefaultLayoutParams());
                AppCompatTextView appCompatTextView = inflate.textViewImage1;
                appCompatTextView.setText(appCompatTextView.getContext().getString(2132017429));
                inflate.textViewImage2.setText("0");
                return inflate;
            }
            // Catches every index other than 0 to 3, including negative values.
            default: {
                PerformanceMonitorPresenter presenter = this.owner;
                TwoTextViewBinding inflate = TwoTextViewBinding.inflate(com.samsung.android.game.dalrovel.common.extenstions.ContextExtsSystemServiceKt.getLayoutInflater(presenter.context));
                inflate.rootView.setLayoutParams(presenter.getDefaultLayoutParams());
                AppCompatTextView appCompatTextView = inflate.textViewImage1;
                appCompatTextView.setText(appCompatTextView.getContext().getString(2132017430));
                inflate.textViewImage2.setText("0");
                return inflate;
            }
        }
    }
}
