/*
 * Glide RequestOptions subclass whose overrides call the superclass and cast, so option chains
 * keep returning AppRequestOptions. AppRequestManager.setRequestOptions hands the superclass only
 * this type, wrapping any other RequestOptions through applyOptions on a new instance. downsample
 * goes through set instead of super.downsample.
 */
package app.boost;

import android.content.res.Resources;

public final class AppRequestOptions extends com.bumptech.glide.request.RequestOptions {
    @Override
    public final AppRequestOptions autoClone() {
        // As in Glide, autoClone also locks the options, and later changes are made on a copy; the
        // cast keeps that copy typed.
        return (AppRequestOptions) super.autoClone();
    }

    @Override
    public final AppRequestOptions apply(com.bumptech.glide.request.BaseRequestOptions<?> options) {
        // Merges the given options into this instance and returns it; applyOptions below reaches
        // the same super.apply with a narrower parameter.
        return (AppRequestOptions) super.apply(options);
    }

    @Override
    public final AppRequestOptions clone() {
        return (AppRequestOptions) super.clone();
    }

    @Override
    public final AppRequestOptions decode(Class<?> cls) {
        return (AppRequestOptions) super.decode(cls);
    }

    @Override
    public final AppRequestOptions diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        return (AppRequestOptions) super.diskCacheStrategy(strategy);
    }

    /**
     * Routes through the overridden set with DownsampleStrategy.OPTION, so the result keeps this type.
     */
    @Override
    public final AppRequestOptions downsample(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy) {
        return set(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy.OPTION, strategy);
    }

    /**
     * Sets the lock flag on this instance and returns the same object, not a copy.
     */
    @Override
    public final AppRequestOptions lock() {
        return (AppRequestOptions) super.lock();
    }

    @Override
    public final AppRequestOptions optionalCenterCrop() {
        return (AppRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public final AppRequestOptions optionalCenterInside() {
        return (AppRequestOptions) super.optionalCenterInside();
    }

    @Override
    public final AppRequestOptions optionalCircleCrop() {
        return (AppRequestOptions) super.optionalCircleCrop();
    }

    @Override
    public final AppRequestOptions override(int width, int height) {
        // width and height are the target size in pixels passed on to Glide.
        return (AppRequestOptions) super.override(width, height);
    }

    @Override
    public final AppRequestOptions optionalFitCenter() {
        return (AppRequestOptions) super.optionalFitCenter();
    }

    @Override
    public final <Y> AppRequestOptions set(com.bumptech.glide.load.Option<Y> option, Y value) {
        // downsample depends on this override for its AppRequestOptions result.
        return (AppRequestOptions) super.set(option, value);
    }

    @Override
    public final AppRequestOptions signature(com.bumptech.glide.load.Key key) {
        return (AppRequestOptions) super.signature(key);
    }

    @Override
    public final AppRequestOptions dontAnimate() {
        return (AppRequestOptions) super.dontAnimate();
    }

    @Override
    public final AppRequestOptions theme(Resources.Theme theme) {
        return (AppRequestOptions) super.theme(theme);
    }

    @Override
    public final AppRequestOptions dontTransform() {
        return (AppRequestOptions) super.dontTransform();
    }

    /**
     * Typed entry to super.apply taking any RequestOptions. AppRequestManager uses it to wrap options that are
     * not AppRequestOptions.
     */
    public final AppRequestOptions applyOptions(com.bumptech.glide.request.RequestOptions options) {
        // Options set in the argument overwrite matching ones here, so a fresh instance ends up
        // with the caller's settings.
        return (AppRequestOptions) super.apply(options);
    }
}
