package app.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.samsung.android.game.dalrovel.R;
import com.samsung.android.game.dalrovel.common.view.KeyDispatchLinearLayout;

/** View binding of the popup menu's backdrop (R.layout.popup_menu_bg): the root and the frame the menu goes in. */
public final class PopupMenuBgBinding {
    public final KeyDispatchLinearLayout root;
    public final FrameLayout container;

    private PopupMenuBgBinding(KeyDispatchLinearLayout root) {
        this.root = root;
        this.container = root.findViewById(R.id.container);
    }

    public static PopupMenuBgBinding inflate(LayoutInflater inflater) {
        return new PopupMenuBgBinding((KeyDispatchLinearLayout) inflater.inflate(R.layout.popup_menu_bg, null, false));
    }

    public KeyDispatchLinearLayout getRoot() {
        return root;
    }
}
