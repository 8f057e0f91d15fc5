package app.boost;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class AppRequestManager extends com.bumptech.glide.RequestManager {
    @Override
    public final AppRequestBuilder<android.graphics.Bitmap> asBitmap() {
        return (AppRequestBuilder) super.asBitmap();
    }

    @Override
    public final AppRequestBuilder<Drawable> asDrawable() {
        return (AppRequestBuilder) as(Drawable.class);
    }

    @Override
    public final AppRequestBuilder<Drawable> load(Drawable drawable) {
        return (AppRequestBuilder) super.load(drawable);
    }

    @Override
    protected final void setRequestOptions(com.bumptech.glide.request.RequestOptions options) {
        // Options reaching the superclass are always AppRequestOptions. Any other RequestOptions is first
        // passed through applyOptions on a new instance.
        if (options instanceof AppRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new AppRequestOptions().applyOptions(options));
        }
    }

    @Override
    public final <ResourceType> AppRequestBuilder<ResourceType> as(Class<ResourceType> cls) {
        // Every builder made here is an AppRequestBuilder, which is what lets asDrawable() cast its result.
        return new AppRequestBuilder<>(this.glide, this, cls, this.context);
    }

    public AppRequestManager(com.bumptech.glide.Glide glide, com.bumptech.glide.manager.Lifecycle lifecycle, com.bumptech.glide.manager.RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    public final AppRequestBuilder<Drawable> loadDrawable(Drawable drawable) {
        return (AppRequestBuilder) super.load(drawable);
    }

}
