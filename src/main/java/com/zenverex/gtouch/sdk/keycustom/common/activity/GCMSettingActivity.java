/*
 * Full-screen settings screen that shows one SettingView per page of a non-swipeable pager, with a
 * tab strip that picks the page. loadSettings needs the connection info and the status info set
 * first. It then asks ConfigFactory for a config, builds the pages, tabs and listeners, and
 * activates the first page. Key, motion and SPP gamepad input, along with resume and pause, go
 * only to the page being shown. Saving walks the pages in order: each page's setup gets a callback
 * that starts the next index, and the last success or any failure shows a toast and closes the
 * shared loading dialog.
 */
package com.zenverex.gtouch.sdk.keycustom.common.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import com.google.android.material.tabs.TabLayout;
import com.zenverex.gtouch.device.bluetooth.model.AxisEvent;
import com.zenverex.gtouch.device.bluetooth.model.DeviceConnectStatusInfo;
import com.zenverex.gtouch.device.bluetooth.model.DeviceStatusInfo;
import com.zenverex.gtouch.device.bluetooth.util.SppDataHelper;
import com.zenverex.gtouch.sdk.BaseActivity;
import com.zenverex.gtouch.sdk.R;
import com.zenverex.gtouch.sdk.keycustom.common.config.ConfigFactory;
import com.zenverex.gtouch.sdk.keycustom.common.config.SettingConfig;
import com.zenverex.gtouch.sdk.keycustom.common.view.SettingView;
import com.zenverex.gtouch.ui.util.ConfigUtil;
import com.zenverex.gtouch.ui.view.ConfirmDialog;
import com.zenverex.gtouch.ui.view.NoScrollViewPager;
import com.zenverex.gwlibrary.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class GCMSettingActivity extends BaseActivity implements SppDataHelper.SppDataListener {

    private static final String TAG = GCMSettingActivity.class.getSimpleName();
    /**
     * Created lazily by showLoading and then reused. Both setup chains close it when the last step
     * finishes or any step fails.
     */
    protected ProgressDialog loadingDialog;
    /**
     * Must be non-null before loadSettings builds anything. It is passed to ConfigFactory on every
     * config lookup.
     */
    protected DeviceConnectStatusInfo deviceConnectInfo;
    /**
     * Must be non-null before loadSettings builds anything, and it goes to ConfigFactory together
     * with the connection info.
     */
    protected DeviceStatusInfo deviceStatusInfo;
    private NoScrollViewPager viewPager;
    /**
     * Package-visible so the setup callbacks can compare their index with its size to find the
     * last step. It is null until loadSettings succeeds, and every forwarding path checks for
     * that.
     */
    ArrayList<SettingView> settingViews;
    /**
     * Index of the page last activated. onPageSelected deactivates this page before it switches to
     * the new one.
     */
    private int currentPosition;
    /**
     * Declared here but not set by this class. The USB subclass sets it on its first loadSettings
     * call, so loading happens only once there.
     */
    protected boolean loadStarted;

    /**
     * Serves the given SettingView list to the pager. Each page's view is built on demand with
     * createView and removed from the container on destroy. The list reference is kept as passed,
     * not copied.
     */
    public static class SettingPagerAdapter extends PagerAdapter {
        private final List<SettingView> views;

        public SettingPagerAdapter(List<SettingView> views) {
            this.views = views;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // A null list gives an empty pager instead of throwing.
            return views == null ? 0 : views.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as the key object, so an identity check
            // is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A new view is built every time the pager instantiates this position, for example
            // after the page was destroyed off-screen.
            View view = views.get(position).createView();
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return view;
        }
    }

    public static String getLogTag() {
        return TAG;
    }

    public void setDeviceConnectInfo(DeviceConnectStatusInfo deviceConnectInfo) {
        this.deviceConnectInfo = deviceConnectInfo;
    }

    public void setDeviceStatusInfo(DeviceStatusInfo deviceStatusInfo) {
        this.deviceStatusInfo = deviceStatusInfo;
    }

    /**
     * Maps the pager's current item to its SettingView. It returns null before loading, or if the
     * index is past the list, and callers then skip forwarding.
     */
    private SettingView getCurrentSettingView() {
        if (settingViews == null)
            return null;

        int position = viewPager.getCurrentItem();
        return position < settingViews.size() ? settingViews.get(position) : null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window flags and the no-title feature are set before setContentView, which
        // requestWindowFeature requires.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_gcm_setting);
        ConfigUtil.setEnabled(false);
        bindViews();
        // Registered here and removed in onDestroy, so SPP callbacks can arrive at any point in
        // between, even before settings load.
        SppDataHelper.addListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SppDataHelper.removeListener(this);
        // Each page gets release. This is skipped when loading never produced any pages.
        if (settingViews != null) {
            for (SettingView view : settingViews) {
                view.release();
            }
        }
    }

    private void bindViews() {
        initViews();
    }

    private void initViews() {
        this.viewPager = findViewById(R.id.viewpager);
        // Swiping is turned off, so pages change only when a tab is selected.
        viewPager.setScrollable(false);

        findViewById(R.id.iv_back).setOnClickListener(this::onBackClicked);
        findViewById(R.id.tv_user).setOnClickListener(this::onSaveClicked);
        findViewById(R.id.tvReset).setOnClickListener(this::onResetClicked);
        findViewById(R.id.ivReset).setOnClickListener(this::onClearClicked);
    }

    private void onBackClicked(View v) {
        this.onBackPressed();
    }

    private void onSaveClicked(View v) {
        saveAndApplyAllThenExit();
    }

    private void onClearClicked(View v) {
        clearCurrentSettings();
    }

    private void onResetClicked(View v) {
        showResetDialog();
    }

    /**
     * Only the visible page is cleared. Other pages keep their settings.
     */
    private void clearCurrentSettings() {
        SettingView currentSettingView = getCurrentSettingView();
        if (currentSettingView != null) {
            currentSettingView.clearSettings();
        }
    }

    private void showResetDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setTitle(getString(R.string.gcm_reset_hint_title));
        // The message is the config's title, looked up again through ConfigFactory. It is null
        // when the factory gives no config.
        confirmDialog.setMessage(getConfigTitle());
        confirmDialog.setPositiveButton(getString(R.string.gtouch_ok), view -> this.onResetConfirmed(confirmDialog, view));
        confirmDialog.show();
    }

    private void onResetConfirmed(ConfirmDialog confirmDialog, View v) {
        confirmDialog.dismiss();
        // Confirming starts the runSetup chain over all pages. The save button uses the applySetup
        // chain instead.
        saveAndApplyAll();
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        SettingView currentSettingView = getCurrentSettingView();
        // The page gets the event first. Default handling runs only when the page declines it.
        if(currentSettingView != null && currentSettingView.handleGenericMotion(event)){
            return true;
        }
        return super.onGenericMotionEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtil.i(TAG, "onKeyDown keyCode:" + keyCode);

        // Back finishes the activity at once and is never offered to the page. Other keys go to
        // the page first.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            finish();
        } else {
            SettingView currentSettingView = getCurrentSettingView();
            if (currentSettingView != null && currentSettingView.onKeyDown(keyCode, event)) {
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        LogUtil.i(TAG, "onKeyUp keyCode:" + keyCode);

        SettingView currentSettingView = getCurrentSettingView();
        if(currentSettingView != null && currentSettingView.onKeyUp(keyCode, event)){
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Returns early, with a log line, if either device info or the page list is missing, which
     * leaves the screen empty. Each call appends tabs and listeners again, so the USB subclass
     * calls it at most once through loadStarted.
     */
    public void loadSettings() {
        LogUtil.i(TAG, "initLoad");
        if (deviceConnectInfo == null) {
            LogUtil.w(TAG, "initLoad abort deviceConnectStatusInfo == null");
            return;
        }
        if (deviceStatusInfo == null) {
            LogUtil.w(TAG, "initLoad abort deviceStatusInfo == null");
            return;
        }

        // Each helper used here calls ConfigFactory.create again. The views, titles and icons
        // therefore come from separate create calls.
        this.settingViews = loadSettingViews();
        if (settingViews == null) {
            LogUtil.w(TAG, "initLoad abort settingViews == null");
            return;
        }
        viewPager.setAdapter(new SettingPagerAdapter(settingViews));
        LogUtil.i(TAG, "initLoad settingViewArrayList.size:" + settingViews.size());
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        int[] tabTitles = getTabTitles();
        int[] tabIcons = getTabIcons();
        // Tabs follow the titles array, and icons are read at the same index, so the icon array
        // must be at least as long. With three titles, tabs 0 to 2 get tabIcons[0] to tabIcons[2],
        // and tab i selects pager page i.
        for(int i=0; i<tabTitles.length; i++){
            TabLayout.Tab tab = tabLayout.newTab();
            View tabView = LayoutInflater.from(this).inflate(R.layout.tab_item_gamepad_settting, null);
            ImageView ivIcon = tabView.findViewById(R.id.ivIcon);
            ivIcon.setBackgroundResource(tabIcons[i]);
            TextView tvName = tabView.findViewById(R.id.tvName);
            tvName.setText(tabTitles[i]);
            tab.setCustomView(tabView);
            LogUtil.i(TAG, "tabLayout add tab");
            tabLayout.addTab(tab);
        }
        // Tab selection is the only thing that changes pages, because swiping is disabled.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                viewPager.setCurrentItem(position);
                LogUtil.i(getLogTag(), "tabLayout onTabSelected position:" + position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LogUtil.i(getLogTag(), "tabLayout onTabUnselected position:" + tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                LogUtil.i(getLogTag(), "tabLayout onTabReselected position:" + tab.getPosition());
            }
        });
        viewPager.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LogUtil.i(getLogTag(), "onPageSelected position:" + position);
                // Deactivate the page being left, then activate and show the new one
                GCMSettingActivity.this.settingViews.get(GCMSettingActivity.this.currentPosition).deactivate();
                // currentPosition is updated between the two calls, so the next selection
                // deactivates this page.
                GCMSettingActivity.this.currentPosition = position;
                GCMSettingActivity.this.settingViews.get(position).activate();
                GCMSettingActivity.this.settingViews.get(GCMSettingActivity.this.currentPosition).show();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Page 0 is selected and activated directly, so the first page is live without a tab
        // selection. The size check keeps an empty list from throwing.
        if (settingViews != null && settingViews.size() > 0) {
            viewPager.setCurrentItem(0);
            this.currentPosition = 0;
            settingViews.get(currentPosition).activate();
            settingViews.get(currentPosition).show();
        }
    }

    /**
     * Builds a config from the current device info on every call. It returns whatever
     * ConfigFactory gives, possibly null, and each caller below checks for that.
     */
    private SettingConfig loadConfigProvider(){
        return ConfigFactory.create(this, deviceConnectInfo, deviceStatusInfo);
    }

    /**
     * May return null; loadSettings stops before reading it when the factory gives no config.
     */
    public int[] getTabTitles() {
        SettingConfig settingConfig = loadConfigProvider();
        if(settingConfig != null){
            return settingConfig.getTabTitles();
        }
        return null;
    }

    public int[] getTabIcons() {
        SettingConfig settingConfig = loadConfigProvider();
        if(settingConfig != null){
            return settingConfig.getTabIcons();
        }
        return null;
    }

    public String getConfigTitle() {
        SettingConfig settingConfig = loadConfigProvider();
        if(settingConfig != null){
            return settingConfig.getTitle();
        }
        return null;
    }

    public ArrayList<SettingView> loadSettingViews() {
        SettingConfig settingConfig = loadConfigProvider();
        if(settingConfig != null){
            return settingConfig.getSettingViews();
        }
        return null;
    }

    /**
     * The dialog cannot be cancelled, so it stays up for the whole setup chain. Later calls reuse
     * it and only change the message.
     */
    public final void showLoading(String message) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(GCMSettingActivity.this, R.style.AppCompatAlertDialogStyle);
            loadingDialog.setCancelable(false);
        }

        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    /**
     * Does nothing when showLoading was never called.
     */
    public final void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the visible page is resumed. Before loading there is no page, and nothing happens.
        SettingView currentSettingView = getCurrentSettingView();
        if(currentSettingView != null){
            currentSettingView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        SettingView currentSettingView = getCurrentSettingView();
        if(currentSettingView != null){
            currentSettingView.pause();
        }
    }

    /*
                gamepad key events
         */

    @Override
    public void onGamesir3D(int deviceId, AxisEvent axisEvent) {
        // Each SPP gamepad callback forwards to the visible page and drops the input when no page
        // is loaded.
        LogUtil.i(TAG, "onGamesir3D event:" + axisEvent);
        SettingView currentSettingView = getCurrentSettingView();
        if(currentSettingView != null){
            currentSettingView.handleGamesir3D(deviceId, axisEvent);
        }
    }

    @Override
    public void onGamesirKeyDown(int deviceId, KeyEvent keyEvent) {
        LogUtil.i(TAG, "onGamesirKeyDown keyCode:" + keyEvent.getKeyCode());
        SettingView currentSettingView = getCurrentSettingView();
        if(currentSettingView != null){
            currentSettingView.handleGamesirKeyDown(deviceId, keyEvent);
        }
    }

    @Override
    public void onGamesirKeyUp(int deviceId, KeyEvent keyEvent) {
        LogUtil.i(TAG, "onGamesirKeyDown keyCode:" + keyEvent.getKeyCode());
        SettingView currentSettingView = getCurrentSettingView();
        if(currentSettingView != null){
            currentSettingView.handleGamesirKeyUp(deviceId, keyEvent);
        }
    }

    @Override
    public void onGamesirMouseData(int deviceId, int x, int y, int wheel, int wheelbtnAction) {
        LogUtil.i(TAG, "onGamesirMouseData id:" + deviceId + ",x:" + x + ",y:" + y
                + ",wheel:" + wheel + ",wheelbtn_action:" + wheelbtnAction);
        SettingView currentSettingView = getCurrentSettingView();
        if(currentSettingView != null){
            currentSettingView.handleGamesirMouseData(deviceId, x, y, wheel, wheelbtnAction);
        }
    }

    @Override
    public void onGamesirTouchPad(int deviceId, int touchId, int action, int touchbtnAction) {
        LogUtil.i(TAG, "onGamesirMouseData id:" + deviceId + ",x:" + touchId + ",y:" + action
                + ",action:" + touchbtnAction);
        SettingView currentSettingView = getCurrentSettingView();
        if (currentSettingView != null) {
            currentSettingView.handleTouchPad(deviceId, touchId, action, touchbtnAction);
        }
    }

    /**
     * Plain mouse data and mouse mode changes are ignored on this screen.
     */
    @Override
    public void onMouseData(int deviceId, int x, int y, int action) {

    }

    @Override
    public void onMouseModeChange(int mouseMode) {

    }

    /**
     * Does nothing without pages. Otherwise it shows the loading dialog and starts the runSetup
     * chain at index 0, which SetupStepCallback moves forward.
     */
    private void saveAndApplyAll() {
        // Save And Apply
        if (settingViews != null && settingViews.size() > 0) {
            showLoading(getString(R.string.save_config));
            runSetupStep(0);
        }
    }
    /**
     * Same start as above, but it runs the applySetup chain through SetupChainCallback.
     */
    private void saveAndApplyAllThenExit() {
        // Save And Apply
        if (settingViews != null && settingViews.size() > 0) {
            showLoading(getString(R.string.save_config));
            runSetupStepThenExit(0);
        }
    }

    /**
     * An index past the end does nothing. The callback for the last index closes the dialog
     * instead of calling here.
     */
    void runSetupStepThenExit(int index) {
        if (index < settingViews.size()) {
            SettingView view = settingViews.get(index);
            view.applySetup(new SetupChainCallback(GCMSettingActivity.this, index));
        }
    }

    /**
     * One runSetup step. Its callback decides whether to call here again with index + 1.
     */
    void runSetupStep(int index) {
        if (index < settingViews.size()) {
            SettingView view = settingViews.get(index);
            view.runSetup(new SetupStepCallback(GCMSettingActivity.this, index));
        }
    }
}
