/*
 * Connects SettingSolteZoMainActivity to a Hilt activity component and fills one field: inject()
 * takes the event manager from the component's singletons and stores it in the subclass's
 * hpEventMgr. An ActivityInjector is registered in the constructor for when the activity gets a
 * context. The component that inject() reads comes from the lazily built manager.
 */
package com.samsung.android.game.dalrovel.setting.ui;

import app.component.AppComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import app.dalrovel.flow.ActivityInjector;
import app.dalrovel.flow.ToolbarActivity;
import app.component.Injectors.SolteZoMainInjector;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import app.bridavio.event.BridaVioEventManager;

/**
 * Base for SettingSolteZoMainActivity. Each instance holds at most one
 * ActivityComponentManager, created on first use.
 */
public abstract class Hilt_SettingSolteZoMainActivity extends ToolbarActivity implements GeneratedComponentManager<Object> {
   private volatile ActivityComponentManager componentManager;
   private final Object componentManagerLock = new Object();
   /**
    * Set to true by the first inject() call, so hpEventMgr is assigned at most once per instance
    * through inject().
    */
   public boolean injected = false;

   public Hilt_SettingSolteZoMainActivity() {
      this._initHiltInternal();
   }

   private void _initHiltInternal() {
      // Registered before any context can exist, so the listener is present when the context
      // becomes available.
      this.addOnContextAvailableListener(new ActivityInjector(this, 4));
   }

   public GeneratedComponentManager<Object> componentManager() {
      return this.componentManagerImpl();
   }

   public final ActivityComponentManager componentManagerImpl() {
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

   public ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManagerImpl().generatedComponent();
   }

   @Override
   public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public void inject() {
      if (!this.injected) {
         this.injected = true;
         // The component must be both a SolteZoMainInjector and an AppComponent at runtime, and
         // this must be a SettingSolteZoMainActivity, or a ClassCastException is thrown; injected
         // is already true by then, so a later call does not retry.
         SolteZoMainInjector component = (SolteZoMainInjector) this.generatedComponent();
         ((SettingSolteZoMainActivity) this).hpEventMgr = (BridaVioEventManager) ((AppComponent) component).singletons.eventManagerProvider.get();
      }
   }
}
