package app.boost;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class AppRequestManager extends com.bumptech.glide.m_2 {
    @Override
    public final com.bumptech.glide.j m() {
        return (AppRequestBuilder) super.m();
    }

    @Override
    public final com.bumptech.glide.j n() {
        return (AppRequestBuilder) l(Drawable.class);
    }

    @Override
    public final com.bumptech.glide.j q(Drawable drawable) {
        return (AppRequestBuilder) super.q(drawable);
    }

    @Override
    public final void t(j3.e options) {
        // Options reaching the superclass are always AppRequestOptions. Any other j3.e is first
        // passed through applyOptions on a new instance.
        if (options instanceof AppRequestOptions) {
            super.t(options);
        } else {
            super.t(new AppRequestOptions().applyOptions(options));
        }
    }

    @Override
    public final com.bumptech.glide.j l(Class cls) {
        // Every builder made here is an AppRequestBuilder, which is what lets n() cast its result.
        return new AppRequestBuilder(this.k, this, cls, this.l);
    }

    public AppRequestManager(com.bumptech.glide.b_2 glide, g3.d_2 lifecycle, g3.k_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    public final AppRequestBuilder loadDrawable(Drawable drawable) {
        return (AppRequestBuilder) super.q(drawable);
    }

}
