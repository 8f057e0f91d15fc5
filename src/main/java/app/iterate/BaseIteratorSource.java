/*
 * Abstract subtype of ResultUtils that adds no members of its own.
 */
package app.iterate;

import result.ResultUtils;

public abstract class BaseIteratorSource extends ResultUtils {
}
