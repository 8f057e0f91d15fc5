/*
 * Shows a small draggable image as its own window through a WindowManager, keeps it on screen
 * while it is dragged, saves where it was dropped in shared preferences and, after a pause, slides
 * it up with a bounce until part of it sits above the top edge at 30% opacity. attach must run
 * before show or restorePosition, since both write to the stored LayoutParams and WindowManager.
 * The hidden flag links touch handling, window visibility and the delayed hide: a posted hide runs
 * only if the flag is still false when it fires.
 */
package com.zenverex.gtouch.ui.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.zenverex.gwlibrary.utils.SPConfig;
import com.zenverex.gwlibrary.utils.ZenveRexUtils;

public class FWMoveImageView extends AppCompatImageView {
    public static int defaultX;
    public static int defaultY;
    private WindowManager windowManager;
    /**
     * Share of the window width pushed above the top edge once hidden; a width of 80 px gives y =
     * -40.
     */
    private double edgeRatio = 0.5;

    private int marginLeft;
    private int marginTop;
    private float rawX;
    private float rawY;
    /**
     * Where the finger landed inside the view at ACTION_DOWN; subtracting it from the raw position
     * keeps that same point under the finger while dragging.
     */
    private float touchOffsetX;
    private float touchOffsetY;

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    private Context context;

    private WindowManager.LayoutParams layoutParams = null;

    private int screenWidth;
    private int screenHeight;

    /**
     * Static, so one lookup serves every instance; 0 means not read yet or the lookup failed.
     */
    private static int cachedStatusBarHeight = 0;

    private float lastRawX;
    /**
     * True means a pending delayed hide must be skipped: set on touch down and when the window
     * stops being visible, cleared on release and when it becomes visible.
     */
    private boolean hidden = false;

    private int anchorX;
    private int anchorY;
    private float downRawX;
    private float downRawY;

    public FWMoveImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public FWMoveImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        init(context);
    }

    public FWMoveImageView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Holds the saved position under fw_moveview_x and fw_moveview_y, read by show and
        // restorePosition and written on release.
        preferences = SPConfig.getArcmenuSharedPreferences(context);
        editor = preferences.edit();
        loadScreenSize();
    }

    /**
     * Only applies to FrameLayout params, whose margins are set relative to the screen centre: x =
     * 540 on a 1080 px wide screen gives leftMargin 0. Params of any other type are set back
     * unchanged.
     */
    public void setPosition(int x, int y) {

        ViewGroup.LayoutParams params = getLayoutParams();
        if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).leftMargin = x - screenWidth/2;
            ((FrameLayout.LayoutParams) params).topMargin = y - screenHeight/2;
        }
        setLayoutParams(params);
    }

    /**
     * 关联窗口和布局参数
     */
    public void attach(WindowManager wm, WindowManager.LayoutParams lp) {
        windowManager = wm;
        layoutParams = lp;
    }

    /**
     * 显示悬浮图标
     */
    public void show() {

        // The 30dp bottom padding inside the 70dp-tall window leaves the image the top 40dp.
        setPadding(0,0,0,ZenveRexUtils.dip2px(context,30));
        layoutParams.width = ZenveRexUtils.dip2px(context,40);
        layoutParams.height = ZenveRexUtils.dip2px(context,70);
        layoutParams.x = preferences.getInt("fw_moveview_x", ZenveRexUtils.dip2px(context,20));
        // With no saved y the max always picks 20dp, since -(width*edgeRatio) is negative for any
        // positive width.
        layoutParams.y = preferences.getInt("fw_moveview_y", Math.max(ZenveRexUtils.dip2px(context,20),(int)-(layoutParams.width*edgeRatio)));

        windowManager.addView(this, layoutParams);
    }

    /**
     * 隐藏悬浮图标到边缘
     */
    private void hideToEdge() {
        if (layoutParams == null) {
            return;
        }

        // The update listener moves y from startY to 0 as value goes from 0 to 1; startY 200 and
        // value 0.5 give 100. The bounce interpolator makes value reach 1 and fall back several
        // times, so the view hits the top and rebounds before settling.
        final float startY = layoutParams.y;

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);

        //设置动画时长
        valueAnimator.setDuration(500);

        // 回弹效果
        valueAnimator.setInterpolator(new BounceInterpolator());

        //设置监听
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                try {
                    //获取当前值
                    float value = (float) animation.getAnimatedValue();

                    layoutParams.y = (int) (startY-startY*value);
                    windowManager.updateViewLayout(FWMoveImageView.this, layoutParams);

                    //动画结束
                    if (value >= 1) {
                        layoutParams.y = (int) -(layoutParams.width*edgeRatio);
                        windowManager.updateViewLayout(FWMoveImageView.this, layoutParams);
                        FWMoveImageView.this.setAlpha(0.3f);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        valueAnimator.start();

    }

    /**
     * 移除悬浮图标
     */
    public void removeFromWindow() {
        windowManager.removeView(this);
    }

    @SuppressLint("NewApi")
    private void loadScreenSize() {
        WindowManager windowManager = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        // getRealSize includes the system bars. The size is read once, in the orientation current
        // at construction, so clampToScreen uses the long and short sides, not width and height as
        // stored.
        windowManager.getDefaultDisplay().getRealSize(point);
        screenWidth = point.x;
        screenHeight = point.y;
    }

    /**
     * 夹紧悬浮图标到屏幕
     */
    private void clampToScreen() {
        if (layoutParams != null) {

            // Window position is the finger position minus the touch offset; rawX 500 with
            // touchOffsetX 15 gives x 485 before the bounds below apply.
            layoutParams.x = (int) (rawX-touchOffsetX);
            layoutParams.y = (int) (rawY-touchOffsetY);

            int orientation = windowManager.getDefaultDisplay().getOrientation();
            int longSide = Math.max(screenWidth, screenHeight);
            int shortSide = Math.min(screenWidth, screenHeight);


            //left right
            if(layoutParams.x<0){

                layoutParams.x = 0;

            }else{

                // In ROTATION_90 and ROTATION_270 the long side bounds x and the short side bounds y;
                // in ROTATION_0 and ROTATION_180 this is reversed.
                if(orientation == Surface.ROTATION_90 || orientation == Surface.ROTATION_270){
                    if(layoutParams.x>longSide-getWidth()){
                        layoutParams.x = longSide-getWidth();
                    }
                }else{
                    if(layoutParams.x>shortSide-getWidth()){
                        layoutParams.x = shortSide-getWidth();
                    }
                }
            }

            //top
            if(layoutParams.y<0){
                layoutParams.y = 0;
            }else{
                if(orientation == Surface.ROTATION_90 || orientation == Surface.ROTATION_270){
                    if(layoutParams.y>shortSide-getHeight()){
                        layoutParams.y = shortSide-getHeight();
                    }
                }else{
                    if(layoutParams.y>longSide-getHeight()){
                        layoutParams.y = longSide-getHeight();
                    }
                }
            }
            windowManager.updateViewLayout(FWMoveImageView.this, layoutParams);
        }

    }

    /**
     * 获取状态栏高度
     */
    private int getStatusBarHeight(){
        //获取status_bar_height资源的ID
        if(cachedStatusBarHeight==0){
            try{
                // Reads the platform's internal status_bar_height dimension by reflection. If that
                // fails the cache stays 0 and the lookup runs again on the next call.
                Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
                Object object = dimenClass.newInstance();
                int resourceId = (int) dimenClass.getField("status_bar_height").get(object);
                cachedStatusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        return cachedStatusBarHeight;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                // A new touch makes the view fully opaque and sets hidden so any hide posted by an
                // earlier release does nothing.
                this.setAlpha(1);
                hidden = true;
                touchOffsetX = event.getX();
                touchOffsetY = event.getY();
                downRawX = event.getRawX();
                // Raw Y is reduced by the status bar height before it is used as the window y.
                downRawY = event.getRawY()-getStatusBarHeight();

                rawX = event.getRawX();
                rawY = event.getRawY()-getStatusBarHeight();
                lastRawX = rawX;

                clampToScreen();

                break;

            case MotionEvent.ACTION_MOVE:

                rawX = event.getRawX();
                rawY = event.getRawY()-getStatusBarHeight();

                clampToScreen();

                break;

            case MotionEvent.ACTION_UP:

                // Saving on release lets show and restorePosition reopen the view here; commit
                // writes synchronously.
                editor.putInt("fw_moveview_x",layoutParams.x);
                editor.putInt("fw_moveview_y",layoutParams.y);
                editor.commit();

                // The hide runs after 1000 ms only if no later touch down or window hide has set
                // hidden meanwhile; clearing hidden right after posting is what arms it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(!hidden){
                            hideToEdge();
                        }
                    }
                },1000);

                hidden = false;

                break;

        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        // Becoming visible rearms the hide and restores the position; any other visibility blocks
        // pending hides.
        if(visibility == View.VISIBLE){
            hidden = false;

            restorePosition();

        }else{
            hidden = true;
        }
    }

    /**
     * 恢复到记录中的位置
     */
    private void restorePosition() {
        // Only x comes from the saved value; y always restarts at 20dp, and a hide follows after
        // 500 ms unless hidden is set first.
        layoutParams.x = preferences.getInt("fw_moveview_x", ZenveRexUtils.dip2px(context,20));
        layoutParams.y = ZenveRexUtils.dip2px(context,20);
        windowManager.updateViewLayout(FWMoveImageView.this, layoutParams);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(!hidden){
                    hideToEdge();
                }
            }
        },500);

    }

}
