/*
 * Inflates one popup menu row and keeps its icon and label views, so callers can set them without
 * looking them up again.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.android.game.dalrovel.R;

/** View binding of one popup menu row (R.layout.item): its icon and label. */
public final class ItemBinding {
    public final RelativeLayout root;
    public final ImageView icon;
    public final TextView label;

    /**
     * The children are looked up once here; findViewById returns null if the inflated row has no
     * view with that id.
     */
    private ItemBinding(RelativeLayout root) {
        this.root = root;
        this.icon = root.findViewById(R.id.icon);
        this.label = root.findViewById(R.id.label);
    }

    /**
     * The row is inflated with no parent and is not attached. The cast fails if the layout's root
     * is not a RelativeLayout.
     */
    public static ItemBinding inflate(LayoutInflater inflater) {
        return new ItemBinding((RelativeLayout) inflater.inflate(R.layout.item, null, false));
    }

    public RelativeLayout getRoot() {
        return root;
    }
}
