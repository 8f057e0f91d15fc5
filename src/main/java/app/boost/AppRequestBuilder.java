package app.boost;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * Uses the same casting scheme as AppRequestOptions: overrides return AppRequestBuilder so chains
 * keep this type, and each cast needs the superclass to return an instance of this class.
 */
public final class AppRequestBuilder extends com.bumptech.glide.j {
    @Override
    public final j3.a_2 c_3() {
        return (AppRequestBuilder) super.B_4();
    }

    @Override
    public final com.bumptech.glide.j F(Q2.d_2 model) {
        // Forwards to H instead of a superclass F.
        return (AppRequestBuilder) H(model);
    }

    @Override
    public final j3.a_2 a(j3.a_2 options) {
        // a is routed through z_4, which is overridden below as well.
        return (AppRequestBuilder) super.z_4(options);
    }

    @Override
    public final j3.a_2 d(Class cls) {
        return (AppRequestBuilder) super.d(cls);
    }

    @Override
    public final j3.a_2 e(T2.m_2 strategy) {
        return (AppRequestBuilder) super.e(strategy);
    }

    @Override
    public final j3.a_2 f(a3.n_2 strategy) {
        return (AppRequestBuilder) r(a3.n_2.g, strategy);
    }

    @Override
    public final j3.a_2 i() {
        // Sets v on this instance without calling the superclass and returns the same object.
        this.v = true;
        return this;
    }

    @Override
    public final j3.a_2 j() {
        return (AppRequestBuilder) super.j();
    }

    @Override
    public final j3.a_2 k() {
        return (AppRequestBuilder) super.k();
    }

    @Override
    public final j3.a_2 l() {
        return (AppRequestBuilder) super.l();
    }

    @Override
    public final j3.a_2 n(int width, int height) {
        return (AppRequestBuilder) super.n(width, height);
    }

    @Override
    public final j3.a_2 o() {
        return (AppRequestBuilder) super.o();
    }

    @Override
    public final j3.a_2 r(R2.g_2 option, Object value) {
        return (AppRequestBuilder) super.r(option, value);
    }

    @Override
    public final j3.a_2 s(R2.e key) {
        return (AppRequestBuilder) super.s(key);
    }

    @Override
    public final j3.a_2 t() {
        return (AppRequestBuilder) super.t();
    }

    @Override
    public final j3.a_2 u(Resources.Theme theme) {
        return (AppRequestBuilder) super.u(theme);
    }

    @Override
    public final j3.a_2 x() {
        return (AppRequestBuilder) super.x();
    }

    @Override
    public final com.bumptech.glide.j B_4() {
        return (AppRequestBuilder) super.B_4();
    }

    @Override
    public final Object clone() {
        return (AppRequestBuilder) super.B_4();
    }

    @Override
    public final com.bumptech.glide.j z_4(j3.a_2 options) {
        return (AppRequestBuilder) super.z_4(options);
    }

    @Override
    public final com.bumptech.glide.j E() {
        return (AppRequestBuilder) super.E();
    }

    @Override
    public final com.bumptech.glide.j y() {
        return (AppRequestBuilder) super.y();
    }

    @Override
    public final com.bumptech.glide.j G(Drawable drawable) {
        return (AppRequestBuilder) super.G(drawable);
    }

    public AppRequestBuilder(com.bumptech.glide.b_2 glide, com.bumptech.glide.m_2 requestManager, Class cls, Context context) {
        super(glide, requestManager, cls, context);
    }

    /**
     * Always requests 100 by 100 through n.
     */
    public final AppRequestBuilder overrideIconSize() {
        return (AppRequestBuilder) super.n(100, 100);
    }

    /**
     * Shorthand for t(), typed as AppRequestBuilder.
     */
    public final AppRequestBuilder noTransition() {
        return (AppRequestBuilder) super.t();
    }
}
