package app.reflect.meta;

import V7.f_2;

public abstract class TargetCheckerBase implements ApplicabilityChecker {
    public final int kind;
    public final String description;

    public TargetCheckerBase(String str, int i) {
        this.kind = i;
        this.description = str;
    }

    @Override
    public final String renderMessage(f_2 functionDescriptor) {
        // Final, so subclasses vary only isApplicable, and message rendering stays the same for
        // all of them.
        return Z8.k_2.C(this, functionDescriptor);
    }

    @Override
    public final String getDescription() {
        String str = this.description;
        return str;
    }
}
