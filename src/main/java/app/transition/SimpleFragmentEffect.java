/*
 * Adds nothing to FragmentEffect; it stores the operation as value, with kind 0.
 */
package app.transition;

public final class SimpleFragmentEffect extends FragmentEffect {
    public SimpleFragmentEffect(Operation operation) {
        super(operation);
    }
}
