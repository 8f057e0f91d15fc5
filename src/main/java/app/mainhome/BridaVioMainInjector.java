package app.mainhome;

/** Activity component of BridaVioMainActivity (the activity injects nothing). */
public interface BridaVioMainInjector {
}
