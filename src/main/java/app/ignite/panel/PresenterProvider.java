/*
 * Supplies lazily built parts of IgniteMainPanelPresenter, with kind choosing which one invoke
 * creates from the presenter's fields. Each call builds a new object.
 */
package app.ignite.panel;

import kotlin.jvm.functions.Function0;
import app.event.HpEventHolder;
import app.event.ToolsPillEventDelegate;
import app.list2.PopupPillListAdapter;
import app.list2.RoutinesTabListAdapter;
import app.list2.ToolsPillListAdapter;

public final class PresenterProvider implements Function0 {

    public final int kind;
    public final IgniteMainPanelPresenter presenter;

    public PresenterProvider(IgniteMainPanelPresenter igniteMainPanelPresenter, int i) {
        this.kind = i;
        this.presenter = igniteMainPanelPresenter;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new RoutinesTabListAdapter(this.presenter.context, this.presenter.lifecycleOwner);
            case 1:
                return new ToolsPillEventDelegate(this.presenter.eventMgr, this.presenter.menuCallback);
            case 2:
                IgniteMainPanelPresenter igniteMainPanelPresenter = this.presenter;
                // Forces routineAdapter and casts its value to ToolsPillEventDelegate, so that
                // lazy must yield one, which kind 1 here builds; otherwise this throws
                // ClassCastException.
                return new ToolsPillListAdapter(igniteMainPanelPresenter.context, igniteMainPanelPresenter.resourceProvider, (ToolsPillEventDelegate) igniteMainPanelPresenter.routineAdapter.getValue());
            case 3:
                return new HpEventHolder(this.presenter.eventMgr);
            default:
                IgniteMainPanelPresenter igniteMainPanelPresenter2 = this.presenter;
                // Likewise forces gameAdapter, which must yield an HpEventHolder; kind 3 builds
                // that type.
                return new PopupPillListAdapter(igniteMainPanelPresenter2.context, igniteMainPanelPresenter2.resourceProvider, (HpEventHolder) igniteMainPanelPresenter2.gameAdapter.getValue());
        }
    }
}
