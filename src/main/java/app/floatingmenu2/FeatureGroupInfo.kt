package app.floatingmenu2

/** Item type of IgnitePresenter.initialStateFlow; no caller reads a member of it. */
class FeatureGroupInfo
