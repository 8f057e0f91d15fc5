package builtins.mapping;

public final class FallbackBuiltIns extends H7.i_2 {
    public static final FallbackBuiltIns INSTANCE;

    static {
        // Class initialization runs this block once. c() is called before INSTANCE is assigned, so
        // no reader sees the instance before that call.
        FallbackBuiltIns fallbackBuiltIns = new FallbackBuiltIns(new z8.k_2("FallbackBuiltIns"));
        fallbackBuiltIns.c();
        INSTANCE = fallbackBuiltIns;
    }

    public FallbackBuiltIns(z8.k_2 storageManager) {
        super(storageManager);
    }

    @Override
    public final M7.d_2 q() {
        return M7.a_2.c;
    }
}
