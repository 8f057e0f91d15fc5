package app.customization;

import android.content.Context;

import app.device.RemoteRepository;

/**
 * Where SettingCustomizationsGamesViewModel reads the games that can be customised: the
 * application context and the remote repository, as the component passes them.
 */
public final class CustomizationGamesSource {
    public final Context context;
    public final RemoteRepository repository;

    public CustomizationGamesSource(Context context, RemoteRepository repository) {
        this.context = context;
        this.repository = repository;
    }
}
