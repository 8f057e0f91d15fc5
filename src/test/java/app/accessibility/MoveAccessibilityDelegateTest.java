/*
 * Checks MoveAccessibilityDelegate, built with the flags true and false as the test name's first
 * item. On a row's node info it must offer only the downward move actions, and performing one must
 * hand that move type to the callback.
 */
package app.accessibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import app.move.MoveButtonCallbackType;

import com.samsung.android.game.dalrovel.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MoveAccessibilityDelegateTest {
    @Test
    public void theFirstItemOffersOnlyDownwardMovesAndReportsTheChosenOne() {
        Context context = RuntimeEnvironment.getApplication();
        List<Object> moves = new ArrayList<>();
        // The callback only records each move it gets, so the list shows exactly which moves the
        // delegate reported and how many.
        MoveAccessibilityDelegate delegate = new MoveAccessibilityDelegate(context, true, false, move -> moves.add(move));
        View row = new View(context);

        // The delegate fills a fresh node info, and its action ids are gathered into a list so the
        // checks below do not depend on the order the actions were added.
        AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain();
        delegate.onInitializeAccessibilityNodeInfo(row, info);
        List<Integer> ids = new ArrayList<>();
        for (AccessibilityNodeInfo.AccessibilityAction action : info.getActionList()) {
            ids.add(action.getId());
        }
        assertTrue(ids.contains(R.id.accessibility_action_move_down));
        assertTrue(ids.contains(R.id.accessibility_action_move_to_bottom));
        assertFalse(ids.contains(R.id.accessibility_action_move_up));

        // The action must report itself as handled by returning true and deliver exactly one
        // MOVE_TO_BOTTOM. A repeated call or a different move type would make the list comparison
        // fail.
        assertTrue(delegate.performAccessibilityAction(row, R.id.accessibility_action_move_to_bottom, null));
        assertEquals(List.of(MoveButtonCallbackType.MOVE_TO_BOTTOM), moves);
    }
}
