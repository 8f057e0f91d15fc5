package app.model

/** What the performance settings screens (main, default frame rate, onboarding) ask their view models. */
abstract class SettingIntent {
    /** The screen starts: load what it shows. */
    object OnStart : SettingIntent()

    /** The default frame rate preference was tapped. */
    object OnClickDefaultFrameRate : SettingIntent()

    /** The onboarding choice: keep or disable the default frame rate, and the performance mode. */
    class SetPerformanceSetting(@JvmField val disableDefaultFrameRate: Boolean, @JvmField val performanceMode: Int) : SettingIntent()

    /** Do not show the performance onboarding again. */
    object HideOnBoardingPerformanceSetting : SettingIntent()

    /** Turn the game default frame rate off ([disabled]) or on. */
    class DisableDefaultFrameRate(@JvmField val disabled: Boolean) : SettingIntent()
}
