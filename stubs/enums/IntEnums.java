/* Stand-in for the helpers R8 generated for the maker's Routines SDK enums (action type, parameter type, result code),
 * which the build turned into ints: the SDK is not in the tree and not served. */
package enums;

public final class IntEnums {
    /** The constants of an unboxed enum of count values, numbered 1..count. */
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    /** The result code the SDK reports for an unboxed result kind: the kind itself. */
    public static int toResultCode(int kind) {
        return kind;
    }
}
