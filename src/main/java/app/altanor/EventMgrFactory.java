package app.altanor;

import app.device.DisplayChangeListener;

import com.samsung.android.game.dalrovel.solradex.altanor.manager.AltaNorEventMgr;
import com.samsung.android.game.dalrovel.solradex.altanor.manager.XCloudEventMgr;
import kotlin.jvm.functions.Function0;


public final class EventMgrFactory implements Function0 {

    public final int kind;

    public final AltaNorContext context;

    public EventMgrFactory(AltaNorContext altaNorContext, int i5) {
        this.kind = i5;
        this.context = altaNorContext;
    }

    /**
     * kind 0 builds a AltaNorEventMgr and 1 an XCloudEventMgr; any other value builds a
     * DisplayChangeListener constructed with 2. Each call returns a new instance.
     */
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new AltaNorEventMgr(this.context);
            case 1:
                return new XCloudEventMgr(this.context);
            default:
                return new DisplayChangeListener(2, this.context);
        }
    }
}
