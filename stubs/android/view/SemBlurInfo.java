/* Stand-in for the maker's window-blur description (framework, not in the tree): the capsule dialog only holds it. */
package android.view;

public final class SemBlurInfo {
    /** Collects the blur settings; a device without the feature keeps none of them. */
    public static final class Builder {
        public Builder(int type) {
        }

        public Builder setColorCurvePreset(int preset) {
            return this;
        }

        public Builder setBackgroundCornerRadius(float radius) {
            return this;
        }

        public Builder setRadius(int radius) {
            return this;
        }

        public Builder setCanvasScale(int scale) {
            return this;
        }

        public SemBlurInfo build() {
            return new SemBlurInfo();
        }
    }
}
