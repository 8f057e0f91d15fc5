/*
 * Shows the list of games to choose from. The constructor only wires lazies: the view model owner
 * comes from a LambdaDispatcher pair, and the ControlPanelViewModel is resolved on first read.
 * onCreateView inflates the binding into a field, and onViewCreated needs it already set. It uses
 * it to attach a vertical LinearLayoutManager and an AppListAdapter whose row clicks go to
 * UiEventHandler 20, and it starts AppTaskCoroutine 0 in the view's lifecycle scope.
 */
package com.samsung.android.game.dalrovel.ui.plus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;

import app.databinding.PelleLorGameListBinding;
import app.dalrovel.flow.FragmentLambdaAction;
import app.dalrovel.flow.LambdaDispatcher;
import app.melnevo.ControlPanelViewModel;
import app.border.UiEventHandler;
import app.pellelor.AppListAdapter;
import app.pellelor.AppTaskCoroutine;
import app.pellelor.GameListFragmentBase;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;

/** The list of games the plug-in panel can be opened for; a row opens PelleLorPanelActivity. */
public final class PelleLorGameListFragment extends GameListFragmentBase {
    public final Lazy<ControlPanelViewModel> viewModel;
    public ListAdapter gameListAdapter;
    public PelleLorGameListBinding binding;

    public PelleLorGameListFragment() {
        // NONE skips locking, so the owner is computed once on its first read with no guard
        // against a concurrent first read. The three lambdas below share it, so the store, the
        // extras and the factory all come from one owner.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new LambdaDispatcher(6, new LambdaDispatcher(5, this)));
        // getValue resolves the model from that owner's store, with FragmentLambdaAction kind 1 as
        // the factory source; later reads return the same instance while the store lives.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ControlPanelViewModel.class),
                () -> ((ViewModelStoreOwner) owner.getValue()).getViewModelStore(),
                () -> ((HasDefaultViewModelProviderFactory) owner.getValue()).getDefaultViewModelCreationExtras(),
                new FragmentLambdaAction(this, 1, owner));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PelleLorGameListBinding.inflate(inflater, container);
        return binding.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A row opens the panel for its game (UiEventHandler 20).
        gameListAdapter = new AppListAdapter(new UiEventHandler(20, this));
        binding.list.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.list.setAdapter(gameListAdapter);
        // Observes the game list state for the life of the view.
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new AppTaskCoroutine(0, this).invoke(scope, continuation));
    }
}
