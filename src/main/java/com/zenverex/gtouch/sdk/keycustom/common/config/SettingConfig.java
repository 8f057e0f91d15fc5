package com.zenverex.gtouch.sdk.keycustom.common.config;

import com.zenverex.gtouch.sdk.keycustom.common.view.SettingView;

import java.util.ArrayList;

/** The setting pages of one controller model: a title, and per tab its title, icon and page (same order). */
public abstract class SettingConfig {
    public abstract String getTitle();

    public abstract int[] getTabTitles();

    public abstract int[] getTabIcons();

    public abstract ArrayList<SettingView> getSettingViews();
}
