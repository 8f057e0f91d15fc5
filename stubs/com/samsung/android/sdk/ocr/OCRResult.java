/* Stand-in for the maker's OCR SDK (com.samsung.android.sdk.ocr), not in the tree and served by no registry: the result
 * that a recognition fills. On a device without the OCR engine it holds no blocks. */
package com.samsung.android.sdk.ocr;

import java.util.Collections;
import java.util.List;

public class OCRResult {
    public List<Object> getBlockDataList() {
        return Collections.emptyList();
    }
}
