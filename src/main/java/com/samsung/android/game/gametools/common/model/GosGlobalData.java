package com.samsung.android.game.gametools.common.model;

/**
 * The global data that the game-optimizing service answers to "get_global_data", read through
 * Gson. Callers read the device's UUID from it.
 */
public class GosGlobalData {
    private String uuid;

    public String getUuid() {
        return uuid;
    }
}
