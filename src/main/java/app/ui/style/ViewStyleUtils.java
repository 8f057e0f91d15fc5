/*
 * Adjusts text views for accessibility-related system settings, logging any failure instead of
 * throwing it. One method mirrors the "show_button_background" system setting onto a view's button
 * shape. The other caps text that the font scale has enlarged at 1.2 times its unscaled size.
 */
package app.ui.style;

import android.content.Context;
import android.provider.Settings;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.TextView;

import app.log.GameLog;

import kotlin.jvm.internal.Intrinsics;

public abstract class ViewStyleUtils {
    public static final void setButtonShape(TextView button, Context context) {
        try {
            // A missing setting reads as 0, which turns button shapes off.
            sem.TextViewSem.semSetButtonShapeEnabled(button, Settings.System.getInt(context.getContentResolver(), "show_button_background", 0) != 0);
        } catch (Throwable th) {
            GameLog.logThrowable(th);
        }
    }

    public static final void scaleTextSize(TextView textView, Context context) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        try {
            // Converts the current pixel size back to sp, then sets it in dip units, which drops
            // the font scale; e.g. 36px at density 2 and scale 1.5 gives 12 sp, set as 14.4 dip,
            // which is 28.8px.
            float deriveDimension = TypedValue.deriveDimension(2, textView.getTextSize(), context.getResources().getDisplayMetrics());
            if (context.getResources().getConfiguration().fontScale > 1.2f) {
                textView.setTextSize(1, deriveDimension * 1.2f);
            }
        } catch (Throwable th) {
            GameLog.logThrowable(th);
        }
    }
}
