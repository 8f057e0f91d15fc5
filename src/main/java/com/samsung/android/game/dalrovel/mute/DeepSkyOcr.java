package com.samsung.android.game.dalrovel.mute;

import android.content.Context;

import com.samsung.android.game.dalrovel.common.utility.RecognizerWrapper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import u2.TextExtraction;

/**
 * ScreenRecordService's OCR: the text extraction and its recognizer. The engine is set up and released on one
 * executor thread (OcrEngineTask), and {@link #initialized} tells whether it is ready.
 */
final class DeepSkyOcr {
    final Context context;
    final ExecutorService executor = Executors.newSingleThreadExecutor();
    TextExtraction textExtraction;
    RecognizerWrapper recognizerWrapper;
    volatile boolean initialized;

    DeepSkyOcr(Context context) {
        this.context = context;
    }
}
