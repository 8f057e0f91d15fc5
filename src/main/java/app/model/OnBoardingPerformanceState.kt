package app.model

/** The performance onboarding screen: multi display, the current performance mode, game-library support, and the refresh rate. */
class OnBoardingPerformanceState(
    @JvmField val multiDisplay: Boolean,
    @JvmField val performanceMode: Int,
    @JvmField val gameLibSupported: Boolean,
    @JvmField val refreshRate: Int?
) : PerformanceState()
