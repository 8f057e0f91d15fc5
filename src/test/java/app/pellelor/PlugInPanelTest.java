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

import com.samsung.android.game.dalrovel.ui.plus.PelleLorGameListFragment;
import com.samsung.android.game.dalrovel.ui.plus.PelleLorPanelActivity;
import com.samsung.android.game.dalrovel.ui.plus.PelleLorPanelFragment;
import com.samsung.android.game.dalrovel.ui.plus.SolteZoPlusActivity;

import java.util.Collections;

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

    @Test
    public void aGameRowOfTheListOpensThePanelForThatGame() throws InterruptedException {
        SolteZoPlusActivity host = Robolectric.buildActivity(SolteZoPlusActivity.class).setup().get();
        PelleLorGameListFragment list = (PelleLorGameListFragment) host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        String game = host.getPackageName();
        list.viewModel.getValue().getRemoteRepo().getLaunchedPackages().setValue(Collections.singletonList(game));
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
}
