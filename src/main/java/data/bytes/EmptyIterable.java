/*
 * Iterable with no elements; every call returns the one shared Utf8.EMPTY_ITERATOR.
 */
package data.bytes;

import java.util.Iterator;

public final class EmptyIterable implements Iterable {
   public final Iterator iterator() {
      return Utf8.EMPTY_ITERATOR;
   }
}
