/*
 * Fills in the framework's internal insets info whenever the shortcut bar window's insets are
 * computed. The info arrives as a plain Object and is reached only through ReflectionHelper field
 * reads and one reflective method call. Content and visible insets are cleared, the visible bar's
 * bounds are added to the touchable region, and the touchable insets mode is set. Any failure is
 * logged and swallowed, so the callback never throws back into its caller.
 */
package app.ignite.panel;

import app.binding.ShortcutBarBinding;
import app.items.ItemBase;
import app.log.GameLog;
import app.reflect.InternalInsetsListener;
import app.reflect.ReflectionHelper;

import android.graphics.Rect;
import android.graphics.Region;
import android.view.View;

import com.samsung.android.game.dalrovel.common.view.SystemGestureExcludedFrameLayout;

public final class TouchableRegionInsetsListener extends InternalInsetsListener {
    public final NewShortcutBarPresenter presenter;

    public TouchableRegionInsetsListener(NewShortcutBarPresenter newShortcutBarPresenter) {
        this.presenter = newShortcutBarPresenter;
    }

    // Clears the insets and limits the touchable region to the visible shortcut bar
    @Override
    public final void onComputeInternalInsets(Object insetsInfo) {
        NewShortcutBarPresenter newShortcutBarPresenter = this.presenter;
        try {
            // Cached lazily in a static field separate from the one the shortcut bar coroutine
            // uses for ViewTreeObserver calls.
            ReflectionHelper reflectionHelper = ItemBase.insetsHelper;
            if (reflectionHelper == null) {
                reflectionHelper = new ReflectionHelper(0);
                ItemBase.insetsHelper = reflectionHelper;
            }
            Region region = null;
            Object fieldValue = reflectionHelper.getFieldValue(insetsInfo, "contentInsets");
            // The instanceof test turns a missing field or an unexpected type into null, so that
            // step is skipped instead of throwing ClassCastException.
            Rect contentInsets = fieldValue instanceof Rect ? (Rect) fieldValue : null;
            if (contentInsets != null) {
                contentInsets.setEmpty();
            }
            Object fieldValue2 = reflectionHelper.getFieldValue(insetsInfo, "visibleInsets");
            Rect visibleInsets = fieldValue2 instanceof Rect ? (Rect) fieldValue2 : null;
            if (visibleInsets != null) {
                visibleInsets.setEmpty();
            }
            Object fieldValue3 = reflectionHelper.getFieldValue(insetsInfo, "touchableRegion");
            if (fieldValue3 instanceof Region) {
                region = (Region) fieldValue3;
            }
            // Without a readable touchableRegion, setTouchableInsets is skipped as well.
            if (region != null) {
                View barRoot = newShortcutBarPresenter.viewHolder.binding.root;
                // When the bar is hidden, nothing is added to the region, yet
                // the insets type below is still set.
                if (barRoot.getVisibility() == View.VISIBLE) {
                    // getX and getY include translation and are relative to the parent. The casts
                    // truncate: x 10.7 with width 100 gives left 10 and right 110.
                    Rect rect = new Rect();
                    rect.left = (int) barRoot.getX();
                    rect.top = (int) barRoot.getY();
                    rect.right = (int) (barRoot.getX() + ((float) barRoot.getWidth()));
                    rect.bottom = (int) (barRoot.getY() + ((float) barRoot.getHeight()));
                    // union adds the rectangle to whatever the region already holds rather than
                    // replacing it.
                    region.union(rect);
                }
                GameLog.debugWithTag("AbstractProxyReflection", "touchableRegion: " + region.getBounds());
                // Integer.TYPE makes the reflective lookup match a method with a primitive int
                // parameter rather than an Integer one.
                reflectionHelper.invokeMethod(insetsInfo, "setTouchableInsets", new Class[]{Integer.TYPE}, Integer.valueOf(ReflectionHelper.touchableInsetsType));
            }
        } catch (Throwable t) {
            GameLog.logThrowable(t);
        }
    }
}
