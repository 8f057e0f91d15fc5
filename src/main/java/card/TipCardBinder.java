package card;

import android.view.View;

import com.samsung.android.game.dalrovel.R;

/** View binding of the tip card row (R.layout.tip_card): the close icon, the tip text and the action button. */
public final class TipCardBinder {
    public final View root;
    public final View closeIcon;
    public final View tipText;
    public final View actionButton;

    private TipCardBinder(View root) {
        this.root = root;
        this.closeIcon = root.findViewById(R.id.tip_card_close_icon);
        this.tipText = root.findViewById(R.id.tip_card_text);
        this.actionButton = root.findViewById(R.id.tip_card_action_button);
    }

    public static TipCardBinder bind(View view) {
        return new TipCardBinder(view);
    }
}
