package data.bytes;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * The iterator of an empty collection: it has no next element.
 */
public final class EmptyIterator implements Iterator {
   public final boolean hasNext() {
      return false;
   }

   public final Object next() {
      throw new NoSuchElementException();
   }
}
