/*
 * Shows a battery icon chosen from drawables by three inputs: a level clamped to 1 to 5, a
 * charging flag and a white or grey style. Each setter stores its value and then calls
 * updateImage, which picks the charging drawable when charging and otherwise the drawable for the
 * level, in the current style. The starting level, charging flag and style come from XML
 * attributes read once during construction.
 */
package com.zenverex.gtouch.sdk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.zenverex.gtouch.sdk.R;

public class BatteryLevelView extends AppCompatImageView {

    /**
     * Serves both as the starting level and as the upper bound in setBatteryLevel.
     */
    private static final int DEFAULT_BATTERY_LEVEL = 5;
    private static final int MIN_BATTERY_LEVEL = 1;
    private int batteryLevel = DEFAULT_BATTERY_LEVEL;
    private boolean charging;

    /**
     * Values of the battery_ui_style attribute; any value other than STYLE_WHITE, not just
     * STYLE_GREY, selects the grey drawables.
     */
    private static final int STYLE_WHITE = 0;
    private static final int STYLE_GREY = 1;

    public BatteryLevelView(Context context) {
        super(context);
        applyAttributes(context, null);
    }

    /**
     * Reads the styleable with fallbacks of level 5, not charging and white style; the
     * one-argument constructor passes null attrs. uiStyle must be set before the two setters
     * because each calls updateImage, which reads it.
     */
    private void applyAttributes(Context context, AttributeSet attrs) {
        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.BatteryLevelView);
        if (typedArray == null) {
            return;
        }
        int batteryLevel = typedArray.getInt(R.styleable.BatteryLevelView_battery_level, DEFAULT_BATTERY_LEVEL);
        boolean charging = typedArray.getBoolean(R.styleable.BatteryLevelView_battery_is_charging, false);
        uiStyle = typedArray.getInt(R.styleable.BatteryLevelView_battery_ui_style, STYLE_WHITE);

        setBatteryLevel(batteryLevel);
        setCharging(charging);

        typedArray.recycle();
    }

    public BatteryLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public BatteryLevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    public boolean isCharging() {
        return charging;
    }

    private int uiStyle;

    /**
     * Charging takes precedence over level: while charging, the level is kept but not shown.
     * Clamping in setBatteryLevel keeps the level between 1 and 5, so one switch case always
     * matches.
     */
    private void updateImage() {
        if (uiStyle == STYLE_WHITE) {
            if (charging) {
                setImageResource(R.drawable.gtouch_ic_battery_level_charging_white);
            } else {
                switch (batteryLevel) {
                    case 1:
                        setImageResource(R.drawable.gtouch_ic_battery_level_1_white);
                        break;
                    case 2:
                        setImageResource(R.drawable.gtouch_ic_battery_level_2_white);
                        break;
                    case 3:
                        setImageResource(R.drawable.gtouch_ic_battery_level_3_white);
                        break;
                    case 4:
                        setImageResource(R.drawable.gtouch_ic_battery_level_4_white);
                        break;
                    case 5:
                        setImageResource(R.drawable.gtouch_ic_battery_level_5_white);
                        break;
                }
            }
        } else {
            if (charging) {
                setImageResource(R.drawable.gtouch_ic_battery_level_charging_grey);
            } else {
                switch (batteryLevel) {
                    case 1:
                        setImageResource(R.drawable.gtouch_ic_battery_level_1_grey);
                        break;
                    case 2:
                        setImageResource(R.drawable.gtouch_ic_battery_level_2_grey);
                        break;
                    case 3:
                        setImageResource(R.drawable.gtouch_ic_battery_level_3_grey);
                        break;
                    case 4:
                        setImageResource(R.drawable.gtouch_ic_battery_level_4_grey);
                        break;
                    case 5:
                        setImageResource(R.drawable.gtouch_ic_battery_level_5_grey);
                        break;
                }
            }
        }


    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    /**
     * Out-of-range values are clamped, not rejected: 0 becomes 1 and 9 becomes 5, so
     * getBatteryLevel can return a different value than was passed.
     */
    public void setBatteryLevel(int batteryLevel) {
        if (batteryLevel < MIN_BATTERY_LEVEL) batteryLevel = MIN_BATTERY_LEVEL;
        if (batteryLevel > DEFAULT_BATTERY_LEVEL) batteryLevel = DEFAULT_BATTERY_LEVEL;
        this.batteryLevel = batteryLevel;
        updateImage();
    }

    /**
     * Turning charging off redraws the icon for the last stored level.
     */
    public void setCharging(boolean charging) {
        this.charging = charging;
        updateImage();
    }

}
