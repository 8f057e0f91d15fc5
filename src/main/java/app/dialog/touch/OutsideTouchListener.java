/*
 * Forwards touches that land outside the dialog's content area to the dialog, turning a lift
 * outside into ACTION_OUTSIDE. Touches inside the content pass through untouched.
 */
package app.dialog.touch;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class OutsideTouchListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int left;
    public final int top;

    public OutsideTouchListener(Dialog dialog, Rect rect) {
        this.dialog = dialog;
        this.left = rect.left;
        this.top = rect.top;
        ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        View findViewById = view.findViewById(android.R.id.content);
        int left = this.left + findViewById.getLeft();
        int top = this.top;
        // For example, offsets 16 and 24 with content at 0,0 sized 300 by 200 give the box 16,24
        // to 316,224. A touch at 100,100 falls inside, returns false and is dispatched normally.
        if (new RectF(left, top + findViewById.getTop(), findViewById.getWidth() + left, findViewById.getHeight() + top + findViewById.getTop()).contains(motionEvent.getX(), motionEvent.getY())) {
            return false;
        }
        MotionEvent obtain = MotionEvent.obtain(motionEvent);
        // Only ACTION_UP is rewritten on the copy; down and move events reach the dialog with
        // their own action.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            obtain.setAction(MotionEvent.ACTION_OUTSIDE);
        }
        view.performClick();
        return this.dialog.onTouchEvent(obtain);
    }
}
