/*
 * A single Function1 picks its behaviour from caseId, which is fixed at construction, and runs it
 * against the stored target and the invoke argument. Callers create an instance with a case number
 * and the object the callback acts on, then hand it to code that calls invoke later, such as the
 * subscriber that BridaVioEventManager starts on the event bus. Each case casts target and input
 * to the types it expects, so a mismatched pair fails with a ClassCastException. Any throwable is
 * rethrown unchanged, and an unknown case ends in IllegalArgumentException.
 */
package app.bridavio.event;

import app.binding.ShortcutBarBinding;


import app.boost.ToastCoroutine;

import app.device.EventHandler;




import app.settings.SuspendActionHandler;

import game.feature.BlockEdgePanelFeature;
import game.feature.FloatingMenuFeature;
import game.feature.BaseFeature;

import app.floatingmenu2.FloatingPresenterModel;
import app.floatingmenu2.OnClickSelectedToolsPill;
import app.floatingmenu2.OnClickSelectedPopupPill;
import app.floatingmenu2.RunningAppInfo;
import app.floatingmenu2.InitPositionEvent;
import app.floatingmenu2.PositionEvent;
import app.floatingmenu2.FeatureEvent;
import app.floatingmenu2.NoStateEvent;

import app.navigationbar.FloatingWindowHelper;
import app.navigationbar.NavigationIndexEmitter;
import app.navigationbar.ScreenRecordingHelper;


import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.WindowManager;

import com.samsung.android.game.dalrovel.common.view.SystemGestureExcludedFrameLayout;
import com.samsung.android.game.dalrovel.solradex.activity.OnBoardingPerformanceSettingActivity;
import com.samsung.android.game.dalrovel.solradex.service.internal.SolraDexService;

import androidx.core.app.NotificationCompat;
import androidx.core.app.RemoteInput;
import androidx.core.graphics.drawable.IconCompat;

import kotlin.Unit;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.ignite.panel.NewShortcutBarPresenter;
import app.ignite.panel.IgniteMainPanelPresenter;
import app.ignite.panel.DisplayState;

import app.log.GameLog;
import app.log.LogUtil;

import app.presenter.BasePresenter;


import app.screenshot.ScreenshotParams;

import app.performance.settings.DpResDisplayInfo;




import app.items.FeatureInfo;
import app.items.ComponentInfo;

import app.binding.OnBoardingBinding;
import app.screenshot.ScreenshotSimpleTask;
import app.holder.BindingHolder;
import app.binding.DragPanelBinding;


import kotlin.jvm.internal.Intrinsics;



import kotlin.jvm.functions.Function1;


import org.json.JSONObject;

/**
 * [CallbackDispatcher]
 * <p>
 * caseId 값에 따라 서로 다른 콜백 로직을 실행하는 Function1 구현.
 * target 은 각 콜백이 다루는 대상 객체이다.
 */
public final class CallbackDispatcher implements Function1 {
   /**
    * Selects the branch in invoke; the values that have a branch are not contiguous, and any other
    * value throws.
    */
   public final int caseId;
   /**
    * Object the selected branch acts on; its real type depends on caseId and is checked only by
    * the cast inside that branch.
    */
   public final Object target;

   /**
    * No range check here: an unsupported caseId is caught only when invoke runs.
    */
   public CallbackDispatcher(int caseId, Object target) {
      this.caseId = caseId;
      this.target = target;
   }

   /**
    * Always builds a case-7 dispatcher, so invoking it releases the given mutex whatever argument
    * it receives.
    */
   public CallbackDispatcher(kotlinx.coroutines.sync.Mutex mutex, Object owner) {
      this.caseId = 7;
      this.target = mutex;
   }

   @Override
   public Object invoke(Object input) {
      // Every case either returns a value or throws; the catch lets checked exceptions from branch
      // code leave invoke even though Function1.invoke declares none.
      try {
         switch(this.caseId) {

            // 대상 CallbackDispatcher 로 AppEvent 를 그대로 전달
            case 0:
               ((CallbackDispatcher)this.target).invoke((AppEvent)input);
               // The target must itself be a CallbackDispatcher; its result is dropped and this
               // branch always returns Unit.
               return Unit.INSTANCE;

            // BridaVioEventManager
            //  -> 구독된 이벤트를 해당 이벤트에 등록된 EventHandler 들에 전달
            case 1:
               BridaVioEventManager eventManager = (BridaVioEventManager)this.target;
               AppEvent event = (AppEvent)input;
               Intrinsics.checkNotNullParameter(event, "it");
               GameLog.debugWithTag("BridaVioEventManager",
                     "subscribed event: " + event.name
                           + " [" + Thread.currentThread().getName() + "]");
               // An event with no entry gets null here and only an error log; an entry holding an
               // empty set passes silently with no handler called.
               Set eventHandlers = (Set)eventManager.handlers.get(event);
               if (eventHandlers != null) {
                  Iterator handlerIterator = eventHandlers.iterator();

                  // Handlers run one after another on the calling coroutine's thread; if one
                  // throws, the exception leaves invoke and the handlers after it in the set are
                  // not called for this event.
                  while(handlerIterator.hasNext()) {
                     ((EventHandler)handlerIterator.next()).handleEvent(event);
                  }
               } else {
                  GameLog.errorWithTag("BridaVioEventManager",
                        "Key event " + event.name + " handler not registered yet.");
               }

               return Unit.INSTANCE;

            // sticky 이고 값이 "1" 일 때만 availableState 를 true 로, 그 외에는 false 로 갱신
            case 2:
               BlockEdgePanelFeature edgePanelFeature = (BlockEdgePanelFeature)this.target;
               String edgeValue = (String)input;
               if (edgeValue != null) {
                  kotlinx.coroutines.flow.MutableStateFlow availableState = edgePanelFeature.availableState;
                  boolean available;
                  // Both conditions are needed: sticky=true with "1" gives true, while
                  // sticky=false with "1", or "0" with either sticky value, gives false; a null
                  // value leaves the state untouched.
                  if (edgePanelFeature.sticky && edgeValue.equals("1")) {
                     available = true;
                  } else {
                     available = false;
                  }

                  availableState.setValue(available);
               }

               return Unit.INSTANCE;

            // 게임 모드 기능 : 모드 상태 변경 시 내부 데이터 최신화
            case 3:
               // The target is the GameModeFeature that registered this observer (not a FloatingMenuFeature).
               BaseFeature gameModeFeature = (BaseFeature)this.target;
               Bundle changedBundle = (Bundle)input;
               GameLog.infoWithTagDirect("GameModeFeature",
                     "METHOD_GET_MODE_LIST.onChange: GameMode status changed");
               // The Bundle passed in is not read; any change notice just triggers a full refresh
               // through the feature's routines.
               gameModeFeature.routines.refreshModeStatus();
               return Unit.INSTANCE;

            // 플로팅메뉴 모델 : 진동 feature 사용 유무 상태 최신화
            case 4:
               FloatingPresenterModel presenterModel = (FloatingPresenterModel)this.target;
               String hapticValue = (String)input;
               if (hapticValue != null) {
                  // Only the exact string "1" enables haptics; "0" or any other text disables
                  // them, and null keeps the previous setting.
                  presenterModel.hapticFeedbackEnabled = hapticValue.equals("1");
               }

               return Unit.INSTANCE;

            // FeatureInfo 의 key 가 선택된 pill 의 key 와 같은지 비교
            case 5:
               OnClickSelectedToolsPill toolsPill = (OnClickSelectedToolsPill)this.target;
               FeatureInfo featureInfo = (FeatureInfo)input;
               Intrinsics.checkNotNullParameter(featureInfo, "it");
               // Intrinsics.areEqual is null-safe, so two null keys count as a match; unlike most
               // cases this one returns a boxed Boolean, not Unit.
               return Boolean.valueOf(Intrinsics.areEqual(featureInfo.key, toolsPill.key));

            // ComponentInfo 의 packageName 이 선택된 pill 의 packageName 과 같은지 비교
            case 6:
               OnClickSelectedPopupPill popupPill = (OnClickSelectedPopupPill)this.target;
               ComponentInfo componentInfo = (ComponentInfo)input;
               Intrinsics.checkNotNullParameter(componentInfo, "it");
               // Same null-safe comparison as the previous case, matching on package name instead
               // of key.
               return Boolean.valueOf(Intrinsics.areEqual(componentInfo.packageName, popupPill.packageName));

            // Mutex 잠금 해제
            case 7:
               kotlinx.coroutines.sync.Mutex mutex = (kotlinx.coroutines.sync.Mutex)this.target;
               Throwable cause = (Throwable)input;
               // Unlocks whether the argument is null or a throwable, so the lock is released on
               // both outcomes; the argument itself is never examined.
               mutex.unlock(null);
               return Unit.INSTANCE;

            // 화면 녹화 상태 변경 시 새 상태 반영, Bundle 이 없으면 별도 처리 실행
            case 8:
               ScreenRecordingHelper recordingHelper = (ScreenRecordingHelper)this.target;
               Bundle statusBundle = (Bundle)input;
               // Only a present bundle gets the change check; with a null bundle the emitter is
               // launched with -1 every time, even if the flow already holds -1.
               if (statusBundle != null) {
                  // statusFlow holds a Number; reading it first lets an unchanged status skip the
                  // launch, e.g. current 1 and bundle value 1 does nothing, while current 0 and
                  // bundle value 1 launches an emitter with 1.
                  int currentStatus = ((Number)recordingHelper.statusFlow.getValue()).intValue();
                  // Bundle.getInt returns 0 when the key is absent, so a bundle without the status
                  // key is treated as status 0.
                  int newStatus = statusBundle.getInt("screen_recorder_status");
                  if (currentStatus != newStatus) {
                     kotlinx.coroutines.BuildersKt.launch(recordingHelper.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new NavigationIndexEmitter(recordingHelper, newStatus, null, 0));
                  }
               } else {
                  // No bundle: the status is unknown, -1 (as updateRecordingStatus reads a null bundle).
                  kotlinx.coroutines.BuildersKt.launch(recordingHelper.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new NavigationIndexEmitter(recordingHelper, -1, null, 0));
               }

               return Unit.INSTANCE;

            // 대상 Job 을 Unit 으로 완료 처리
            case 13:
               kotlinx.coroutines.CompletableJob job = (kotlinx.coroutines.CompletableJob)this.target;
               // The failure is ignored; the job completes normally.
               Throwable failure = (Throwable)input;
               // complete() returns false if the job had already finished; that result is dropped,
               // so a second invocation simply has no effect.
               job.complete();
               return Unit.INSTANCE;

            // Unsubscribed 상태면 대상의 값, 아니면 0 반환
            case 15:
               kotlin.collections.AbstractCollection selfCollection = (kotlin.collections.AbstractCollection)this.target;
               boolean isSelfReference;
               // Compared by identity, not equals: a collection that contains itself would recurse
               // when that element is turned into text, so it prints as "(this Collection)"
               // instead; a null element becomes "null".
               if (input == selfCollection) {
                  isSelfReference = true;
               } else {
                  isSelfReference = false;
               }

               Object collectionText;
               if (isSelfReference) {
                  collectionText = "(this Collection)";
               } else {
                  collectionText = String.valueOf(input);
               }

               return collectionText;

            // 맵 항목 문자열화 : 자기 자신을 가리키면 대체 문자열 사용
            case 16:
               kotlin.collections.AbstractMap selfMap = (kotlin.collections.AbstractMap)this.target;
               Map.Entry mapEntry = (Map.Entry)input;
               Intrinsics.checkNotNullParameter(mapEntry, "it");
               // Builds "key=value" text, e.g. an entry 1 to "a" gives "1=a"; either side that is
               // the map itself prints as "(this Map)" so building the map's text does not
               // recurse.
               StringBuilder entryText = new StringBuilder();
               Object entryKey = mapEntry.getKey();
               if (entryKey == selfMap) {
                  entryKey = "(this Map)";
               } else {
                  entryKey = String.valueOf(entryKey);
               }

               entryText = entryText.append(entryKey).append('=');
               Object entryValue = mapEntry.getValue();
               if (entryValue == selfMap) {
                  entryValue = "(this Map)";
               } else {
                  entryValue = String.valueOf(entryValue);
               }

               return entryText.append(entryValue).toString();

            // IgniteTouchProtectionPresenter
            // 현재 실행 중인 앱 정보에 아이콘이 있으면 아이콘 설정
            case 17:
               DragPanelBinding panelBinding = (DragPanelBinding)this.target;
               FeatureEvent featureEvent = (FeatureEvent)input;
               // Only RunningAppInfo events change the view; every other FeatureEvent, and an app
               // info without an icon, leaves the image as it was.
               if (featureEvent instanceof RunningAppInfo) {
                  RunningAppInfo runningAppInfo = (RunningAppInfo)featureEvent;
                  GameLog.infoWithTagDirect("IgniteTouchProtectionPresenter",
                        "stateMainUI: RunningAppInfo: " + runningAppInfo.packageName);
                  Drawable appIcon = runningAppInfo.iconDrawable;
                  if (appIcon != null) {
                     panelBinding.leftColumnDim.setImageDrawable(appIcon); // closeIcon is the binding's closeIcon parameter, stored as leftColumnDim
                  }
               }

               return Unit.INSTANCE;

            // NewShortcutBarPresenter : PositionEvent를 기반으로 뷰 위치 업데이트
            case 18:
               NewShortcutBarPresenter shortcutPresenter = (NewShortcutBarPresenter)this.target;
               FloatingWindowHelper windowHelper = shortcutPresenter.dataSource;
               BindingHolder shortcutBinding = shortcutPresenter.viewHolder;
               FeatureEvent positionEvent = (FeatureEvent)input;
               // Only InitPositionEvent positions the window; NoStateEvent is a no-op, and any
               // other FeatureEvent throws NoWhenBranchMatchedException, which the catch rethrows
               // to the caller.
               if (positionEvent instanceof InitPositionEvent) {
                  GameLog.infoWithTagDirect("NewShortcutBarPresenter", "stateShortcutBar: InitPosition");
                  WindowManager.LayoutParams layoutParams = shortcutPresenter.layoutParams;
                  InitPositionEvent initPosition = (InitPositionEvent)positionEvent;
                  int horizontalGravity = initPosition.horizontalGravity;
                  NewShortcutBarPresenter.applyGravityLayout(shortcutBinding, horizontalGravity);
                  // The boundary is stored on the presenter before toPoint runs, because toPoint
                  // reads it back from that field to turn the saved ratio into pixels.
                  Rect boundary = shortcutPresenter.boundary = shortcutPresenter.computeOffsetRect(layoutParams, true);
                  PointF ratio = initPosition.pos;
                  GameLog.debugWithTag("NewShortcutBarPresenter",
                        "applyPosition: Ratio:" + ratio + ", Gravity:" + horizontalGravity + ", offset:" + boundary);
                  if (ratio != null) {
                     Point position = BasePresenter.toPoint(ratio, shortcutPresenter.boundary);
                     // x is always 0: horizontal placement comes from the window gravity chosen
                     // below, and only y is taken from the saved ratio.
                     layoutParams.x = 0;
                     int positionY = layoutParams.y = position.y;
                     GameLog.debugWithTag("NewShortcutBarPresenter",
                           "applyPosition: Ratio:" + ratio + " Position:(0, " + positionY + ")");
                  } else {
                     layoutParams.x = 0;
                     // Without a saved ratio the bar is centred vertically, e.g. a display 2400
                     // pixels tall gives y=1200; integer division means 2401 also gives 1200.
                     int defaultY = layoutParams.y = DisplayState.getDisplaySize().y / 2;
                     LogUtil.logWithPair("applyPosition: No saved position. default Position x: ",
                           layoutParams.x, " y: ", defaultY, "NewShortcutBarPresenter");
                  }

                  int windowGravity;
                  // Exactly one horizontal gravity value maps to the first window gravity; any
                  // other value, including zero, falls to the second.
                  if (horizontalGravity == 8388611) {
                     windowGravity = 8388659;
                  } else {
                     windowGravity = 8388661;
                  }

                  layoutParams.gravity = windowGravity;
                  // The sticky boundary is updated with the same gravity just written to the
                  // layout params, so both stay in step.
                  shortcutPresenter.updateStickyBoundary(windowGravity, false, false);
                  SystemGestureExcludedFrameLayout rootView = shortcutBinding.root;
                  Intrinsics.checkNotNullExpressionValue(rootView, "getRoot(...)");
                  // A root view already in the window is updated in place, otherwise it is added,
                  // so this one path covers both the first show and later moves.
                  if (windowHelper.isAdded(rootView)) {
                     GameLog.debugWithTag("NewShortcutBarPresenter",
                           "addOrUpdateMainView: updateView");
                     windowHelper.updateView(rootView, layoutParams);
                  } else {
                     GameLog.debugWithTag("NewShortcutBarPresenter",
                           "addOrUpdateMainView: addView");
                     FloatingWindowHelper.addView(windowHelper, rootView, layoutParams);
                  }

                  // Marked visible only after the view has been added or updated.
                  shortcutPresenter.isVisibleFlow.setValue(Boolean.TRUE);
               } else if (!(positionEvent instanceof NoStateEvent)) {
                  throw new kotlin.NoWhenBranchMatchedException();
               }

               return Unit.INSTANCE;

            // scale 블록 : 대상의 a() 호출
            case 20:
               androidx.compose.ui.graphics.drawscope.ContentDrawScope scaleTarget = (androidx.compose.ui.graphics.drawscope.ContentDrawScope)this.target;
               Intrinsics.checkNotNullParameter((androidx.compose.ui.graphics.drawscope.DrawScope)input, "$this$scale");
               // Draws the composable's own content inside the scale transform; the DrawScope
               // argument is only null-checked, since drawing goes through the stored
               // ContentDrawScope.
               scaleTarget.drawContent();
               return Unit.INSTANCE;

            // 스크린샷 onPostExecute : status 가 1 이면 토스트, 아니면 알림 표시
            case 21:
               ScreenshotSimpleTask screenshotTask = (ScreenshotSimpleTask)this.target;
               Context taskContext = screenshotTask.context;
               // Any input other than ScreenshotParams, including null, does nothing at all, and
               // no finisher is run.
               if (input instanceof ScreenshotParams) {
                  GameLog.debugWithTag("ScreenshotSimpleTask", "onPostExecute +");
                  ScreenshotParams screenshotResult = (ScreenshotParams)input;
                  // Status 1 shows only a toast on the main dispatcher; every other status
                  // replaces the notification with one offering gallery, share and delete actions.
                  if (screenshotResult.status == 1) {
                     kotlinx.coroutines.CoroutineDispatcher schedulerOwner = kotlinx.coroutines.Dispatchers.getDefault();
                     kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ToastCoroutine(taskContext, 2132017360, 1, null));
                  } else {
                     // If the notification service cannot be obtained, no notification is shown,
                     // but the finisher below still runs.
                     NotificationManager notificationManager = com.samsung.android.game.dalrovel.common.extenstions.ContextExtsSystemServiceKt.getNotificationManager(taskContext);
                     if (notificationManager != null) {
                        // The same id is cancelled and then notified again, so the rebuilt
                        // notification replaces the earlier one instead of adding a second.
                        notificationManager.cancel(2131362618);
                        NotificationCompat.Builder notificationBuilder = screenshotTask.notificationBuilder;
                        String title = taskContext.getString(2132017473);
                        notificationBuilder.getClass();
                        ArrayList actions = notificationBuilder.mActions;
                        notificationBuilder.setContentTitle(title);
                        String textFormat = taskContext.getString(2132017312);
                        Intrinsics.checkNotNullExpressionValue(textFormat, "getString(...)");
                        // The format string receives one argument, the name of the app the
                        // screenshot belongs to.
                        notificationBuilder.setContentText(String.format(textFormat,
                              Arrays.copyOf(new Object[]{screenshotTask.params.appName}, 1)));
                        Intent galleryIntent = screenshotTask.createServiceIntent();
                        galleryIntent.setAction("CALL_GALLERY");
                        // All three PendingIntents use request code 0 and intents from the same
                        // helper, so their different actions are what keep them from matching as
                        // one PendingIntent.
                        notificationBuilder.setContentIntent(PendingIntent.getService(taskContext, 0, galleryIntent, 167772160));
                        Intent shareIntent = screenshotTask.createServiceIntent();
                        shareIntent.setAction("SHARE");
                        PendingIntent sharePendingIntent = PendingIntent.getService(taskContext, 0, shareIntent, 167772160);
                        String shareLabel = taskContext.getString(2132017466);
                        Bundle shareExtras = new Bundle();
                        CharSequence shareTitle = shareLabel;
                        ArrayList shareInputs = new ArrayList();
                        ArrayList shareDataInputs = new ArrayList();
                        RemoteInput[] shareRemoteInputs;
                        if (shareInputs.isEmpty()) {
                           shareRemoteInputs = null;
                        } else {
                           shareRemoteInputs = (RemoteInput[])shareInputs.toArray(new RemoteInput[shareInputs.size()]);
                        }

                        RemoteInput[] shareDataRemoteInputs;
                        if (shareDataInputs.isEmpty()) {
                           shareDataRemoteInputs = null;
                        } else {
                           shareDataRemoteInputs = (RemoteInput[])shareDataInputs.toArray(new RemoteInput[shareDataInputs.size()]);
                        }

                        // The public constructor gives the same: new extras, no inputs, generated
                        // replies allowed, the user interface shown.
                        actions.add(new NotificationCompat.Action((IconCompat) null, shareTitle, sharePendingIntent));
                        Intent deleteIntent = screenshotTask.createServiceIntent();
                        deleteIntent.setAction("DELETE");
                        PendingIntent deletePendingIntent = PendingIntent.getService(taskContext, 0, deleteIntent, 167772160);
                        String deleteLabel = taskContext.getString(2132017464);
                        Bundle deleteExtras = new Bundle();
                        CharSequence deleteTitle = deleteLabel;
                        ArrayList deleteInputs = new ArrayList();
                        ArrayList deleteDataInputs = new ArrayList();
                        RemoteInput[] deleteRemoteInputs;
                        if (deleteInputs.isEmpty()) {
                           deleteRemoteInputs = null;
                        } else {
                           deleteRemoteInputs = (RemoteInput[])deleteInputs.toArray(new RemoteInput[deleteInputs.size()]);
                        }

                        RemoteInput[] deleteDataRemoteInputs;
                        if (deleteDataInputs.isEmpty()) {
                           deleteDataRemoteInputs = null;
                        } else {
                           deleteDataRemoteInputs = (RemoteInput[])deleteDataInputs.toArray(new RemoteInput[deleteDataInputs.size()]);
                        }

                        actions.add(new NotificationCompat.Action((IconCompat) null, deleteTitle, deletePendingIntent));
                        // Built only after both actions are in the list, so the posted
                        // notification carries share and delete.
                        Notification notification = notificationBuilder.build();
                        notificationManager.notify(2131362618, notification);
                     }
                  }

                  // Runs after both the toast and the notification outcome, ending the task's
                  // post-execution work.
                  screenshotResult.finisher.run();
                  GameLog.debugWithTag("ScreenshotSimpleTask", "onPostExecute -");
               }

               return Unit.INSTANCE;

            // FloatingService : DisplayInfo 상태 변경 시 업데이트
            case 22:
               SolraDexService floatingService = (SolraDexService)this.target;
               GameLog.debugWithTag("SolraDexService",
                     "displayInfo: observe: " + (DpResDisplayInfo)input);
               ((IgniteMainPanelPresenter)floatingService.mainPanelModel.getValue()).invalidate();
               return Unit.INSTANCE;

            // The library-copy cases (9, 10, 14, 19 and the rest) are in CallbackDispatcherLibraryCases;
            // 11 and 12 have no caller and are in CallbackDispatcherUncalled.
            default:
               // Reached for any caseId without a branch here, including values the int
               // constructor accepted without checking.
               throw new IllegalArgumentException("caseId " + this.caseId);
         }
      } catch (Throwable thrown) {
         // Rethrows the original throwable, checked or not, with no wrapping, so callers see the
         // same exception type and stack trace the branch produced.
         throw throwUnchecked(thrown);
      }
   }

   // 검사 예외(JSONException 등)를 감싸지 않고 그대로 다시 던진다
   private static <T extends Throwable> RuntimeException throwUnchecked(Throwable thrown) throws T {
      // The unchecked cast to T makes the compiler treat the throw as unchecked; the method never
      // returns normally, and its RuntimeException return type only lets call sites put throw in
      // front of it.
      throw (T) thrown;
   }
}
