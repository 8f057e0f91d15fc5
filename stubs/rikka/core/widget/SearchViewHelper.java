/* Stand-in for the rikka widget library's search-view helper, the outer class of SearchViewHelper$1;
 * no member is called. */
package rikka.core.widget;

public class SearchViewHelper {
}
