// The mode of ClickListener for a ThreeButtonRadioView, which nothing creates; moved here as it was
// (kept excluded).
package app.floating;

import android.widget.HorizontalScrollView;

import com.samsung.android.game.dalrovel.ui.views.ThreeButtonRadioView;

final class ClickListenerUncalled {
    static void onClick(int mode, HorizontalScrollView scrollView, int index) {
        switch (mode) {
            default:
                ThreeButtonRadioView threeButtonRadioView = (ThreeButtonRadioView) scrollView;
                int i2 = index;
                int i1 = ThreeButtonRadioView.DEFAULT_INDEX;
                // Same arguments as the mode 0 branch: animated and with notification.
                threeButtonRadioView.selectButton(i2, true, true);
                break;
        }
    }
}
