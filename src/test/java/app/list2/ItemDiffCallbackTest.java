package app.list2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.items.PopupPill;
import app.items.ToolPill;

import org.junit.Test;

public class ItemDiffCallbackTest {
    @Test
    public void popupPillsCompareOnPackageWhileToolPillsCompareWhole() {
        ItemDiffCallback popup = new ItemDiffCallback(6);
        assertTrue(popup.areContentsTheSame(new PopupPill(null, "a.b", "Old"), new PopupPill(null, "a.b", "New")));
        ItemDiffCallback tool = new ItemDiffCallback(7);
        assertTrue(tool.areItemsTheSame(new ToolPill("k", "Old"), new ToolPill("k", "New")));
        assertFalse(tool.areContentsTheSame(new ToolPill("k", "Old"), new ToolPill("k", "New")));
    }
}
