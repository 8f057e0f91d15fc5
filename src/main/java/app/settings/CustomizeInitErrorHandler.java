/*
 * Coroutine context element registered under the CoroutineExceptionHandler key. That lets a
 * coroutine whose context contains it find it as its exception handler. Its kind field selects a
 * branch, but the branches behave identically.
 */
package app.settings;

import app.log.GameLog;

import kotlin.coroutines.AbstractCoroutineContextElement;

import kotlin.coroutines.CoroutineContext;

/**
 * Coroutine error handler for package-data initialisation: it logs the failure and context, then
 * puts UnknownDataState into the view model's gpuSettingsState.
 */
public final class CustomizeInitErrorHandler extends AbstractCoroutineContextElement implements kotlinx.coroutines.CoroutineExceptionHandler {
    public final int kind;
    public final GpuControlViewModel viewModel;

    /**
     * Every kind, including 0, reaches the default branch, so viewModel is always set.
     */
    public CustomizeInitErrorHandler(GpuControlViewModel viewModel, int kind) {
        super(kotlinx.coroutines.CoroutineExceptionHandler.Key);
        this.kind = kind;
        switch (kind) {
            case 1:
            default:
                this.viewModel = viewModel;
                return;
        }
    }

    @Override
    public void handleException(CoroutineContext coroutineContext, Throwable throwable) {
        // Kind 0 and every other kind take identical steps, so the kind never changes the outcome.
        switch (this.kind) {
            case 0:
                GameLog.errorWithTag("CustomizeEachGameViewModel", "handleInitGamePackageData: " + coroutineContext + " error: " + throwable);
                kotlinx.coroutines.flow.MutableStateFlow dispatcher = this.viewModel.gpuSettingsState;
                // getClass acts only as a null check on the flow before it is written.
                dispatcher.getClass();
                // After this write, collectors of the flow see the unknown state in place of any
                // earlier value.
                dispatcher.setValue(UnknownDataState.INSTANCE);
                return;
            default:
                GameLog.errorWithTag("CustomizeEachGameViewModel", "handleInitGamePackageData: " + coroutineContext + " error: " + throwable);
                kotlinx.coroutines.flow.MutableStateFlow stateDispatcher = this.viewModel.gpuSettingsState;
                stateDispatcher.getClass();
                stateDispatcher.setValue(UnknownDataState.INSTANCE);
                return;
        }
    }
}
