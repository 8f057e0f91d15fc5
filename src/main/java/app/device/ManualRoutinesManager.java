package app.device;

import android.content.Context;

import app.database.LazyFactory;

public final class ManualRoutinesManager {
    public final Context context;
    /**
     * The lazy holder is built only when it is first read, not when the manager is constructed.
     */
    public final g7.n_2 lazyHostStoreHolder$delegate = LazyFactory.lazy(new FeatureValueProvider(14));

    public ManualRoutinesManager(Context context) {
        this.context = context;
        O8.z_2.a(com.bumptech.glide.d_2.V(O8.I_2.a, new O8.w_2("ManualRoutinesManager:ApplicationScope")));
    }
}
