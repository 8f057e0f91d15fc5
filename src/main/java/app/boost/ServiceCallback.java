/*
 * An implementation is handed the service when it is created, and again, with the new
 * Configuration, when the configuration changes.
 */
package app.boost;

import android.content.res.Configuration;

import com.samsung.android.game.dalrovel.solradex.service.external.SolteZoService;

/**
 * Receives SolteZoService creation and configuration-change events.
 */
public interface ServiceCallback {
    void onServiceCreated(SolteZoService solteZoService);

    void onServiceConfigurationChanged(SolteZoService solteZoService, Configuration configuration);
}
