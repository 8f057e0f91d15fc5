package app.device;

import game.feature.BaseFeature;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.Flow;
import app.model.FeatureStatus;

/**
 * Returns a new array with one slot per flow. Kind sets the element type: 0 and 2 give Boolean, 1
 * BaseFeature, 3 Integer, anything else FeatureStatus.
 */
public final class ArrayFactory implements Function0 {
    public final int kind;
    public final Flow[] flows;
    public ArrayFactory(Flow[] arr, int i) {
        this.kind = i;
        this.flows = arr;
    }
    @Override
    public final Object invoke() {
        Object obj2;
        switch (this.kind) {
            case 0:
                obj2 = new Boolean[this.flows.length];
                break;
            case 1:
                obj2 = new BaseFeature[this.flows.length];
                break;
            case 2:
                obj2 = new Boolean[this.flows.length];
                break;
            case 3:
                obj2 = new Integer[this.flows.length];
                break;
            default:
                obj2 = new FeatureStatus[this.flows.length];
                break;
        }
        return obj2;
    }
}
