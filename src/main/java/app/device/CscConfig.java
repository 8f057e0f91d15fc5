/*
 * Reads CSC feature values once, when the class is first loaded. The Bixby disable flag is kept in
 * a static field. The navigation bar policy string is split on semicolons and scanned.
 */
package app.device;

import app.boost.ConfigValueProvider;
import com.samsung.android.feature.SemCscFeature;
import kotlin.LazyKt;

import java.util.Collection;
import java.util.Iterator;

public abstract class CscConfig {
    public static final boolean disableBixby;
    static {
        // A single lazy provider serves both reads below, so the feature object is created at most
        // once during class setup.
        kotlin.Lazy lazyCscFeature = LazyKt.lazy(new ConfigValueProvider(17));
        Object value = lazyCscFeature.getValue();
        disableBixby = ((SemCscFeature) value).getBoolean("CscFeature_Common_DisableBixby", false);
        Object value1 = lazyCscFeature.getValue();
        String string = ((SemCscFeature) value1).getString("CscFeature_SystemUI_ConfigNavigationBarPolicy", "");
        // An empty policy string splits into one empty entry, so the scan below runs once and
        // matches nothing.
        Iterable iterable = (Iterable) kotlin.text.StringsKt.split(string, new String[]{";"}, false, 0);
        // Scans the navigation bar policy for the default bottom gesture; the result is not kept.
        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            Iterator iterator = iterable.iterator();
            while (iterator.hasNext() && !kotlin.text.StringsKt.contains((String) iterator.next(), "DefaultBottomGesture", false)) {}
        }
    }
    /**
     * Returns the platform singleton directly, without going through the lazy provider used during
     * class setup.
     */
    public static SemCscFeature getCscFeature() {
        return SemCscFeature.getInstance();
    }
}
