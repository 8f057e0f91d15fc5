package app.settings;

/** Base of the intents that SettingCustomizationsGamesViewModel.handleIntent takes. */
public abstract class CustomizationsGamesIntent {
}
