// Library kinds of LayoutChangeHandler that R8 merged in: 0 is material's badge-bounds refresh on a navigation
// item's anchor, 2 the sesl NestedScrollView's posted go-to-top check. Moved out as they were; no current caller
// builds them (kept excluded).
package app.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import app.badge.BadgeOverlay;

final class LayoutChangeHandlerLibraryCases implements View.OnLayoutChangeListener {
    final int kind;
    final Object target;

    LayoutChangeHandlerLibraryCases(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.kind) {
            case 0: {
                MenuItemView observer = (MenuItemView) this.target;
                View anchor = observer.anchorView;
                // Bounds are refreshed only while the anchor is visible; a hidden anchor or a
                // missing badge leaves the badge as it was.
                if (anchor.getVisibility() == View.VISIBLE) {
                    BadgeOverlay drawable = observer.background;
                    if (drawable != null) {
                        Rect rect = new Rect();
                        anchor.getDrawingRect(rect);
                        drawable.setBounds(rect);
                        drawable.updateAnchor(anchor, null);
                        return;
                    }
                    return;
                }
                return;
            }

            case 2: {
                NestedScrollView scrollView = (NestedScrollView) this.target;
                // Posted rather than run here so the check happens after the current layout pass.
                scrollView.post(scrollView.mCheckGoToTopAndAutoScrollCondition);
                return;
            }
        }
    }
}
