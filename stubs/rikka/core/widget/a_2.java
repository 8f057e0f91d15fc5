/* Stand-in for the search-view helper's callback of the rikka widget library, whose classes the
 * tree lacks apart from one listener; no member is called. */
package rikka.core.widget;

public interface a_2 {
}
