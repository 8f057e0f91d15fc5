/*
 * Builds and publishes two navigation bar shortcut buttons: slot 0 uses the normalViews
 * RemoteViews and slot 1 the lockedViews one. The apply methods and setLockIcon set an image, a
 * content description, and click or long-click PendingIntents that start NavigationIntentService
 * with an integer "type" extra. They then pass that RemoteViews to setNavigationBarShortcut, which
 * sends it to the status bar and mirrors it onto the swipe floating icon. Each slot reuses one
 * lazily created RemoteViews, so every call edits that shared object before resending it.
 * Background work runs in a private coroutine scope used by the constructor and by launchUpdate.
 */
package app.navigationbar;

import app.device.DeviceEnvironments;
import app.device.DalroVelContext;
import app.device.GuiFeatures;
import app.device.LocalRepository;
import kotlin.LazyKt;
import app.dalrovel.task.MultiTaskCoroutine;
import app.log.GameLog;
import android.util.Log;

import kotlin.coroutines.CoroutineContext;


import android.app.PendingIntent;
import android.content.Intent;
import android.view.ContextThemeWrapper;
import android.widget.RemoteViews;

import com.samsung.android.game.dalrovel.solradex.altanor.floating.SwipeFloatingIcon;
import com.samsung.android.game.dalrovel.solradex.service.internal.NavigationIntentService;

import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Lazy;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

/**
 * 네비게이션 바 아이콘 헬퍼 클래스. 네비게이션 버튼의 표시, 업데이트, 동작을 관리합니다.
 */
public final class NavigationBarIconHelper {

    /**
     * Supplies the themed context used here for the package name, strings and PendingIntents.
     */
    public final DalroVelContext owner;

    public final GuiFeatures service;

    /**
     * 디바이스 환경 설정
     */
    public final DeviceEnvironments settings;

    /**
     * 로컬 저장소
     */
    public final LocalRepository prefs;

    /**
     * 상태바 관련 헬퍼
     */
    public final StatusBarHelper statusBarHelper;

    /**
     * 테마가 적용된 컨텍스트
     */
    public final ContextThemeWrapper context;

    /**
     * 코루틴 스코프
     */
    public final CoroutineScope scope;

    /**
     * 상호 배제를 위한 뮤텍스
     */
    public final Mutex events;

    /**
     * 왼쪽 바로가기(인덱스 0)용 RemoteViews
     */
    public final Lazy normalViews;

    /**
     * 오른쪽 바로가기(인덱스 1)용 RemoteViews
     */
    public final Lazy lockedViews;

    public final AtomicBoolean started;

    /**
     * NavigationBarIconHelper 인스턴스 생성
     *
     * @param owner 컨테이너
     * @param service GUI 특성 제공
     * @param settings 디바이스 환경 설정
     * @param prefs 로컬 저장소
     * @param statusBarHelper 상태바 헬퍼
     */
    public NavigationBarIconHelper(
            DalroVelContext owner,
            GuiFeatures service,
            DeviceEnvironments settings,
            LocalRepository prefs,
            StatusBarHelper statusBarHelper
    ) {
        this.owner = owner;
        this.service = service;
        this.settings = settings;
        this.prefs = prefs;
        this.statusBarHelper = statusBarHelper;

        this.context = owner.themeWrapper;

        // The scope pairs Dispatchers.Default with a plain Job, so every coroutine launched on it
        // is a child. Cancelling the job stops them all, and an uncaught failure in one child
        // cancels the job and its siblings.
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        CompletableJob job = JobKt.Job(null);
        CoroutineContext scopeContext = dispatcher.plus(job);
        this.scope = CoroutineScopeKt.CoroutineScope(scopeContext);

        this.events = MutexKt.Mutex(false);
        // Each RemoteViews is built on the first getValue and then reused, so all calls for a slot
        // edit the same instance. Kind 0 serves slot 0 and kind 1 serves slot 1.
        this.normalViews = LazyKt.lazy(
                new RemoteViewsFactory(this, 0)
        );
        this.lockedViews = LazyKt.lazy(
                new RemoteViewsFactory(this, 1)
        );
        this.started = new AtomicBoolean(false);

        GameLog.debugWithTag("NavigationBarIconHelper", "init: +");

        // Every field is assigned before this first launch, so the three refresh coroutines (kinds
        // 0, 1 and 2) see a fully set helper even if they start running before the constructor
        // returns. Launch order does not fix the order in which they run.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NavigationButtonRefresh(this, null, 0));

        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NavigationButtonRefresh(this, null, 1));

        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NavigationButtonRefresh(this, null, 2));
    }

    /**
     * navigation bar를 통해 entry point를 실행하는 조건인지 확인하는 함수
     *
     * @return Boolean - 네비게이션 바 제스처가 숨겨져 있지 않고 pref_access_game_panel_in_bar_mode_option 설정이 1이면 true. Otherwise, false
     */
    public static final boolean isEntryPointNavigationBar(NavigationBarIconHelper helper) {
        // Hidden gestures decide first: if they are hidden the result is false without reading or
        // logging the preference. Otherwise the preference defaults to 1, so a stored 0 gives
        // false and a missing value gives true.
        boolean value;
        if (!(Boolean)helper.settings.navigationBarGestureHidden.getValue()) {
            value = helper.prefs.getSharedPrefsInt("pref_access_game_panel_in_bar_mode_option", 1) == 1 ? true : false;
            Log.d("NavigationBarIconHelper", "isEntryPointNavigationBar: " + value);
            if (value) {
                return true;
            }
        }

        return false;
    }

    /**
     * 기본 네비게이션 아이콘을 설정하는 함수
     */
    public static final void applyDefaultIcon(NavigationBarIconHelper helper) {
        // Slot 0 gets only a click intent, of type 1000.
        RemoteViews remoteViews = (RemoteViews) helper.normalViews.getValue();
        remoteViews.setImageViewResource(2131362370, 2131230959);
        remoteViews.setContentDescription(2131362370, helper.context.getString(2132017258));
        helper.setOnClickPendingIntent(remoteViews, 1000);
        helper.setNavigationBarShortcut(remoteViews, 0);
    }

    /**
     * 네비게이션 토글 아이콘을 설정하는 함수
     */
    public static final void applyToggleIcon(NavigationBarIconHelper helper) {
        // With gestures hidden, slot 0 shows the toggle image with no content description and
        // click type 1005. Otherwise null is sent for slot 0 to both the status bar and the swipe
        // icon instead of a RemoteViews.
        if ((Boolean) helper.settings.navigationBarGestureHidden.getValue()) {
            RemoteViews remoteViews = (RemoteViews) helper.normalViews.getValue();

            helper.settings.navigationBarGestureHidden.getValue();

            remoteViews.setImageViewResource(2131362370, 2131231501);
            remoteViews.setContentDescription(2131362370, null);
            helper.setOnClickPendingIntent(remoteViews, 1005);
            helper.setNavigationBarShortcut(remoteViews, 0);
        } else {
            helper.setNavigationBarShortcut(null, 0);
        }
    }

    /**
     * 주어진 상태에 따라 네비게이션 상태 아이콘을 설정하는 함수
     *
     * @param state 아이콘 설정할 상태 (3: 잠금 아이콘)
     */
    public static final void applyStateIcon(NavigationBarIconHelper helper, int state) {
        // Every branch targets slot 1 through lockedViews. States 0, 1 and 2 give click types
        // 1001, 1002 and 1003, each with long-click 1006. State 3 calls setLockIcon(false), giving
        // click 1004 and long-click 1006. Any other value, for example -1 or 4, gets the toggle
        // image with click 1005 and long-click 1006.
        switch (state) {
            case 0:
                RemoteViews normalRemoteViews = (RemoteViews) helper.lockedViews.getValue();
                normalRemoteViews.setImageViewResource(2131362370, 2131230960);
                normalRemoteViews.setContentDescription(2131362370, helper.context.getString(2132017249));
                helper.setOnClickPendingIntent(normalRemoteViews, 1001);
                helper.setOnLongClickPendingIntent(normalRemoteViews, 1006);
                helper.setNavigationBarShortcut(normalRemoteViews, 1);
                break;
            case 1:
                RemoteViews selectedRemoteViews = (RemoteViews) helper.lockedViews.getValue();
                selectedRemoteViews.setImageViewResource(2131362370, 2131230958);
                selectedRemoteViews.setContentDescription(2131362370, helper.context.getString(2132017216));
                helper.setOnClickPendingIntent(selectedRemoteViews, 1002);
                helper.setOnLongClickPendingIntent(selectedRemoteViews, 1006);
                helper.setNavigationBarShortcut(selectedRemoteViews, 1);
                break;
            case 2:
                RemoteViews deselectedRemoteViews = (RemoteViews) helper.lockedViews.getValue();
                deselectedRemoteViews.setImageViewResource(2131362370, 2131230957);
                deselectedRemoteViews.setContentDescription(2131362370, helper.context.getString(2132017212));
                helper.setOnClickPendingIntent(deselectedRemoteViews, 1003);
                helper.setOnLongClickPendingIntent(deselectedRemoteViews, 1006);
                helper.setNavigationBarShortcut(deselectedRemoteViews, 1);
                break;
            case 3:
                helper.setLockIcon(false);
                break;
            default:
                RemoteViews defaultRemoteViews = (RemoteViews) helper.lockedViews.getValue();
                defaultRemoteViews.setImageViewResource(2131362370, 2131231501);
                defaultRemoteViews.setContentDescription(2131362370, null);
                helper.setOnClickPendingIntent(defaultRemoteViews, 1005);
                helper.setOnLongClickPendingIntent(defaultRemoteViews, 1006);
                helper.setNavigationBarShortcut(defaultRemoteViews, 1);
                break;
        }
    }

    /**
     * 액션 업데이트를 요청하는 함수
     */
    public final void launchUpdate(HelperIntent action) {
        // Each call launches a new child coroutine in the helper scope for the given action. This
        // method imposes no order between calls made close together.
        MultiTaskCoroutine task = new MultiTaskCoroutine(
            this,
            action,
            null,
            9
        );
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
    }

    /**
     * 잠금 아이콘을 설정하는 함수
     *
     * @param flag true일 경우 롱클릭 타입 1005, false일 경우 롱클릭 타입 1006으로 설정
     */
    public final void setLockIcon(boolean flag) {
        // Always targets slot 1 with click type 1004; only the long-click type depends on the
        // flag.
        Log.d("NavigationBarIconHelper", "setHotKeyIconNavigationLock: " + flag);
        RemoteViews remoteViews = (RemoteViews)this.lockedViews.getValue();
        remoteViews.setImageViewResource(2131362370, 2131230955);
        remoteViews.setContentDescription(2131362370, this.context.getString(2132017166));
        this.setOnClickPendingIntent(remoteViews, 1004);
        if (!flag) {
            this.setOnLongClickPendingIntent(remoteViews, 1006);
        } else {
            this.setOnLongClickPendingIntent(remoteViews, 1005);
        }

        this.setNavigationBarShortcut(remoteViews, 1);
    }

    /**
     * 네비게이션 바 바로가기 버튼을 설정하는 함수
     *
     */
    public final void setNavigationBarShortcut(RemoteViews remoteViews, int shortcutIndex) {
        // Index 0 goes to the swipe icon's left view and every other index to the right one. An
        // Exception from either call is logged, not thrown; if the status bar call throws one, the
        // swipe icon is not updated. Errors are not caught here, but StatusBarHelper handles those
        // from its own call.
        Log.d("NavigationBarIconHelper", "setNavigationBarShortcut: " + shortcutIndex);

        try {
            this.statusBarHelper.setNavigationBarShortcut(remoteViews, shortcutIndex);
            if (shortcutIndex == 0) {
                SwipeFloatingIcon.INSTANCE.setLeftRemoteView(remoteViews);
            } else {
                SwipeFloatingIcon.INSTANCE.setRightRemoteView(remoteViews);
            }
        } catch (Exception ex) {
            GameLog.errorWithThrowable("NavigationBarIconHelper", ex);
        }
    }

    /**
     * 주어진 타입에 따라 PendingIntent를 설정하는 함수
     *
     * @param remoteViews RemoteViews 객체
     * @param type PendingIntent의 타입
     */
    public final void setOnClickPendingIntent(RemoteViews remoteViews, int type) {
        GameLog.debugWithTag("NavigationBarIconHelper", "setOnClickPendingIntent: " + type);
        // The type is both the extra and the request code. PendingIntent matching ignores extras,
        // so without distinct request codes every type would resolve to one PendingIntent; with
        // them, each type keeps its own.
        Intent intent = new Intent(this.context, NavigationIntentService.class);
        intent.putExtra("type", type);
        remoteViews.setOnClickPendingIntent(
                2131362370,
                PendingIntent.getService(
                        this.context,
                        type,
                        intent,
                        167772160
                )
        );
    }

    /**
     * 주어진 타입에 따라 PendingIntent를 설정하는 함수 (롱클릭)
     *
     * @param remoteViews RemoteViews 객체
     * @param type PendingIntent의 타입
     */
    public final void setOnLongClickPendingIntent(RemoteViews remoteViews, int type) {
        // Uses the same intent and request code scheme as the click variant, so a click and a long
        // click with the same type, such as 1005, share one PendingIntent. Only the attaching call
        // differs: it is Samsung's long-click extension.
        GameLog.debugWithTag("NavigationBarIconHelper", "setOnLongClickPendingIntent: " + type);
        Intent intent = new Intent(this.context, NavigationIntentService.class);
        intent.putExtra("type", type);
        sem.RemoteViewsSem.semSetOnLongClickPendingIntent(
                remoteViews,
                2131362370,
                PendingIntent.getService(
                        this.context,
                        type,
                        intent,
                        167772160
                )
        );
    }
}
