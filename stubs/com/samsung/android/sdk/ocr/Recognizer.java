/* Stand-in for the maker's OCR SDK (com.samsung.android.sdk.ocr), not in the tree and served by no registry: the text
 * recognizer. A device without the OCR engine cannot initialise it and recognizes nothing. */
package com.samsung.android.sdk.ocr;

import android.content.Context;
import android.graphics.Bitmap;

public class Recognizer {
    public boolean init(Context context) {
        return false;
    }

    public boolean recognize(Bitmap bitmap, OCRResult result) {
        return false;
    }

    public void close() {
    }
}
