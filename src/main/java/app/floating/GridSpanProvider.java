/*
 * Chooses a grid span count for an AutoSpanGridRecyclerView from an orientation value and the
 * state of the recycler's display. The five counts are fixed at construction. spanCountFor picks
 * one on each call by asking DeviceUtilsKt whether the navigation bar is hidden and, in some
 * cases, whether the display is built in.
 */
package app.floating;

import android.content.Context;

import com.samsung.android.game.dalrovel.ui.views.AutoSpanGridRecyclerView;

import app.ui.style.DeviceUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class GridSpanProvider {

    public final int spanWide;

    public final int spanMid;

    public final int spanNarrow;

    public final int spanPortrait;

    public final int spanDefault;

    public final AutoSpanGridRecyclerView recyclerView;


    public GridSpanProvider(AutoSpanGridRecyclerView recyclerView, int spanWide, int spanMid,
                            int spanNarrow, int spanPortrait, int spanDefault) {
        this.recyclerView = recyclerView;
        this.spanWide = spanWide;
        this.spanMid = spanMid;
        this.spanNarrow = spanNarrow;
        this.spanPortrait = spanPortrait;
        this.spanDefault = spanDefault;
    }

    /**
     * Orientations 1 and 3 choose among spanNarrow, spanWide and spanMid; every other value,
     * including 0 and 2, chooses spanPortrait or spanDefault. For example, orientation 3 with the
     * bar shown returns spanNarrow, and with the bar hidden on the built-in display it returns
     * spanWide.
     */
    public final int spanCountFor(int orientation) {
        if (orientation == 1 || orientation == 3) {
            Context context = this.recyclerView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            if (!DeviceUtilsKt.isNavigationBarHidden(context)) {
                return spanNarrow;
            }
            Context context2 = this.recyclerView.getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
            return DeviceUtilsKt.isBuiltInDisplay(context2) ? spanWide : spanMid;

        }
        Context context3 = this.recyclerView.getContext();
        Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");
        return DeviceUtilsKt.isNavigationBarHidden(context3) ? spanPortrait : spanDefault;

    }
}
