/*
 * Path helpers for Lottie. trimPath cuts a path to the span between two fractions shifted by an
 * offset, wrapping past the end. getScale measures the scale a matrix applies, and closeQuietly
 * and getDensity cover small needs. Scratch PathMeasure, Path and float array objects come from
 * IndexedThreadLocal instances, so each thread reuses its own copies.
 */
package lottie;

import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.DisplayMetrics;

import java.io.Closeable;

/** Utility methods for Lottie paths. */
public abstract class PathUtils {
    public static final IndexedThreadLocal pathMeasureLocal = new IndexedThreadLocal(0);
    public static final IndexedThreadLocal pathLocal = new IndexedThreadLocal(1);
    public static final IndexedThreadLocal tempPathLocal = new IndexedThreadLocal(2);
    public static final IndexedThreadLocal matrixPointsLocal = new IndexedThreadLocal(3);
    public static final float SQRT_HALF = (float)(Math.sqrt(2.0) / 2.0);
    
    public static void trimPath(Path path, float startValue, float endValue, float offset) {
        PathMeasure pathMeasure = (PathMeasure) pathMeasureLocal.get();
        Path localPath = (Path) pathLocal.get();
        Path localTempPath = (Path) tempPathLocal.get();
        pathMeasure.setPath(path, false);
        float length = pathMeasure.getLength();
        // The path is left untouched when start is 1 and end is 0, when the path is shorter than
        // 1, or when end minus start is within 0.01 of a full 1.
        if ((startValue == 1.0f && endValue == 0.0f) || length < 1.0f || ((double)Math.abs(endValue - startValue - 1.0f)) < 0.01d) {
            return;
        }
        // multiplied by length
        startValue *= length;
        endValue *= length;
        float min = Math.min(startValue, endValue);
        float max = Math.max(startValue, endValue);
        float offsetScaled = offset * length;
        float minOffset = min + offsetScaled;
        float maxOffset = max + offsetScaled;
        // Example with length 100, start 0.8, end 1.0 and offset 0.3: the span 80 to 100 shifts to
        // 110 to 130, both past the end, so it wraps to 10 to 30. floorMod returns an int, so
        // fractional parts are dropped.
        if (minOffset >= length && maxOffset >= length) {
            minOffset = MathUtils.floorMod(minOffset, length);
            maxOffset = MathUtils.floorMod(maxOffset, length);
        }
        if (minOffset < 0.0f) {
            minOffset = MathUtils.floorMod(minOffset, length);
        }
        if (maxOffset < 0.0f) {
            maxOffset = MathUtils.floorMod(maxOffset, length);
        }
        if ((double)minOffset == (double)maxOffset) {
            path.reset();
            return;
        }
        // After wrapping, a start above the end, such as 90 and 20, becomes -10 to 20. getSegment
        // clamps that to 0 to 20, and the branch further down adds 90 to 100.
        if (minOffset >= maxOffset) {
            minOffset -= length;
        }
        localPath.reset();
        pathMeasure.getSegment(minOffset, maxOffset, localPath, true);
        // Add the part that wraps around the start of the path.
        if (maxOffset > length) {
            localTempPath.reset();
            // For a span of 70 to 110 on a path of length 100, this adds 0 to 10 after the 70 to
            // 100 part.
            float wrappedEnd = maxOffset % length;
            pathMeasure.getSegment(0.0f, wrappedEnd, localTempPath, true);
            localPath.addPath(localTempPath);
        }
        else if (minOffset < 0.0f) {
            localTempPath.reset();
            float wrappedStart = minOffset + length;
            pathMeasure.getSegment(wrappedStart, length, localTempPath, true);
            localPath.addPath(localTempPath);
        }
        path.set(localPath);
    }

    public static void closeQuietly(Closeable closeable) {
        // Checked exceptions from close are dropped, while runtime exceptions still reach the
        // caller.
        try {
            closeable.close();
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (Exception e) {
        }
    }

    public static float getDensity() {
        // This reads the system resources, so the value is the device density rather than one from
        // an app's own configuration.
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        return displayMetrics.density;
    }

    // Length of a unit diagonal after the matrix is applied.
    public static float getScale(Matrix matrix) {
        float[] fArr = (float[]) matrixPointsLocal.get();
        fArr[0] = 0.0f;
        fArr[1] = 0.0f;
        fArr[3] = fArr[2] = SQRT_HALF;
        // Maps (0, 0) and (√½, √½). For a uniform scale of 2 the second point lands at about
        // (1.414, 1.414), so the distance returned is 2.
        matrix.mapPoints(fArr);
        float hypot = (float) Math.hypot(fArr[2] - fArr[0], fArr[3] - fArr[1]);
        return hypot;
    }
}
