/*
 * Static helpers that add to or filter Java collections. Removal happens either through the
 * collection's iterator or by compacting an ArrayList in place and trimming its tail.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class CollectionExtensionsKt extends CollectionsBase {
  public static void addAllTo(Collection collection, Iterable elements) {
    // A Collection is added in one addAll call; any other Iterable is copied element by element.
    if (elements instanceof Collection) {
      collection.addAll((Collection) elements);
      return;
    }
    for (Object item : elements) {
      collection.add(item);
    }
  }

  /**
   * Removes each element whose predicate result equals predicateResultToRemove, so passing false
   * removes the non-matching ones. Returns true if anything was removed.
   */
  public static final boolean removeAllMatching(AbstractCollection collection, Function1 predicate, boolean predicateResultToRemove) {
    Iterator iterator = collection.iterator();

    boolean result = false;
    while (iterator.hasNext()) {
      if (((Boolean) predicate.invoke(iterator.next())).booleanValue() == predicateResultToRemove) {
        iterator.remove();
        result = true;
      }
    }
    return result;
  }

  // Keeps, in place, only the elements for which the predicate returns false.
  public static boolean retainMatching(ArrayList list, Function1 predicate) {
    boolean changed = false;

    // Kept elements are shifted down to index write. For example, for [a,b,c] with only b
    // matching, a stays, c moves to index 1 and write ends at 2.
    int write = 0;
    int lastIndex = list.size() - 1;
    if (lastIndex >= 0) {
      int read = 0;
      while (true) {
        Object element = list.get(read);
        boolean keep = !((Boolean) predicate.invoke(element)).booleanValue();
        if (keep) {
          if (write != read) {
            list.set(write, element);
          }
          write++;
        }
        if (read == lastIndex) {
          break;
        }
        read++;
      }
    }
    // The tail is removed from the end backwards, so each remove is at the last index and shifts
    // nothing. changed becomes true only when at least one element was dropped.
    if (write < list.size()) {
      changed = true;
      int firstRemoved = write;
      int index = list.size() - 1;
      if (firstRemoved <= index) {
        while (true) {
          list.remove(index);
          if (index == firstRemoved) {
            break;
          }
          index--;
        }
      }
    }
    return changed;
  }

  public static void removeLastElement(ArrayList list) {
    if (list.isEmpty()) {
      throw new NoSuchElementException("List is empty.");
    }
    list.remove(list.size() - 1);
  }

}
