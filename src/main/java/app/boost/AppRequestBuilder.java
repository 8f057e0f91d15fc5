/*
 * Glide RequestBuilder subclass whose overrides call the matching superclass method and cast the
 * result to AppRequestBuilder, so a chain of option calls keeps this type and its extra methods.
 * Builders come from AppRequestManager.as through the public constructor, and
 * getDownloadOnlyRequest makes File-typed ones through the private copying constructor. E,
 * overrideIconSize and noTransition are shortcuts over load, override and dontAnimate.
 */
package app.boost;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class AppRequestBuilder<TranscodeType> extends com.bumptech.glide.RequestBuilder<TranscodeType> {
    /**
     * In Glide, listener replaces earlier listeners while addListener appends, so here listeners
     * set before this call stay registered.
     */
    @Override
    public final AppRequestBuilder<TranscodeType> listener(com.bumptech.glide.request.RequestListener<TranscodeType> model) {
        // Forwards to addListener instead of a superclass listener.
        return (AppRequestBuilder) addListener(model);
    }

    @Override
    public final AppRequestBuilder<TranscodeType> apply(com.bumptech.glide.request.BaseRequestOptions<?> options) {
        return (AppRequestBuilder) super.apply(options);
    }

    @Override
    public final AppRequestBuilder<TranscodeType> decode(Class<?> cls) {
        return (AppRequestBuilder) super.decode(cls);
    }

    @Override
    public final AppRequestBuilder<TranscodeType> diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        return (AppRequestBuilder) super.diskCacheStrategy(strategy);
    }

    @Override
    public final AppRequestBuilder<TranscodeType> downsample(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy) {
        // Routes through the overridden set with DownsampleStrategy.OPTION rather than
        // super.downsample, so the result keeps this type.
        return (AppRequestBuilder) set(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy.OPTION, strategy);
    }

    @Override
    public final AppRequestBuilder<TranscodeType> lock() {
        // Sets the lock flag on this instance and returns the same object.
        return (AppRequestBuilder) super.lock();
    }

    @Override
    public final AppRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (AppRequestBuilder) super.optionalCenterCrop();
    }

    @Override
    public final AppRequestBuilder<TranscodeType> optionalCenterInside() {
        return (AppRequestBuilder) super.optionalCenterInside();
    }

    @Override
    public final AppRequestBuilder<TranscodeType> optionalCircleCrop() {
        return (AppRequestBuilder) super.optionalCircleCrop();
    }

    @Override
    public final AppRequestBuilder<TranscodeType> override(int width, int height) {
        // width and height go to Glide's override as the target size in pixels; overrideIconSize
        // passes 100 for both.
        return (AppRequestBuilder) super.override(width, height);
    }

    @Override
    public final AppRequestBuilder<TranscodeType> optionalFitCenter() {
        return (AppRequestBuilder) super.optionalFitCenter();
    }

    @Override
    public final <Y> AppRequestBuilder<TranscodeType> set(com.bumptech.glide.load.Option<Y> option, Y value) {
        // downsample relies on this override, so a change to its return type reaches downsample
        // too.
        return (AppRequestBuilder) super.set(option, value);
    }

    @Override
    public final AppRequestBuilder<TranscodeType> signature(com.bumptech.glide.load.Key key) {
        return (AppRequestBuilder) super.signature(key);
    }

    @Override
    public final AppRequestBuilder<TranscodeType> dontAnimate() {
        return (AppRequestBuilder) super.dontAnimate();
    }

    @Override
    public final AppRequestBuilder<TranscodeType> theme(Resources.Theme theme) {
        return (AppRequestBuilder) super.theme(theme);
    }

    @Override
    public final AppRequestBuilder<TranscodeType> dontTransform() {
        return (AppRequestBuilder) super.dontTransform();
    }

    @Override
    public final AppRequestBuilder<TranscodeType> clone() {
        // The cast relies on the copy keeping this object's runtime class.
        return (AppRequestBuilder) super.clone();
    }

    /** Loads a null model, which shows the request's placeholder. */
    public final AppRequestBuilder<TranscodeType> E() {
        // The (Object) cast selects load(Object), since a bare null would match several load
        // overloads.
        return (AppRequestBuilder) super.load((Object) null);
    }

    @Override
    protected final AppRequestBuilder<java.io.File> getDownloadOnlyRequest() {
        // Glide calls this for download-only requests; the superclass's DOWNLOAD_ONLY_OPTIONS is
        // applied to the File builder, which is still an AppRequestBuilder.
        return new AppRequestBuilder<>(java.io.File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
    }

    /**
     * Copies the state of other into a builder with a new transcode class; in this class only
     * getDownloadOnlyRequest uses it.
     */
    private AppRequestBuilder(Class<TranscodeType> transcodeClass, com.bumptech.glide.RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    @Override
    public final AppRequestBuilder<TranscodeType> load(Drawable drawable) {
        return (AppRequestBuilder) super.load(drawable);
    }

    /**
     * AppRequestManager.as passes its glide, itself and its context here.
     */
    public AppRequestBuilder(com.bumptech.glide.Glide glide, com.bumptech.glide.RequestManager requestManager, Class<TranscodeType> cls, Context context) {
        super(glide, requestManager, cls, context);
    }

    /**
     * Always requests 100 by 100 through override.
     */
    public final AppRequestBuilder<TranscodeType> overrideIconSize() {
        return (AppRequestBuilder) super.override(100, 100);
    }

    /**
     * Shorthand for dontAnimate(), typed as AppRequestBuilder.
     */
    public final AppRequestBuilder<TranscodeType> noTransition() {
        return (AppRequestBuilder) super.dontAnimate();
    }
}
