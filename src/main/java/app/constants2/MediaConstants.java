package app.constants2;

import kotlin.LazyKt;


import android.os.Environment;

import java.util.concurrent.TimeUnit;

public abstract class MediaConstants {
    /**
     * Relative path under the DCIM directory name, not an absolute filesystem path.
     */
    public static final String mediaDirectory = Environment.DIRECTORY_DCIM + "/Game media";

    public static final long hourMillis = TimeUnit.HOURS.toMillis(1);
    /**
     * 12 × 3,600,000 = 43,200,000 ms.
     */
    public static final long halfDayMillis = hourMillis * 12;

    static {
        // Lazy permission flag map; the returned holder is not kept
        LazyKt.lazy(new ConstantSupplier(0));
    }
}
