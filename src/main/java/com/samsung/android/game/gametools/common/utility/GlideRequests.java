/*
 * A Glide RequestManager whose request factory as() builds GlideRequest objects, so each asX, load
 * and download call returns the narrowed type. The typed methods call the superclass and cast the
 * result. These casts rely on the superclass creating its builders through as(). Changes to the
 * default options pass through setRequestOptions, which stores them as a GlideOptions instance and
 * wraps any plain RequestOptions first.
 */
package com.samsung.android.game.gametools.common.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class GlideRequests extends RequestManager {
    /**
     * The lifecycle starts, stops and clears this manager's requests along with its owner, and
     * treeNode lets it reach the managers of child fragments.
     */
    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Every typed request goes through this factory; for example, asBitmap calls as(Bitmap.class)
     * and then adds the bitmap decoding options.
     */
    @CheckResult
    public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        return new GlideRequest(this.glide, this, resourceClass, context);
    }

    /**
     * Kept synchronized like the superclass method, so changes to the options lock this manager.
     */
    public synchronized GlideRequests applyDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        return (GlideRequests)super.applyDefaultRequestOptions(requestOptions);
    }

    /**
     * A GlideOptions instance is stored as it is; any other RequestOptions is applied onto a new
     * GlideOptions, so the stored options are always of that type.
     */
    protected void setRequestOptions(@NonNull RequestOptions requestOptions) {
        if (requestOptions instanceof GlideOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions((new GlideOptions()).apply(requestOptions));
        }
    }

    /**
     * Replaces the default options outright, whereas applyDefaultRequestOptions merges into the
     * current ones.
     */
    @NonNull
    public synchronized GlideRequests setDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        return (GlideRequests)super.setDefaultRequestOptions(requestOptions);
    }

    /**
     * The listener is attached to each request this manager starts from now on.
     */
    @NonNull
    public GlideRequests addDefaultRequestListener(RequestListener<Object> requestListener) {
        return (GlideRequests)super.addDefaultRequestListener(requestListener);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest)super.asBitmap();
    }

    @CheckResult
    @NonNull
    public GlideRequest<GifDrawable> asGif() {
        return (GlideRequest)super.asGif();
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest)super.asDrawable();
    }

    /**
     * Each load overload starts from asDrawable, so the result type is Drawable whatever the
     * model.
     */
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
        return (GlideRequest)super.load(bitmap);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
        return (GlideRequest)super.load(drawable);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@Nullable String string) {
        return (GlideRequest)super.load(string);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@Nullable Uri uri) {
        return (GlideRequest)super.load(uri);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@Nullable File file) {
        return (GlideRequest)super.load(file);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@Nullable @DrawableRes @RawRes Integer resourceId) {
        return (GlideRequest)super.load(resourceId);
    }

    @CheckResult
    @Deprecated
    public GlideRequest<Drawable> load(@Nullable URL url) {
        return (GlideRequest)super.load(url);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@Nullable byte[] bytes) {
        return (GlideRequest)super.load(bytes);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@Nullable Object model) {
        return (GlideRequest)super.load(model);
    }

    /**
     * download(model) is downloadOnly() with the model already loaded; both return File-typed
     * requests.
     */
    @CheckResult
    @NonNull
    public GlideRequest<File> downloadOnly() {
        return (GlideRequest)super.downloadOnly();
    }

    @CheckResult
    @NonNull
    public GlideRequest<File> download(@Nullable Object model) {
        return (GlideRequest)super.download(model);
    }

    /**
     * Gives a File-typed request without loading a model.
     */
    @CheckResult
    @NonNull
    public GlideRequest<File> asFile() {
        return (GlideRequest)super.asFile();
    }
}
