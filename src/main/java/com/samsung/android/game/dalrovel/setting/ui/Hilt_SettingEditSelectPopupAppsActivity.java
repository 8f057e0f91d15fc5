/*
 * Connects SettingEditSelectPopupAppsActivity to a Hilt activity component. An ActivityInjector
 * listener is added in the constructor, and the component manager is built lazily under a lock on
 * first use. inject() runs its type checks once per instance, guarded by the injected flag.
 */
package com.samsung.android.game.dalrovel.setting.ui;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import app.dalrovel.flow.ActivityInjector;
import app.dalrovel.flow.ToolbarActivity;
import app.component.Injectors.EditSelectPopupAppsInjector;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class Hilt_SettingEditSelectPopupAppsActivity extends ToolbarActivity implements GeneratedComponentManager<Object> {
   /**
    * Read twice in componentManagerImpl(), once outside and once inside the lock; volatile makes
    * the outer read see a fully built manager.
    */
   private volatile ActivityComponentManager componentManager;
   /**
    * A dedicated lock object, final so every thread synchronizes on the same monitor.
    */
   private final Object componentManagerLock = new Object();
   public boolean injected = false;

   public Hilt_SettingEditSelectPopupAppsActivity() {
      this._initHiltInternal();
   }

   private void _initHiltInternal() {
      // Constructors run before any context exists, so registering here ensures the listener is
      // present when the context arrives.
      this.addOnContextAvailableListener(new ActivityInjector(this, 3));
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
      // Goes through componentManagerImpl(), so calling this first also creates the manager.
      return this.componentManagerImpl().generatedComponent();
   }

   @Override
   public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public void inject() {
      if (!this.injected) {
         this.injected = true;
         // Nothing is injected; the casts only verify the component and target types.
         EditSelectPopupAppsInjector component = (EditSelectPopupAppsInjector) this.generatedComponent();
         SettingEditSelectPopupAppsActivity activity = (SettingEditSelectPopupAppsActivity) this;
      }
   }
}
