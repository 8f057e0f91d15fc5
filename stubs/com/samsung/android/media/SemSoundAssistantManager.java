// Stand-in for the maker's SemSoundAssistantManager (per-app volume). A device without it has no per-app
// volume: every app plays at full volume (100).
package com.samsung.android.media;

import android.content.Context;

public class SemSoundAssistantManager {
    public SemSoundAssistantManager(Context context) {
    }

    public int getApplicationVolume(int uid) {
        return 100;
    }
}
