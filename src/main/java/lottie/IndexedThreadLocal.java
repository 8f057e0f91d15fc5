package lottie;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.util.Random;

import frame.DefaultTicker;
import frame.FrameLoop;

/**
 * Builds a separate value for each thread, chosen by typeIndex; any index outside 0 to 5 gets a
 * DefaultTicker.
 */
public final class IndexedThreadLocal extends ThreadLocal {
    public final int typeIndex;
    
    public IndexedThreadLocal(int typeIndex) {
        this.typeIndex = typeIndex;
    }

    @Override
    public final Object initialValue() {
        switch(typeIndex) {
            case 0:
                return new PathMeasure();
            case 1: // PathUtils.pathLocal
                return new Path();
            case 2: // PathUtils.tempPathLocal
                return new Path();
            case 3:
                // Room for two x,y points.
                return new float[2 * 2];
            case 4:
                return new Random();
            case 5:
                Object obj = FrameLoop.shared;
                Choreographer choreographer = Choreographer.getInstance();
                Looper loop = Looper.myLooper();
                Handler hamdlerAsync;
                // The thread calling get() must have a Looper, or this throws on first use.
                if (loop == null) {
                        throw new IllegalStateException("no Looper on this thread");
                }
                else {
                        hamdlerAsync = Handler.createAsync(loop);
                }
                FrameLoop frameLoop = new FrameLoop(choreographer, hamdlerAsync);
                return (frameLoop).plus(frameLoop.scheduler);
            default:
                return new DefaultTicker();
        }
    }
}
