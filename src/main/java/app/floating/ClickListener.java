package app.floating;

import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * Click handler shared by two selector views; mode 0 requires a ButtonBarView. The other mode (a
 * ThreeButtonRadioView, which nothing creates) is in ClickListenerUncalled.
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

        }
    }
}
