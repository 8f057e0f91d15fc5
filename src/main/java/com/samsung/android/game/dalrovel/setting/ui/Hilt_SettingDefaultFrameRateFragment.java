/*
 * Connects SettingDefaultFrameRateFragment to a Hilt fragment component. On attach it builds,
 * once, a context wrapper that binds the host context to this fragment, and then runs inject().
 * getContext() and onGetLayoutInflater() hand out that wrapped context instead of the plain host
 * one. The component manager is created lazily and backs generatedComponent(). The fragment may be
 * attached again only to the activity its wrapper was built for.
 */
package com.samsung.android.game.dalrovel.setting.ui;


import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import app.component.Injectors.FrameRateFragmentInjector;


import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_SettingDefaultFrameRateFragment extends Fragment implements GeneratedComponentManager<Object> {
   /**
    * Built once from the host context of the first attach and never replaced; onAttach(Activity)
    * compares the new activity against it.
    */
   private ContextWrapper componentContext;
   private volatile FragmentComponentManager componentManager;
   private final Object componentManagerLock;
   /**
    * Stays false until initializeComponentContext() reads it from the host context; while it is
    * false, getContext() returns null whenever the superclass has no context.
    */
   private boolean disableGetContextFix;
   private boolean injected;

   public Hilt_SettingDefaultFrameRateFragment() {
      this.componentManagerLock = new Object();
      this.injected = false;
   }

   public Hilt_SettingDefaultFrameRateFragment(int contentLayoutId) {
      super(contentLayoutId);
      this.componentManagerLock = new Object();
      this.injected = false;
   }

   private void initializeComponentContext() {
      // Both fields are set only on this first call; later calls keep the original wrapper and
      // flag.
      if (this.componentContext == null) {
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      Context context = this.componentContext;
      boolean sameContext;
      if (context == null) {
         // First attach: no wrapper exists yet, so any activity is accepted.
         sameContext = true;
      } else {
         sameContext = true;

         // Unwrap to the activity the component context was created for.
         while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
         }

         // Example: the wrapper was made for activity A and the fragment now attaches to B;
         // unwrapping stops at A, A != B, so sameContext is false and checkState throws.
         if (context != activity) {
            sameContext = false;
         }
      }

      Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      // Both attach overloads initialize and inject; the null check and the injected flag turn a
      // repeat into a no-op, so one attach that reaches both overloads does the work once.
      this.initializeComponentContext();
      this.inject();
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.initializeComponentContext();
      this.inject();
   }

   public GeneratedComponentManager<Object> componentManager() {
      return this.componentManagerImpl();
   }

   public final FragmentComponentManager componentManagerImpl() {
      // Double-checked locking: the component manager is created once, lazily.
      if (this.componentManager == null) {
         synchronized (this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   public FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManagerImpl().generatedComponent();
   }

   @Override
   public Context getContext() {
      // Example: before the first attach, super.getContext() is null and the flag is still false,
      // so null is returned instead of wrapping a missing context.
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      } else {
         this.initializeComponentContext();
         return this.componentContext;
      }
   }

   @Override
   public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      androidx.lifecycle.ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
      return DefaultViewModelFactories.getFragmentFactory(this, defaultFactory);
   }

   public void inject() {
      if (!this.injected) {
         this.injected = true;
         // Nothing is injected; the casts only verify the component and target types.
         FrameRateFragmentInjector component = (FrameRateFragmentInjector) this.generatedComponent();
         SettingDefaultFrameRateFragment fragment = (SettingDefaultFrameRateFragment) this;
      }
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // The clone's context wraps the inflater and this fragment, so views inflated for this
      // fragment get the fragment-bound context.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
