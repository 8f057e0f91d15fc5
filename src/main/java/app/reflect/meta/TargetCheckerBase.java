/*
 * Shared base for checkers that turn their own isApplicable result into a message. renderMessage
 * returns null when the descriptor passes and the stored description when it fails.
 */
package app.reflect.meta;

import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor;

public abstract class TargetCheckerBase implements ApplicabilityChecker {
    public final int kind;
    public final String description;

    public TargetCheckerBase(String str, int i) {
        this.kind = i;
        this.description = str;
    }

    @Override
    public final String renderMessage(FunctionDescriptor functionDescriptor) {
        return isApplicable(functionDescriptor) ? null : getDescription();
    }

    @Override
    public final String getDescription() {
        String str = this.description;
        return str;
    }
}
