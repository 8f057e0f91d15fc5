/*
 * Names the Function family in the built-ins package through one shared static instance; toString
 * gives that package followed by .FunctionN.
 */
package reflect.functions;

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames;

public final class FunctionClass extends FunctionClassBase {
    public static final FunctionClass function = new FunctionClass(StandardNames.BUILT_INS_PACKAGE_FQ_NAME, "Function");

    public FunctionClass(kotlin.reflect.jvm.internal.impl.name.FqName fqName, String str) {
        super(fqName, str);
    }
}
