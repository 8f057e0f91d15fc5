package app.items;

/**
 * A tool pill of the main panel: the feature key, whether the feature is on, whether the pill opens
 * a sub-menu (navigable), whether the tool toggles (navigateOnClick: the producers'
 * isRequiredFloatingButtonShown, false only for screenshot and touch protection; the pill's toggle
 * branch reads it as fixed), and whether its description is hidden.
 */
public final class FeatureInfo {
    public final String key;
    public final boolean enabled;
    public final boolean navigable;
    public final boolean navigateOnClick;
    public final boolean notDisplayed;

    public FeatureInfo(String key, boolean enabled, boolean navigable, boolean navigateOnClick, boolean notDisplayed) {
        this.key = key;
        this.enabled = enabled;
        this.navigable = navigable;
        this.navigateOnClick = navigateOnClick;
        this.notDisplayed = notDisplayed;
    }
}
