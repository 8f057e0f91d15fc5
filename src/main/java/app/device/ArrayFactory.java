/*
 * Supplies a new, empty typed array sized to the number of source flows, as the array factory for
 * a flow combine, with kind picking the element type.
 */
package app.device;

import game.feature.BaseFeature;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.Flow;
import app.model.FeatureStatus;

public final class ArrayFactory implements Function0 {
    public final int kind;
    public final Flow[] flows;
    public ArrayFactory(Flow[] flows, int kind) {
        this.kind = kind;
        this.flows = flows;
    }
    @Override
    public final Object invoke() {
        Object array;
        switch (this.kind) {
            case 0:
                array = new Boolean[this.flows.length];
                break;
            case 1:
                array = new BaseFeature[this.flows.length];
                break;
            case 2:
                array = new Boolean[this.flows.length];
                break;
            case 3:
                array = new Integer[this.flows.length];
                break;
            default:
                // Any kind other than 0 to 3 lands here, including the 4 that FeatureCollector
                // passes for its status combine.
                array = new FeatureStatus[this.flows.length];
                break;
        }
        return array;
    }
}
