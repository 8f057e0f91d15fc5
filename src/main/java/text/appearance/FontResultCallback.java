/*
 * Receives the typeface a font request finally settles on, whether loaded or a fallback.
 */
package text.appearance;

import android.graphics.Typeface;

public interface FontResultCallback {
    void onFontReady(Typeface typeface);
}
