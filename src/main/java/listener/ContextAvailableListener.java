package listener;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.samsung.android.game.gametools.floatingui.activity.Hilt_OnBoardingPerformanceSettingActivity;

/**
 * The Hilt base's context hook (generated code, written by hand): once the activity's context is
 * available, the activity injects itself. kind says which base registered it.
 */
public final class ContextAvailableListener implements OnContextAvailableListener {
    private final Object owner;
    private final int kind;

    public ContextAvailableListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (kind == 9) {
            ((Hilt_OnBoardingPerformanceSettingActivity) owner).inject();
        }
    }
}
