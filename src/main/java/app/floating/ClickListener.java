package app.floating;

import android.view.View;
import android.widget.HorizontalScrollView;

import com.samsung.android.game.dalrovel.ui.views.ThreeButtonRadioView;

/**
 * Click handler shared by two selector views; mode 0 requires a ButtonBarView, any other mode a
 * ThreeButtonRadioView, or the cast fails.
 */
public final class ClickListener implements View.OnClickListener {

    public final HorizontalScrollView scrollView;

    public final int index;

    public final int mode;

    public ClickListener(HorizontalScrollView parent, int index, int mode) {
        this.mode = mode;
        this.scrollView = parent;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {

        switch (mode) {
            case 0:
                HorizontalScrollView hscrollView = this.scrollView;
                int i = this.index;
                ButtonBarView buttonBarView = (ButtonBarView) hscrollView;
                // Click selection always animates and notifies the listener.
                buttonBarView.selectIndex(i, true, true);
                break;

            default:
                ThreeButtonRadioView threeButtonRadioView = (ThreeButtonRadioView) this.scrollView;
                int i2 = this.index;
                int i1 = ThreeButtonRadioView.DEFAULT_INDEX;
                // Same arguments as the mode 0 branch: animated and with notification.
                threeButtonRadioView.selectButton(i2, true, true);
                break;
        }
    }
}
