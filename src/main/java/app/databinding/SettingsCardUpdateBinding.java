/*
 * Wraps an already inflated update card row and looks up its name, description and two buttons
 * once, in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.game.dalrovel.R;

/** View binding of the update card row of the main settings screen (R.layout.settings_card_update). */
public final class SettingsCardUpdateBinding {
    public final LinearLayout root;
    public final TextView dalroVelName;
    public final TextView cardDescriptionTextLabel;
    public final Button positiveButton;
    public final Button negativeButton;

    /**
     * The constructor is private, so bind is the only way to build one. Each field is filled by an
     * id lookup under the given root.
     */
    private SettingsCardUpdateBinding(LinearLayout root) {
        this.root = root;
        this.dalroVelName = root.findViewById(R.id.card_name);
        this.cardDescriptionTextLabel = root.findViewById(R.id.card_description);
        this.positiveButton = root.findViewById(R.id.card_positive);
        this.negativeButton = root.findViewById(R.id.card_negative);
    }

    /**
     * The view must be the card's LinearLayout, or the cast throws ClassCastException.
     */
    public static SettingsCardUpdateBinding bind(View view) {
        return new SettingsCardUpdateBinding((LinearLayout) view);
    }
}
