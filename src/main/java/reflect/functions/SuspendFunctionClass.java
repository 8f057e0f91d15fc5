package reflect.functions;

import H7.p_2;

public final class SuspendFunctionClass extends FunctionClassBase {
    /**
     * Shared instance whose member names are "KSuspendFunction" followed by a number.
     */
    public static final SuspendFunctionClass suspendFunction = new SuspendFunctionClass(p_2.i, "KSuspendFunction");

    public SuspendFunctionClass(kotlin.reflect.jvm.internal.impl.name.FqName fqName, String str) {
        super(fqName, str);
    }
}
