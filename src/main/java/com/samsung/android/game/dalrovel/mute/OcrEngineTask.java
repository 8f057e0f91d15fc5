package com.samsung.android.game.dalrovel.mute;

/** Runs on DeepSkyOcr's executor: kind 1 starts the OCR engine, kind 0 releases it. */
final class OcrEngineTask implements Runnable {
    private final DeepSkyOcr ocr;
    private final int kind;

    OcrEngineTask(DeepSkyOcr ocr, int kind) {
        this.ocr = ocr;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (ocr.recognizerWrapper == null) {
            return;
        }
        if (kind == 1) {
            ocr.recognizerWrapper.init();
        } else {
            ocr.recognizerWrapper.release();
        }
    }
}
