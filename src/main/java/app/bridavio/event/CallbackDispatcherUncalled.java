// Own cases of CallbackDispatcher that no current caller builds (11: the game-list use case's package
// names response; 12: the onboarding performance screen's SettingState observer). They name classes
// and members the tree lacks, so their bodies were moved here as they were (kept excluded).
package app.bridavio.event;

import R8.H_2;
import android.graphics.drawable.Drawable;
import app.binding.DragPanelBinding;
import app.binding.OnBoardingBinding;
import app.floatingmenu2.FeatureEvent;
import app.floatingmenu2.RunningAppInfo;
import app.log.GameLog;
import app.log.LogUtil;
import app.performance.state.InitStateDefaultFrameRate;
import app.performance.state.SettingState;
import app.settings.SuspendActionHandler;
import com.samsung.android.game.dalrovel.solradex.activity.OnBoardingPerformanceSettingActivity;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

final class CallbackDispatcherUncalled {
   final int caseId;
   final Object target;

   CallbackDispatcherUncalled(int caseId, Object target) {
      this.caseId = caseId;
      this.target = target;
   }

   Object invoke(Object input) throws Exception {
      switch(this.caseId) {
            // 현재 scope 의 관찰 집합에 값 기록
            case 11:
               H_2 gameListUseCase = (H_2)this.target;
               String response = (String)input;
               Intrinsics.checkNotNullParameter(response, "response");
               ArrayList packageNames = new ArrayList();
               String packageNamesValue = (new JSONObject(response)).optString("package_names");
               Intrinsics.checkNotNullExpressionValue(packageNamesValue, "optString(...)");
               // Empty pieces are logged but not added; for example "a,,b" yields [a, b], and
               // surrounding spaces are not trimmed.
               Iterator nameIterator = ((List)kotlin.text.StringsKt.split(packageNamesValue, new String[]{","}, false, 0)).iterator();

               while(nameIterator.hasNext()) {
                  String packageName = (String)nameIterator.next();
                  if (packageName.length() > 0) {
                     packageNames.add(packageName);
                  }

                  GameLog.debugWithTag("GetGameListUseCaseImpl", "pkgName: " + packageName);
               }

               kotlinx.coroutines.CoroutineDispatcher ioSchedulerOwner = kotlinx.coroutines.Dispatchers.getDefault();
               // The follow-up runs in a newly created scope rather than the caller's, so it is
               // not cancelled with the caller.
               kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SuspendActionHandler(gameListUseCase, packageNames, null, 23));
               return Unit.INSTANCE;

            // 성능 설정 상태가 바뀔 때마다 UI 업데이트
            case 12:
               OnBoardingPerformanceSettingActivity settingActivity = (OnBoardingPerformanceSettingActivity)this.target;
               SettingState settingState = (SettingState)input;
               GameLog.infoWithTagDirect("OnBoardingInitPerformanceSettingActivity",
                     "SettingState: observe: " + settingState.getClass().getSimpleName());
               // Only this state updates the UI; every other SettingState is only logged.
               if (settingState instanceof InitStateDefaultFrameRate) {
                  InitStateDefaultFrameRate initState = (InitStateDefaultFrameRate)settingState;
                  boolean supportsDefaultFrameRate = initState.supportsDefaultFrameRate;
                  settingActivity.applyPerformanceMode(initState.performanceMode);
                  boolean autoEnabled = initState.autoEnabled;
                  Integer defaultFrameRate = initState.defaultFrameRate;
                  GameLog.infoWithTagDirect("OnBoardingInitPerformanceSettingActivity",
                        LogUtil.builderWith("SettingState.InitStateDefaultFrameRate: ", supportsDefaultFrameRate,
                              ", ", autoEnabled, ", ").append(defaultFrameRate).toString());
                  OnBoardingBinding onBoardingBinding = (OnBoardingBinding)settingActivity.binding.getValue();
                  // The summary text is set before the frame-rate branch, whatever that branch
                  // shows.
                  onBoardingBinding.summaryText.setText(settingActivity.getString(2132017154));
                  // Unsupported devices and any rate other than 120 or 90, including null, fall
                  // back to the default frame-rate view.
                  if (!supportsDefaultFrameRate) {
                     settingActivity.showDefaultFrameRate(onBoardingBinding);
                  } else if (defaultFrameRate != null && defaultFrameRate == 120) {
                     onBoardingBinding.frameRateText.setText(settingActivity.getString(2132017153));
                  } else if (defaultFrameRate != null && defaultFrameRate == 90) {
                     onBoardingBinding.frameRateText.setText(settingActivity.getString(2132017155));
                  } else {
                     settingActivity.showDefaultFrameRate(onBoardingBinding);
                     onBoardingBinding.frameRateText.setText(settingActivity.getString(2132017154));
                  }

                  settingActivity.applyAutoEnabled(autoEnabled);
               }

               return Unit.INSTANCE;

         default:
            throw new IllegalArgumentException("caseId " + this.caseId);
      }
   }
}
