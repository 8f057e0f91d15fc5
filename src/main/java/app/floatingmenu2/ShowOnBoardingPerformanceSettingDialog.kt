package app.floatingmenu2

/** Asks for the performance-setting onboarding dialog, which is shown after a delay. */
object ShowOnBoardingPerformanceSettingDialog : FloatingIntent()
