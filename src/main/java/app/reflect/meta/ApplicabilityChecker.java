package app.reflect.meta;

import V7.f_2;

/**
 * Tests one rule against a function descriptor and renders a message about it.
 */
public interface ApplicabilityChecker {
    String getDescription();

    boolean isApplicable(f_2 functionDescriptor);

    String renderMessage(f_2 functionDescriptor);
}
