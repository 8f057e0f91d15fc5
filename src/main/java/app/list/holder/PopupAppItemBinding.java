package app.list.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.game.dalrovel.R;

/**
 * View binding of one popup-app row: icon, label and check box, with a divider
 * above the row. The callers named it after the performance monitor's binding.
 */
public final class PopupAppItemBinding {
    public final ConstraintLayout root;
    public final View divider;
    public final AppCompatImageView thumbnail;
    public final TextView label;
    public final CheckBox checkBox;

    private PopupAppItemBinding(ConstraintLayout root) {
        this.root = root;
        this.divider = root.findViewById(R.id.popup_app_divider);
        this.thumbnail = root.findViewById(R.id.popup_app_icon);
        this.label = root.findViewById(R.id.popup_app_label);
        this.checkBox = root.findViewById(R.id.popup_app_check);
    }

    public static PopupAppItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new PopupAppItemBinding((ConstraintLayout) inflater.inflate(R.layout.popup_app_item, parent, false));
    }
}
