/*
 * Adapts a setting-change callback to an RxJava emitter: each string value is converted according
 * to kind and pushed with onNext, and Unit is returned.
 */
package app.device;

public final class SettingCallback implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final io.reactivex.rxjava3.core.ObservableEmitter observer;

    public SettingCallback(io.reactivex.rxjava3.core.ObservableEmitter observer, int kind) {
        this.kind = kind;
        this.observer = observer;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        io.reactivex.rxjava3.core.ObservableEmitter observer = this.observer;
        String str = (String) obj;
        switch (i) {
            case 0:
                // Missing values fall back to 1
                observer.onNext(Integer.valueOf(str != null ? Integer.parseInt(str) : 1));
                return kotlin.Unit.INSTANCE;
            default:
                // Only "1" maps to true; a null value emits nothing, unlike kind 0.
                if (str != null) {
                    observer.onNext(Boolean.valueOf(str.equals("1")));
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
