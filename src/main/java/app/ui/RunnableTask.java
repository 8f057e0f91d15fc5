/*
 * Runnable whose work is picked by an integer kind, with target and extra as untyped payloads cast
 * per kind; kinds 0 to 9 each have a case, and any other value opens an overflow presenter's
 * popup. The cases show an overflow popup after it was posted, complete a queued coroutine task,
 * invalidate blur targets and scroll a settings list to a preference key. They also apply a
 * finished list diff to an adapter, drain a bounded dispatcher's queue, run work under an optional
 * strict-mode policy, deliver an item, report a typeface and pass a value to a consumer. target is
 * mutable only because kind 5 replaces it with each next task.
 */
package app.ui;

import app.blur.BlurLayer;
import app.blurview.BlurTarget;
import app.cache.ListChangeCallback;
import app.compat.TypefaceRequest;
import app.delegates.PolymorphicDelegate;
import app.delivery.DeliveryItem;
import app.delivery.PendingDelivery;
import app.fontcompat.TypefaceListener;
import app.dalrovel.flow.ValueConsumer;
import app.imageexec.WorkerTask;
import app.listdiff.BatchingCallback;
import app.listdiff.DiagonalRun;
import app.listdiff.DiffCallbackState;
import app.listdiff.DiffOutcome;
import app.listdiff.ListAdapterBase;
import app.listdiff.ListDiffer;
import app.listdiff.PostponedMove;
import app.log2.AppLog;
import app.menu.ItemMenu;
import app.menu.MenuCallback;
import app.popup.OverflowPopup;
import app.popup.OverflowPresenter;
import app.prefsupport.PositionLookup;
import app.prefsupport.ScrollOnInsertObserver;
import app.viewsupport.ViewSupport;

import android.graphics.Typeface;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.dalrovel.setting.ui.SettingMainPreferenceFragment;

import coroutine.core.EmptyContext;
import coroutine.limit.BoundedDispatcher;
import coroutine.limit.DispatchSupport;
import coroutine.runtime.CoroutineLauncher;
import coroutine.runtime.QueuedTask;
import coroutine.runtime.TaskOwner;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.WeakHashMap;

public final class RunnableTask implements Runnable {
    public final int kind;
    public Object target;
    public final Object extra;

    /**
     * The boolean is never read; this constructor and the three-argument one below differ only in
     * argument order.
     */
    public RunnableTask(int kind, Object target, Object extra, boolean dummy) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        // Read once at entry; kind 5 later replaces this.target and reads the field directly, not
        // this copy.
        Object target = this.target;

        switch (kind) {
            case 0: {
                OverflowPopup task = (OverflowPopup) target;
                NavigationController controller = (NavigationController) this.extra;

                // The menu's callback hears of the mode change before the popup is shown; the call
                // is skipped when the menu or its callback is null.
                ItemMenu menu = controller.popupMenu;
                if (menu != null) {
                    MenuCallback callback = menu.callback;
                    if (callback != null) {
                        callback.onMenuModeChange(menu);
                    }
                }

                // With no anchor view nothing is shown, but pendingRunnable is still cleared
                // below.
                if (controller.anchorView != null) {
                    int padding = controller.context.getResources().getDimensionPixelSize(2131166200);

                    View icon = controller.anchorView.iconView;
                    WeakHashMap animatorMap = ViewSupport.animatorMap;
                    boolean isRtlLayout =
                        (icon.getLayoutDirection() == 1);

                    int maxPadding = 0;
                    if (controller.anchorView.useHorizontalOffset) {
                        maxPadding = controller.context.getResources()
                            .getDimensionPixelSize(2131166460);
                    }

                    // A null window token means the anchor is not attached to a window, so the
                    // popup stays unshown.
                    if (controller.anchorView.getWindowToken() != null) {

                        // The first argument is maxPadding, negated for right-to-left layout and 0
                        // unless useHorizontalOffset is set; the second is the negated padding.
                        // With maxPadding 12 and padding 8 the call is show(12, -8, ...), or
                        // show(-12, -8, ...) in right-to-left.
                        int start = isRtlLayout ? -maxPadding : maxPadding;
                        int end = -padding;

                        // A popup that is already showing is only recorded as active; otherwise it
                        // is shown only if it has an anchor view.
                        if (task.isShowing()) {
                            controller.activeTask = task;
                        } else {
                            if (task.anchorView != null) {
                                task.show(start, end, true, true);
                                controller.activeTask = task;
                            }
                        }
                    }
                }

                // Cleared on every path, which is what lets ClickActionHandler's kind 1 post the
                // next open.
                controller.pendingRunnable = null;
                return;
            }

            case 1: {
                ((TaskOwner) this.extra).complete((QueuedTask) target);
                return;
            }

            case 2: {
                BlurLayer layer = (BlurLayer) target;
                ArrayList<View> list = (ArrayList<View>) this.extra;

                AppLog.logDebug(layer, "onPreDraw position Change invalidateBlurTargetView " + list);

                for (View v : list) {
                    // Only visible views that are BlurTarget instances with blur enabled are
                    // invalidated; other views in the list are skipped.
                    boolean draw = (v.getVisibility() == View.VISIBLE) &&
                        (v instanceof BlurTarget) && ((BlurTarget) v).isBlurEnabled();

                    if (draw) {
                        v.invalidate();
                    }
                }

                // Reset only after the whole list has been walked.
                layer.invalidatePending = false;
                return;
            }

            case 3: {
                String key = (String) target;
                SettingMainPreferenceFragment frag =
                    (SettingMainPreferenceFragment) this.extra;

                ListAdapterBase adapter = frag.listView.getAdapter();

                // A null adapter makes this a no-op; a non-null adapter that cannot look up
                // positions fails with IllegalStateException.
                if (!(adapter instanceof PositionLookup)) {
                    if (adapter != null) {
                        throw new IllegalStateException("Adapter must implement PreferencePositionCallback");
                    }
                } else {
                    int pos = ((PositionLookup) adapter).findPosition(key);

                    // -1 means the key has no position in the adapter yet.
                    if (pos != -1) {
                        frag.listView.v0(pos);
                    } else {
                        // Scroll once the preference shows up in the adapter.
                        PositionLookup pcb = (PositionLookup) adapter;
                        RecyclerView list1 = frag.listView;

                        ScrollOnInsertObserver obs = new ScrollOnInsertObserver(pcb, list1, key);
                        adapter.observers.registerObserver(obs);
                    }
                }
                return;
            }

            case 4: {
                // extra carries the differ, the scheduled generation and the new list, while
                // target carries the computed diff result.
                DiffCallbackState diff = (DiffCallbackState) this.extra;
                ListDiffer holder = diff.differ;

                // Only the latest scheduled diff is applied.
                if (holder.maxScheduledGeneration == diff.generation) {
                    List newList = diff.newList;
                    DiffOutcome result = (DiffOutcome) target;

                    List old = holder.readOnlyList;
                    // The differ's list is replaced before any update is dispatched, and the old
                    // read-only view is kept for onCurrentListChanged at the end.
                    holder.list = newList;
                    holder.readOnlyList = Collections.unmodifiableList(newList);

                    ListChangeCallback updateCallback = holder.updateCallback;

                    int[] oldItemStatuses = result.oldItemStatuses;
                    ArrayList<DiagonalRun> diffList = result.diagonals;

                    // currentListSize follows the list's size as updates are dispatched, one less
                    // per removal and one more per insert, and turns positions stored from the end
                    // back into current indexes.
                    int currentListSize = result.oldListSize;
                    PolymorphicDelegate delegate = result.callback;

                    BatchingCallback batch = new BatchingCallback(updateCallback);
                    ArrayDeque<PostponedMove> postponedMoves = new ArrayDeque<>();

                    // Both cursors start past the last item. Each diagonal covers old positions x
                    // to x + size and new positions y to y + size, and every item between its end
                    // and the cursors lies off the diagonal.
                    int posNew = result.newListSize;
                    int posOld = currentListSize;

                    // Walks the diagonals from the end, dispatching removals, inserts, moves and changes.
                    for (int index = diffList.size() - 1; index >= 0; index--) {
                        DiagonalRun diffItem = diffList.get(index);

                        int endOld = diffItem.x + diffItem.size;
                        int endNew = diffItem.y + diffItem.size;

                        while (posOld > endOld) {
                            posOld--;
                            int statusA = oldItemStatuses[posOld];

                            // A value under mask 12 sends the item down the move path, and bit 4
                            // also reports a change. The bits above the low four hold the index in
                            // the other list, which is matched against postponed moves.
                            if ((statusA & 12) != 0) {
                                int code = statusA >> 4;
                                PostponedMove f = DiffOutcome.findPostponedUpdate(postponedMoves, code, false);

                                if (f != null) {
                                    // A postponed position counts from the end, so with
                                    // currentListSize 10 and currentPos 2 the item now sits at
                                    // index 7.
                                    int newPos = currentListSize - f.currentPos - 1;
                                    batch.onMoved(posOld, newPos);

                                    if ((statusA & 4) != 0) {
                                        delegate.computePayload(posOld, code);
                                        Object payload = null;
                                        batch.onChanged(newPos, 1, payload);
                                    }
                                } else {
                                    // With no partner yet, the removal is postponed and stored as
                                    // its distance from the end: size 10 and posOld 6 give 3, a
                                    // value that changes nearer the front leave valid.
                                    postponedMoves.add(new PostponedMove(posOld, currentListSize - posOld - 1, true));
                                }
                            } else {
                                batch.onRemoved(posOld, 1);
                                currentListSize--;
                            }
                        }

                        while (posNew > endNew) {
                            posNew--;
                            int statusB = result.newItemStatuses[posNew];

                            if ((statusB & 12) != 0) {
                                int code = statusB >> 4;
                                PostponedMove f = DiffOutcome.findPostponedUpdate(postponedMoves, code, true);

                                if (f == null) {
                                    // An unmatched insert is postponed the same way, stored as
                                    // currentListSize - posOld.
                                    postponedMoves.add(new PostponedMove(posNew, currentListSize - posOld, false));
                                } else {
                                    batch.onMoved(currentListSize - f.currentPos - 1, posOld);

                                    if ((statusB & 4) != 0) {
                                        delegate.computePayload(code, posNew);
                                        Object payload = null;
                                        batch.onChanged(posOld, 1, payload);
                                    }
                                }
                            } else {
                                // Inserts go at posOld, the current boundary between handled and
                                // unhandled old items.
                                batch.onInserted(posOld, 1);
                                currentListSize++;
                            }
                        }

                        int a = diffItem.x;
                        int b = diffItem.y;

                        for (int i = 0; i < diffItem.size; i++) {
                            // On the diagonal, low four bits equal to 2 mark an item that stayed
                            // in place but changed.
                            if ((oldItemStatuses[a + i] & 15) == 2) {
                                delegate.computePayload(a + i, b + i);

                                Object payload = null;
                                batch.onChanged(a + i, 1, payload);
                            }
                        }

                        // The cursors move to this diagonal's start, so the next, earlier diagonal
                        // handles the gap before it.
                        posOld = a;
                        posNew = b;
                    }

                    // Called before onCurrentListChanged, so the list-change notice follows every
                    // update sent through the batch.
                    batch.dispatchLastEvent();
                    holder.onCurrentListChanged(old);
                }
                return;
            }

            case 5: {
                // loops is local, so each run, including one re-dispatched after yielding, counts
                // from zero.
                int loops = 0;

                // Runs queued tasks, handing back to the dispatcher after 16 in a row.
                try {
                    while (true) {
                        try {
                            ((Runnable) this.target).run();
                        } catch (Throwable t) {
                            // A failing task is reported to CoroutineLauncher.handleException, and
                            // the loop goes on with the next task.
                            CoroutineLauncher.handleException(t, EmptyContext.INSTANCE);
                        }

                        Runnable next = ((BoundedDispatcher) this.extra).nextTask();
                        // A null next task ends this run.
                        if (next == null) return;

                        // Storing the next task in target lets a re-dispatch of this same object
                        // resume with it.
                        this.target = next;
                        loops++;

                        // After 16 tasks, if the dispatcher reports that dispatch is needed, this
                        // runnable is handed back to it and the thread is released; otherwise the
                        // loop keeps going.
                        if (loops >= 16 &&
                            DispatchSupport.isDispatchNeeded(((BoundedDispatcher) this.extra).dispatcher, (BoundedDispatcher) this.extra)) {
                            DispatchSupport.dispatch(((BoundedDispatcher) this.extra).dispatcher, (BoundedDispatcher) this.extra, this);
                            return;
                        }
                    }
                } catch (Throwable t) {
                    // A throwable escaping the loop, such as one from nextTask or dispatch, lowers
                    // RUNNING_WORKERS under workerLock before it is rethrown.
                    BoundedDispatcher owner = (BoundedDispatcher) this.extra;
                    synchronized (owner.workerLock) {
                        BoundedDispatcher.RUNNING_WORKERS.decrementAndGet(owner);
                    }
                    throw t;
                }
            }

            case 6: {
                WorkerTask exec = (WorkerTask) this.extra;
                boolean strict = exec.strictNetwork;

                if (strict) {
                    // With strictNetwork set, any network access on this thread kills the process;
                    // the policy is not reset afterwards, so it stays on the thread.
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                        .detectNetwork()
                        .penaltyDeath()
                        .build());
                }

                try {
                    ((Runnable) target).run();
                } catch (Throwable t) {
                    exec.throwableHandler.getClass();
                    // A throwable from the work is swallowed: it is logged at error level when
                    // that tag allows it, and run returns normally.
                    if (Log.isLoggable("GlideExecutor", Log.ERROR)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", t);
                    }
                }
                return;
            }

            case 7: {
                PendingDelivery helper = (PendingDelivery) this.extra;
                Object item = target;
                helper.receiver.deliver((DeliveryItem) item);
                return;
            }

            case 8: {
                TypefaceRequest wrapper = (TypefaceRequest) target;
                Typeface tf = (Typeface) this.extra;

                TypefaceListener listener = (TypefaceListener) wrapper.callback;
                // With no callback set, the typeface is dropped.
                if (listener != null) {
                    listener.onTypefaceRetrieved(tf);
                }
                return;
            }

            case 9: {
                ((ValueConsumer) target).accept(this.extra);
                return;
            }

            default: {
                // Every kind outside 0 to 9 lands here. It works like kind 0 for an
                // OverflowPresenter, but without the right-to-left or useHorizontalOffset
                // handling: the call is show(padding, 0, ...).
                OverflowPopup task = (OverflowPopup) target;
                OverflowPresenter holder = (OverflowPresenter) this.extra;

                ItemMenu menu = holder.menu;
                if (menu != null) {
                    MenuCallback callback = menu.callback;
                    if (callback != null) {
                        callback.onMenuModeChange(menu);
                    }
                }

                View anchor = (View) holder.menuView;
                int padding = holder.context.getResources().getDimensionPixelSize(2131166139);

                // The popup is shown only when the menu view exists and is attached;
                // postedOpenRunnable is cleared either way.
                if (anchor != null && anchor.getWindowToken() != null) {
                    if (task.isShowing()) {
                        holder.overflowPopup = task;
                    } else {
                        if (task.anchorView != null) {
                            task.show(padding, 0, true, true);
                            holder.overflowPopup = task;
                        }
                    }
                }

                holder.postedOpenRunnable = null;
                return;
            }
        }
    }

    /**
     * ClickActionHandler's kind 1 uses this order, passing the controller as extra and the popup
     * as target for kind 0.
     */
    public RunnableTask(Object extra, int kind, Object target) {
        this.kind = kind;
        this.extra = extra;
        this.target = target;
    }
}
