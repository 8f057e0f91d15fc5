/*
 * Collects window settings in a nested Builder and copies them into a new
 * WindowManager.LayoutParams subclass through a private constructor that only build() calls.
 * Width, height, type, flags, pixel format and cutout mode are always copied. Extension flags,
 * gravity, title and the two inset settings are copied only when they differ from their unset
 * markers, so otherwise the LayoutParams defaults stay. Flag setters OR bits into what is already
 * there, and nothing clears them.
 */
package com.samsung.android.game.dalrovel.common.utility;

import android.graphics.PixelFormat;
import sem.WindowManagerLayoutParamsSem;
import android.view.WindowManager;

public class WindowLayoutParams extends WindowManager.LayoutParams {

    /**
     * Flags start at 0 in the builder, so a window built without defaultFlag or addFlag gets no
     * flags at all.
     */
    private WindowLayoutParams(Builder builder) {
        width = builder.width;
        height = builder.height;
        type = builder.type;
        flags = builder.flag;

        format = builder.pixelFormat;
        layoutInDisplayCutoutMode = builder.cutoutMode;

        // Extension flags are OR-collected by addSamsungFlag; 0 means none were added, so
        // semAddExtensionFlags is called only when at least one bit is set.
        if (builder.samsung_flag != 0) {
            WindowManagerLayoutParamsSem.semAddExtensionFlags(this, builder.samsung_flag);
        }
        // A builder gravity of 0 is treated as unset, so it leaves whatever gravity LayoutParams
        // already holds.
        if (builder.gravity != 0) {
            gravity = builder.gravity;
        }
        if (builder.title != null) {
            setTitle(builder.title);
        }
        // -1 means no call set the inset types, and the LayoutParams default stays.
        if (builder.fitInsetsTypes != -1) {
            setFitInsetsTypes(builder.fitInsetsTypes);
        }
        // Null means no call set it, and the LayoutParams default stays.
        if (builder.fitInsetsIgnoringVisibility != null) {
            setFitInsetsIgnoringVisibility(builder.fitInsetsIgnoringVisibility);
        }
    }

    /**
     * Starts from full-screen MATCH_PARENT size, TYPE_PHONE, a translucent format and the default
     * cutout mode, so a bare build() already gives a usable window.
     */
    public static class Builder {
        private int width = WindowManager.LayoutParams.MATCH_PARENT;
        private int height = WindowManager.LayoutParams.MATCH_PARENT;
        private int type = WindowManager.LayoutParams.TYPE_PHONE;

        private int flag = 0;
        /**
         * This mask is merged into flag only by defaultFlag(); because OR is idempotent, calling
         * it twice changes nothing, and defaultFlag().addFlag(X) yields default_flag | X.
         */
        private int default_flag = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED | WindowManager.LayoutParams.FLAG_FULLSCREEN |
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;

        private int samsung_flag = 0;
        private int gravity = 0;
        private CharSequence title = null;

        private int pixelFormat = PixelFormat.TRANSLUCENT;
        /**
         * -1 marks the inset types as unset; the constructor checks for it.
         */
        private int fitInsetsTypes = -1;
        private Boolean fitInsetsIgnoringVisibility = null;
        private int cutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;

        // The current menus name these builder calls differently; each one below is the same call.
        public Builder matchParent() {
            // The builder already starts at MATCH_PARENT, so this only matters after an earlier
            // width or height call changed either one.
            return width(WindowManager.LayoutParams.MATCH_PARENT).height(WindowManager.LayoutParams.MATCH_PARENT);
        }

        /**
         * These are aliases that forward to the primary setters below, so their behaviour always
         * matches.
         */
        public Builder defaults() { return defaultFlag(); }
        public Builder setDefaults() { return defaultFlag(); }
        public Builder setType(int _type) { return type(_type); }
        public Builder flags(int _flag) { return addFlag(_flag); }
        public Builder addFlags(int _flag) { return addFlag(_flag); }
        public Builder setTitle(CharSequence _title) { return title(_title); }
        public Builder setGravity(int _gravity) { return gravity(_gravity); }
        public Builder setFitInsetsTypes(int types) { return fitInsetsTypes(types); }
        public Builder insetsTypes(int types) { return fitInsetsTypes(types); }

        /**
         * The value is stored boxed; once it is set, the field is non-null and cannot return to
         * the unset state.
         */
        public Builder setFitInsetsIgnoringVisibility(boolean ignore) {
            this.fitInsetsIgnoringVisibility = ignore;
            return this;
        }

        public Builder fitInsetsTypes(int types) {
            this.fitInsetsTypes = types;
            return this;
        }

        public Builder width(int _width) {
            this.width = _width;
            return this;
        }

        public Builder height(int _height) {
            this.height = _height;
            return this;
        }

        public Builder type(int _type) {
            this.type = _type;
            return this;
        }

        /**
         * ORs the default mask into any flags added earlier, and keeps them.
         */
        public Builder defaultFlag() {
            this.flag |= default_flag;
            return this;
        }

        /**
         * Bits only accumulate, so a flag added here cannot be removed later through the builder.
         */
        public Builder addFlag(int _flag) {
            this.flag |= _flag;
            return this;
        }

        public Builder addSamsungFlag(int _flag) {
            this.samsung_flag |= _flag;
            return this;
        }

        public Builder gravity(int _gravity) {
            this.gravity = _gravity;
            return this;
        }

        public Builder title(CharSequence _title) {
            this.title = _title;
            return this;
        }

        public Builder setLayoutInDisplayCutoutMode(int mode) {
            this.cutoutMode = mode;
            return this;
        }

        public Builder pixelFormat(int format) {
            this.pixelFormat = format;
            return this;
        }

        /**
         * Builder state is not reset, so later calls build further instances with the same values.
         */
        public WindowLayoutParams build() {
            return new WindowLayoutParams(this);
        }
    }
}
