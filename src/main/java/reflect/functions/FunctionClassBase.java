package reflect.functions;

import app.log.LogUtil;

public abstract class FunctionClassBase {
    public final j8.c_2 packageFqName;
    public final String simpleName;

    public FunctionClassBase(j8.c_2 packageFqName, String str) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(packageFqName, "packageFqName");
        this.packageFqName = packageFqName;
        this.simpleName = str;
    }

    /**
     * Appends the decimal value of i to simpleName; for example, "Function" with 2 gives
     * "Function2".
     */
    public final j8.e functionNameAt(int i) {
        return j8.e.e(this.simpleName + i);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.packageFqName);
        sb.append('.');
        return LogUtil.joinWithChar(sb, this.simpleName, 'N');
    }
}
