package app.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.samsung.android.game.dalrovel.R;

/** View binding of the game sound screen (R.layout.game_sound): a frame that holds its preference fragment. */
public final class GameSoundBinding {
    public final LinearLayout root;

    private GameSoundBinding(LinearLayout root) {
        this.root = root;
    }

    public static GameSoundBinding inflate(LayoutInflater inflater) {
        return new GameSoundBinding((LinearLayout) inflater.inflate(R.layout.game_sound, null, false));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
