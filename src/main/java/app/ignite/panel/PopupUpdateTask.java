/*
 * Coroutine bodies for popup pill updates, chosen by which constructor is used. The (presenter,
 * state) constructor builds kind 0, which logs the list sizes and hands the state to a
 * SuspendActionHandler on the presenter's UI scope. The (state, presenter) constructor builds kind
 * 1, which turns the state's selected and selectable components into pill items and returns them
 * as a Pair. create rebuilds the task through the constructor that matches its kind, and invoke
 * runs a fresh copy at once; neither branch suspends.
 */
package app.ignite.panel;

import app.log.LogUtil;
import kotlinx.coroutines.CoroutineScope;
import app.boost.AppInfoProvider;
import app.floatingmenu2.PopupPillState;
import app.settings.SuspendActionHandler;
import android.graphics.drawable.Drawable;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.items.ComponentInfo;
import app.items.PopupPill;
import app.items.SelectedPopupPill;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class PopupUpdateTask extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * This is set only by the constructor used; the two constructors differ just in parameter
     * order, so swapping the arguments swaps the behaviour.
     */
    public final int kind;
    public final PopupPillState popupState;
    public final EditIgniteMainPanelPresenter presenter;

    public PopupUpdateTask(PopupPillState popupPillState, EditIgniteMainPanelPresenter editIgniteMainPanelPresenter, Continuation continuation) {
        super(2, continuation);
        this.kind = 1;
        this.popupState = popupPillState;
        this.presenter = editIgniteMainPanelPresenter;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        int i = this.kind;
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation continuation = (Continuation) completion;
        switch (i) {
            case 0:
                PopupUpdateTask task = (PopupUpdateTask) create(coroutineScope, continuation);
                Unit unit = Unit.INSTANCE;
                // Kind 0 discards the body's result and returns Unit; kind 1 below returns the
                // body's Pair to the caller.
                task.invokeSuspend(unit);
                return unit;
            default:
                return ((PopupUpdateTask) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                // The argument order here picks the constructor, and with it the kind, so the copy
                // behaves like the original.
                return new PopupUpdateTask(this.presenter, this.popupState, continuation);
            default:
                return new PopupUpdateTask(this.popupState, this.presenter, continuation);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.kind;
        EditIgniteMainPanelPresenter editIgniteMainPanelPresenter = this.presenter;
        PopupPillState popupPillState = this.popupState;
        switch (i) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                LogUtil.logMessage("handlePopupUpdate: selected=", popupPillState.selected.size(), ", selectable=", popupPillState.selectable.size(), "EditIgniteMainPanelPresenter");
                // The UI work happens in a separate launch on the main-thread scope, so this body
                // returns before SuspendActionHandler runs.
                kotlinx.coroutines.BuildersKt.launch(editIgniteMainPanelPresenter.uiScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SuspendActionHandler(editIgniteMainPanelPresenter, popupPillState, null, 24));
                return Unit.INSTANCE;
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                Iterable iterable = (Iterable) popupPillState.selected;
                AppInfoProvider appInfoProvider = editIgniteMainPanelPresenter.iconProvider;
                // Presizes the list to the source's size when it is a Collection, otherwise to 10;
                // for example, 3 selected components give capacity 3 and three SelectedPopupPill
                // items.
                Collection selectedPills = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    ComponentInfo componentInfo = (ComponentInfo) it.next();
                    String packageName = componentInfo.packageName;
                    // Each component costs two provider lookups by package name, label then icon.
                    // Items keep list order and duplicates are kept, so an empty list gives an
                    // empty result.
                    String appLabel = appInfoProvider.getAppLabel(packageName);
                    Drawable appIcon = appInfoProvider.getAppIcon(componentInfo.packageName);
                    selectedPills.add(new SelectedPopupPill(appIcon, packageName, appLabel));
                }
                Iterable iterable2 = (Iterable) popupPillState.selectable;
                AppInfoProvider appInfoProvider2 = editIgniteMainPanelPresenter.iconProvider;
                Collection selectablePills = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable2, 10));
                Iterator it2 = iterable2.iterator();
                while (it2.hasNext()) {
                    ComponentInfo componentInfo2 = (ComponentInfo) it2.next();
                    String packageName2 = componentInfo2.packageName;
                    String appLabel2 = appInfoProvider2.getAppLabel(packageName2);
                    Drawable appIcon2 = appInfoProvider2.getAppIcon(componentInfo2.packageName);
                    // Selectable components become plain PopupPill items, while the selected ones
                    // above become SelectedPopupPill, so the two halves of the Pair differ in item
                    // type.
                    selectablePills.add(new PopupPill(appIcon2, packageName2, appLabel2));
                }
                // The first element holds the selected pills and the second the selectable ones.
                return new kotlin.Pair(selectedPills, selectablePills);
        }
    }

    public PopupUpdateTask(EditIgniteMainPanelPresenter editIgniteMainPanelPresenter, PopupPillState popupPillState, Continuation continuation) {
        super(2, continuation);
        this.kind = 0;
        this.presenter = editIgniteMainPanelPresenter;
        this.popupState = popupPillState;
    }
}
