/* Stand-in for the maker's native ripple/ink library binding (framework, not in the tree). It behaves as a
 * device without the library: nothing is simulated or drawn, and the water surface always reports itself settled. */
package com.samsung.android.visualeffect.rippleink;

import android.graphics.Bitmap;

public class NativeForRippleInk {
    public static void onInitUVHBuffer() {
    }

    public static void onInitSetting(int width, int height, boolean isInk) {
    }

    public static void onInitGPU() {
    }

    public static void onDrawFrame(float[] vertices, float[] heights, short[] indices, int vertexCount,
            int heightCount, int indexCount, float[] wvp, int meshWidth, int meshHeight, int detailsWidth,
            int detailsHeight, float refractiveIndex, float reflectionRatio, float alphaRatio1, float alphaRatio2,
            float red, float green, float blue, float fresnel, float specular, float exponent, boolean landscape) {
    }

    public static void onTouch(int x, int y, int action, float pressure) {
    }

    public static void initWaters(float[] vertices, short[] indices, int vertexCount, int meshHeight, int meshWidth,
            int detailsHeight, int detailsWidth) {
    }

    /** Nonzero: the surface is still; with no simulation it always is. */
    public static int move(float[] velocity, float[] heights, int ySpan, int xSpan, int imax, int jmax,
            int detailsWidth, int detailsHeight, boolean damp, float reductionRate, float factor) {
        return 1;
    }

    public static void ripple(float[] velocity, int meshWidth, int meshHeight, int detailsWidth, int detailsHeight,
            float x, float y, float intensity) {
    }

    public static void clearInkValue() {
    }

    public static void LoadTextures(Bitmap bitmap, int which) {
    }
}
