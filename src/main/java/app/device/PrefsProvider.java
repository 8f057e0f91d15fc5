/*
 * Function0 meant for LazyKt.lazy that opens SharedPreferences on first use. Type 0 opens the
 * "secure" file and any other type opens the app's preferences file; both use private mode, since
 * 0 equals Context.MODE_PRIVATE.
 */
package app.device;

import android.content.Context;

public final class PrefsProvider implements kotlin.jvm.functions.Function0 {

  public final int prefsType;
  public final Context context;

  public PrefsProvider(Context appContext, int type) {
    prefsType = type;
    context = appContext;
  }

  @Override
  public final Object invoke() {
    switch (prefsType) {
      case 0:
        return context.getSharedPreferences("secure", 0);
      default:
        return context.getSharedPreferences("com.samsung.android.game.dalrovel_preferences", Context.MODE_PRIVATE);
    }
  }
}
