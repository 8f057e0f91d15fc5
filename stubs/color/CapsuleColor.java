/* Stand-in for the deepsky text-extraction SDK's capsule colour scheme (the maker's SDK, not in the tree): the
 * capsule code only passes it along. */
package color;

public final class CapsuleColor {
}
