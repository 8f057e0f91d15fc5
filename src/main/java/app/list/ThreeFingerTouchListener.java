/*
 * Detects a short three-finger tap on a list row and opens ThreeFingersTapReorderDialog for it.
 * Kind 0 serves EditAppsAdapter rows and passes an EditActionCallback fixed to the tapped
 * position; any other kind serves ReorderToolsAdapter rows and passes a ReorderActionCallback that
 * reads the position when a move is chosen. The gesture state sits in the adapter's fingerCount
 * and tapTime, not in the listener, so every row of one adapter shares it.
 */
package app.list;

import android.view.MotionEvent;
import android.view.View;

import app.dalrovel.flow.ThreeFingersTapReorderDialog;

import app.list.holder.ContainerViewHolder;
import app.list.holder.LabelViewHolder;

import app.log.GameLog;

import app.log.LogUtil;

import androidx.recyclerview.widget.AsyncListDiffer;
import java.util.Collection;
import java.util.List;

public final class ThreeFingerTouchListener implements View.OnTouchListener {
    public final androidx.recyclerview.widget.ListAdapter adapter;
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder holder;
    public final int kind;

    public ThreeFingerTouchListener(androidx.recyclerview.widget.ListAdapter baseListAdapter, androidx.recyclerview.widget.RecyclerView.ViewHolder baseViewHolder, int kind) {
        this.kind = kind;
        this.adapter = baseListAdapter;
        this.holder = baseViewHolder;
    }

    // A quick tap that started with three fingers opens the reorder dialog for the row
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                EditAppsAdapter editAppsAdapter = (EditAppsAdapter) this.adapter;
                ContainerViewHolder containerViewHolder = (ContainerViewHolder) this.holder;
                switch (motionEvent.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_POINTER_DOWN:
                        // The pointer count includes the finger just going down, so the third
                        // finger sets fingerCount to 3 and records the press time; one- and
                        // two-finger downs leave tapTime as it is.
                        int pointerCount = motionEvent.getPointerCount();
                        editAppsAdapter.fingerCount = pointerCount;
                        if (pointerCount == 3) {
                            editAppsAdapter.tapTime = System.currentTimeMillis();
                        }
                        // Returning true for every event makes the row consume its touches, so the
                        // view's own touch handling does not run.
                        return true;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_POINTER_UP:
                        // Each up lowers the count by one instead of reading getPointerCount,
                        // which on an up event still includes the lifting finger; the check runs
                        // once the last finger leaves.
                        if (--editAppsAdapter.fingerCount == 0) {
                            long timeMillis = System.currentTimeMillis();
                            long elapsed = timeMillis - editAppsAdapter.tapTime;
                            // Worked case: third finger down at t and last finger up at t+180
                            // gives 180 < 250, and the dialog opens; at t+300 it does not. With no
                            // three-finger press, tapTime is 0, so elapsed is the whole clock
                            // value and fails the check.
                            if (elapsed < editAppsAdapter.tapTimeoutMs) {
                                CharSequence text = containerViewHolder.label.getText();
                                GameLog.infoWithTagDirect("EditPopupAppsListAdapter", "setThreeFingerEvent: ACTION_UP selected item=" + text);
                                int position = containerViewHolder.getBindingAdapterPosition();
                                List adapterListState = editAppsAdapter.getCurrentList();
                                LogUtil.logWithValues("handleThreeFingerTap: position=", position, ", list size=", adapterListState.size(), "EditPopupAppsListAdapter");
                                if (position >= 0) {
                                    adapterListState.size();
                                }
                                // The dialog is told whether the row is first or last in the
                                // current list, and the callback keeps this position for the move.
                                new ThreeFingersTapReorderDialog(editAppsAdapter.context, position == 0, position == adapterListState.size() - 1, new EditActionCallback(editAppsAdapter, position, 1)).show();
                            }
                            // Resetting after every full lift means the next tap needs its own
                            // three-finger press.
                            editAppsAdapter.tapTime = 0L;
                        }
                        return true;
                    default:
                        return true;
                }
            default:
                ReorderToolsAdapter reorderToolsAdapter = (ReorderToolsAdapter) this.adapter;
                LabelViewHolder labelViewHolder = (LabelViewHolder) this.holder;
                switch (motionEvent.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_POINTER_DOWN:
                        int pointerCount2 = motionEvent.getPointerCount();
                        reorderToolsAdapter.fingerCount = pointerCount2;
                        if (pointerCount2 == 3) {
                            reorderToolsAdapter.tapTime = System.currentTimeMillis();
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_POINTER_UP:
                        if (--reorderToolsAdapter.fingerCount == 0) {
                            long timeMillis2 = System.currentTimeMillis();
                            long elapsed = timeMillis2 - reorderToolsAdapter.tapTime;
                            // Same timing rule as the kind 0 branch, checked against the tools
                            // adapter's own tapTimeoutMs.
                            if (elapsed < reorderToolsAdapter.tapTimeoutMs) {
                                CharSequence text2 = labelViewHolder.label.getText();
                                GameLog.infoWithTagDirect("ReorderToolsListAdapter", "setThreeFingerEvent: ACTION_UP selected item=" + text2);
                                List adapterListState2 = reorderToolsAdapter.getCurrentList();
                                int position = labelViewHolder.getBindingAdapterPosition();
                                // Only a position inside the current list opens the dialog.
                                // Any other value is ignored.
                                if (position != androidx.recyclerview.widget.RecyclerView.NO_POSITION) {
                                    int size2 = adapterListState2.size();
                                    LogUtil.logWithValues("handleThreeFingerTap: position=", position, ", list size=", size2, "ReorderToolsListAdapter");
                                    Integer valueOf = (position < 0 || position >= ((Collection) adapterListState2).size()) ? null : Integer.valueOf(position);
                                    if (valueOf != null) {
                                        int intValue = valueOf.intValue();
                                        int size3 = adapterListState2.size();
                                        // Unlike the kind 0 branch, the callback gets the holder,
                                        // not the position, so the move uses wherever the row is
                                        // when an action is picked.
                                        new ThreeFingersTapReorderDialog(reorderToolsAdapter.context, intValue == 0, intValue == size3 + -1, new ReorderActionCallback(labelViewHolder, reorderToolsAdapter, 1)).show();
                                    }
                                }
                            }
                            reorderToolsAdapter.tapTime = 0L;
                        }
                        return true;
                    default:
                        return true;
                }
        }
    }
}
