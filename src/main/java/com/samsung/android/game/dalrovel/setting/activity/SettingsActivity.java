package com.samsung.android.game.dalrovel.setting.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.samsung.android.game.dalrovel.setting.fragment.mainFragment.SettingAboutDalroVel;
import com.samsung.android.game.dalrovel.setting.fragment.mainFragment.SettingDalrovelFloatingFragment;
import com.samsung.android.game.dalrovel.setting.fragment.mainFragment.SettingDalrovelFragment;
import com.samsung.android.game.dalrovel.setting.fragment.mainFragment.SettingGameHomeFragment;
import com.samsung.android.game.dalrovel.setting.fragment.mainFragment.SettingHelpFragment;
import com.samsung.android.game.dalrovel.setting.fragment.mainFragment.SettingMainFragment;
import com.samsung.android.game.dalrovel.setting.fragment.mainFragment.SettingOpenSourceLicense;
import com.samsung.android.game.dalrovel.setting.fragment.mainFragment.SettingPrivacyPolicy;
import com.samsung.android.game.dalrovel.setting.fragment.mainFragment.SettingTermsAndConditions;

/**
 * Hosts the old settings pages, each named by a tag. The "deeplink" extra names the first page;
 * without it the main page shows. A tag ending in "_TOOLS" opens the page for the game tools
 * (argument isTools).
 */
public class SettingsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            String deeplink = getIntent().getStringExtra("deeplink");
            if (deeplink == null) {
                getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingMainFragment()).commit();
            } else {
                replaceFragment(deeplink);
            }
        }
    }

    /** Shows the tag's page over the current one, so Back returns to it. A tag with no page changes nothing. */
    public void replaceFragment(String tag) {
        Fragment page;
        switch (tag) {
            case "FRAGMENT_GAMEHOME_ONOFF": page = new SettingGameHomeFragment(); break;
            case "FRAGMENT_GAME_TOOLS": page = new SettingDalrovelFragment(); break;
            case "FRAGMENT_GAME_TOOLS_FLOATING": page = new SettingDalrovelFloatingFragment(); break;
            case "FRAGMENT_HELP_TOOLS": page = new SettingHelpFragment(); break;
            case "FRAGMENT_ABOUT_GAME_TOOLS": page = new SettingAboutDalroVel(); break;
            case "FRAGMENT_TERMS_AND_CONDITIONS":
            case "FRAGMENT_TERMS_AND_CONDITIONS_TOOLS": page = new SettingTermsAndConditions(); break;
            case "FRAGMENT_PRIVACY_POLICY": page = new SettingPrivacyPolicy(); break;
            case "FRAGMENT_OPEN_SOURCE_LICENSE":
            case "FRAGMENT_OPEN_SOURCE_LICENSE_TOOLS": page = new SettingOpenSourceLicense(); break;
            default: return;
        }
        Bundle args = new Bundle();
        args.putBoolean("isTools", tag.endsWith("_TOOLS"));
        page.setArguments(args);
        FragmentTransaction ft = getFragmentManager().beginTransaction().replace(android.R.id.content, page, tag);
        if (getFragmentManager().findFragmentById(android.R.id.content) != null) ft.addToBackStack(tag);
        ft.commit();
    }
}
