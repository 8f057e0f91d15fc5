/*
 * Connects SettingMainPreferenceFragment, a PreferenceFragmentCompat, to a Hilt fragment
 * component. On attach it builds one m_2 context from the host context and this fragment, then
 * runs inject(). getContext() and onGetLayoutInflater() return or use that context rather than the
 * host's. The ViewModel factory is assembled by hand from inputs found through an entry point on
 * this fragment. A reattach is accepted only for the activity that the stored context unwraps to.
 */
package com.samsung.android.game.dalrovel.setting.ui;

import graph.ViewModelComponentHolder;

import lifecycle.HiltViewModelFactory;
import lifecycle.HiltViewModelFactoryEntryPoint;
import lifecycle.HiltViewModelFactoryInputs;

import generated.GeneratedComponentOwner;

import contexts.FragmentContexts;

import di.SettingMainPreferenceFragmentComponent;

import entrypoint.EntryPoints;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.preference.PreferenceFragmentCompat;

import com.bumptech.glide.c_2;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.m_2;

public abstract class Hilt_SettingMainPreferenceFragment extends PreferenceFragmentCompat implements GeneratedComponentOwner {
   /**
    * Set once, from the first host context, and reused by getContext() and by the reattach check.
    */
   private ContextWrapper componentContext;
   private volatile FragmentComponentManager componentManager;
   private final Object componentManagerLock;
   /**
    * Holds the result of FragmentContexts.requiresGetContextFix() for the host context, read once
    * alongside the wrapper; it is false until then.
    */
   private boolean disableGetContextFix;
   private boolean injected;

   public Hilt_SettingMainPreferenceFragment() {
      this.componentManagerLock = new Object();
      this.injected = false;
   }

   private void initializeComponentContext() {
      if (this.componentContext == null) {
         this.componentContext = new m_2(super.getContext(), this);
         this.disableGetContextFix = FragmentContexts.requiresGetContextFix(super.getContext());
      }
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      Context context = this.componentContext;
      boolean sameContext;
      // No stored context yet means this is the first attach, which any activity passes.
      if (context == null) {
         sameContext = true;
      } else {
         sameContext = true;

         // Unwrap to the activity the component context was created for.
         while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
         }

         if (context != activity) {
            sameContext = false;
         }
      }

      // sameContext and the message go to c_2.o before the stored context is initialized or
      // injection runs.
      c_2.o(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      this.inject();
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      // Either onAttach overload may run first; the null check in initializeComponentContext() and
      // the injected flag keep the setup from happening twice.
      this.initializeComponentContext();
      this.inject();
   }

   public GeneratedComponentOwner componentManager() {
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
      // Example: when the fragment is detached, super.getContext() is null, so unless the stored
      // flag is true, null is returned and no wrapper is built.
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
      // The result of EntryPoints.get for HiltViewModelFactoryEntryPoint and this fragment is cast
      // to ViewModelComponentHolder. The keys and the ViewModel component builder come from its
      // activityComponent inputs, and the superclass factory is kept as the delegate. A new
      // factory is built on every call.
      HiltViewModelFactoryInputs inputs = ((ViewModelComponentHolder) EntryPoints.get(HiltViewModelFactoryEntryPoint.class, this)).activityComponent.getHiltViewModelFactoryInputs();
      return new HiltViewModelFactory(inputs.hiltViewModelKeys, defaultFactory, inputs.viewModelComponentBuilder);
   }

   public void inject() {
      if (!this.injected) {
         this.injected = true;
         // Nothing is injected; the casts only verify the component and target types.
         SettingMainPreferenceFragmentComponent component = (SettingMainPreferenceFragmentComponent) this.generatedComponent();
         SettingMainPreferenceFragment fragment = (SettingMainPreferenceFragment) this;
      }
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Views inflated through the clone see an m_2 built from the inflater and this fragment.
      return inflater.cloneInContext(new m_2(inflater, this));
   }
}
