package app.navigationbar;

/**
 * A request to the navigation-bar icon helper (NavigationBarIconHelper.launchUpdate): block the
 * navigation bar or lock touches.
 */
public abstract class HelperIntent {
}
