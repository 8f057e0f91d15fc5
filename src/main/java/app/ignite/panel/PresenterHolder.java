/*
 * Holds one IgniteMainPanelPresenter reference, fixed when the holder is built.
 */
package app.ignite.panel;

public final class PresenterHolder {
    public final IgniteMainPanelPresenter presenter;

    public PresenterHolder(IgniteMainPanelPresenter igniteMainPanelPresenter) {
        this.presenter = igniteMainPanelPresenter;
    }
}
