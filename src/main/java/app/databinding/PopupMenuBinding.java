package app.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.samsung.android.game.dalrovel.R;

/** View binding of the popup menu (R.layout.popup_menu): the root and the list the items go in. */
public final class PopupMenuBinding {
    public final RelativeLayout root;
    public final LinearLayout menuContainer;

    private PopupMenuBinding(RelativeLayout root) {
        this.root = root;
        this.menuContainer = root.findViewById(R.id.menu_container);
    }

    public static PopupMenuBinding inflate(LayoutInflater inflater) {
        return new PopupMenuBinding((RelativeLayout) inflater.inflate(R.layout.popup_menu, null, false));
    }

    public RelativeLayout getRoot() {
        return root;
    }
}
