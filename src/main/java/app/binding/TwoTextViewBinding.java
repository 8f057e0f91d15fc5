/*
 * Inflates a layout that holds two AppCompatTextViews and binds the root and both text views into
 * final fields. inflate looks up the first text view, then the second, and throws as soon as one
 * is missing, naming the absent ID, so a binding it returns always has both views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class TwoTextViewBinding {

    public final AppCompatTextView textViewImage1;

    public final AppCompatTextView textViewImage2;

    public final ConstraintLayout rootView;

    public TwoTextViewBinding(ConstraintLayout rootView, AppCompatTextView textViewImage1,
                              AppCompatTextView textViewImage2) {
        this.rootView = rootView;

        this.textViewImage1 = textViewImage1;

        this.textViewImage2 = textViewImage2;
    }

    public static TwoTextViewBinding inflate(LayoutInflater layoutInflater) {

        // Inflated with no parent and not attached; the root is cast to ConstraintLayout when the
        // binding is built, and that cast fails if the layout's root is anything else.
        View viewBinding = layoutInflater.inflate(2131558480, null, false);
        // i tracks the ID currently being looked up, so the exception below reports whichever text
        // view was missing.
        int i = 2131363090;
        AppCompatTextView textViewImage1 = (AppCompatTextView) ViewBindings.findChildViewById(viewBinding, i);
        if (textViewImage1 != null) {
            i = 2131363110;
            AppCompatTextView textViewImage2 = (AppCompatTextView) ViewBindings.findChildViewById(viewBinding, i);
            if (textViewImage2 != null) {
                return new TwoTextViewBinding((ConstraintLayout) viewBinding, textViewImage1, textViewImage2);
            }
        }
        String valueOfId = viewBinding.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(valueOfId));

    }

}
