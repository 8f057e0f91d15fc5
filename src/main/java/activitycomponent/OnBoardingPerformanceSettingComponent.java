package activitycomponent;

/** The activity component's injector for OnBoardingPerformanceSettingActivity (generated code, written by hand); it injects nothing. */
public interface OnBoardingPerformanceSettingComponent {
}
