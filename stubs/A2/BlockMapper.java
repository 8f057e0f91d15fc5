/* Stand-in for the maker's on-device text-extraction library (version 7.0.4, R8-renamed into the packages the code
 * names), which wraps the maker's OCR SDK; neither is in the tree or served by any registry. It behaves as a device
 * without the OCR engine: no text extraction is offered. */
package A2;

import java.util.Collections;
import java.util.function.Function;

import B2.TextBlock;

/** Maps one OCR block of the SDK to a text block; the stand-in SDK has no block data, so the block holds no text. */
public class BlockMapper implements Function<Object, TextBlock> {
    private final RectFilter filter;

    public BlockMapper(RectFilter filter, int kind) {
        this.filter = filter;
    }

    @Override
    public TextBlock apply(Object block) {
        return new TextBlock(Collections.emptyList());
    }
}
