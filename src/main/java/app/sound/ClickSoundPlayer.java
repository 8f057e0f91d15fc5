package app.sound;

import android.view.View;

/** Plays the click sound of a toggle through the view that hosts it. */
public final class ClickSoundPlayer {
    public final View view;

    public ClickSoundPlayer(View view) {
        this.view = view;
    }
}
