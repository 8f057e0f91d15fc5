package app.ignite.panel;

import static org.junit.Assert.assertEquals;

import app.model.FloatingMenuItemInfo;
import app.model.ToolsItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class MenuItemComparatorTest {
    @Test
    public void floatingMenuItemsAreOrderedBySlotIndex() {
        List<FloatingMenuItemInfo> items = new ArrayList<>(Arrays.asList(
                new FloatingMenuItemInfo(2, new ToolsItem(0, 0, "game_feature_screenshot", true)),
                new FloatingMenuItemInfo(0, new ToolsItem(0, 0, "game_feature_performance_monitor", true)),
                new FloatingMenuItemInfo(1, new ToolsItem(0, 0, "game_feature_screen_recording", false))));
        items.sort(new MenuItemComparator());
        assertEquals("game_feature_performance_monitor", ((ToolsItem) items.get(0).item).featureKey);
        assertEquals("game_feature_screen_recording", ((ToolsItem) items.get(1).item).featureKey);
        assertEquals("game_feature_screenshot", ((ToolsItem) items.get(2).item).featureKey);
    }
}
