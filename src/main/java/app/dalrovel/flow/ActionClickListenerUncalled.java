package app.dalrovel.flow;

import android.view.View;
import app.pellelor.AppListItem;

// Case 5 of ActionClickListener, which nothing constructs, moved out as it was (kept excluded): it names the plug-in panel's game-list adapter callback, which the tree lacks.
public final class ActionClickListenerUncalled {
    public static void click(int action, Object first, Object second, View view) {
        switch (action) {
            case 5:
                final AppListAdapter appListAdapter = (AppListAdapter) first;
                AppListItem appListItem = (AppListItem) second;
                appListAdapter.callback.k(appListItem.packageName);
                return;
        }
    }
}
