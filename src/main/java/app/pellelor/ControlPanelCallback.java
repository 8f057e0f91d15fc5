package app.pellelor;

import com.samsung.android.game.dalrovel.ui.plus.PelleLorPanelFragment;

import app.melnevo.ControlPanelLambda;
import app.melnevo.ControlPanelViewModel2;
import app.melnevo.DelayedAlphaLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The five callbacks that ControlPanelContent hands to DisplayComposables.PanelContent, by kind: 0 onToggle,
 * 1 onSubmit, 2 onCancel, 3 onCpuChangeFinished, 4 onGpuChangeFinished. Each runs the panel view model's
 * existing intent that sets one draft field.
 */
public final class ControlPanelCallback implements Function1 {
    public final PelleLorPanelFragment fragment;
    public final int kind;

    public ControlPanelCallback(PelleLorPanelFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        ControlPanelViewModel2 viewModel = fragment.getViewModel();
        switch (kind) {
            // Kinds 0 to 2 feed infoRows: the three draft
            // fields in ApSetting's order, pre-transform (a Boolean), texture filter mode, multi-sampling count.
            case 0:
                viewModel.runAction((Function2) new DelayedAlphaLambda(((Boolean) value).booleanValue(), viewModel, null));
                break;
            case 1:
                viewModel.runAction((Function2) new ControlPanelLambda(((Number) value).intValue(), viewModel, null, 3));
                break;
            case 2:
                viewModel.runAction((Function2) new ControlPanelLambda(((Number) value).intValue(), viewModel, null, 2));
                break;
            // Kinds 3 and 4 are levelSection's cpu and gpu level sliders.
            case 3:
                viewModel.runAction((Function2) new ControlPanelLambda(((Number) value).intValue(), viewModel, null, 0));
                break;
            default:
                viewModel.runAction((Function2) new ControlPanelLambda(((Number) value).intValue(), viewModel, null, 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
