/*
 * Builds two static lookup tables at class load, mapping enum ordinals of Lifecycle.Event and
 * ExpansionState to small case numbers that switch statements can use.
 */
package app.ignite.panel;

import androidx.lifecycle.Lifecycle;

import app.floating.ExpansionState;

// Ordinal lookup tables for switches over Lifecycle.Event and the panel's ExpansionState (the
// three-state panel state).
public abstract class LifecycleSwitchMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        // Slots for events not listed, such as ON_RESUME, stay 0, which no case number uses.
        int[] iArr = new int[Lifecycle.Event.values().length];
        // Each assignment sits in its own try, so a constant absent at run time throws
        // NoSuchFieldError and leaves only its own slot at 0.
        try {
            iArr[Lifecycle.Event.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[Lifecycle.Event.ON_START.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[Lifecycle.Event.ON_STOP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[Lifecycle.Event.ON_DESTROY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = iArr;
        // ExpansionState ordinals 0, 1 and 2 map to cases 1, 2 and 3.
        int[] iArr2 = new int[ExpansionState.values().length];
        try {
            iArr2[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ExpansionState panelState = ExpansionState.NORMAL;
            iArr2[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ExpansionState panelState = ExpansionState.NORMAL;
            iArr2[2] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
