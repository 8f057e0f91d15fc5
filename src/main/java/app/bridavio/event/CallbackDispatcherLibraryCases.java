// Library internals R8 merged into CallbackDispatcher (Compose snapshot observer record, Compose press-feedback node, Room database holder, subscription-state mapper, Compose node factory), moved out as they were: no current caller constructs these cases (kept excluded).
package app.bridavio.event;

import app.binding.ShortcutBarBinding;

import app.border.IndexedSuspendLambda;

import app.boost.ToastCoroutine;

import app.device.EventHandler;


import Q.D_2;

import R8.H_2;
import kotlinx.coroutines.flow.MutableStateFlow;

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
import app.floatingmenu2.PopupPanelState;

import app.navigationbar.FloatingWindowHelper;
import app.navigationbar.NavigationIndexEmitter;
import app.navigationbar.ScreenRecordingHelper;

import a0.s_2;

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
import app.ignite.panel.DisplaySizes;

import app.log.GameLog;
import app.log.LogUtil;

import app.presenter.BasePresenter;


import app.screenshot.ScreenshotParams;

import app.performance.settings.DpResDisplayInfo;

import app.performance.state.SettingState;
import app.performance.state.InitStateDefaultFrameRate;

import app.fade.PressFeedbackNode;

import app.melnevo.PanelState;

import app.items.FeatureInfo;
import app.items.ComponentInfo;

import app.binding.OnBoardingBinding;
import app.binding.FloatingMenuViews;
import app.binding.DragPanelBinding;


import kotlin.jvm.internal.Intrinsics;

import w.y_2;


import kotlin.jvm.functions.Function1;

import z.X_2;
import z.b0_2;

import org.json.JSONObject;

/**
 * [CallbackDispatcherLibraryCases]
 * <p>
 * caseId 값에 따라 서로 다른 콜백 로직을 실행하는 Function1 구현.
 * target 은 각 콜백이 다루는 대상 객체이다.
 */
public final class CallbackDispatcherLibraryCases implements Function1 {
   /**
    * caseId picks the branch in invoke; target must be the type that branch casts it to, or invoke
    * throws ClassCastException.
    */
   public final int caseId;
   public final Object target;

   public CallbackDispatcherLibraryCases(int caseId, Object target) {
      this.caseId = caseId;
      this.target = target;
   }

   /**
    * Fixes the branch to 7, which releases this mutex; owner is not stored.
    */
   public CallbackDispatcherLibraryCases(kotlinx.coroutines.sync.Mutex mutex, Object owner) {
      this.caseId = 7;
      this.target = mutex;
   }

   @Override
   public Object invoke(Object input) {
      try {
         // Every branch casts input to its own expected type, so each dispatcher instance must
         // only be handed values of that type.
         switch(this.caseId) {
            // PressFeedbackNode: PanelState 가 바뀌었고 조건이 맞으면 코루틴 실행
            case 19:
               PressFeedbackNode feedbackNode = (PressFeedbackNode)this.target;
               PanelState newPanelState = (PanelState)input;
               Intrinsics.checkNotNullParameter(newPanelState, "it");
               boolean stateChanged;
               if (!Intrinsics.areEqual(feedbackNode.pressState, newPanelState)) {
                  stateChanged = true;
               } else {
                  stateChanged = false;
               }

               // The new state is stored even when no animation is launched, so the next
               // comparison is against the latest value.
               feedbackNode.pressState = newPanelState;
               // The coroutine starts only on an actual state change that passes all three checks
               // below.
               if (!stateChanged) {
                  return Unit.INSTANCE;
               } else if (!feedbackNode.getNode().isAttached()) {
                  return Unit.INSTANCE;
               } else {
                  if (!((Boolean)androidx.compose.ui.node.CompositionLocalConsumerModifierNodeKt.currentValueOf(feedbackNode,
                        com.samsung.sesl.compose.foundation.a_2.a)).booleanValue()) {
                     if ((Boolean)feedbackNode.enabledProvider.invoke()) {
                        kotlinx.coroutines.BuildersKt.launch(feedbackNode.getCoroutineScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new IndexedSuspendLambda(20, feedbackNode, null));
                     }
                  }

                  return Unit.INSTANCE;
               }

            // 뮤텍스 해제
            case 7:
               ((kotlinx.coroutines.sync.Mutex)this.target).unlock(null);
               return Unit.INSTANCE;

            case 9:
               Q1.z_2 observer = (Q1.z_2)this.target;
               // Reading and lazily creating the record set happen under one lock, so two callers
               // cannot each create a set for the same scope.
               synchronized(observer.h) {
                  s_2 scopeMap = (s_2)observer.j;
                  // Both the map and its current scope must be set before recording; otherwise the
                  // null checks throw.
                  Intrinsics.checkNotNull(scopeMap);
                  Object currentScope = scopeMap.b;
                  Intrinsics.checkNotNull(currentScope);
                  int currentToken = scopeMap.d;
                  y_2 currentSet = scopeMap.c;
                  y_2 recordSet = currentSet;
                  // A new set is stored as current and also registered under the current scope, so
                  // later records in that scope reuse it.
                  if (currentSet == null) {
                     recordSet = new y_2();
                     scopeMap.c = recordSet;
                     scopeMap.f.l(currentScope, recordSet);
                  }

                  scopeMap.c(input, currentToken, currentScope, recordSet);
               }

               return Unit.INSTANCE;

            // 전달받은 데이터베이스 참조 저장
            case 10:
               a1.e databaseHolder = (a1.e)this.target;
               l2.a_2 db = (l2.a_2)input;
               Intrinsics.checkNotNullParameter(db, "db");
               databaseHolder.h = db;
               return Unit.INSTANCE;

            // 응답 JSON 의 package_names 를 파싱해 목록 처리 요청
            case 14:
               g9.a_2 subscription = (g9.a_2)this.target;
               g9.e subscriptionState = (g9.e)input;
               Intrinsics.checkNotNullParameter(subscriptionState, "it");
               long resultValue;
               // Only the Unsubscribed state exposes the stored value; every other state yields 0,
               // boxed as a Long.
               if (subscriptionState == g9.e.Unsubscribed) {
                  resultValue = subscription.a;
               } else {
                  resultValue = 0L;
               }

               return resultValue;

            // 컬렉션 문자열화 : 자기 자신을 가리키면 대체 문자열 사용
            default:
               // Every caseId outside 0 to 22 lands here; the argument is not used.
               X_2 source = (X_2)this.target;
               D_2 argument = (D_2)input;
               return new b0_2(0, source);
         }
      } catch (Throwable thrown) {
         throw throwUnchecked(thrown);
      }
   }

   // 검사 예외(JSONException 등)를 감싸지 않고 그대로 다시 던진다
   private static <T extends Throwable> RuntimeException throwUnchecked(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
