/*
 * When attached, creates a SnackbarLayout for the same holder, gives it a ClickHandler, and adds
 * it as a separate window through FloatingWindowManager using the holder's lazily built layout
 * params.
 */
package app.boost;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.log.GameLog;
import app.ui.widget.ClickHandler;
import kotlin.Lazy;

public final class SnackbarRootView extends FrameLayout {

    public final ListenerHolder info;

    public SnackbarRootView(ListenerHolder info, Context context) {
        super(context);
        this.info = info;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        GameLog.debugWithTag("GBSnackbar", "onRootViewAvailable");
        FloatingWindowManager wm = FloatingWindowManager.INSTANCE;
        ListenerHolder info = this.info;
        Context context = info.context;
        View playButton = new SnackbarLayout(info, this, context);
        playButton.setOnClickListener(new ClickHandler(5, info));
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams)
                ((Lazy) info.layoutParams).getValue();
        // Type 1000 is a sub-window type that must carry its parent's token, which exists only
        // once this view is attached.
        lp.type = 1000;
        lp.token = getWindowToken();
        FloatingWindowManager.addView(playButton, lp);
    }
}
