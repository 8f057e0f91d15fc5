/*
 * A sorted map that keeps up to maxSize entries in a key-sorted list and the rest in a TreeMap.
 * The methods here keep every overflow key above every list key. The overflow fills only once the
 * list is full, an insert into a full list pushes out the list's last entry, and removing from the
 * list refills it with the smallest overflow entry. Lookups binary-search the list and then fall
 * back to the overflow; mutators throw once immutable is set.
 */
package data.bytes;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public final class SmallSortedMap extends AbstractMap {
   public final int maxSize;
   /**
    * Starts as a shared empty list and becomes an ArrayList with capacity maxSize on the first
    * insert.
    */
   public List shortList;
   public Map overflowMap;
   public boolean immutable;
   public volatile EntrySet entrySetView;
   public static final int DEFAULT_LIMIT = 0;

   public SmallSortedMap(int maxSize) {
      this.maxSize = maxSize;
      this.shortList = Collections.emptyList();
      this.overflowMap = Collections.emptyMap();
   }

   public final void checkMutable() {
      if(this.immutable) {
         throw new UnsupportedOperationException();
      }
   }

   public final SortedMap ensureSortedOverflow() {
      this.checkMutable();
      // Only an empty map is replaced; a non-empty one is taken to be a TreeMap already, as the
      // cast below requires.
      if(this.overflowMap.isEmpty() && !(this.overflowMap instanceof TreeMap)) {
         this.overflowMap = new TreeMap();
      }

      return (SortedMap)this.overflowMap;
   }

   // Returns the index of the key in the short list, or -(insertion point + 1) when absent.
   public final int indexOf(Comparable key) {
      // The last entry is tested first. Example: with 3 entries and a key above the last, high is
      // 2 and the result is -4, which callers decode as insertion point 3.
      int high = this.shortList.size();
      --high;
      if(high >= 0) {
         int compared = key.compareTo(((SmallEntry)this.shortList.get(high)).key);
         if(compared > 0) {
            return -(high + 2);
         }

         if(compared == 0) {
            return high;
         }
      }

      int low = 0;

      while(low <= high) {
         int middle = (low + high) / 2;
         int compared = key.compareTo(((SmallEntry)this.shortList.get(middle)).key);
         if(compared < 0) {
            high = middle - 1;
         } else {
            if(compared <= 0) {
               return middle;
            }

            low = middle + 1;
         }
      }

      // Not found: low is where the key would go, encoded as -(low + 1) so that it stays distinct
      // from a hit at index 0.
      return -(low + 1);
   }

   public final Iterable iterableEntries() {
      return this.overflowMap.isEmpty()?Utf8.EMPTY_ITERABLE:this.overflowMap.entrySet();
   }

   public final Object removeAt(int index) {
      this.checkMutable();
      Object value = ((SmallEntry)this.shortList.remove(index)).value;
      // Refill: the smallest overflow entry, which sits above every list key, goes to the end of
      // the list, keeping the list sorted and full.
      if(!this.overflowMap.isEmpty()) {
         Iterator iterator = this.ensureSortedOverflow().entrySet().iterator();
         Map.Entry entry = (Map.Entry)iterator.next();
         this.shortList.add(new SmallEntry(this, (Comparable)entry.getKey(), entry.getValue()));
         iterator.remove();
      }

      return value;
   }

   public final void clear() {
      this.checkMutable();
      if(!this.shortList.isEmpty()) {
         this.shortList.clear();
      }

      if(!this.overflowMap.isEmpty()) {
         this.overflowMap.clear();
      }

   }

   public final boolean containsKey(Object key) {
      Comparable comparable = (Comparable)key;
      boolean contains;
      // The key is found if either part holds it; a key that is not Comparable throws
      // ClassCastException.
      if(this.indexOf(comparable) < 0 && !this.overflowMap.containsKey(comparable)) {
         contains = false;
      } else {
         contains = true;
      }

      return contains;
   }

   public final Set entrySet() {
      if(this.entrySetView == null) {
         this.entrySetView = new EntrySet(this, 0);
      }

      return this.entrySetView;
   }

   public final Object get(Object key) {
      Comparable comparable = (Comparable)key;
      int index = this.indexOf(comparable);
      return index >= 0?((SmallEntry)this.shortList.get(index)).value:this.overflowMap.get(comparable);
   }

   public final Object insertPair(Comparable key, Object value) {
      this.checkMutable();
      int index = this.indexOf(key);
      if(index >= 0) {
         return ((SmallEntry)this.shortList.get(index)).setValue(value);
      } else {
         this.checkMutable();
         if(this.shortList.isEmpty() && !(this.shortList instanceof ArrayList)) {
            this.shortList = new ArrayList(this.maxSize);
         }

         // Example with maxSize 2 and list [a, c]: inserting b decodes to index 1, so c moves to
         // the overflow and the list becomes [a, b]; inserting d decodes to index 2 and goes
         // straight to the overflow.
         index = -(index + 1);
         if(index >= this.maxSize) {
            return this.ensureSortedOverflow().put(key, value);
         } else {
            if(this.shortList.size() == this.maxSize) {
               SmallEntry last = (SmallEntry)this.shortList.remove(this.maxSize - 1);
               this.ensureSortedOverflow().put(last.key, last.value);
            }

            this.shortList.add(index, new SmallEntry(this, key, value));
            return null;
         }
      }
   }

   public final Object put(Object key, Object value) {
      // Keys must be EntryKey instances; anything else fails with ClassCastException.
      return this.insertPair((EntryKey)key, value);
   }

   public final Object remove(Object key) {
      this.checkMutable();
      Comparable comparable = (Comparable)key;
      int index = this.indexOf(comparable);
      // A list hit goes through removeAt so that the list is refilled; the result is null when the
      // key is absent.
      return index >= 0?this.removeAt(index):(this.overflowMap.isEmpty()?null:this.overflowMap.remove(comparable));
   }

   public final int size() {
      return this.shortList.size() + this.overflowMap.size();
   }
}
