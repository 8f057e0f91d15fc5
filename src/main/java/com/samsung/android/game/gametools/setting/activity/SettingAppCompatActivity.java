package com.samsung.android.game.gametools.setting.activity;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the older settings screens: a subclass sets its content and app-bar title in
 * setActivityEnvironment, and keeps the orientation it was laid out for in mCurrentOrientation.
 */
public abstract class SettingAppCompatActivity extends AppCompatActivity {
    protected int mCurrentOrientation = Configuration.ORIENTATION_UNDEFINED;
    private CharSequence mAppBarTitle;

    protected abstract void setActivityEnvironment();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCurrentOrientation = getResources().getConfiguration().orientation;
    }

    public void setAppBar(int strId) {
        setAppBar(getString(strId));
    }

    public void setAppBar(String title) {
        mAppBarTitle = title;
        refreshAppBar();
    }

    /** Shows the title again with the up button, e.g. after the content was set anew. */
    public void refreshAppBar() {
        setTitle(mAppBarTitle);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(mAppBarTitle);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }
}
