package com.samsung.android.game.gametools.common.model;

/**
 * The part of the display a game shows in: its offset, size and rotation. The two flags name what
 * callers pass: that the area was measured, and that it leaves out a fixed navigation bar (both
 * names are readings of the call sites).
 */
public class GameVisibilityInfo {
    public final int x;
    public final int y;
    public final int width;
    public final int height;
    public final int rotation;
    public final boolean isMeasured;
    public final boolean hasFixedNavigation;

    public GameVisibilityInfo(int width, int height, int rotation) {
        this(0, 0, width, height, rotation, true, false);
    }

    public GameVisibilityInfo(int x, int y, int width, int height, int rotation, boolean isMeasured) {
        this(x, y, width, height, rotation, isMeasured, false);
    }

    public GameVisibilityInfo(int x, int y, int width, int height, int rotation, boolean isMeasured,
            boolean hasFixedNavigation) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.isMeasured = isMeasured;
        this.hasFixedNavigation = hasFixedNavigation;
    }
}
