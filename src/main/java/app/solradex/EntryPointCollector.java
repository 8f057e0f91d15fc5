/*
 * Collects flow values for SolraDexService and turns them into visibility rules applied through
 * the service's visibility controller. With index 0, every emitted MainUIState applies the
 * floating-menu click rule, whatever its content. Any other index expects a Boolean and applies
 * the entry-point-displayed rule only when the value is true. False values do nothing.
 */
package app.solradex;

import app.floatingmenu2.MainUIState;

import app.ignite.panel.VisibilityRule;

import com.samsung.android.game.dalrovel.solradex.service.internal.SolraDexService;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class EntryPointCollector implements FlowCollector {
    // Selects which visibility rule an emitted value triggers
    public final int index;
    public final SolraDexService service;

    public EntryPointCollector(SolraDexService solraDexService, int i) {
        this.index = i;
        this.service = solraDexService;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int i = this.index;
        SolraDexService solraDexService = this.service;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                MainUIState mainUIState = (MainUIState) obj;
                int i2 = SolraDexService.classInitMarker;
                solraDexService.getVisibilityController().applyRule(VisibilityRule.PERF_MONITOR_CLICK_ON_FLOATING_MENU);
                return unit;
            default:
                if (((Boolean) obj).booleanValue()) {
                    int i3 = SolraDexService.classInitMarker;
                    solraDexService.getVisibilityController().applyRule(VisibilityRule.ENTRY_POINT_DISPLAYED);
                }
                return unit;
        }
    }
}
