/*
 * Static helpers for the floating tools: a toast that may be requested from any thread, and
 * reading or changing the no-alerts setting.
 */
package com.samsung.android.game.gametools.floatingui.altanor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.samsung.android.game.gametools.common.model.SettingData;
import com.sec.game.gamecast.common.utility.ContextProviderUtil;
import com.samsung.android.game.gametools.common.utility.NoAlertsUtil;
import com.samsung.android.game.dalrovel.common.utility.SAToolsUtil;
import com.samsung.android.game.gametools.floatingui.R;

public class AltaNorUtil {

    public static void toast( final Context context, final String text ) {
        // Posts to the main looper, so callers off the UI thread can still show a toast.
        new Handler( Looper.getMainLooper() ).post( new Runnable() {
            @Override
            public void run() {
                Toast.makeText( context, text, Toast.LENGTH_LONG ).show();
            }
        } );
    }

    public static boolean isNoAlerts( Context mContext ) {
        return SettingData.isNoAlertsOn( mContext );
    }

    public static void setNoAlerts( Context context, boolean enabled ) {
        // Records the change with the given numeric codes before the setting itself is written.
        ContextProviderUtil.getinstance( context ).insertStatusLog( context.getPackageName(), "GT17", null, ( enabled ? 1000L : 0L ) );
        SAToolsUtil.sendEventToSA( "402", "4021", enabled ? 1L : 0L );
        SettingData.setNoAlertsOn( context, enabled );
        AltaNor.AppInfo gameinfo = AltaNor.getInstance().getAppInfo();
        NoAlertsUtil noAlertsUtil = NoAlertsUtil.getInstance( context );
        // Applies the setting to the current app at runtime. A false result means it could not be
        // applied, and the user sees a toast naming the no-alerts option.
        boolean result = noAlertsUtil.requestNoAlertsOnRuntime( enabled, gameinfo.packageName, gameinfo.isGameApp );
        if (result == false) {
            toast( context, context.getString( R.string.MIDS_GH_TPOP_THIS_APP_DOES_NOT_SUPPORT_PS_FUNCTION_OF_GAME_TOOLS, context.getString( R.string.MIDS_GH_OPT_NO_ALERTS_WHILE_USING_APP ) ) );
        }
        // The status flag comes from the runtime query rather than from enabled, so it matches
        // what actually took effect even when the request fails.
        AltaNor.getAltaNorStatus().setNoAlert(noAlertsUtil.getNoAlertsOnRuntime());
    }

}
