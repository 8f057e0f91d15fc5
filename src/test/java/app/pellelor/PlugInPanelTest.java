package app.pellelor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.samsung.android.game.dalrovel.ui.plus.PelleLorPanelActivity;
import com.samsung.android.game.dalrovel.ui.plus.PelleLorPanelFragment;

@RunWith(RobolectricTestRunner.class)
public class PlugInPanelTest {
    @Test
    public void panelOpensForTheGameItWasStartedFor() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PelleLorPanelActivity.class).putExtra("package_name", "com.example.game");
        PelleLorPanelActivity panel = Robolectric.buildActivity(PelleLorPanelActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PelleLorPanelFragment fragment = (PelleLorPanelFragment) panel.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals("com.example.game", fragment.requireArguments().getString("package_name"));
        // back without changes closes the panel
        fragment.onSecondaryMenuItem();
        assertEquals(true, panel.isFinishing());
    }
}
