package app.ui.common;

/** Content of DisplayComposables.captionText's surface: the message (kind 1 is the only one used). */
public final class AnalyzeBarLambda implements kotlin.jvm.functions.Function2 {
    private final int kind;
    private final String message;

    public AnalyzeBarLambda(int kind, String message) {
        this.kind = kind;
        this.message = message;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        CommonContent.analyzeBar(message, (androidx.compose.runtime.Composer) composer, 0);
        return kotlin.Unit.INSTANCE;
    }
}
