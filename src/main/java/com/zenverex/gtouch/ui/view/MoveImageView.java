/*
 * An ImageView the user can drag around the screen. Each drag move keeps the view inside the real
 * display size and stores its position as FrameLayout margins measured from the screen centre. It
 * then saves the view's on-screen centre to the screen config as the keyboard position.
 * setPosition places it from an outside coordinate using the same centre-based margins.
 */
package com.zenverex.gtouch.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zenverex.gtouch.ui.config.ConfigManager;
import com.zenverex.gtouch.ui.config.JSONConfigEntry;

public class MoveImageView extends ImageView {
    /**
     * 上次按下时X坐标
     *
     */
    private int lastRawX;
    /**
     * 上次按下时Y坐标
     *
     */
    private int lastRawY;
    /**
     * 拖动时X坐标偏移量
     *
     */
    private int touchOffsetX;
    /**
     * 拖动时Y坐标偏移量
     *
     */
    private int touchOffsetY;

    /**
     * Time of the last ACTION_DOWN; moves within 500 ms of it are ignored.
     */
    private long lastTouchTime;

    /**
     * 屏幕宽度
     *
     */
    private int screenWidth;
    /**
     * 屏幕高度
     *
     */
    private int screenHeight;

    public MoveImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 获取屏幕宽度和高度
        initScreenSize();

    }
    public MoveImageView(Context context) {
        super(context);
        initScreenSize();
    }

    public MoveImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScreenSize();
    }

    /**
     * getRealSize gives the full display including system bars, so the clamping uses the whole
     * physical screen.
     */
    @SuppressLint("NewApi")
    private void initScreenSize() {
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        wm.getDefaultDisplay().getRealSize(point);
        screenWidth = point.x;
        screenHeight = point.y;
    }

    public void onDragStart(MotionEvent event) {
        // ACTION_DOWN事件
        // 按下时的点在屏幕中的X坐标
        lastRawX = (int) event.getRawX();
        // 按下时的点在屏幕中的Y坐标
        lastRawY = (int) event.getRawY();
        // 手指在控件上按下的x,y坐标
        touchOffsetX = (int) event.getX();
        // Unlike the x offset, which is the touch point within the view, the y offset is the raw y
        // minus the view's top in its parent.
        touchOffsetY = lastRawY - getTop();
        lastTouchTime = System.currentTimeMillis();
        bringToFront();
    }

    public void onDragMove(MotionEvent event) {
        // A drag starts moving the view only after the finger has been down for 500 ms.
        if (System.currentTimeMillis() - lastTouchTime < 500) return;

        // ACTION_MOVE事件
        int l = lastRawX - touchOffsetX;
        int r = l + getWidth();
        int t = lastRawY - touchOffsetY;
        int b = t + getHeight();
        if (l <= 0){
            l = 0;
            r = l + getWidth();
        }
        if (r >= screenWidth){
            r = screenWidth;
            l = r - getWidth();
        }
        if (t <= 0){
            t = 0;
            b = t + getHeight();
        }
        if (b >= screenHeight){
            b = screenHeight;
            t = b - getHeight();
        }

        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;

            // Margins count from the screen centre plus half the view size: on a 1080 px wide
            // screen with a 100 px view at l = 0, leftMargin is 0 - 540 + 50 = -490.
            params.leftMargin = l - screenWidth / 2 + getWidth() / 2;
            params.topMargin = t - screenHeight / 2 + getHeight() / 2;
        }
        setLayoutParams(layoutParams);
        int[] windPos = new int[2];
        // 记录本次按下时的X坐标值
        lastRawX = (int) event.getRawX();
        lastRawY = (int) event.getRawY();

        getLocationOnScreen(windPos);

        // Saves the view's on-screen centre as the keyboard position in the shared screen config.
        ConfigManager.getInstance().getScreenConfig().setKeyboard_x(windPos[0] + getWidth() / 2);
        ConfigManager.getInstance().getScreenConfig().setKeyboard_y(windPos[1] + getHeight() / 2);
    }

    /**
     * Sets left and top to dx and dy directly rather than offsetting by them, keeps the size, and
     * leaves the layout params untouched.
     */
    public void moveBy(int dx, int dy) {
        // 按住view后，给view设置参数值。其中，translationX,translationY都是相对于其位置的，left,top是绝对位置。

        setFrame(dx , dy, getWidth()+dx, getHeight()+dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                onDragStart(event);
                break;
            case MotionEvent.ACTION_MOVE:
                onDragMove(event);
                break;
        }
        // The drag handling consumes nothing itself; the result is whatever ImageView returns.
        return super.onTouchEvent(event);
    }

    /**
     * Turns screen points into centre-based margins without the half-size term used in onDragMove,
     * e.g. x 540 on a 1080 px wide screen gives leftMargin 0.
     */
    public void setPosition(int x, int y) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;

            params.leftMargin = x - screenWidth / 2;
            params.topMargin = y - screenHeight / 2;
        }
        setLayoutParams(layoutParams);
    }
}
