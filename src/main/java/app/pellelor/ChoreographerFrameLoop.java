package app.pellelor;

import O8.x_2;

import android.view.Choreographer;

import app.melnevo.SaveResult;

/**
 * Mode 0 takes a SaveResult and yields unit. Any other mode takes an x_2 and yields the
 * Choreographer of the running thread.
 */
public final class ChoreographerFrameLoop extends m7.i_2 implements u7.n_2 {
    public final int mode;

    public ChoreographerFrameLoop(int arity, k7.c_2 completion, int mode) {
        super(arity, completion);
        this.mode = mode;
    }

    @Override
    public final Object i(Object result, Object scope) {
        switch (mode) {
            case 0:
                {
                    ChoreographerFrameLoop loop = (ChoreographerFrameLoop) n((SaveResult) result, (k7.c_2) scope);
                    g7.q_2 unit = g7.q_2.a;
                    loop.q(unit);
                    return unit;
                }
            default:
                return ((ChoreographerFrameLoop) n((x_2) result, (k7.c_2) scope)).q(g7.q_2.a);
        }
    }

    @Override
    public final k7.c_2 n(Object result, k7.c_2 completion) {
        // A fresh instance of the same mode is made on each call; the argument is not kept.
        switch (mode) {
            case 0:
                return new ChoreographerFrameLoop(2, completion, 0);
            default:
                return new ChoreographerFrameLoop(2, completion, 1);
        }
    }

    @Override
    public final Object q(Object result) {
        switch (mode) {
            case 0:
                {
                    l7.a_2 suspended = l7.a_2.COROUTINE_SUSPENDED;
                    x7.a_2.J(result);
                    return g7.q_2.a;
                }
            default:
                {
                    l7.a_2 suspended = l7.a_2.COROUTINE_SUSPENDED;
                    x7.a_2.J(result);
                    // Choreographer.getInstance() is per thread and throws on a thread without a
                    // Looper.
                    return Choreographer.getInstance();
                }
        }
    }
}
