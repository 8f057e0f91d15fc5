package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.game.dalrovel.common.view.SystemGestureExcludedFrameLayout;

/**
 * Views of the shortcut bar's ui container, found by NewShortcutBarPresenter when it inflates the
 * bar: the two drag handlers, the left/upper/lower/right shortcut layouts and the two handle images.
 */
public final class ShortcutBarBinding {
    public final SystemGestureExcludedFrameLayout root;
    public final View leftHandler;
    public final View rightHandler;
    public final ConstraintLayout leftLayout;
    public final ConstraintLayout upperLayout;
    public final ConstraintLayout lowerLayout;
    public final ConstraintLayout rightLayout;
    public final ImageView leftImage;
    public final ImageView rightImage;

    public ShortcutBarBinding(SystemGestureExcludedFrameLayout root, View leftHandler, View rightHandler, ConstraintLayout leftLayout, ConstraintLayout upperLayout, ConstraintLayout lowerLayout, ConstraintLayout rightLayout, ImageView leftImage, ImageView rightImage) {
        this.root = root;
        this.leftHandler = leftHandler;
        this.rightHandler = rightHandler;
        this.leftLayout = leftLayout;
        this.upperLayout = upperLayout;
        this.lowerLayout = lowerLayout;
        this.rightLayout = rightLayout;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
    }
}
