/*
 * Builds a static int table once, at class load, sized by IntEnums.values(11); slots 1 through 10
 * hold their own index and slot 0 stays 0.
 */
package app.routine.action;

import enums.IntEnums;

// Case table for a switch over the eleven action types.
abstract public class ActionTypeMap {
    public static final int[] switchMap;

    static {
        // Slot 10 is written, so the array needs at least 11 entries; a shorter one throws
        // ArrayIndexOutOfBoundsException, which the NoSuchFieldError handlers do not catch.
        switchMap = new int[IntEnums.values(11).length];

        try {
            switchMap[1] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            switchMap[2] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            switchMap[3] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            switchMap[4] = 4;
        } catch (NoSuchFieldError e) {
        }

        try {
            switchMap[5] = 5;
        } catch (NoSuchFieldError e) {
        }

        try {
            switchMap[6] = 6;
        } catch (NoSuchFieldError e) {
        }

        try {
            switchMap[7] = 7;
        } catch (NoSuchFieldError e) {
        }

        try {
            switchMap[8] = 8;
        } catch (NoSuchFieldError e) {
        }

        try {
            switchMap[9] = 9;
        } catch (NoSuchFieldError e) {
        }

        try {
            switchMap[10] = 10;
        } catch (NoSuchFieldError e) {
        }

    }

}
