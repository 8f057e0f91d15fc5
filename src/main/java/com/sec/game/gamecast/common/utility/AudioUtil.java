/*
 * Reads audio state from AudioManager: the music stream's current volume, and whether wired or
 * Bluetooth A2DP output is on.
 */
package com.sec.game.gamecast.common.utility;

import android.content.Context;
import android.media.AudioManager;

public class AudioUtil {
    
    public static int getCurrentMusicVolume(Context context){
        AudioManager audio = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        // Returns the current level on the stream's own index scale, not a percentage.
        int currentVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        return currentVolume;
    }
    
    public static boolean isHeadsetOn(Context context){
        AudioManager audio = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        return audio.isWiredHeadsetOn();
    }
    
    public static boolean isBluetoothHeadsetOn(Context context){
        AudioManager audio = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        return audio.isBluetoothA2dpOn();
    }
}
