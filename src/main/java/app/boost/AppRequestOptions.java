package app.boost;

import android.content.res.Resources;

/**
 * Each override narrows a chained call's result to AppRequestOptions by casting. The cast holds
 * only while the superclass hands back an instance of this class; otherwise a ClassCastException
 * follows.
 */
public final class AppRequestOptions extends j3.e {
    @Override
    public final j3.a_2 b() {
        return (AppRequestOptions) super.b();
    }

    @Override
    public final j3.a_2 a(j3.a_2 options) {
        return (AppRequestOptions) super.a(options);
    }

    @Override
    public final j3.a_2 c_3() {
        return (AppRequestOptions) super.c_3();
    }

    /**
     * clone goes through c_3, the same path as the c_3 override.
     */
    @Override
    public final Object clone() {
        return (AppRequestOptions) super.c_3();
    }

    @Override
    public final j3.a_2 d(Class cls) {
        return (AppRequestOptions) super.d(cls);
    }

    @Override
    public final j3.a_2 e(T2.m_2 strategy) {
        return (AppRequestOptions) super.e(strategy);
    }

    /**
     * Routes through the overridden r with the option key a3.n_2.g, so the result keeps this type.
     */
    @Override
    public final j3.a_2 f(a3.n_2 strategy) {
        return (AppRequestOptions) r(a3.n_2.g, strategy);
    }

    /**
     * Sets v on this instance without calling the superclass and returns the same object, not a
     * copy.
     */
    @Override
    public final j3.a_2 i() {
        this.v = true;
        return this;
    }

    @Override
    public final j3.a_2 j() {
        return (AppRequestOptions) super.j();
    }

    @Override
    public final j3.a_2 k() {
        return (AppRequestOptions) super.k();
    }

    @Override
    public final j3.a_2 l() {
        return (AppRequestOptions) super.l();
    }

    @Override
    public final j3.a_2 n(int width, int height) {
        return (AppRequestOptions) super.n(width, height);
    }

    @Override
    public final j3.a_2 o() {
        return (AppRequestOptions) super.o();
    }

    @Override
    public final j3.a_2 r(R2.g_2 option, Object value) {
        return (AppRequestOptions) super.r(option, value);
    }

    @Override
    public final j3.a_2 s(R2.e key) {
        return (AppRequestOptions) super.s(key);
    }

    @Override
    public final j3.a_2 t() {
        return (AppRequestOptions) super.t();
    }

    @Override
    public final j3.a_2 u(Resources.Theme theme) {
        return (AppRequestOptions) super.u(theme);
    }

    @Override
    public final j3.a_2 x() {
        return (AppRequestOptions) super.x();
    }

    /**
     * Typed entry to super.a taking any j3.e. AppRequestManager uses it to wrap options that are
     * not AppRequestOptions.
     */
    public final AppRequestOptions applyOptions(j3.e options) {
        return (AppRequestOptions) super.a(options);
    }
}
