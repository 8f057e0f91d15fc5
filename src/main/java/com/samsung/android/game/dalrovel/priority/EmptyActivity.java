package com.samsung.android.game.dalrovel.priority;

import android.app.Activity;
import android.os.Bundle;

/**
 * Started in a new, cleared task after a priority-mode ClearBG change asks for a restart (ReorderTask kind 1): it
 * shows nothing and closes at once.
 */
public final class EmptyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
