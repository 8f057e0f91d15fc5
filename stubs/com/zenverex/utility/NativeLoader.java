/* Stand-in for the controller maker's SDK, not in the tree and served by no registry: the loader of its touch-injection
 * native libraries. Those libraries are not here, so there is nothing to load. */
package com.zenverex.utility;

public class NativeLoader {
    public static void load() {
    }
}
