package game.feature;

/** Who asked a feature to switch: the user, a routine or a system event (BaseFeature.onTrigger). */
public enum TriggerSource {
    USER_ACTION,
    ROUTINE_ACTION,
    SYSTEM_EVENT
}
