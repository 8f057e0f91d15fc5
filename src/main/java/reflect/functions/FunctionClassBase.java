/*
 * Holds a package name and a simple name prefix for a family of numbered function types, from
 * which functionNameAt builds per-arity names.
 */
package reflect.functions;


public abstract class FunctionClassBase {
    public final kotlin.reflect.jvm.internal.impl.name.FqName packageFqName;
    public final String simpleName;

    public FunctionClassBase(kotlin.reflect.jvm.internal.impl.name.FqName packageFqName, String str) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(packageFqName, "packageFqName");
        this.packageFqName = packageFqName;
        this.simpleName = str;
    }

    /**
     * Example: a simpleName of Function and an i of 3 give the identifier Function3.
     */
    public final kotlin.reflect.jvm.internal.impl.name.Name functionNameAt(int i) {
        return kotlin.reflect.jvm.internal.impl.name.Name.identifier(this.simpleName + i);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.packageFqName);
        sb.append('.');
        sb.append(this.simpleName);
        // A literal N follows the prefix in place of an arity number, so the text ends in
        // .FunctionN, for example.
        sb.append('N');
        return sb.toString();
    }
}
