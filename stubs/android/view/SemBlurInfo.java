/* Stand-in for the maker's window-blur description (framework, not in the tree): the capsule dialog only holds it. */
package android.view;

public final class SemBlurInfo {
}
