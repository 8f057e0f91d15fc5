package app.routine.action;

import enums.IntEnums;

// Case table for a switch over the three parameter types.
public abstract class ParamTypeMap {
    public static final int[] switchMap;

    static {
        switchMap = new int[IntEnums.values(3).length];

        try {
            // Index 0 stays 0, so it matches no case. Only indexes 1 and 2 are mapped.
            switchMap[1] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            switchMap[2] = 2;
        } catch (NoSuchFieldError e) {
        }

    }
}
