package gamemode.ui;

import java.util.List;

import u1.P_2;
import u1.d0_2;

/**
 * Base for events that carry one resource id. The id is fixed at construction and never changes.
 */
public abstract class GameEvent {
    public final int resId;

    public GameEvent(int resId) {
        this.resId = resId;
    }

    public abstract int getNegativeRes();

    public abstract int getOrder();

    public abstract int getPositiveRes();

    public abstract int getTitleRes();

    public abstract int getNeutralRes();

    public abstract void onAttach(P_2 animation);

    public abstract void onDetach(P_2 animation);

    public abstract d0_2 onApplyInsets(d0_2 insets, List list);

    public abstract r3.b_2 onLayoutChild(P_2 animation, r3.b_2 bounds);
}
