package app.ignite.panel;

/**
 * What PresenterVisibilityOrchestrator.applyRule does, one constant per branch and in the
 * branches' order (the orchestrator switches on the ordinal).
 */
public enum VisibilityRule {
    RESET,
    MAIN_PANEL_SHOW,
    MAIN_PANEL_HIDE,
    EDIT_FLOATING_MENU_SHOW,
    EDIT_FLOATING_MENU_HIDE,
    EDIT_MAIN_PANEL_SHOW,
    EDIT_MAIN_PANEL_HIDE,
    TOUCH_PROTECTION_SHOW,
    TOUCH_PROTECTION_HIDE,
    SHORTCUT_POPUP_SHOW,
    SHORTCUT_POPUP_HIDE,
    PERF_MONITOR_CLICK_ON_FLOATING_MENU,
    CONFIGURATION_CHANGED,
    ENTRY_POINT_DISPLAYED
}
