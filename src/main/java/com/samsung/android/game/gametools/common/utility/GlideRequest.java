/*
 * Narrows the return type of each chainable option of Glide's RequestBuilder to GlideRequest, so a
 * call chain keeps this type all the way to load. Each option override passes its argument
 * unchanged to the superclass and casts what comes back. The casts hold because the superclass
 * returns either this builder or a clone of it, and a clone keeps the runtime class GlideRequest.
 * The constructors are package-private, so instances are created only by code in this package,
 * such as GlideRequests.as, or by the copy made for download-only requests.
 */
package com.samsung.android.game.gametools.common.utility;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;

public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Starts from the model and options of an existing builder but gives the request the result
     * type transcodeClass.
     */
    GlideRequest(Class<TranscodeType> transcodeClass, RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * Fresh builder bound to a Glide instance and to the RequestManager that tracks and clears its
     * requests.
     */
    GlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Builds the File-typed request for download-only loads. Copying this builder keeps any model
     * already set, and the library's download-only options are then applied on top.
     */
    protected GlideRequest<File> getDownloadOnlyRequest() {
        return (new GlideRequest(File.class, this)).apply(DOWNLOAD_ONLY_OPTIONS);
    }

    public GlideRequest<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        return (GlideRequest)super.sizeMultiplier(sizeMultiplier);
    }

    public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (GlideRequest)super.useUnlimitedSourceGeneratorsPool(flag);
    }

    public GlideRequest<TranscodeType> useAnimationPool(boolean flag) {
        return (GlideRequest)super.useAnimationPool(flag);
    }

    public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean flag) {
        return (GlideRequest)super.onlyRetrieveFromCache(flag);
    }

    public GlideRequest<TranscodeType> diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequest)super.diskCacheStrategy(diskCacheStrategy);
    }

    public GlideRequest<TranscodeType> priority(Priority priority) {
        return (GlideRequest)super.priority(priority);
    }

    public GlideRequest<TranscodeType> placeholder(@Nullable Drawable drawable) {
        return (GlideRequest)super.placeholder(drawable);
    }

    /**
     * Takes a drawable resource id instead of a Drawable; the placeholder, fallback and error
     * pairs below follow the same pattern.
     */
    public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
        return (GlideRequest)super.placeholder(resourceId);
    }

    public GlideRequest<TranscodeType> fallback(@Nullable Drawable drawable) {
        return (GlideRequest)super.fallback(drawable);
    }

    public GlideRequest<TranscodeType> fallback(@DrawableRes int resourceId) {
        return (GlideRequest)super.fallback(resourceId);
    }

    public GlideRequest<TranscodeType> error(@Nullable Drawable drawable) {
        return (GlideRequest)super.error(drawable);
    }

    public GlideRequest<TranscodeType> error(@DrawableRes int resourceId) {
        return (GlideRequest)super.error(resourceId);
    }

    public GlideRequest<TranscodeType> theme(Resources.Theme theme) {
        return (GlideRequest)super.theme(theme);
    }

    public GlideRequest<TranscodeType> skipMemoryCache(boolean flag) {
        return (GlideRequest)super.skipMemoryCache(flag);
    }

    /**
     * Fixed target size in pixels.
     */
    public GlideRequest<TranscodeType> override(int width, int height) {
        return (GlideRequest)super.override(width, height);
    }

    /**
     * Uses one value for both sides, so override(200) is the same as override(200, 200).
     */
    public GlideRequest<TranscodeType> override(int size) {
        return (GlideRequest)super.override(size);
    }

    public GlideRequest<TranscodeType> signature(Key key) {
        return (GlideRequest)super.signature(key);
    }

    /**
     * The type parameter ties value to the option's type, so a mismatched value fails at compile
     * time.
     */
    public <Y> GlideRequest<TranscodeType> set(Option<Y> option, Y value) {
        return (GlideRequest)super.set(option, value);
    }

    public GlideRequest<TranscodeType> decode(Class<?> resourceClass) {
        return (GlideRequest)super.decode(resourceClass);
    }

    public GlideRequest<TranscodeType> encodeFormat(Bitmap.CompressFormat compressFormat) {
        return (GlideRequest)super.encodeFormat(compressFormat);
    }

    public GlideRequest<TranscodeType> encodeQuality(int quality) {
        return (GlideRequest)super.encodeQuality(quality);
    }

    public GlideRequest<TranscodeType> frame(long frameTimeMicros) {
        return (GlideRequest)super.frame(frameTimeMicros);
    }

    public GlideRequest<TranscodeType> format(DecodeFormat decodeFormat) {
        return (GlideRequest)super.format(decodeFormat);
    }

    public GlideRequest<TranscodeType> disallowHardwareConfig() {
        return (GlideRequest)super.disallowHardwareConfig();
    }

    public GlideRequest<TranscodeType> downsample(DownsampleStrategy downsampleStrategy) {
        return (GlideRequest)super.downsample(downsampleStrategy);
    }

    public GlideRequest<TranscodeType> timeout(int timeoutMs) {
        return (GlideRequest)super.timeout(timeoutMs);
    }

    public GlideRequest<TranscodeType> optionalCenterCrop() {
        return (GlideRequest)super.optionalCenterCrop();
    }

    public GlideRequest<TranscodeType> centerCrop() {
        return (GlideRequest)super.centerCrop();
    }

    public GlideRequest<TranscodeType> optionalFitCenter() {
        return (GlideRequest)super.optionalFitCenter();
    }

    public GlideRequest<TranscodeType> fitCenter() {
        return (GlideRequest)super.fitCenter();
    }

    public GlideRequest<TranscodeType> optionalCenterInside() {
        return (GlideRequest)super.optionalCenterInside();
    }

    public GlideRequest<TranscodeType> centerInside() {
        return (GlideRequest)super.centerInside();
    }

    public GlideRequest<TranscodeType> optionalCircleCrop() {
        return (GlideRequest)super.optionalCircleCrop();
    }

    public GlideRequest<TranscodeType> circleCrop() {
        return (GlideRequest)super.circleCrop();
    }

    public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequest)super.transform(transformation);
    }

    /**
     * Several bitmap transformations, applied in the order given.
     */
    public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap>... transformations) {
        return (GlideRequest)super.transform(transformations);
    }

    /**
     * Deprecated alias that forwards to the superclass transforms, not to transform.
     */
    @Deprecated
    public GlideRequest<TranscodeType> transforms(@NonNull Transformation<Bitmap>... transformations) {
        return (GlideRequest)super.transforms(transformations);
    }

    /**
     * An optional transform is skipped for resource types it cannot handle, where transform would
     * fail instead.
     */
    public GlideRequest<TranscodeType> optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequest)super.optionalTransform(transformation);
    }

    public <Y> GlideRequest<TranscodeType> optionalTransform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (GlideRequest)super.optionalTransform(resourceClass, transformation);
    }

    @NonNull
    public <Y> GlideRequest<TranscodeType> transform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (GlideRequest)super.transform(resourceClass, transformation);
    }

    public GlideRequest<TranscodeType> dontTransform() {
        return (GlideRequest)super.dontTransform();
    }

    public GlideRequest<TranscodeType> dontAnimate() {
        return (GlideRequest)super.dontAnimate();
    }

    /**
     * Also used by getDownloadOnlyRequest above to add the download-only options.
     */
    public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> requestOptions) {
        return (GlideRequest)super.apply(requestOptions);
    }

    public GlideRequest<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequest)super.transition(transitionOptions);
    }

    /**
     * listener replaces any listeners already set, while addListener appends to them.
     */
    @NonNull
    public GlideRequest<TranscodeType> listener(@Nullable RequestListener<TranscodeType> requestListener) {
        return (GlideRequest)super.listener(requestListener);
    }

    @NonNull
    public GlideRequest<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> requestListener) {
        return (GlideRequest)super.addListener(requestListener);
    }

    /**
     * The given request starts only if this one fails.
     */
    public GlideRequest<TranscodeType> error(@Nullable RequestBuilder<TranscodeType> requestBuilder) {
        return (GlideRequest)super.error(requestBuilder);
    }

    /**
     * The thumbnail request runs alongside the main one and is shown until the main one completes.
     */
    public GlideRequest<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType> requestBuilder) {
        return (GlideRequest)super.thumbnail(requestBuilder);
    }

    @SafeVarargs
    public final GlideRequest<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType>... requestBuilders) {
        return (GlideRequest)super.thumbnail(requestBuilders);
    }

    /**
     * A multiplier such as 0.25f loads the same model at a quarter of the target size as the
     * thumbnail.
     */
    public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
        return (GlideRequest)super.thumbnail(sizeMultiplier);
    }

    /**
     * Each load overload sets the model the request will fetch. A null model is accepted and makes
     * the request fail, showing the fallback or error image.
     */
    public GlideRequest<TranscodeType> load(@Nullable Object model) {
        return (GlideRequest)super.load(model);
    }

    public GlideRequest<TranscodeType> load(@Nullable Bitmap bitmap) {
        return (GlideRequest)super.load(bitmap);
    }

    public GlideRequest<TranscodeType> load(@Nullable Drawable drawable) {
        return (GlideRequest)super.load(drawable);
    }

    public GlideRequest<TranscodeType> load(@Nullable String string) {
        return (GlideRequest)super.load(string);
    }

    public GlideRequest<TranscodeType> load(@Nullable Uri uri) {
        return (GlideRequest)super.load(uri);
    }

    public GlideRequest<TranscodeType> load(@Nullable File file) {
        return (GlideRequest)super.load(file);
    }

    public GlideRequest<TranscodeType> load(@Nullable @DrawableRes @RawRes Integer resourceId) {
        return (GlideRequest)super.load(resourceId);
    }

    @Deprecated
    public GlideRequest<TranscodeType> load(@Nullable URL url) {
        return (GlideRequest)super.load(url);
    }

    public GlideRequest<TranscodeType> load(@Nullable byte[] bytes) {
        return (GlideRequest)super.load(bytes);
    }

    @CheckResult
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest)super.clone();
    }
}
