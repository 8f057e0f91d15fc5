/*
 * Mutable settings for FloatingLayoutParams, with defaults of width and height -1, type 2002,
 * cutout mode 3 and inset visibility ignored; build copies them into new params.
 */
package app.boost;

public final class WindowParamsBuilder {
    public int extensionFlags;
    public int flags;
    public int gravity;
    public CharSequence title;
    public int fitInsetsTypes;
    public int width = -1;
    public int height = -1;
    public int type = 2002;
    public int cutoutMode = 3;
    public boolean fitInsetsIgnoringVisibility = true;

    public final void addExtensionFlags(int i) {
        // Bits are ORed in, so repeated calls add up and never clear a flag.
        this.extensionFlags = i | this.extensionFlags;
    }

    public final FloatingLayoutParams build() {
        return new FloatingLayoutParams(this);
    }

    public final void addDefaultFlags() {
        this.flags |= 16777768;
    }
}
