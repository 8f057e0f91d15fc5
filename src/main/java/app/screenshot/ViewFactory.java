/*
 * Lazy builder for the two deferred views of ScreenshotEffectDialog, chosen by type. Type 0
 * inflates the dialog's layout with no parent. Any other value makes a plain white view that
 * starts fully transparent, which the dialog stacks as its overlay.
 */
package app.screenshot;

import android.view.View;

import com.samsung.android.game.dalrovel.common.extenstions.ContextExtsSystemServiceKt;
import kotlin.jvm.functions.Function0;


public final class ViewFactory implements Function0 {
    public final int type;
    public final ScreenshotEffectDialog dialog;

    public ViewFactory(ScreenshotEffectDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        int i = this.type;
        ScreenshotEffectDialog dialog = this.dialog;
        switch (i) {
            case 0:
                return ContextExtsSystemServiceKt.getLayoutInflater(dialog.altaNor).inflate(2131558699, null);
            default:
                View view = new View(dialog.altaNor);
                // -1 is 0xFFFFFFFF, opaque white.
                view.setBackgroundColor(-1);
                view.setAlpha(0.0f);
                return view;
        }
    }
}
