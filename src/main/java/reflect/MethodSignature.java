/*
 * Value key for a reflected Method that compares name, return type and parameter types but not the
 * declaring class, so same-signature methods from different classes match. Equal signatures always
 * get equal hashes.
 */
package reflect;

import java.lang.reflect.Method;
import java.util.Arrays;

public final class MethodSignature {
    public final Method method;
    public final String name;
    public final Class<?>[] parameterTypes;
    public final Class<?> returnType;

    public MethodSignature(Method method) {
        this.method = method;
        this.name = method.getName();
        this.parameterTypes = method.getParameterTypes();
        this.returnType = method.getReturnType();
    }

    public final boolean equals(Object obj) {
        if (obj instanceof MethodSignature) {
            MethodSignature methodSignature = (MethodSignature) obj;
            if (this.name.equals(methodSignature.name) && this.returnType.equals(methodSignature.returnType) && Arrays.equals(this.parameterTypes, methodSignature.parameterTypes)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // With h = name hash + 544, the result is 32 × (retHash + 32 × h) + paramsHash, since each
        // x × 31 + x step equals 32 × x.
        int hashCode = this.name.hashCode() + 544;
        int hashCode2 = this.returnType.hashCode() + hashCode * 31 + hashCode;
        return hashCode2 * 31 + Arrays.hashCode(this.parameterTypes) + hashCode2;
    }
}
