/*
 * Names the four custom transitions by the resource id each one loads, and keeps a reverse map
 * from id to type.
 */
package app.transition;

import android.util.SparseArray;

public enum TransitionType {
    CLOSE_EXIT(2130837547),
    CLOSE_ENTER(2130837546),
    OPEN_ENTER(2130837548),
    OPEN_EXIT(2130837549);

    public final int resId;
    /**
     * Filled after all constants exist; looking up an unknown id returns null.
     */
    public static final SparseArray<TransitionType> byResId = new SparseArray<>();

    TransitionType(int resId) {
        this.resId = resId;
    }

    static {
        for (TransitionType type : values()) {
            byResId.put(type.resId, type);
        }
    }
}
