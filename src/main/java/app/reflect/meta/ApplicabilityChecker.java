/*
 * Contract for a rule tested against a function descriptor, with a description and a rendered
 * message.
 */
package app.reflect.meta;

import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor;

public interface ApplicabilityChecker {
    String getDescription();

    boolean isApplicable(FunctionDescriptor functionDescriptor);

    String renderMessage(FunctionDescriptor functionDescriptor);
}
