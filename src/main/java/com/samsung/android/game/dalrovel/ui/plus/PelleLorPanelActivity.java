/*
 * Puts PelleLorPanelFragment in the content view, with the launch intent's extras as its
 * arguments, and exposes a Hilt activity component built on first request. ActivityInjector kind
 * 9, registered in the constructor, is called from ComponentActivity's onCreate once the context
 * exists.
 */
package com.samsung.android.game.dalrovel.ui.plus;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.dalrovel.flow.ActivityInjector;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/** Hosts the plug-in panel of the game named by the package_name extra. */
public final class PelleLorPanelActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    private volatile ActivityComponentManager componentManager;
    /**
     * A private lock rather than this, so code that synchronizes on the activity cannot hold up
     * component creation.
     */
    private final Object componentManagerLock = new Object();
    public boolean injected = false;

    public PelleLorPanelActivity() {
        // Added during construction so it precedes the first context availability.
        addOnContextAvailableListener(new ActivityInjector(this, 9));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored activity already has its fragment back from saved state, so adding it again
        // would stack a second panel.
        if (savedInstanceState == null) {
            Fragment fragment = new PelleLorPanelFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
