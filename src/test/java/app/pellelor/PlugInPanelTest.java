/*
 * Tests the plug-in panel and its game list against a stub of the game optimizing service bound by
 * bindGos. A game row opens PelleLorPanelActivity for that package. The panel loads the game's
 * values into the PanelState draft, a row tap makes the state dirty, and Save sends the change and
 * finishes the activity; reopening reads what the stub stored. openPanel, tapMenuItem, stateOf,
 * waitFor and clickRow with find reach the fragment, its action bar menu, its view model's state
 * and its Compose rows.
 */
package app.pellelor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.samsung.android.game.dalrovel.R;
import com.samsung.android.game.dalrovel.ui.plus.PelleLorGameListFragment;
import com.samsung.android.game.dalrovel.ui.plus.PelleLorPanelActivity;
import com.samsung.android.game.dalrovel.ui.plus.PelleLorPanelFragment;
import com.samsung.android.game.dalrovel.ui.plus.SolteZoPlusActivity;
import com.samsung.android.game.gos.IGosService;

import app.melnevo.PanelState;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONException;
import org.json.JSONObject;

@RunWith(RobolectricTestRunner.class)
public class PlugInPanelTest {
    @Test
    public void backWithoutChangesClosesThePanel() {
        PelleLorPanelFragment fragment = openPanel(RuntimeEnvironment.getApplication().getPackageName());
        // Save is disabled while nothing has changed; the back item closes the panel
        assertEquals(false, tapMenuItem(fragment, R.id.action_save));
        assertEquals(true, tapMenuItem(fragment, R.id.action_cancel));
        assertEquals(true, fragment.requireActivity().isFinishing());
    }

    @Test
    public void aGameRowOfTheListOpensThePanelForThatGame() throws InterruptedException {
        String game = RuntimeEnvironment.getApplication().getPackageName();
        // the device's game optimizing service lists the installed games
        bindGos((command, sent) -> "get_package_names".equals(command) ? "{package_names:'" + game + "'}" : "{}");
        SolteZoPlusActivity host = Robolectric.buildActivity(SolteZoPlusActivity.class).setup().get();
        // The list fragment sits in the activity's content container.
        PelleLorGameListFragment list = (PelleLorGameListFragment) host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // the list state arrives through the view model's container
        for (int i = 0; i < 250 && list.binding.list.getChildCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.binding.list.getChildAt(0).performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(PelleLorPanelActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(game, opened.getStringExtra("package_name"));
    }

    @Test
    public void thePanelShowsTheGamesStoredSettingsAndSavesAChange() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String game = app.getPackageName();
        // the device's game optimizing service holds the game's settings and stores what is sent to it
        JSONObject gpu = new JSONObject("{pre_transform:{is_available:true,value:false},texture_sampling_filter_mode:{is_available:true,value:1},"
                + "multi_sampling_count:{is_available:true,value:2,available_list:'2,4'}}");
        bindGos((command, sent) -> {
            switch (command) {
                case "get_global_data": return "{ap_clock_available:true,cpu_max_level_range:3,gpu_max_level_range:3}";
                case "get_package_data": return "{cpu_max_level:2,gpu_max_level:3}";
                case "get_gpu_control_setting": return gpu.toString();
                case "set_gpu_control_setting":
                    // Only pre_transform is copied back from what Save sends; other sent fields
                    // are ignored.
                    if (sent.has("pre_transform")) gpu.getJSONObject("pre_transform").put("value", sent.getBoolean("pre_transform"));
                    return "{successful:true}";
                default: return "{}";
            }
        });

        PelleLorPanelFragment panel = openPanel(game);
        // The stub's GPU settings mark pre-transform available, so this flag turning true shows
        // the loaded data has reached the state.
        waitFor(() -> stateOf(panel).isPreTransformAvailable);
        PanelState shown = stateOf(panel);
        assertEquals(game, shown.packageName);
        // levels come one-based from the service and show zero-based
        assertEquals(1, shown.draft.cpuClockLevel);
        assertEquals(2, shown.draft.gpuClockLevel);
        // The filter mode 1 and sampling count 2 are taken as they stand from the GPU settings
        // reply.
        assertEquals(1, shown.draft.textureSamplingFilterMode);
        assertEquals(2, shown.draft.multiSamplingCount);
        assertEquals(false, shown.draft.isPreTransformEnabled);

        // a tap on the pre-transform row changes the draft; Save sends it and closes the panel
        clickRow(panel, app.getString(2132017438));
        waitFor(() -> stateOf(panel).isDirty);
        // With the draft dirty, Save is enabled, so the menu action now runs and returns true.
        assertEquals(true, tapMenuItem(panel, R.id.action_save));
        waitFor(() -> panel.requireActivity().isFinishing());
        assertEquals(true, panel.requireActivity().isFinishing());

        // A new activity for the same game must load the value the stub stored on Save.
        PelleLorPanelFragment reopened = openPanel(game);
        waitFor(() -> stateOf(reopened).committed.isPreTransformEnabled);
        assertEquals(true, stateOf(reopened).draft.isPreTransformEnabled);
    }

    /** The optimizing service's reply to a command with the JSON sent with it. */
    private interface GosAnswer {
        String reply(String command, JSONObject sent) throws JSONException;
    }

    /** Binds the device's game optimizing service, answering each command. */
    private static void bindGos(GosAnswer answer) {
        class Gos extends Binder implements IGosService {
            Gos() {
                attachInterface(this, IGosService.class.getName());
            }

            @Override
            public IBinder asBinder() {
                return this;
            }

            @Override
            public String requestWithJson(String command, String json) {
                try {
                    // A body of "null" is read as an empty object, so answers can call has or get
                    // on it without a null check.
                    return answer.reply(command, "null".equals(json) ? new JSONObject() : new JSONObject(json));
                } catch (JSONException e) {
                    // This override declares no checked exception, so a JSON failure is rethrown
                    // unchecked and fails the call.
                    throw new IllegalStateException(e);
                }
            }
        }
        // Answers bindService for the optimizing service's interface action and package with this
        // binder.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(new Intent(IGosService.class.getName()).setPackage("com.samsung.android.game.gos"),
                new ComponentName("com.samsung.android.game.gos", "GosService"), new Gos());
    }

    private static PelleLorPanelFragment openPanel(String game) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PelleLorPanelActivity.class).putExtra("package_name", game);
        PelleLorPanelActivity activity = Robolectric.buildActivity(PelleLorPanelActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (PelleLorPanelFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /** Taps an item of the panel's action bar menu. */
    private static boolean tapMenuItem(PelleLorPanelFragment panel, int id) {
        // the menu is rebuilt on the next frame after the panel's state changes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The action bar is found by the appcompat action_bar id in the panel's activity.
        Toolbar bar = panel.requireActivity().findViewById(androidx.appcompat.R.id.action_bar);
        // performIdentifierAction returns false when the item did not run, as with a disabled
        // Save.
        return bar.getMenu().performIdentifierAction(id, 0);
    }

    private static PanelState stateOf(PelleLorPanelFragment panel) {
        // Reads the container's current state without waiting; callers poll with waitFor when a
        // change is expected.
        return panel.getViewModel().getContainer().getStateFlow().getValue();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds that advance the main looper by 50 ms and also sleep 50 ms real time,
        // about 5 seconds, returning quietly on timeout.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    private static void clickRow(PelleLorPanelFragment panel, String title) {
        // The fragment's first child is taken as the Compose view root, whose semantics tree holds
        // the rows.
        ViewRootForTest root = (ViewRootForTest) ((ViewGroup) panel.requireView()).getChildAt(0);
        // If no row matches, find returns null and this call fails the test.
        find(root.getSemanticsOwner().getRootSemanticsNode(), title).getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
    }

    /**
     * Depth-first, parents before children: a node matches when the string form of its text list
     * contains the title and it has a click action, so the first such node wins and a longer text
     * containing the title also matches.
     */
    private static SemanticsNode find(SemanticsNode node, String title) {
        List<?> texts = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (texts != null && texts.toString().contains(title) && node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, title);
            if (found != null) return found;
        }
        return null;
    }
}
