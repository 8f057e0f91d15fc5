package com.samsung.android.game.gametools.common.utility;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.game.gametools.common.extenstions.ImageViewExtsKt;
import com.samsung.android.game.gametools.common.functions.CommonFuncKt;

/**
 * The older version's UI helpers: those the oldest version's CommonUiUtil holds are inherited from
 * it, the ones it lacks are here.
 */
public class CommonUiUtil extends com.sec.game.gamecast.common.utility.CommonUiUtil {

    public static Drawable getApplicationIcon(Context context, ComponentName componentName) {
        return CommonFuncKt.getApplicationIcon(context, componentName);
    }

    /** Rounds the given corners of the view (bits: 1, 2 top; 4, 8 bottom; 0 none) over the list background colour. */
    public static void setRoundedCorners(Context context, View view, int corners) {
        if (view == null) {
            return;
        }
        if (corners != 0) {
            sem.ViewSem.semSetRoundedCornerColor(view, corners,
                    context.getColor(com.samsung.android.game.dalrovel.R.color.basic_contents_area_round_bg_color));
        }
        sem.ViewSem.semSetRoundedCorners(view, corners);
    }

    public static void setRoundedCorners(Context context, int corners, View... views) {
        for (View view : views) {
            setRoundedCorners(context, view, corners);
        }
    }

    /** Button shapes on the text view when enabled and the accessibility setting asks for them. */
    public static void setShowButtonBackground(Context context, TextView view, boolean enabled) {
        sem.TextViewSem.semSetButtonShapeEnabled(view, enabled && isShowButtonBackground(context));
    }

    public static void enableViewRecursively(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int index = 0; index < group.getChildCount(); index++) {
                enableViewRecursively(group.getChildAt(index), enabled);
            }
        }
    }

    public static void setPopupWindowIcon(Context context, String settingValue, ImageView view) {
        ImageViewExtsKt.setPopupWindowIcon(view, context, settingValue);
    }

    public static int getNavigationBarHeight(Context context) {
        return app.ui.style.DeviceUtilsKt.getNavigationBarHeight(context);
    }

    /** The string underlined, as a link-looking text. */
    public static android.text.Spanned getUnderLineTextSpanned(Context context, int stringId) {
        return android.text.Html.fromHtml("<u>" + context.getString(stringId) + "</u>", android.text.Html.FROM_HTML_MODE_LEGACY);
    }
}
