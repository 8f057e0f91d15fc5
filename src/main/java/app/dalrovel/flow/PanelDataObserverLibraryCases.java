// Library internal R8 merged into PanelDataObserver (RecyclerView's adapter data observer that queues update ops), moved out as it was: the own code builds only type 0 (kept excluded).
package app.dalrovel.flow;

import android.view.KeyEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class PanelDataObserverLibraryCases extends T1.Z_2 {
    public final int type;
    public final KeyEvent.Callback target;

    public PanelDataObserverLibraryCases(KeyEvent.Callback callback, int type) {
        super();
        this.type = type;
        this.target = callback;
    }

    @Override
    public final void a() {
        int type = this.type;
        KeyEvent.Callback target = this.target;
        switch (type) {
            default: {
                RecyclerView recyclerView = (RecyclerView) target;
                recyclerView.m(null);
                recyclerView.r0.f = true;
                recyclerView.m0(true);
                if (!recyclerView.o_3.l()) {
                    recyclerView.requestLayout();
                }
                recyclerView.getClass();

                recyclerView.getClass();
            }
        }
    }

    @Override
    public void c(int positionStart, int itemCount, Object payload) {
        switch (this.type) {
            case 1: {
                RecyclerView recyclerView = (RecyclerView) this.target;
                recyclerView.m(null);
                T1.b_2 helper = recyclerView.o_3;
                ArrayList pending = (ArrayList) helper.n;
                // Ranges with itemCount below 1 are dropped without queuing anything.
                if (itemCount >= 1) {
                    pending.add(helper.m(payload, 4, positionStart, itemCount));
                    helper.l = 4 | helper.l;
                    // Only the first queued op schedules an update. Later ops join the same pass
                    // because the list is already non-empty.
                    if (pending.size() == 1) {
                        this.scheduleUpdate();
                    }
                }
                break;
            }
            default:
                // Types other than 1 go to the superclass here, whereas d, e and f do nothing for
                // them.
                super.c(positionStart, itemCount, payload);
        }
    }

    @Override
    public void d(int positionStart, int itemCount) {
        switch (this.type) {
            case 1: {
                RecyclerView recyclerView = (RecyclerView) this.target;
                recyclerView.m(null);
                T1.b_2 helper = recyclerView.o_3;
                ArrayList pending = (ArrayList) helper.n;
                if (itemCount >= 1) {
                    pending.add(helper.m((Object) null, 1, positionStart, itemCount));
                    helper.l = 1 | helper.l;
                    if (pending.size() == 1) {
                        this.scheduleUpdate();
                    }
                }
                break;
            }
            default:
        }
    }

    @Override
    public void e(int fromPosition, int toPosition) {
        switch (this.type) {
            case 1: {
                RecyclerView recyclerView = (RecyclerView) this.target;
                recyclerView.m(null);
                T1.b_2 helper = recyclerView.o_3;
                ArrayList pending = (ArrayList) helper.n;
                // A move to the same position is ignored. This op stores from and to in the slots
                // other ops use for start and count.
                if (fromPosition != toPosition) {
                    pending.add(helper.m((Object) null, 8, fromPosition, toPosition));
                    helper.l = 8 | helper.l;
                    if (pending.size() == 1) {
                        this.scheduleUpdate();
                    }
                }
                break;
            }
            default:
        }
    }

    @Override
    public void f(int positionStart, int itemCount) {
        switch (this.type) {
            case 1: {
                RecyclerView recyclerView = (RecyclerView) this.target;
                recyclerView.m(null);
                T1.b_2 helper = recyclerView.o_3;
                ArrayList pending = (ArrayList) helper.n;
                if (itemCount >= 1) {
                    pending.add(helper.m((Object) null, 2, positionStart, itemCount));
                    helper.l = 2 | helper.l;
                    if (pending.size() == 1) {
                        this.scheduleUpdate();
                    }
                }
                break;
            }
            default:
        }
    }

    // Posts the pending update on the next animation frame when possible, otherwise requests a layout.
    public void scheduleUpdate() {
        RecyclerView recyclerView = (RecyclerView) this.target;
        if (RecyclerView.E2 && recyclerView.D && recyclerView.C) {
            T1.V_2 updateRunnable = recyclerView.s;
            WeakHashMap viewMap = u1.J_2.a;
            recyclerView.postOnAnimation(updateRunnable);
        } else {
            recyclerView.K = true;
            recyclerView.requestLayout();
        }

    }
}

