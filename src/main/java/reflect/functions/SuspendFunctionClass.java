/*
 * Names the KSuspendFunction family in the reflect package through one shared static instance;
 * toString gives that package followed by .KSuspendFunctionN.
 */
package reflect.functions;

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames;

public final class SuspendFunctionClass extends FunctionClassBase {
    public static final SuspendFunctionClass suspendFunction = new SuspendFunctionClass(StandardNames.KOTLIN_REFLECT_FQ_NAME, "KSuspendFunction");

    public SuspendFunctionClass(kotlin.reflect.jvm.internal.impl.name.FqName fqName, String str) {
        super(fqName, str);
    }
}
