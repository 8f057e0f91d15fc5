package app.settings;

/** Base of the states of the per-game customisation list. */
public abstract class CustomizationsGamesState {
}
