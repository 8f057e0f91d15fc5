package app.settings;

/** Base of the states and events of the popup-apps edit screens. */
public abstract class PopupAppsStatus {
}
