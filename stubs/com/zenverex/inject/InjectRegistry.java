/* Stand-in for the controller maker's SDK, not in the tree and served by no registry: the registry of facts the
 * touch-injection server reports (service version, top package). */
package com.zenverex.inject;

import java.util.ArrayList;
import java.util.List;

public class InjectRegistry {
    public static final List<String> entries = new ArrayList<>();
}
