/*
 * Provides a floating four-way pad that sits beside an anchor view and moves it two pixels per tap
 * by changing its FrameLayout margins. A caller sets the screen size and calls showAtView, which
 * records the anchor and places the pad in a corner around it that fits on screen. onClick then
 * adjusts the anchor's margins, lets a DragImageView anchor resync, and reports the direction to
 * the DirectionListener. Pressing the group area starts a system drag that uses this view as its
 * shadow.
 */
package com.zenverex.gtouch.ui.view;

import android.content.ClipData;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.zenverex.gtouch.sdk.AppResources;
import com.zenverex.gwlibrary.log.LogUtil;

public class AdjustView extends RelativeLayout implements View.OnClickListener {

    private static final String TAG = "AdjustView";

    Context context;
    DirectionListener callBack;
    View anchorView;
    View areaLeft, areaRight, areaUp, areaDown;

    public enum Direction {
        UP, LEFT, DOWN, RIGHT;
    }

    public AdjustView(Context context) {
        super(context);
        init(context);
    }

    private int screenWidth;
    private int screenHeight;

    public void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(AppResources.layout.gtouch_view_adjust, this, true);
        areaUp = findViewById(AppResources.id.area_up);
        areaLeft = findViewById(AppResources.id.area_left);
        areaDown = findViewById(AppResources.id.area_down);
        areaRight = findViewById(AppResources.id.area_right);
        areaUp.setOnClickListener(this);
        areaLeft.setOnClickListener(this);
        areaDown.setOnClickListener(this);
        areaRight.setOnClickListener(this);
        findViewById(AppResources.id.group).setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // The drag carries ClipData whose label and text are both "adjust".
                    startDrag(ClipData.newPlainText("adjust", "adjust"), new DragShadowBuilder(AdjustView.this), null, 0);
                    return true;
                }
                return false;
            }
        });
    }

    public AdjustView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AdjustView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setScreenWidth(int width) {
        screenWidth = width;
    }

    public void setScreenHeight(int height) {
        this.screenHeight = height;
    }

    /**
     * Gap, in pixels, kept between the anchor and the pad.
     */
    private int step = 5;

    /**
     * Does nothing until the pad has been laid out with a non-zero size. Each of the four checks
     * overwrites the ones before it, so the last fitting corner wins, in this order of preference:
     * below-right, above-right, below-left, above-left. For example, with a 100x100 pad, an anchor
     * at (50, 400) sized 100x50, and a 1920x1080 screen, the last two checks both fit, and the pad
     * ends at (150, 450). If no check fits, the position is left unchanged.
     */
    public void showAtView(View view) {
        if(getHeight() <= 0 | getWidth() <= 0) return;
        anchorView = view;
        float x = view.getX();
        float y = view.getY();
        float right = view.getX() + view.getWidth();
        float bottom = view.getY() + view.getHeight();
        LogUtil.i(TAG, "showAtView: " + x + "=" + y);
        if (x > getWidth() + step && y > getHeight() + step) {
            setX(x - (getWidth() + step));
            setY(y - (getHeight() + step));
        }
        if (x > getWidth() + step && screenHeight - bottom > getHeight() + step) {
            setX(x - (getWidth() + step));
            setY(bottom);
        }
        if (y > getHeight() + step && screenWidth - right > getWidth() + step) {
            setX(right);
            setY(y - (getHeight() + step));
        }
        if (screenHeight - bottom > getHeight() + step && screenWidth - right > getWidth() + step) {
            setX(right);
            setY(bottom);
        }

    }

    /**
     * Pixels added to or taken from a margin on each tap.
     */
    private int nudgeAmount = 2;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // If the id matches none of the four areas, no margin changes but the listener still
        // receives UP.
        Direction dir = Direction.UP;
        // anchorView is set only by showAtView, so a tap before that call throws
        // NullPointerException. The anchor must also have FrameLayout.LayoutParams, or the cast
        // fails.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) anchorView.getLayoutParams();
        if (id == AppResources.id.area_up) {
            dir = Direction.UP;
            lp.topMargin -= nudgeAmount;
        } else if (id == AppResources.id.area_down) {
            dir = Direction.DOWN;
            lp.topMargin += nudgeAmount;
        } else if (id == AppResources.id.area_left) {
            dir = Direction.LEFT;
            lp.leftMargin -= nudgeAmount;
        } else if (id == AppResources.id.area_right) {
            dir = Direction.RIGHT;
            lp.leftMargin += nudgeAmount;
        }
        // Setting the params back is what makes the changed margins take effect in layout.
        anchorView.setLayoutParams(lp);
        if(anchorView instanceof DragImageView) {
            ((DragImageView)anchorView).updatePosition();
        }
        if (null == callBack) return;
        callBack.onNudge(dir, anchorView);
    }

    public interface DirectionListener {
        void onNudge(Direction direction, View view);
    }

    public void setCallBack(DirectionListener callBack) {
        this.callBack = callBack;
    }

}
