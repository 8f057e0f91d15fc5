/*
 * Checks that fetching the font of an appearance built from the platform small text style reports,
 * before fetchFont returns, a fallback typeface that is the appearance's own typeface field.
 */
package text.appearance;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Typeface;

import com.google.android.material.resources.TextAppearanceFontCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextAppearanceTest {
    @Test
    public void appearanceWithoutFontResourceReportsTheFallbackAtOnce() {
        Context context = RuntimeEnvironment.getApplication();
        TextAppearance appearance = new TextAppearance(context, android.R.style.TextAppearance_Small);
        // One-element arrays let the anonymous callback store its results, since captured locals
        // must be effectively final.
        Typeface[] reported = new Typeface[1];
        boolean[] fromFallback = new boolean[1];
        appearance.fetchFont(context, new TextAppearanceFontCallback() {
            @Override
            public void onFontRetrieved(Typeface typeface, boolean fallback) {
                reported[0] = typeface;
                fromFallback[0] = fallback;
            }

            @Override
            public void onFontRetrievalFailed(int reason) {
            }
        });
        // No looper is idled, so this passes only if the callback ran inside fetchFont; otherwise
        // the flag stays false.
        assertTrue(fromFallback[0]);
        assertSame(appearance.typeface, reported[0]);
    }
}
