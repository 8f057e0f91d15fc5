/*
 * Walks a view hierarchy depth first, applying the text-size cap to each TextView it meets, and
 * sets rounded corners on a single view. A TextView ends the recursion at that node. Any other
 * ViewGroup has its children visited in index order, and plain views are skipped.
 */
package app.ui.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.android.game.dalrovel.R;
import com.samsung.android.game.dalrovel.setting.ui.SettingAboutActivity;

import kotlin.jvm.internal.Intrinsics;

public abstract class ViewTreeStyler {
    public static final void scaleTextRecursively(View view, SettingAboutActivity settingAboutActivity) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        if (view instanceof TextView) {
            ViewStyleUtils.scaleTextSize((TextView) view, settingAboutActivity);
            return;
        }
        if (view instanceof ViewGroup) {
            int childCount = ((ViewGroup) view).getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = ((ViewGroup) view).getChildAt(i);
                Intrinsics.checkNotNullExpressionValue(childAt, "getChildAt(...)");
                scaleTextRecursively(childAt, settingAboutActivity);
            }
        }
    }

    public static final void applyRoundedCorners(View view, Context context, int roundedCorners) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        // The corner colour is set only for a nonzero corner value; zero skips the colour but is
        // still passed to semSetRoundedCorners below.
        if (roundedCorners != 0) {
            sem.ViewSem.semSetRoundedCornerColor(view, roundedCorners, context.getColor(R.color.roundedcorner_color));
        }
        sem.ViewSem.semSetRoundedCorners(view, roundedCorners);
    }
}
