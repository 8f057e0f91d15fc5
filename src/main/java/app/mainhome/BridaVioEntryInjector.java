package app.mainhome;

/** Activity component of BridaVioEntryActivity (ActivityComponentImpl gives its platform status). */
public interface BridaVioEntryInjector {
}
