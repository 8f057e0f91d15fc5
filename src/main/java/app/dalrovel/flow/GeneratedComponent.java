package app.dalrovel.flow;

/** Fragment component of SettingMainPreferenceFragment (nothing is injected into it). */
public interface GeneratedComponent {
}
