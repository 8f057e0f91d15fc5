package binding;

import android.widget.Button;

import com.samsung.android.game.dalrovel.common.view.KeyDispatchConstraintLayout;

/** View binding of layout disclaimer_layout: the priority-mode disclaimer with its two buttons. */
public final class DisclaimerBinding {
    public final KeyDispatchConstraintLayout root;
    public final Button btnCancel;
    public final Button btnTurnOn;

    public DisclaimerBinding(KeyDispatchConstraintLayout root, Button btnCancel, Button btnTurnOn) {
        this.root = root;
        this.btnCancel = btnCancel;
        this.btnTurnOn = btnTurnOn;
    }
}
