package I2;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.samsung.android.game.dalrovel.mute.MuteManager;

/**
 * Main-looper handler of a service. The one kind the code builds (5) is ScreenRecordService's: message 1002 restores
 * the game volume that the AI mute turned off (the media stream is unmuted and the game no longer counts as muted).
 */
public final class ServiceHandler extends Handler {
    private final Context context;

    public ServiceHandler(Context context, Looper looper, int kind) {
        super(looper);
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1002) {
            context.getSystemService(AudioManager.class)
                    .adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0);
            MuteManager.muteState = 0;
        }
    }
}
