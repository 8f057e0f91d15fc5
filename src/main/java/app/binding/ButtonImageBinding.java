/*
 * Binds a ConstraintLayout root to its image button and image view, either from views the caller
 * already has or by inflating a layout and looking each child up by resource ID. inflate checks
 * the button first and the image second and throws as soon as one is missing, so a binding it
 * returns has both children non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class ButtonImageBinding {

    public final ImageButton button;

    public final ImageView image;

    public final ConstraintLayout rootView;

    /**
     * Takes the button before the image; the second constructor takes the same views with image
     * first, so callers must match the order of the overload they call.
     */
    public ButtonImageBinding(ConstraintLayout rootView, ImageButton button,
                              ImageView Image) {
        this.rootView = rootView;
        this.button = button;
        this.image = Image;
    }

    /**
     * The parent is used only to build the root's layout params, because attachToRoot is false;
     * the caller must still add rootView to a hierarchy.
     */
    public static ButtonImageBinding inflate(LayoutInflater layoutInflater,
                                             ViewGroup viewGroup) {

        View viewBinding = layoutInflater.inflate(2131558496, viewGroup, false);
        // i always holds the ID being looked up, so after a failed lookup it names the missing
        // view in the exception.
        int i = 2131362144;
        ImageButton button =
                (ImageButton) ViewBindings.findChildViewById(viewBinding, i);
        if (button != null) {
            i = 2131362384;
            ImageView image =
                    (ImageView) ViewBindings.findChildViewById(viewBinding, i);
            if (image != null) {
                return new ButtonImageBinding((ConstraintLayout) viewBinding, button, image);
            }
        }
        String valueOfId = viewBinding.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(valueOfId));

    }

    public ButtonImageBinding(ConstraintLayout rootView, ImageView image, ImageButton button) {
        this.rootView = rootView;
        this.image = image;
        this.button = button;
    }

}
