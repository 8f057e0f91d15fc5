package app.melnevo;

/** Outcome of saving the control panel settings: idle, success or failure. */
public interface SaveResult {
}
