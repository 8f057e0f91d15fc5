/* Stand-in for the maker's curve utility (framework, not in the tree): a uniform Catmull-Rom spline through the
 * points, each segment split into the given number of steps; the end points are repeated as outer controls. */
package com.samsung.android.visualeffect.naturalcurve.catmullrom;

public class CatmullRomSplineUtils {
    public static Point2D[] subdividePoints(Point2D[] points, int subdivisions) {
        if (points.length < 2) {
            return points;
        }
        Point2D[] result = new Point2D[(points.length - 1) * subdivisions + 1];
        for (int i = 0; i < points.length - 1; i++) {
            Point2D p0 = points[Math.max(i - 1, 0)];
            Point2D p1 = points[i];
            Point2D p2 = points[i + 1];
            Point2D p3 = points[Math.min(i + 2, points.length - 1)];
            for (int j = 0; j < subdivisions; j++) {
                float t = j / (float) subdivisions;
                result[i * subdivisions + j] = new Point2D(
                        spline(p0.getX(), p1.getX(), p2.getX(), p3.getX(), t),
                        spline(p0.getY(), p1.getY(), p2.getY(), p3.getY(), t));
            }
        }
        Point2D last = points[points.length - 1];
        result[result.length - 1] = new Point2D(last.getX(), last.getY());
        return result;
    }

    private static float spline(float p0, float p1, float p2, float p3, float t) {
        float t2 = t * t;
        float t3 = t2 * t;
        return 0.5f * ((2 * p1) + (-p0 + p2) * t + (2 * p0 - 5 * p1 + 4 * p2 - p3) * t2 + (-p0 + 3 * p1 - 3 * p2 + p3) * t3);
    }
}
