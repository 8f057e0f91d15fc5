package app.util;

/** Maps a stored horizontal position ratio (0 = left edge, 1 = right edge) to the side it docks to. */
public final class ResultUtils {
    private ResultUtils() {
    }

    /** TOP|START (8388659) on the left half, TOP|END (8388661) on the right half. */
    public static int toGravity(float xRatio) {
        return xRatio < 0.5f ? 8388659 : 8388661;
    }
}
