package app.settings;

import app.log.GameLog;

import kotlin.coroutines.AbstractCoroutineContextElement;

import kotlin.coroutines.CoroutineContext;

/**
 * Coroutine error handler for package-data initialisation: it logs the failure and context, then
 * passes null and TriggerSource.INSTANCE to the view model's gpuSettingsState.
 */
public final class CustomizeInitErrorHandler extends AbstractCoroutineContextElement implements O8.v_2 {
    public final int kind;
    public final GpuControlViewModel viewModel;

    public CustomizeInitErrorHandler(GpuControlViewModel viewModel, int kind) {
        super(O8.u_2.k);
        this.kind = kind;
        // Every kind, including unknown values, stores the view model.
        switch (kind) {
            case 1:
            default:
                this.viewModel = viewModel;
                return;
        }
    }

    @Override
    public void r(Throwable throwable, CoroutineContext coroutineContext) {
        // Kind 0 and every other kind run the same steps.
        switch (this.kind) {
            case 0:
                GameLog.errorWithTag("CustomizeEachGameViewModel", "handleInitGamePackageData: " + coroutineContext + " error: " + throwable);
                R8.U_2 dispatcher = this.viewModel.gpuSettingsState;
                // getClass() throws NullPointerException here if gpuSettingsState is null, before
                // j is called.
                dispatcher.getClass();
                dispatcher.j(null, TriggerSource.INSTANCE);
                return;
            default:
                GameLog.errorWithTag("CustomizeEachGameViewModel", "handleInitGamePackageData: " + coroutineContext + " error: " + throwable);
                R8.U_2 stateDispatcher = this.viewModel.gpuSettingsState;
                stateDispatcher.getClass();
                stateDispatcher.j(null, TriggerSource.INSTANCE);
                return;
        }
    }
}
