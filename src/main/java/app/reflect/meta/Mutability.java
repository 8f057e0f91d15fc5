/*
 * Two shared instances, IMMUTABLE and MUTABLE, built on the checkMutable guard of MutabilityBase.
 */
package app.reflect.meta;

public final class Mutability extends MutabilityBase {
    public static final Mutability IMMUTABLE = new Mutability(false);
    public static final Mutability MUTABLE = new Mutability(true);

    public Mutability(boolean mutable) {
        super(mutable);
    }
}
