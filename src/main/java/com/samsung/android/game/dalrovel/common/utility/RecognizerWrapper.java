package com.samsung.android.game.dalrovel.common.utility;

import android.content.Context;
import android.os.Looper;

import com.samsung.android.sdk.ocr.Recognizer;

/**
 * Holds the OCR SDK's recognizer for a text-extraction context. The recognizer is set by {@link #init()} only when
 * the device's OCR engine starts, and is cleared by {@link #release()}.
 */
public class RecognizerWrapper {
    private final Context context;
    public Object recognizer;

    public RecognizerWrapper(Context context, int kind) {
        this.context = context;
    }

    /** Recognition blocks while the engine reads the image, so it must not run on the main thread. */
    public static void checkState() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Recognition must not run on the main thread");
        }
    }

    public void init() {
        Recognizer engine = new Recognizer();
        if (engine.init(context)) {
            recognizer = engine;
        }
    }

    public void release() {
        if (recognizer != null) {
            ((Recognizer) recognizer).close();
            recognizer = null;
        }
    }
}
