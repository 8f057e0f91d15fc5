/*
 * Full-screen gamepad settings screen with three tabbed KeyCustomPage pages (keys, joystick,
 * trigger) shown through a ViewPager that cannot be swiped. Key, motion and gamepad input from the
 * activity and from SppDataHelper is forwarded to the page at the pager's current item. On create
 * it checks the USB device: it connects first if needed, finishes if nothing is connected, and
 * otherwise sends a mode-switch command on a background thread and shows page 0. The save and
 * reset buttons walk the pages in order through ResetCallback or SetupCallback chains behind one
 * progress dialog. On destroy, pages are destroyed, listeners removed, and a thread sends the
 * command that restores the device's recorded mode.
 */
package com.zenverex.gtouch.sdk.keycustom.g8;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zenverex.gtouch.device.bluetooth.model.AxisEvent;
import com.zenverex.gtouch.device.bluetooth.util.SppDataHelper;
import com.zenverex.gtouch.device.usb.ConnectCallback;
import com.zenverex.gtouch.device.usb.USBDeviceManager;
import com.zenverex.gtouch.device.usb.UsbDeviceScanner;
import com.zenverex.gtouch.device.usb.UsbHidDevice;
import com.zenverex.gtouch.sdk.BaseActivity;
import com.zenverex.gtouch.sdk.R;
import com.zenverex.gtouch.sdk.keycustom.KeyCustomPage;
import com.zenverex.gtouch.sdk.keycustom.g8.view.KeyPageView;
import com.zenverex.gtouch.sdk.keycustom.g8.view.RockerPageView;
import com.zenverex.gtouch.sdk.keycustom.g8.view.TriggerPageView;
import com.zenverex.gtouch.sdk.ota.utils.OtaToastUtil;
import com.zenverex.gtouch.ui.util.ConfigUtil;
import com.zenverex.gtouch.ui.view.ConfirmDialog;
import com.zenverex.gtouch.ui.view.NoScrollViewPager;
import com.zenverex.gwlibrary.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class G8SettingActivity extends BaseActivity implements SppDataHelper.SppDataListener {

    private final static String TAG = "G8SettingActivity";

    private NoScrollViewPager viewPager;

    /**
     * 保存各个界面的实现类
     */
    private ArrayList<KeyCustomPage> pages;

    private TabPagerAdapter adapter;

    protected ProgressDialog progressDialog;

    /**
     * Index of the page last told it is shown; onPageSelected reads it to hide the old page before
     * overwriting it with the new index.
     */
    private int currentPosition;


    /**
     * Parallel to tabIcons and to the order in which initViews adds pages; tab i selects page i,
     * so all three must keep the same length and order.
     */
    private final int[] tabTitles = {
            R.string.gcm_key,
            R.string.gcm_joystick,
            R.string.gcm_trigger
    };

    private final int[] tabIcons = {
            R.drawable.tab_item_key_selector,
            R.drawable.tab_item_rocker_selector,
            R.drawable.tab_item_trigger_selector
    };

    /**
     * 设备识别的回调监听
     */
    USBDeviceManager.DeviceListener deviceWatcher = new DeviceWatcher(this, "b");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initWindow must run before setContentView because requestWindowFeature is only accepted
        // before content is added.
        initWindow();
        setContentView(R.layout.activity_g8_setting);

        ConfigUtil.setEnabled(false);
        // Views and pages are built before initDevice, which may call resetToFirstPage and index
        // into pages.
        initAll();

        registerDeviceWatcher();

        SppDataHelper.addListener(this);

    }

    private void initWindow() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * 注册设备识别监听
     */
    private void registerDeviceWatcher() {
        USBDeviceManager.addListener(deviceWatcher);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // pages is filled in onCreate, so every page gets destroy here before the listeners are
        // removed.
        for (KeyCustomPage page :
                pages) {
            page.destroy();
        }

        SppDataHelper.removeListener(this);

        //反注册设备识别监听，并且开启子线程做退出后收尾工作
        unregisterDeviceWatcher();
        // The mode-restoring USB write runs on a new thread, so onDestroy does not wait for it.
        startCleanupTask();
    }

    /**
     * 退出页面时，开启子线程进行收尾工作
     */
    private void startCleanupTask() {
        new Thread(G8SettingActivity::resumeGTouchMode).start();
    }

    /**
     * 设备的返回键的处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtil.i(TAG, "onKeyDown keyCode:" + keyCode);
        // Back finishes and then still falls through to super; any other key goes to the current
        // page first and reaches super only when the page returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        } else {
            //if callback return false, use the normal flow
            int ci = viewPager.getCurrentItem();
            KeyCustomPage container = this.pages.get(ci);
            if (container.onKeyDown(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        LogUtil.i(TAG, "onKeyUp keyCode:" + keyCode);
        // Every key-up, back included, is offered to the current page before default handling.
        int ci = viewPager.getCurrentItem();
        KeyCustomPage container = this.pages.get(ci);
        if (container.onKeyUp(keyCode, event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        // Generic motion such as joystick axes goes to the current page; events it does not handle
        // fall back to the default handling.
        int ci = viewPager.getCurrentItem();
        KeyCustomPage container = this.pages.get(ci);
        if (container.handleMotionEvent(event)) {
            return true;
        }
        return super.onGenericMotionEvent(event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the page currently shown is paused or resumed; the others are hidden through
        // onPageHide in onPageSelected.
        int ci = viewPager.getCurrentItem();
        KeyCustomPage container = this.pages.get(ci);
        container.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        int ci = viewPager.getCurrentItem();
        KeyCustomPage container = this.pages.get(ci);
        container.resume();
    }

    private void initAll() {
        initViews();
        initDevice();
    }

    private void initDevice() {
        // Three outcomes: a USB device whose GCM link is down is connected first, with page 0
        // shown on success and the activity finished on failure; no device shows a toast and
        // finishes; any other state shows page 0 at once.
        USBDeviceManager.DeviceWrap wrap = USBDeviceManager.getCurrentDevice();
        LogUtil.i(TAG, "initDevice connectDevice type:" + wrap.connectType + ",isGcmConnected:" + wrap.isGcmConnected());

        if (wrap.connectType == USBDeviceManager.ConnectType.USB && !wrap.isGcmConnected()) {
            UsbDeviceScanner.getInstance().connect(getApplicationContext(), USBDeviceManager.getCurrentDevice().device, new ConnectCallback() {
                @Override
                public void onConnected(UsbHidDevice usbHidDevice) {
                    resetToFirstPage();
                }

                @Override
                public void onConnectFailed(UsbHidDevice usbHidDevice) {
                    LogUtil.i(TAG, "onUsbHidDeviceConnectFailed finish");
                    finish();
                }
            });
        } else if (USBDeviceManager.getCurrentDevice().connectType == USBDeviceManager.ConnectType.NOT) {
            OtaToastUtil.show(getApplicationContext(), getString(R.string.gtouch_str_device_disconnect), Toast.LENGTH_SHORT);
            finish();
        } else {
            resetToFirstPage();
        }

    }

    private void initViews() {

        viewPager = findViewById(R.id.viewpager);
        //页面不能手动滑动
        viewPager.setScrollable(false);

        // Insertion order is the tab order: index 0 keys, 1 joystick, 2 trigger, matching
        // tabTitles and tabIcons.
        pages = new ArrayList<>();
        pages.add(new KeyPageView(this));//按键配置页
        pages.add(new RockerPageView(this));//摇杆配置页
        pages.add(new TriggerPageView(this));//扳机配置页

        adapter = new TabPagerAdapter(pages);
        viewPager.setAdapter(adapter);

        TabLayout tabLayout = findViewById(R.id.tabLayout);
        // One custom tab per title, each inflated from the same layout and given its icon selector
        // and title text.
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View customView = LayoutInflater.from(this).inflate(R.layout.tab_item_gamepad_settting, null);
            ImageView ivIcon = customView.findViewById(R.id.ivIcon);
            ivIcon.setBackgroundResource(tabIcons[i]);

            TextView tvName = customView.findViewById(R.id.tvName);
            tvName.setText(tabTitles[i]);

            tab.setCustomView(customView);
            LogUtil.i(TAG, "tabLayout add tab");
            tabLayout.addTab(tab);

        }


        // Since swiping is off, tapping a tab is the only way to change page; moving the pager
        // here is what fires onPageSelected below.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                getViewPager(G8SettingActivity.this).setCurrentItem(position);
                LogUtil.i(TAG, "tabLayout onTabSelected position:" + position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LogUtil.i(TAG, "tabLayout onTabUnselected position:" + tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                LogUtil.i(TAG, "tabLayout onTabReselected position:" + tab.getPosition());
            }
        });


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LogUtil.i(TAG, "onPageSelected position:" + position);
                // Hides the page still recorded in currentPosition, stores the new index, then
                // shows and refreshes the new page; moving from tab 0 to tab 2 hides page 0,
                // stores 2, and shows and refreshes page 2.
                pages.get(getCurrentPosition(G8SettingActivity.this)).onPageHide();
                setCurrentPosition(G8SettingActivity.this, position);


                pages.get(position).onPageShow();
                pages.get(getCurrentPosition(G8SettingActivity.this)).onPageRefresh();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        int mCurrentitem = 0;

        viewPager.setCurrentItem(mCurrentitem);

        // The back arrow goes through onBackPressed; the tv_user label starts the resetConfig
        // chain, tvReset opens a confirm dialog, and ivReset calls reset on the visible page only.
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackClick(v));

        findViewById(R.id.tv_user).setOnClickListener(v -> onSaveClick(v));

        findViewById(R.id.tvReset).setOnClickListener(v -> onResetClick(v));

        findViewById(R.id.ivReset).setOnClickListener(v -> onCurrentPageAction(v));

    }

    /**
     * Hands the ViewPager each page's existing content view instead of creating new ones; the view
     * is also the key object, so isViewFromObject is a reference check. It keeps the list it is
     * given, so getCount follows that list's size.
     */
    public static class TabPagerAdapter extends PagerAdapter {

        private final List<KeyCustomPage> pages;

        public TabPagerAdapter(List<KeyCustomPage> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page's view is attached full size on instantiate and detached on destroy; the
            // page keeps the view, so it can be attached again when the pager comes back to that
            // position.
            View view = pages.get(position).getContentView();
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }


    private void onResetClick(View v) {
        showResetDialog();
    }

    private void onCurrentPageAction(View view) {
        resetCurrentPage();
    }

    private void resetCurrentPage() {
        int ci = viewPager.getCurrentItem();
        KeyCustomPage container = pages.get(ci);
        container.reset();
    }

    private void onSaveClick(View v) {
        saveCurrentPage();
    }

    /**
     * Shows the saving message and starts the resetConfig chain at page 0; ResetCallback moves on
     * to each next page and hides the dialog after the last page or on the first failure.
     */
    private void saveCurrentPage() {
        showProgress(getString(R.string.save_config));
        resetPage(0);
    }

    private void showResetDialog() {
        // Only a positive button is set; confirming dismisses the dialog and runs the saveConfig
        // chain over all pages.
        ConfirmDialog confirmDialog = new ConfirmDialog(G8SettingActivity.this);
        confirmDialog.setTitle(getString(R.string.gcm_reset_hint_title));
        confirmDialog.setMessage(getString(R.string.gcm_t4c_reset_hint_content));
        confirmDialog.setPositiveButton(getString(R.string.gtouch_ok), v -> confirmReset(confirmDialog, v));
        confirmDialog.show();
    }

    private void resetPage(int index) {
        // The bounds check ends the chain, since an index past the last page does nothing; each
        // call passes a ResetCallback holding its index so the callback can ask for index + 1,
        // giving 0, 1, 2 with three pages.
        if (index < pages.size()) {
            pages.get(index).resetConfig(new ResetCallback(this, index));
        }
    }

    private void savePage(int index) {
        // Same chaining as resetPage, but through saveConfig and SetupCallback.
        if (index < pages.size()) {
            pages.get(index).saveConfig(new SetupCallback(this, index));
        }
    }

    private void confirmReset(ConfirmDialog confirmDialog, View v) {

        confirmDialog.dismiss();
        saveAllPages();

    }

    private void saveAllPages() {
        // The dialog stays up until SetupCallback hides it after the last page or on the first
        // failure.
        showProgress(getString(R.string.save_config));

        savePage(0);

    }

    /**
     * Mouse mode changes and plain mouse data are ignored on this screen.
     */
    @Override
    public void onMouseModeChange(int state) {
    }

    @Override
    public void onMouseData(int id, int x, int y, int action) {
    }

    @Override
    public void onGamesirMouseData(int btns, int x, int y, int wheel, int wheelbtn_action) {
        LogUtil.i(TAG, "onGamesirMouseData id:" + btns +
                ",x:" + x + ",y:" + y + ",wheel:" + wheel + ",wheelbtn_action:" + wheelbtn_action);
        // Like the other gamepad callbacks below, this forwards to the page at the pager's current
        // item, so only the visible page gets device input.
        int ci = this.viewPager.getCurrentItem();
        KeyCustomPage container = this.pages.get(ci);
        container.onGamesirMouseData(btns, x, y, wheel, wheelbtn_action);

    }

    @Override
    public void onGamesir3D(int id, AxisEvent event) {
        LogUtil.i(TAG, "onGamesir3D event:" + event);
        int ci = this.viewPager.getCurrentItem();
        KeyCustomPage container = this.pages.get(ci);
        container.onGamesir3D(id, event);
    }

    @Override
    public void onGamesirTouchPad(int btns, int x, int y, int action) {
        LogUtil.i(TAG, "onGamesirMouseData id:" + btns +
                ",x:" + x + ",y:" + y + ",action:" + action);
        int ci = this.viewPager.getCurrentItem();
        KeyCustomPage container = this.pages.get(ci);
        container.onGamesirTouchPad(btns, x, y, action);
    }

    @Override
    public void onGamesirKeyDown(int gamepadid, KeyEvent keyEvent) {
        LogUtil.i(TAG, "onGamesirKeyDown keyCode:" + keyEvent.getKeyCode());
        int ci = this.viewPager.getCurrentItem();
        KeyCustomPage container = this.pages.get(ci);
        container.onGamesirKeyDown(gamepadid, keyEvent);
    }

    @Override
    public void onGamesirKeyUp(int gamepadid, KeyEvent keyEvent) {
        LogUtil.i(TAG, "onGamesirKeyUp keyCode:" + keyEvent.getKeyCode());
        int ci = this.viewPager.getCurrentItem();
        KeyCustomPage container = this.pages.get(ci);
        container.onGamesirKeyUp(gamepadid, keyEvent);
    }

    /**
     * Public static entry used as the Runnable in startDeviceTask.
     */
    public static void enterGcmModeStatic() {
        enterGcmMode();
    }

    /**
     * 进入GCM模式
     */
    private static void enterGcmMode() {
        // Two-byte command sent through the USB scanner, followed by a scanner refresh; the send
        // result is only logged.
        byte[] gcm = new byte[]{(byte) 0x09, (byte) 0x01};
        boolean sendRs = UsbDeviceScanner.getInstance().sendData(gcm, 3, null);
        UsbDeviceScanner.getInstance().refresh();
        LogUtil.d(TAG, "切换GCM模式 " + sendRs);
    }

    private static void switchToGTouchMode() {
        // Same command shape as enterGcmMode, but the second byte is the current device status
        // mode cast to byte, so only its low 8 bits are sent.
        byte[] gtouch = new byte[]{(byte) 0x09, (byte) (USBDeviceManager.getCurrentDevice().getStatus().getMode())};
        UsbDeviceScanner.getInstance().sendData(gtouch, 3, null);
        LogUtil.d(TAG, "切换G-TOUCH模式");
    }

    /**
     * Does nothing if showProgress has never run.
     */
    public final void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public final void showProgress(String message) {
        // Built once and reused, so both chains share one dialog and only the message changes; it
        // cannot be cancelled, and its window and decor are made transparent.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(G8SettingActivity.this, R.style.gtouch_AppCompatAlertDialogStyle);
            progressDialog.setCancelable(false);
            Window window = progressDialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(0));
            View decorView = window.getDecorView();
            decorView.setBackgroundResource(android.R.color.transparent);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    /**
     * Starts the mode switch on a background thread, then marks page 0 current and shows and
     * refreshes it; it does not move the pager, which during onCreate is at item 0 from initViews.
     */
    private void resetToFirstPage() {
        startDeviceTask();
        currentPosition = 0;
        pages.get(currentPosition).onPageShow();
        pages.get(currentPosition).onPageRefresh();
    }

    private void startDeviceTask() {
        new Thread(G8SettingActivity::enterGcmModeStatic).start();
    }

    private void unregisterDeviceWatcher() {
        USBDeviceManager.removeListener(deviceWatcher);
    }

    /**
     * Static pass-throughs to private fields and methods; the tab and page listeners,
     * DeviceWatcher, ResetCallback and SetupCallback reach this activity's state through them.
     */
    public static int getCurrentPosition(G8SettingActivity activity) {
        return activity.currentPosition;
    }

    public static NoScrollViewPager getViewPager(G8SettingActivity activity) {
        return activity.viewPager;
    }

    /**
     * Returns the live list as a raw ArrayList; the callbacks use its size to find the last page.
     */
    public static ArrayList getPages(G8SettingActivity activity) {
        return activity.pages;
    }

    public static void handleBackClick(G8SettingActivity activity, View v) {
        activity.onBackClick(v);
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    public static void handleSaveClick(G8SettingActivity activity, View v) {
        activity.onSaveClick(v);
    }

    public static void handleResetClick(G8SettingActivity activity, View v) {
        activity.onResetClick(v);
    }

    public static void handleCurrentPageAction(G8SettingActivity activity, View v) {
        activity.onCurrentPageAction(v);
    }

    /**
     * Runnable for the cleanup thread started in onDestroy.
     */
    public static void resumeGTouchMode() {
        switchToGTouchMode();

    }

    public static void resumeFirstPage(G8SettingActivity activity) {
        activity.resetToFirstPage();
    }

    /**
     * Returns the stored position so the call can also be used as a value.
     */
    public static int setCurrentPosition(G8SettingActivity activity, int position) {
        activity.currentPosition = position;
        return position;
    }

    public static void resetPage(G8SettingActivity activity, int index) {
        activity.resetPage(index);
    }

    public static void onResetDialogConfirm(G8SettingActivity activity, ConfirmDialog dialog, View v) {
        activity.confirmReset(dialog, v);
    }

    public static void savePage(G8SettingActivity activity, int index) {
        activity.savePage(index);
    }

    public static String getTag() {
        return TAG;
    }
}
