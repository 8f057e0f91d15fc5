/* Stand-in for the search-view helper's callback of the rikka widget library (R8 name a_2), whose classes the
 * tree lacks apart from one listener; no member is called. */
package rikka.core.widget;

public interface a_2 {
}
