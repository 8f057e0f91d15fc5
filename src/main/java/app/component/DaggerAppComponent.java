/*
 * Builder.application stores the Application and returns the builder so the calls chain; build
 * then wraps it in an ApplicationContextModule and creates the whole graph.
 */
package app.component;

import android.app.Application;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

/**
 * Builds the application's component: one SingletonComponent for the application and the
 * AppComponent over it.
 */
public final class DaggerAppComponent {
    private DaggerAppComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private Application application;

        public Builder application(Application application) {
            this.application = application;
            return this;
        }

        public AppComponent build() {
            // One SingletonComponent is shared by AppComponent and ScopedComponent, so both read
            // the same singleton providers; each build call creates a separate set.
            SingletonComponent singletons = new SingletonComponent(new ApplicationContextModule(application));
            return new AppComponent(singletons, new ScopedComponent(singletons));
        }
    }
}
