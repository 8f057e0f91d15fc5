/*
 * The setters return this so they chain. build passes the builder itself to ActionKeys, which
 * copies singletons and savedStateHandle from it.
 */
package app.component;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Builds the view-model component (ActionKeys) for one view model request.
 */
public final class ViewModelCBuilder implements ViewModelComponentBuilder {
    public final SingletonComponent singletons;
    public SavedStateHandle savedStateHandle;

    public ViewModelCBuilder(SingletonComponent singletons) {
        this.singletons = singletons;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        this.savedStateHandle = handle;
        return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        // The lifecycle is ignored; ActionKeys takes only the handle and the singletons.
        return this;
    }

    @Override
    public dagger.hilt.android.components.ViewModelComponent build() {
        // If savedStateHandle was never called, ActionKeys receives null for the handle.
        return new ActionKeys(this);
    }
}
