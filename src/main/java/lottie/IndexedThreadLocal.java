package lottie;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.util.Random;

import androidx.compose.ui.platform.FocusFinderCompat;

/**
 * Builds a separate value for each thread, chosen by typeIndex; any index outside 0 to 5 gets a
 * FocusFinderCompat.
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
                // The UI dispatcher of this thread with its frame clock; the thread calling get()
                // must have a Looper, or this throws on first use.
                return androidx.compose.ui.platform.AndroidUiDispatcher.Companion.getCurrentThread();
            default:
                return new FocusFinderCompat();
        }
    }
}
