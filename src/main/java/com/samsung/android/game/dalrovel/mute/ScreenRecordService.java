package com.samsung.android.game.dalrovel.mute;

import A2.BlockMapper;

import A2.RectFilter;

import B2.TextBlock;

import B2.TextLine;

import B2.TextParagraph;

import B2.TextResult;

import B2.TextWord;

import app.log2.AppLog;

import I2.ServiceHandler;

import com.samsung.android.game.dalrovel.R;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Picture;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.samsung.android.game.dalrovel.respawn.ServiceManagerProxy;

import com.samsung.android.game.dalrovel.common.utility.RecognizerWrapper;
import com.samsung.android.sdk.ocr.OCRResult;
import com.samsung.android.sdk.ocr.Recognizer;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import kotlin.collections.CollectionsKt;

import n6.DebugLog;

import s2.ProviderLock;

import u2.TextExtraction;

import u2.TextExtractionProvider;

/**
 * Service that captures the screen about once a second and runs OCR on each capture. When known
 * screen text appears or 30 s pass, it posts a volume restore message to the main looper.
 */
public class ScreenRecordService extends Service {
  private DeepSkyOcr mDeepSkyOCR;
  private Context mContext;
  private boolean shouldRunning;
  private long mSystemTime;
  private Thread mScreenRecordThread;
  private final String TAG = "ScreenRecordService";
  private final int DELAY_TAKE_SCREEN_SHOOT = 1000;
  private final int MSG_RESTORE_GAME_VOLUME = 1002;
  private final Handler mHandler = new ServiceHandler(this, Looper.getMainLooper(), 5);


  @Override
  public IBinder onBind(Intent intent) {
    // Binding is not supported; the service is only started.
    return null;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    AppLog.i(TAG, "onCreate ScreenRecordService");
    if (mDeepSkyOCR == null) {
      AppLog.i(TAG, "onCreate: DeepSkyOCR init");
      DeepSkyOcr deepSkyOcr = new DeepSkyOcr(this);
      mDeepSkyOCR = deepSkyOcr;
      if (deepSkyOcr.textExtraction == null) {
        Context context = deepSkyOcr.context;
        ProviderLock lock = TextExtractionProvider.lock;
        TextExtractionProvider provider = TextExtractionProvider.instance;
        // Lazily create the shared provider once
        if (provider == null) {
          synchronized (lock) {
            provider = TextExtractionProvider.instance;
            if (provider == null) {
              Context applicationContext = context.getApplicationContext();
              provider = new TextExtractionProvider(applicationContext);
              TextExtractionProvider.instance = provider;
              Log.i("TextExtractionProvider", "Version = 7.0.4");
            }
          }
        }
        TextExtraction textExtraction = provider.textExtraction.getValue();
        Log.d("TextExtractionProvider",
            "TextExtraction object -->" + provider.textExtraction.getValue());
        deepSkyOcr.textExtraction = textExtraction;
        if (textExtraction == null) {
          AppLog.e("DeepSkyOCR", "init : textExtraction got null");
        } else {
          Context extractionContext = textExtraction.context;
          deepSkyOcr.recognizerWrapper = new RecognizerWrapper(extractionContext, 21);
          // Initialize the OCR engine on its executor and wait for it
          try {
            // get() blocks onCreate until the init task has run on the OCR executor, so the engine
            // is set up before the capture thread starts.
            deepSkyOcr.executor.submit(new OcrEngineTask(deepSkyOcr, 1)).get();
            // A device whose OCR engine does not start leaves the recognizer unset.
            deepSkyOcr.initialized = deepSkyOcr.recognizerWrapper.recognizer != null;
          } catch (Exception e) {
            AppLog.e("DeepSkyOCR", "init : ocr engine init failed " + e);
          }
        }
      }
    }
    shouldRunning = true;
    takeScreenShootLoop();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    AppLog.i(TAG, "onDestroy ScreenRecordService");

    // Stop the capture loop and wait for any pass in progress before the engine is released.
    shouldRunning = false;
    if (mScreenRecordThread != null) {
      mScreenRecordThread.interrupt();
      try {
        mScreenRecordThread.join();
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
    }
    DeepSkyOcr deepSkyOcr = this.mDeepSkyOCR;
    // Release the OCR engine on its executor and wait for it
    try {
      // Release runs on the same executor as init and is waited for before the ready flag is
      // cleared.
      deepSkyOcr.executor.submit(new OcrEngineTask(deepSkyOcr, 0)).get();
    } catch (Exception e) {
    }
    deepSkyOcr.initialized = false;
    // This drops any pending restore message.
    mHandler.removeCallbacksAndMessages(null);
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    AppLog.i(TAG, "onStartCommand");
    mContext = getApplicationContext();
    return super.onStartCommand(intent, flags, startId);
  }

  // Returns whether the recognized text contains one of the known screen texts
  private boolean isContainText(String text) {
    // These are plain substring checks on the concatenated OCR text. One pair matches only when
    // both strings are present.
    return text.contains("与微信好友") || text.contains("微信登录") || (text.contains("微信") && text.contains("金铲铲之战"))
            || text.contains("创建新账号") || text.contains("开始游戏") || text.contains("签到") || text.contains("活动")
            || text.contains("更新公告") || text.contains("同玩好友") || text.contains("对战房间") || text.contains("点击任意位置");
  }

  private void runScreenShootLoop() {
    // The flag is checked once per pass, so the first capture happens only after the first 1 s
    // sleep. An interrupt during the sleep ends the loop.
    for (; shouldRunning; ) {
      try {
        AppLog.i(TAG, "takeScreenShootLoop: thread is running");
        Thread.sleep(DELAY_TAKE_SCREEN_SHOOT);
      } catch (InterruptedException e) {
        break;
      }

      takeScreenShoot();
    }

    AppLog.i(TAG, "takeScreenShootLoop: exit");
  }

  private void takeScreenShoot() {
    Bitmap bitmap = null;
    int width = mContext.getResources().getDisplayMetrics().widthPixels;
    int height = mContext.getResources().getDisplayMetrics().heightPixels;
    // The capture region is the full display size in pixels. The API 33 path also sets the output
    // size to it, so the image is not scaled.
    Rect rect = new Rect(0, 0, width, height);
    Display display =
        mContext.getSystemService(WindowManager.class).getDefaultDisplay();
    try {
      // API 33 and below capture through SurfaceControl with DisplayCaptureArgs. Newer releases go
      // through the window manager service with a synchronous listener. Any reflection failure is
      // caught, and that pass is skipped with no bitmap.
      if (Build.VERSION.SDK_INT <= 33) {
        // Capture through the hidden SurfaceControl API
        Object address = display.getClass().getMethod("getAddress").invoke(display);
        Class<?> physicalClass =
            Class.forName("android.view.DisplayAddress$Physical");
        Object physicalDisplayId =
            physicalClass.getMethod("getPhysicalDisplayId").invoke(address);
        Class<?> surfaceControlClass = Class.forName("android.view.SurfaceControl");
        Object token =
            surfaceControlClass
                .getMethod("getPhysicalDisplayToken", long.class)
                .invoke(null, physicalDisplayId);
        Class<?> clazz =
            Class.forName("android.view.SurfaceControl$DisplayCaptureArgs$Builder");
        Object captureBuilder =
            clazz.getDeclaredConstructor(IBinder.class).newInstance(token);
        Method setSourceCrop = clazz.getMethod("setSourceCrop", Rect.class);
        Method setSize = clazz.getMethod("setSize", int.class, int.class);
        Method build = clazz.getMethod("build");
        setSourceCrop.invoke(captureBuilder, new Object[] { rect });
        setSize.invoke(
                captureBuilder,
                new Object[] {rect.width(), rect.height()});
        Object captureArgs = build.invoke(captureBuilder);
        Object hardwareBuffer =
            surfaceControlClass
            .getMethod("captureDisplay", captureArgs.getClass())
            .invoke(null, captureArgs);
        if (hardwareBuffer != null) {
          clazz =
              Class.forName(
                      "android.view.SurfaceControl$ScreenshotHardwareBuffer");
          bitmap = (Bitmap) clazz.getMethod("asBitmap").invoke(hardwareBuffer);
        }
      } else {
        // Capture through the window manager's ScreenCapture API
        if (ServiceManagerProxy.getWindowManagerInstance() == null) {
          ServiceManagerProxy.setWindowManagerInstance(new ServiceManagerProxy(4));
        }

        Object windowManagerService =
              ServiceManagerProxy.getWindowManagerInstance().invokeStaticMethod("getWindowManagerService");
        Class<?> clazz = Class.forName("android.window.ScreenCapture");
        Class<?> screenCaptureClass =
              Class.forName("android.window.ScreenCapture$CaptureArgs");
        Class<?> screenCaptureBuiderClass =
              Class.forName("android.window.ScreenCapture$CaptureArgs$Builder");
        Class<?> screenCaptureListenerClass =
              Class.forName("android.window.ScreenCapture$ScreenCaptureListener");
        Class<?> synchronousScreenCaptureListenerClass =
              Class.forName(
                  "android.window.ScreenCapture$SynchronousScreenCaptureListener");
        Class<?> hardwareBufferClass =
              Class.forName("android.window.ScreenCapture$ScreenshotHardwareBuffer");
        Method setSourceCrop =
            screenCaptureBuiderClass.getDeclaredMethod("setSourceCrop", Rect.class);
        Object screenCaptureBuilder = screenCaptureBuiderClass.newInstance();
        setSourceCrop.invoke(screenCaptureBuilder, rect);
        Object captureArgs =
            screenCaptureBuiderClass
            .getDeclaredMethod("build")
            .invoke(screenCaptureBuilder);
        Object screenCaptureListener =
              clazz.getMethod("createSyncCaptureListener").invoke(null);
        Method captureDisplay = windowManagerService.getClass().getMethod(
            "captureDisplay", int.class, screenCaptureClass,
            screenCaptureListenerClass);
        captureDisplay.invoke(
            windowManagerService,
            display.getDisplayId(),
            captureArgs,
            screenCaptureListener);
          // The buffer is read back from the same listener that was passed to captureDisplay. A
          // null buffer leaves bitmap null, and the pass ends without OCR.
          Object hardwareBuffer =
              synchronousScreenCaptureListenerClass
                  .getMethod("getBuffer")
                  .invoke(screenCaptureListener);
          if (hardwareBuffer != null) {
            bitmap =
                (Bitmap)
                    hardwareBufferClass.getMethod("asBitmap").invoke(hardwareBuffer);
          }
        }
      } catch (Throwable e) {
        e.printStackTrace();
        bitmap = null;
      }
    if (bitmap == null) {
      return;
    }

    DeepSkyOcr deepSkyOcr = this.mDeepSkyOCR;
    // Copy a hardware bitmap into a software ARGB_8888 bitmap
    if (bitmap.getConfig() == Bitmap.Config.HARDWARE) {
      int bitmapWidth = bitmap.getWidth();
      int bitmapHeight = bitmap.getHeight();
      Picture picture = new Picture();
      picture.beginRecording(bitmapWidth, bitmapHeight).drawBitmap(bitmap, 0.0F, 0.0F, null);
      picture.endRecording();
      bitmap = Bitmap.createBitmap(picture, bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
    }
    String textResult;
    if (!deepSkyOcr.initialized) {
      AppLog.w("DeepSkyOCR", "need to init ocr engine first !!");
      // With the engine not ready, the text is empty and only the 30 s limit can end the loop.
      textResult = "";
    } else {
      int bitmapWidth = bitmap.getWidth();
      int bitmapHeight = bitmap.getHeight();
      // The region is the whole bitmap, so the crop is the full image and RectFilter uses the same
      // bounds.
      Rect validRect = new Rect(0, 0, bitmapWidth, bitmapHeight);
      StringBuilder builder = new StringBuilder();
      RecognizerWrapper recognizerWrapper = deepSkyOcr.recognizerWrapper;
      DebugLog.d("RecognizerImpl", "extractOcrTextOnly " + bitmap + ", rect = " + validRect);
      RecognizerWrapper.checkState();
      if ((Recognizer) recognizerWrapper.recognizer == null) {
        throw new IllegalStateException("Recognizer is not initialized");
      }
      Bitmap croppedBitmap = Bitmap.createBitmap(
          bitmap, validRect.left, validRect.top, validRect.width(), validRect.height());
      OCRResult ocrResult = new OCRResult();
      Recognizer recognizer = (Recognizer) recognizerWrapper.recognizer;
      boolean recognized = recognizer != null ? recognizer.recognize(croppedBitmap, ocrResult) : false;
      TextResult extractedText;
      if (recognized) {
        Stream stream = ocrResult.getBlockDataList().stream();
        RectFilter rectFilter = new RectFilter(validRect);
        List blocks = (List) stream.map(new BlockMapper(rectFilter, 0)).collect(Collectors.toList());
        extractedText = new TextResult(blocks);
      } else {
        // A failed recognition yields an empty result, so no words are collected and the text
        // becomes empty.
        extractedText = new TextResult(CollectionsKt.emptyList());
        DebugLog.d("RecognizerImpl", "extractTextFromRecognizer empty result");
      }
      // Words are flattened in block, paragraph, line order and joined with no separator. Phrases
      // split across OCR words can still match through contains().
      ArrayList<TextWord> words = new ArrayList<>();
      for (TextBlock block : extractedText.blocks) {
        Iterator iterator = block.paragraphs.iterator();
        while (iterator.hasNext()) {
          for (TextLine line : ((TextParagraph) iterator.next()).lines) {
            words.addAll((Collection<TextWord>) line.words);
          }
        }
      }
      if (!words.isEmpty()) {
        AppLog.d("DeepSkyOCR", "OcrResult succeed");
        for (TextWord word : words) {
          builder.append(word.text);
        }
      } else {
        AppLog.e("DeepSkyOCR", "Text list size is 0");
      }
      textResult = builder.toString();
    }
    Log.v(TAG, "GAMECN]takeScreenShoot: text=" + textResult);
    // The loop ends when 30 s (3 * 10 * 1000 = 30000 ms) have passed since the thread started, or
    // when the text matches. Clearing shouldRunning lets the loop exit after this pass. Removing
    // first leaves at most one restore message queued.
    if ((System.currentTimeMillis() - mSystemTime > 3 * 10 * 1000) || isContainText(textResult)) {
      AppLog.i(
          TAG,
          "takeScreenShoot: "
              + mContext.getText(R.string.cnf_game_sound_restore_sound));
      shouldRunning = false;
      mHandler.removeMessages(MSG_RESTORE_GAME_VOLUME);
      mHandler.sendMessage(mHandler.obtainMessage(MSG_RESTORE_GAME_VOLUME));
    }
  }

  private void takeScreenShootLoop() {
    AppLog.i(TAG, "takeScreenShootLoop");
    if (mScreenRecordThread == null) {
      AppLog.i(TAG, "takeScreenShootLoop: thread init");
      // The start time is recorded once with the thread and is the base of the 30 s limit. The
      // thread is created only when none exists.
      mSystemTime = System.currentTimeMillis();
      mScreenRecordThread = new Thread(this::runScreenShootLoop);
      mScreenRecordThread.start();
    }
  }
}
