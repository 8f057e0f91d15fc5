/*
 * Singleton size set with four values passed to SizeBase; equality ignores those values, so any
 * two SizeType1 instances compare equal and share one constant hash.
 */
package app.motion;

public final class SizeType1 extends SizeBase {
    public static final SizeType1 type1 = new SizeType1(20, 14, 14, 22);

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof SizeType1;
    }

    @Override
    public int hashCode() {
        return -1386205345;
    }

    @Override
    public String toString() {
        return "Type1";
    }

    public SizeType1(float f, float f1, float f2, float f3) {
        super(f, f1, f2, f3);
    }
}
