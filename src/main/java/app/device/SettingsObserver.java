/*
 * Content observer that re-reads one value on each change and hands it to callback. With kind 0,
 * source must be a SettingsReader and target its scope, so callback receives the setting string.
 * Any other kind needs a UriContentReader with a Uri target and passes on the provider's Bundle.
 */
package app.device;

import android.database.ContentObserver;
import android.os.Handler;

import kotlin.jvm.functions.Function1;
import settings.ActionLog;

public final class SettingsObserver extends ContentObserver {
    public final Function1 callback;
    public final String key;
    public final int kind;
    public final Object source;
    public final Object target;

    public SettingsObserver(Function1 callback, Object source, Object target, String str, Handler handler, int kind) {
        super(handler);
        this.kind = kind;
        this.callback = callback;
        this.source = source;
        this.target = target;
        this.key = str;
    }

    @Override
    public final void onChange(boolean selfChange) {
        switch(kind) {
            case 0:
                super.onChange(selfChange);
                // The value may be null, and the callback still receives it.
                String setting = ((SettingsReader) source).getSetting((ActionLog) target, key);
                callback.invoke(setting);
                break;
            default:
                super.onChange(selfChange);
                android.os.Bundle bundle = ((UriContentReader) source).callProvider((android.net.Uri) target, key);
                callback.invoke(bundle);
                break;
        }
    }
}
