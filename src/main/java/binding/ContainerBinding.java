package binding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.samsung.android.game.dalrovel.R;

/** View binding of layout layout_swipe_floating_icon_container: the frame that holds one swipe icon. */
public final class ContainerBinding {
    public final FrameLayout root;

    private ContainerBinding(FrameLayout root) {
        this.root = root;
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static ContainerBinding inflate(LayoutInflater inflater) {
        return new ContainerBinding((FrameLayout) inflater.inflate(R.layout.layout_swipe_floating_icon_container, null, false));
    }
}
