package com.samsung.android.game.gametools.common.model;

/** The game optimisation service's global data for a game, as its JSON answer holds it. */
public class GosGlobalData {
    private String uuid;

    public String getUuid() {
        return uuid;
    }
}
