/* Stand-in for the maker's on-device text-extraction library (version 7.0.4, R8-renamed into the packages the code
 * names), which wraps the maker's OCR SDK; neither is in the tree or served by any registry. It behaves as a device
 * without the OCR engine: no text extraction is offered. */
package B2;

import java.util.List;

/** Extracted text: a list of TextBlocks. */
public class TextResult {
    public final List<TextBlock> blocks;

    public TextResult(List<TextBlock> blocks) {
        this.blocks = blocks;
    }
}
