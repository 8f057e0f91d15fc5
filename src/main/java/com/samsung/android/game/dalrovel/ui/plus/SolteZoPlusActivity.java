/*
 * Puts PelleLorGameListFragment in the content view, passing the launch intent's extras as its
 * arguments, and exposes a Hilt activity component built at most once. The constructor registers
 * ActivityInjector kind 10, which ComponentActivity calls during onCreate when the context becomes
 * available.
 */
package com.samsung.android.game.dalrovel.ui.plus;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.dalrovel.flow.ActivityInjector;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/** Hosts the list of games the plug-in panel can be opened for. */
public final class SolteZoPlusActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    public boolean injected = false;

    public SolteZoPlusActivity() {
        // Added during construction so it precedes the first context availability.
        addOnContextAvailableListener(new ActivityInjector(this, 10));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked: the volatile field skips the lock once it is set, and the second check
        // stops two threads that both saw null from building two managers.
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
        // Skipped on recreation, when the fragment manager restores the list fragment itself.
        if (savedInstanceState == null) {
            Fragment fragment = new PelleLorGameListFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
