/*
 * Callbacks for clearing, game pause and resume, and density, language, night-mode, orientation
 * and close-system-dialogs events, each carrying an int code.
 */
package app.soltezo.feature;

public interface DreamEventListener {
    void onClear();

    void onDensityChangeEvent(int event);

    void onGamePause();

    void onGameResume();

    void onLanguageChangeEvent(int event);

    void onNightModeChangeEvent(int event);

    void onOrientationChangeEvent(int event);

    void onStateReceiveActionCloseSystemDialogs(int event);
}
