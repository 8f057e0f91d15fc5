/*
 * Draws a battery gauge by inflating a layout into this RelativeLayout and stretching an inner
 * fill view in proportion to a power value from 0 to 100. The fill's full width is captured once,
 * at the first measure or from its layout params if setPower runs first, and every later width is
 * a fraction of it.
 */
package com.zenverex.gtouch.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zenverex.gtouch.sdk.R;

public class BatteryView extends RelativeLayout {
    public static final int THEME_BLACK = 1;
    public static final int THEME_GRAY = 2;

    public BatteryView(Context context) {
        super(context);
        initViews(context);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public BatteryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private int initialWidth;
    private int fullWidth;
    private void initViews(Context context) {
        View root = View.inflate(context, R.layout.layout_battery,this);
        background = root.findViewById(R.id.rl_battery_background);
        batteryFill = root.findViewById(R.id.view_battery);
        initialWidth = batteryFill.getWidth();
    }

    private static final int MAX_POWER = 100;
    private int power = MAX_POWER;

    public int getPower() {
        return power;
    }

    private View background;
    private View batteryFill;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the first non-zero width is kept, so later resizes of the fill, including those
        // made by setPower, leave the reference width unchanged.
        if (fullWidth == 0)
            this.fullWidth = batteryFill.getMeasuredWidth();
    }

    public void setPower(int power) {
        // The equality test runs before clamping, so a call with the starting value 100 does
        // nothing, while 150 passes the test and is then clamped to 100.
        if (power != this.power) {
            if (power > 100) power = 100;
            if (power < 0) power = 0;
            if (fullWidth == 0)
                this.fullWidth = batteryFill.getLayoutParams().width;
            this.power = power;
            // The width is the power share of fullWidth, truncated: power 37 with fullWidth 200
            // gives 74.
            int width = (int) (this.power * 1.0d / MAX_POWER * fullWidth);
            ViewGroup.LayoutParams params = batteryFill.getLayoutParams();
            params.width = width;
            // At 20 or below, the fill switches to the low-battery drawable.
            if(this.power <= 20){
                batteryFill.setBackgroundResource(R.drawable.home_icon_battery_low);
            }else{
                batteryFill.setBackgroundResource(R.drawable.home_icon_battery_nomal1);
            }
            batteryFill.setLayoutParams(params);
        }
    }

    public void setTheme(int theme) {
        // Only THEME_GRAY is matched; THEME_BLACK and any other value fall through to the black
        // background.
        switch (theme) {
            case THEME_GRAY:
                background.setBackgroundResource(R.drawable.home_icon_battery_black_gray);
                break;
            default:
                background.setBackgroundResource(R.drawable.home_icon_battery_black);
                break;
        }

    }
}
