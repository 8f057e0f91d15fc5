// Stand-in for the maker's SemGameManager (game service), which stock Android lacks.
// A device without the game service: no game mode, no foreground game, no game list, no frame-rate control.
package com.samsung.android.game;

import java.util.Collections;
import java.util.List;

public class SemGameManager {
    public boolean isSupported() {
        return false;
    }

    public boolean setMode(int mode) {
        return false;
    }

    public int getMode() {
        return 0;
    }

    public boolean isForegroundGame() {
        return false;
    }

    public String getForegroundApp() {
        return null;
    }

    public String getVersion() {
        return null;
    }

    public List<String> getGameList() {
        return Collections.emptyList();
    }

    public int getTargetFrameRate() {
        throw new UnsupportedOperationException("no game service");
    }

    public void setTargetFrameRate(int fps) {
        throw new UnsupportedOperationException("no game service");
    }

    public static boolean isAvailable() {
        return false;
    }

    public static boolean isGamePackage(String packageName) {
        return false;
    }
}
