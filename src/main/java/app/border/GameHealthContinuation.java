package app.border;

public final class GameHealthContinuation implements kotlin.jvm.functions.Function2 {
    public final n0.c_2 source;
    public final String description;
    public final c0.n_2 modifier;
    public final c0.f_2 alignment;
    public final w0.d_2 scale;
    public final float alpha;
    public final int flags;
    public final int defaultMask;

    public GameHealthContinuation(n0.c_2 source, String description, c0.n_2 modifier, c0.f_2 alignment, w0.d_2 scale, float alpha, int flags, int defaultMask) {
        this.source = source;
        this.description = description;
        this.modifier = modifier;
        this.alignment = alignment;
        this.scale = scale;
        this.alpha = alpha;
        this.flags = flags;
        this.defaultMask = defaultMask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Q.o_2 composer = (Q.o_2) obj;
        // Bit 0 is set on the captured flags before they pass through Q.b_2.q. defaultMask is
        // forwarded unchanged.
        int updatedFlags = Q.b_2.q(this.flags | 1);
        O4.b_2.b(this.source, this.description, this.modifier, this.alignment, this.scale, this.alpha, composer, updatedFlags, this.defaultMask);
        return kotlin.Unit.INSTANCE;
    }
}
