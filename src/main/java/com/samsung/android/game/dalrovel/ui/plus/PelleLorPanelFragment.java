package com.samsung.android.game.dalrovel.ui.plus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.PrimitiveSnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.view.MenuProvider;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelStoreOwner;

import app.cache.LottieCacheHelper;
import app.controlpanel.ControlPanelSuspendLambda;
import app.dalrovel.flow.FragmentLambdaAction;
import app.dalrovel.flow.LambdaDispatcher;
import app.log.GameLog;
import app.melnevo.ControlPanelViewModel2;
import app.pellelor.AppTaskCoroutine;
import app.pellelor.ControlPanelFragmentBase;
import app.pellelor.ControlPanelScreen;
import app.pellelor.FragmentStateCollector;

import com.samsung.android.game.dalrovel.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;

/**
 * The plug-in panel of one game: a compose screen over the panel view model's state, with save and
 * back handled here.
 */
public final class PelleLorPanelFragment extends ControlPanelFragmentBase {
    // Follows PanelState.isDirty, so the save item is enabled only while the draft differs.
    public boolean isDirty;
    // Height in dp of the compose content's bottom spacer, kept equal to floatingBottomLayout's.
    public final MutableFloatState switchState = PrimitiveSnapshotStateKt.mutableFloatStateOf(0f);
    public View floatingBottomLayout;
    private final Lazy viewModel;

    public PelleLorPanelFragment() {
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new LambdaDispatcher(8, new LambdaDispatcher(7, this)));
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ControlPanelViewModel2.class),
                () -> ((ViewModelStoreOwner) owner.getValue()).getViewModelStore(),
                () -> ((HasDefaultViewModelProviderFactory) owner.getValue()).getDefaultViewModelCreationExtras(),
                new FragmentLambdaAction(this, 2, owner));
    }

    public final ControlPanelViewModel2 getViewModel() {
        return (ControlPanelViewModel2) viewModel.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ComposeView view = new ComposeView(requireContext(), null, 0);
        view.setContent((kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambdaInstance(-1386653340, true, new ControlPanelScreen(0, this)));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observes the panel state for the life of the view.
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new AppTaskCoroutine(1, this).invoke(scope, continuation));
        // Save and back are the activity's menu items for the life of the view; LottieCacheHelper's panel branch handles them.
        requireActivity().addMenuProvider(new MenuProvider() {
            @Override
            public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
                // The panel shows the same save/discard menu as the per-game screen (the ids its handler reads)
                menuInflater.inflate(R.menu.discard_and_save_menu, menu);
            }

            @Override
            public void onPrepareMenu(Menu menu) {
                menu.findItem(R.id.action_save).setEnabled(isDirty);
            }

            @Override
            public boolean onMenuItemSelected(MenuItem item) {
                // Kind 9, as the panel's branch is the handler's default one and no other branch takes 9
                return new LottieCacheHelper(9, PelleLorPanelFragment.this).onMenuItemClick(item);
            }
        }, getViewLifecycleOwner());
    }

    public final void updateSaveMenuEnabled(boolean enabled) {
        isDirty = enabled;
        requireActivity().invalidateOptionsMenu();
    }

    public final void onBackKeyClicked() {
        GameLog.debugWithTag("PelleLorPanelFragment", "onBackKeyClicked: isDirty=" + isDirty);
        requireActivity().finish();
    }

    /** Save: submits the draft and collects the save result; the activity finishes on success. */
    public static boolean onPrimaryMenuItem(PelleLorPanelFragment fragment) {
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT, new FragmentStateCollector(fragment, 0));
        // The save itself is the view model's submitChanges (ControlPanelSuspendLambda kind 2) for the panel's game
        fragment.getViewModel().runAction(new ControlPanelSuspendLambda(fragment.requireArguments().getString("package_name"), fragment.getViewModel(), 2));
        return true;
    }

    public final boolean onSecondaryMenuItem() {
        onBackKeyClicked();
        return true;
    }
}
