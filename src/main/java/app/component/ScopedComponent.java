/*
 * Serves as the retained component of one activity. It keeps the singletons and one lazily created
 * retained lifecycle, and it builds the activity-level AppComponent from both.
 */
package app.component;

public final class ScopedComponent implements 
    dagger.hilt.android.components.ActivityRetainedComponent, 
    dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint, 
    dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
    dagger.hilt.internal.GeneratedComponent {
  /**
   * Lets the anonymous builder pass this component into AppComponent.
   */
  public final ScopedComponent self = this;

  public final SingletonComponent singletons;

  public final dagger.internal.Provider instanceProvider;

  public ScopedComponent(SingletonComponent singletons) {
    this.singletons = singletons;
    // DoubleCheck makes the RetainedLifecycleImpl a single object per ScopedComponent, created on
    // the first getActivityRetainedLifecycle() call.
    instanceProvider = dagger.internal.DoubleCheck.provider(new InstanceProvider());
  }

  @Override
  public final dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return (dagger.hilt.android.ActivityRetainedLifecycle) instanceProvider.get();
  }

  /** An activity's component joins the singletons and this retained component. */
  @Override
  public final dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
    return new dagger.hilt.android.internal.builders.ActivityComponentBuilder() {
      @Override
      public dagger.hilt.android.internal.builders.ActivityComponentBuilder activity(android.app.Activity activity) {
        // The activity argument is not kept, and build() depends only on this retained component.
        return this;
      }

      @Override
      public dagger.hilt.android.components.ActivityComponent build() {
        // Every build() creates a new AppComponent, but each one shares this retained component
        // and its lifecycle.
        return new AppComponent(singletons, self);
      }
    };
  }
}
