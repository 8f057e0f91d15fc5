package app.floating;

/** Receives the clicks on a CloseSaveButton's close and save texts. */
public interface CloseSaveListener {
    void onCloseClicked();

    void onSaveClicked();
}
