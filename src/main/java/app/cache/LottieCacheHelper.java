/*
 * Shares one class between an RxJava consumer and a menu click listener, with kind choosing the
 * menu and toString behaviour and target holding the object acted on. accept treats target as a
 * DeviceEnvironments and launches a BackgroundTask on the default coroutine dispatcher with each
 * received Boolean. Menu clicks route two item ids to either a CustomizeEachGameActivity or a
 * PelleLorPanelFragment, and toString returns target itself when kind is 8.
 */
package app.cache;





import app.device.DeviceEnvironments;
import app.border.BackgroundTask;








import android.view.MenuItem;




import com.samsung.android.game.dalrovel.ui.gamemode.CustomizeEachGameActivity;
import com.samsung.android.game.dalrovel.ui.plus.PelleLorPanelFragment;





import app.log.GameLog;
import app.settings.SaveGameModeDataIntent;



public final class LottieCacheHelper implements io.reactivex.rxjava3.functions.Consumer, MenuItem.OnMenuItemClickListener {
    // Selects which of the shared behaviours this instance provides.
    public final int kind;
    /**
     * Its runtime type must match kind: a String for 8, the activity for 7, the fragment for other
     * menu kinds, and DeviceEnvironments whenever accept is called, or the casts throw
     * ClassCastException.
     */
    public Object target;

    public LottieCacheHelper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public void accept(Object value) {
        Boolean enabled = (Boolean) value;
        GameLog.debugWithTag("DeviceEnvironments", "talkBackEnableObservable: Received: " + enabled);
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getDefault()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                new BackgroundTask((DeviceEnvironments) target, enabled, null, 1));
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        boolean handled = false;
        Object owner = target;
        switch (kind) {
            case 7:
                {
                    CustomizeEachGameActivity activity = (CustomizeEachGameActivity) owner;
                    int itemId = item.getItemId();
                    if (itemId == 2131362546) {
                        activity.getViewModel().handleIntent(SaveGameModeDataIntent.INSTANCE);
                    } else {
                        // Any other item id is left unhandled and returns false.
                        if (itemId != 2131362545) {
                            return handled;
                        }
                        activity.handleBackPress();
                    }
                    return true;
                }
            default:
                {
                    PelleLorPanelFragment fragment = (PelleLorPanelFragment) owner;
                    int itemId = item.getItemId();
                    if (itemId == 2131362546) {
                        // Unlike kind 7, the fragment's own result decides whether the click
                        // counts as handled.
                        handled = PelleLorPanelFragment.onPrimaryMenuItem(fragment);
                    } else if (itemId == 2131362545) {
                        handled = fragment.onSecondaryMenuItem();
                    }
                    return handled;
                }
        }
    }


    @Override
    public String toString() {
        switch (kind) {
            case 8:
                return (String) target;
            default:
                return super.toString();
        }
    }

}
