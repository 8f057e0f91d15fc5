/*
 * Tests whether a function descriptor has the receiver a rule needs, and offers two shared
 * instances whose descriptions double as the failure message. The base-class kind is always 0, and
 * kind2 selects the test.
 */
package app.reflect.meta;

import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor;

public final class FunctionTargetChecker extends TargetCheckerBase {
    public static final FunctionTargetChecker FUNCTION_MEMBER;
    public static final FunctionTargetChecker FUNCTION_MEMBER_OR_EXTENSION;
    public final int kind2;

    public FunctionTargetChecker(String str, int i) {
        super(str, 0);
        this.kind2 = i;
    }

    @Override
    public final boolean isApplicable(FunctionDescriptor functionDescriptor) {
        switch (this.kind2) {
            case 0:
                // Kind 0 passes only when there is a dispatch receiver, meaning a member function.
                return functionDescriptor.getDispatchReceiverParameter() != null;
            default:
                // Any other kind passes with either a dispatch receiver or an extension receiver.
                return functionDescriptor.getDispatchReceiverParameter() != null || functionDescriptor.getExtensionReceiverParameter() != null;
        }
    }

    static {
        FunctionTargetChecker functionTargetChecker = new FunctionTargetChecker("must be a member function", 0);
        FUNCTION_MEMBER = functionTargetChecker;
        FunctionTargetChecker functionTargetChecker2 = new FunctionTargetChecker("must be a member or an extension function", 1);
        FUNCTION_MEMBER_OR_EXTENSION = functionTargetChecker2;
    }
}
