/* Stand-in for the maker's on-device text-extraction library (version 7.0.4, R8-renamed into the packages the code
 * names), which wraps the maker's OCR SDK; neither is in the tree or served by any registry. It behaves as a device
 * without the OCR engine: no text extraction is offered. */
package u2;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;

import s2.ProviderLock;

/** The library's shared entry point; without the OCR engine its text extraction is null. */
public class TextExtractionProvider {
    public static final ProviderLock lock = new ProviderLock();
    public static TextExtractionProvider instance;

    public final Lazy<TextExtraction> textExtraction = LazyKt.lazyOf(null);

    public TextExtractionProvider(Context context) {
    }
}
