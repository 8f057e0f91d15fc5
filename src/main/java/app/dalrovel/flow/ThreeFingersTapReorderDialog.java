/*
 * Shows a dialog of up, to-top, down and to-bottom buttons, hiding the upper pair, the lower pair,
 * or both according to the flags. The chosen move is reported through onAction by a
 * ReorderActionListener, which also dismisses the dialog. The view binding is built lazily on its
 * first access in onCreate rather than in the constructor.
 */
package app.dalrovel.flow;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.binding.ThreeFingersDialogBinding;
import app.events.MultiTask;

public final class ThreeFingersTapReorderDialog extends Dialog {
    public final kotlin.Lazy binding$delegate;
    public final Context context;
    /**
     * hideLower hides both the down and to-bottom buttons; if both flags are true, no move button
     * is left.
     */
    public final boolean hideLower;
    /**
     * hideUpper hides both the up and to-top buttons and leaves them without listeners.
     */
    public final boolean hideUpper;
    public final kotlin.jvm.functions.Function1 onAction;

    public ThreeFingersTapReorderDialog(Context context, boolean hideUpper, boolean hideLower, kotlin.jvm.functions.Function1 onAction) {
        super(context, 2132083470);
        this.context = context;
        this.hideUpper = hideUpper;
        this.hideLower = hideLower;
        this.onAction = onAction;
        // The Lazy is made here but not read, so inflation waits until onCreate first calls
        // getValue.
        this.binding$delegate = kotlin.LazyKt.lazy(new MultiTask(10, this));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        kotlin.Lazy bindingLazy = this.binding$delegate;
        // Both getValue calls return the same cached binding, so the listeners below attach to the
        // views that were just set as content.
        setContentView(((ThreeFingersDialogBinding) bindingLazy.getValue()).root);
        ThreeFingersDialogBinding binding = (ThreeFingersDialogBinding) bindingLazy.getValue();
        View actionMoveUp = binding.actionMoveUp;
        View actionMoveToBottom = binding.actionMoveToBottom;
        View actionMoveDown = binding.actionMoveDown;
        View actionMoveToTop = binding.actionMoveToTop;
        boolean hideUpper = this.hideUpper;
        actionMoveUp.setVisibility(hideUpper ? View.GONE : View.VISIBLE);
        actionMoveToTop.setVisibility(hideUpper ? View.GONE : View.VISIBLE);
        boolean hideLower = this.hideLower;
        actionMoveDown.setVisibility(hideLower ? View.GONE : View.VISIBLE);
        actionMoveToBottom.setVisibility(hideLower ? View.GONE : View.VISIBLE);
        // Listeners are set only on buttons left visible; the codes 0 to 3 given here match the
        // moves ReorderActionListener maps them to.
        if (!hideUpper) {
            binding.actionMoveUp.setOnClickListener(new ReorderActionListener(this, 0));
            actionMoveToTop.setOnClickListener(new ReorderActionListener(this, 1));
        }
        if (!hideLower) {
            actionMoveDown.setOnClickListener(new ReorderActionListener(this, 2));
            actionMoveToBottom.setOnClickListener(new ReorderActionListener(this, 3));
        }
    }
}
