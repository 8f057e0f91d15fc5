package reflect.functions;

import H7.p_2;

public final class FunctionClass extends FunctionClassBase {
    /**
     * Shared instance that FunctionMemberScope matches to build plain function members.
     */
    public static final FunctionClass function = new FunctionClass(p_2.k, "Function");

    public FunctionClass(kotlin.reflect.jvm.internal.impl.name.FqName fqName, String str) {
        super(fqName, str);
    }
}
