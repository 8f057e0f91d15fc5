package app.navigationbar;

import app.device.DeviceEnvironments;
import app.device.DalroVelContext;
import app.log.GameLog;
import app.performance.settings.DpResDisplayInfo;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;

import com.samsung.android.app.SemMultiWindowManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * MultiWindowHelper 클래스는 삼성의 멀티윈도우 기능을 관리하기 위한 헬퍼 클래스입니다.
 * 이 클래스는 멀티윈도우로 실행 가능한 앱 목록 조회, 멀티윈도우 위치와 크기 계산 기능을 제공합니다.
 */
public final class MultiWindowHelper {

    public final Context context;
    public final DalroVelContext owner;
    public final DeviceEnvironments settings;
    public final SemMultiWindowManager multiWindowManager;

    /**
     * 클래스 생성자 - 멀티윈도우 관련 초기 설정을 수행합니다.
     *
     * @param context 애플리케이션 컨텍스트
     * @param owner 게임툴즈 컨텍스트
     * @param settings 디바이스 설정
     */
    public MultiWindowHelper(Context context, DalroVelContext owner, DeviceEnvironments settings) {
        // Construction still completes when freeform is unsupported. The failure is only logged.
        super();
        this.context = context;
        this.owner = owner;
        this.settings = settings;

        // 멀티윈도우 매니저 초기화
        this.multiWindowManager = new SemMultiWindowManager();

        // 멀티윈도우 지원 여부 확인
        if (!((Boolean) this.settings.freeformSupportedState.getValue()).booleanValue()) {
            GameLog.errorWithTag("MultiWindowHelper", "Initialization failure. MultiWindow not supported.");
        }
    }

    /**
     * 멀티윈도우로 실행 가능한 앱 목록을 반환합니다.
     * 실행 가능한 앱의 ComponentName 리스트를 반환합니다.
     *
     * @return List<ComponentName> 멀티윈도우로 실행 가능한 앱 목록
     */
    public final List getMultiWindowApps() {
        // Returns launcher activities that are enabled and report mode bit 1, in the order set by
        // the label comparator. Any exception yields an empty list.
        PackageManager pm = this.context.getPackageManager();
        ArrayList multiWindowApps = new ArrayList();
        
        // 런처 액티비티를 찾기 위한 인텐트 생성
        Intent launchIntent = new Intent("android.intent.action.MAIN")
            .addCategory("android.intent.category.LAUNCHER");
        Intrinsics.checkNotNullExpressionValue(launchIntent, "addCategory(...)");

        try {
            // 런처 카테고리를 가진 인텐트를 처리할 수 있는 컴포넌트들을 조회
            List<ResolveInfo> launcherActivities = pm.queryIntentActivities(launchIntent, 128);
            Intrinsics.checkNotNullExpressionValue(launcherActivities, "queryIntentActivities(...)");
            
            // 앱 이름과 함께 ResolveInfo를 매핑
            ArrayList labeledActivities = new ArrayList(CollectionsKt.collectionSizeOrDefault(launcherActivities, 10));
            for (ResolveInfo resolveInfo : launcherActivities) {
                labeledActivities.add(new Pair(resolveInfo, resolveInfo.loadLabel(pm)));
            }

            // 정렬
            Function1 selector = pair -> String.valueOf(((Pair) pair).getSecond());
            // The sort runs before filtering, so the result keeps label order.
            Iterable sortedActivities = CollectionsKt.sortedWith(labeledActivities, ComparisonsKt.compareBy(selector));
            
            // 비활성화된 앱 필터링 및 멀티윈도우 모드 지원 확인 (지원 모드 비트 1)
            ArrayList supportedActivities = new ArrayList();
            for (Object element : sortedActivities) {
                Object first = ((Pair) element).getFirst();
                Intrinsics.checkNotNullExpressionValue(first, "<get-first>(...)");
                ResolveInfo resolveInfo = (ResolveInfo) first;
                // Both checks must pass: a disabled activity is dropped even if it supports the
                // mode.
                if (resolveInfo.activityInfo.isEnabled()
                        && (multiWindowManager.getSupportedModes(resolveInfo) & 1) != 0) {
                    supportedActivities.add(element);
                }
            }

            // 필터링된 앱 정보를 ComponentName으로 변환하여 멀티윈도우 앱 목록에 추가
            for (Object element : supportedActivities) {
                ActivityInfo activityInfo = ((ResolveInfo) ((Pair) element).getFirst()).activityInfo;
                // Each component is built from the package name and the activity class name, so
                // one package can contribute several entries.
                multiWindowApps.add(new ComponentName(activityInfo.packageName, activityInfo.name));
            }
        } catch (Exception e) {
            GameLog.errorWithThrowable("MultiWindowHelper", e);
        }

        // 리스트로 변환하여 반환
        return CollectionsKt.toList(multiWindowApps);
    }

    /**
     * 멀티윈도우의 크기와 위치를 계산하여 반환합니다.
     * 화면의 짧은 변의 85% 크기로 중앙에 위치하도록 설정됩니다.
     *
     * @return Rect 멀티윈도우의 위치와 크기를 나타내는 Rect 객체
     */
    public final Rect getMultiWindowRect() {
        // Builds a centered square whose side is 85% of the shorter screen side. For example, at
        // 1080x2340: side = 918, left = (1080-918)/2 = 81, top = (2340-918)/2 = 711, giving
        // Rect(81, 711, 999, 1629).
        DpResDisplayInfo display = (DpResDisplayInfo) owner.sizeState.getValue();
        int defaultSize = MathKt.roundToInt(Math.min(display.width, display.height) * 0.85F);
        // The vertical offset uses height and the horizontal offset uses width. Swapping them
        // would put the square off center on non-square screens.
        int top = MathKt.roundToInt((float)(display.height - defaultSize) * 0.5F);
        int left = MathKt.roundToInt((float)(display.width - defaultSize) * 0.5F);
        Rect rect = new Rect(left, top, left + defaultSize, top + defaultSize);
        GameLog.infoWithTagDirect("MultiWindowHelper", 
            "getMultiWindowRect: rotation: " + display.rotation + 
            ", width: " + display.width + ", height: " + display.height + 
            ", setLaunchBounds: rect: " + rect);
        return rect;
    }
}
