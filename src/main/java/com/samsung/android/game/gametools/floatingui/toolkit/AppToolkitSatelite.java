/*
 * Toolkit satellite for use inside apps: it behaves like ToolkitSatelite, except that after the
 * parent's getWidgets runs, the no-alerts label is set to the app-specific string.
 */
package com.samsung.android.game.gametools.floatingui.toolkit;

import com.samsung.android.game.gametools.floatingui.R;

public class AppToolkitSatelite extends ToolkitSatelite {

    public AppToolkitSatelite(ToolkitController controller, int side, BUTTON_SIZE buttonType,
                              boolean isShowRecentApps) {
        super(controller, side, buttonType, isShowRecentApps);
    }

    @Override
    public void getWidgets() {
        super.getWidgets();

        tv_no_alerts.setText(R.string.MIDS_GH_OPT_NO_ALERTS_WHILE_USING_APP);
    }
}
