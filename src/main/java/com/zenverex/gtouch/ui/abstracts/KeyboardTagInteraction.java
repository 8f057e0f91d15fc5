/*
 * A base FrameLayout for full-window views that set themselves up in the constructor: subclass
 * hooks build preferences, layout and listeners, shared configuration is loaded and applied, and
 * the real screen size is recorded in landscape terms. A global layout listener then compares the
 * view's own size with that screen size to set fullScreenMode, and calls the subclass's
 * refreshContent once, after the first layout. refresh lets callers repeat the context and content
 * update later.
 */
package com.zenverex.gtouch.ui.abstracts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.activity.result.d_2;

import com.zenverex.gtouch.ui.config.ConfigManager;
import com.zenverex.gtouch.ui.em.ButtonProvider;
import com.zenverex.gtouch.ui.util.ConfigUtil;
import com.zenverex.gtouch.ui.util.ImmersiveUtil;
import com.zenverex.gwlibrary.log.LogUtil;
import com.zenverex.gwlibrary.utils.DisplayUtil;
import com.zenverex.gwlibrary.utils.ZenveRexUtils;

public abstract class KeyboardTagInteraction extends FrameLayout {

    private final static String logTag = "KeyboardTagInteraction";

    public static String getLogTag() {
        return logTag;
    }

    protected boolean firstLayout = true;
    protected Context context;

    public void refresh() {
        applyContext(getContext());
        refreshContent();
    }

    protected int screenWidth = -1;
    protected int screenHeight = -1;
    protected int statusBarHeight = 0;
    protected int orientation = 1;

    /**
     * Reads the platform's internal status_bar_height dimension by reflection and returns its
     * pixel size; any failure in the lookup is printed and gives 0.
     */
    public int getStatusBarHeight(Context context) {
        int result = 0;
        try {
            Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
            Object object = dimenClass.newInstance();
            int resourceId = Integer.parseInt(dimenClass.getField("status_bar_height").get(object).toString());
            result = context.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private int configValue = -1;

    protected boolean fullScreenMode = false;

    /**
     * The hooks run in the order initPreferences, initLayout, initListeners from this superclass
     * constructor, so they run before the subclass's own field initializers and constructor body.
     * Only this constructor applies the ConfigManager value, and only when it is positive.
     */
    public KeyboardTagInteraction(Context context) {
        super(context);
        this.context = context;
        initPreferences();
        ZenveRexUtils.hideNavigationBar(getRootView());
            initLayout();
            initListeners();
        firstLayout = true;

        configValue = ConfigManager.getInstance().getConfigValue();
        ConfigUtil.load(getContext());
        ConfigUtil.apply(getContext(),
                false);
        if(configValue > 0) {
            ConfigUtil.setValue(configValue);
        }
        initScreenParams();

    }

    /**
     * Unlike the one-argument constructor, this one leaves configValue at -1 and resets
     * ImmersiveUtil instead.
     */
    public KeyboardTagInteraction(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPreferences();
        ZenveRexUtils.hideNavigationBar(getRootView());
            initLayout();
            initListeners();
        firstLayout = true;

        ConfigUtil.load(getContext());
        ConfigUtil.apply(getContext(),
                false);
        ImmersiveUtil.reset();
        initScreenParams();
    }

    private void initScreenParams() {
        orientation = context.getResources().getConfiguration().orientation;
        if(statusBarHeight <= 0) {
            statusBarHeight = getStatusBarHeight(context);
        }

        int[] size = DisplayUtil.getRealSize(getContext());
        // The longer side is stored as width and the shorter as height, so a 1080 by 2400 display
        // gives screenWidth 2400 and screenHeight 1080 in either orientation.
        screenWidth = Math.max(size[0], size[1]);
        screenHeight = Math.min(size[0], size[1]);
        LogUtil.i(logTag,"initScreenParams mScreenWidth:" + screenWidth + ",mScreenHeight:" + screenHeight);
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                d_2.x(new StringBuilder("onGlobalLayout \ngetHeight:").append(getHeight()).append(",mScreenHeight:").append(screenHeight).append("\ngetWidth:").append(getWidth()).append(",mScreenWidth:"), screenWidth, logTag);
                // A view height equal to either stored side counts as full screen, and the view's
                // own size replaces the stored one: a 2200 by 1080 view against a stored 2400 by
                // 1080 sets screenWidth to 2200. A 2400 by 1000 view matches neither side and is
                // smaller, so it is not full screen.
                if(getHeight() == screenWidth || getHeight() == screenHeight){
                    fullScreenMode = true;

                    screenWidth = getWidth();
                    screenHeight = getHeight();
                    d_2.x(new StringBuilder("onGlobalLayout mScreenHeight:"), screenHeight, logTag);
                }else if(getWidth() < screenWidth || getHeight() < screenHeight){
                    fullScreenMode = false;
                }else{
                    fullScreenMode = true;

                    screenWidth = getWidth();
                    screenHeight = getHeight();
                    d_2.x(new StringBuilder("onGlobalLayout 2 mScreenHeight:"), screenHeight, logTag);
                }

                // The listener stays registered and fires on every layout pass; this flag limits
                // the automatic refreshContent to the first one.
                if(firstLayout){
                    refreshContent();
                    firstLayout = false;
                }
            }
        });
    }

    public abstract void initLayout();
    public abstract void initPreferences();
    public abstract void initListeners();
    public abstract void refreshContent();
    public abstract void applyContext(Context context);
    public abstract void applyConfig(ButtonProvider provider);
    public abstract void onConfigChanged(ButtonProvider provider);
    public abstract void onDestroy();
}
