/*
 * A List view of the values stored under one key of a MapBasedMultimap. Changes write through to
 * the backing list, and the multimap's totalSize is kept equal to the elements added or removed.
 * Reads call refreshIfEmpty first. An add into an empty list is followed by addToMap, and a
 * removal by removeIfEmpty. These WrappedCollection hooks tie the list to the multimap. Sublists
 * and list iterators wrap the same backing data.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public class WrappedPositionalList extends WrappedCollection implements List {

   public final MapBasedMultimap root;

   public WrappedPositionalList(MapBasedMultimap multimap, Object obj, List list,
         WrappedCollection ancestor) {
      super(multimap, obj, list, ancestor);
      this.root = multimap;
   }

   @Override
   public final void add(int n, Object obj) {
      // z records whether the list held elements before the insert, so addToMap runs only when the
      // first element arrives.
      boolean z = true;
      refreshIfEmpty();
      if (this.delegate.isEmpty()) {
         z = false;
      }
      ((List) this.delegate).add(n, obj);
      // Incremented only after the add returns, so an add that throws for a bad index leaves
      // totalSize unchanged.
      this.root.totalSize++;
      if (!z) {
         addToMap();
      }
   }

   @Override
   public final boolean addAll(int n, Collection collection) {
      boolean z;
      if (collection.isEmpty()) {
         return false;
      }
      // totalSize grows by the measured size change rather than by collection.size(), so it counts
      // only what the list accepted; for example, 3 before and 5 after adds 2.
      int size = size();
      z = ((List) this.delegate).addAll(n, collection);
      if (z) {
         int n2 = this.delegate.size() - size;
         MapBasedMultimap multimap = this.root;
         multimap.totalSize = n2 + multimap.totalSize;
         // An addAll into a list that was empty calls addToMap once, like the first single add.
         if (size == 0) {
            addToMap();
         }
      }
      return z;
   }

   @Override
   public final Object get(int n) {
      refreshIfEmpty();
      return ((List) this.delegate).get(n);
   }

   @Override
   public final int indexOf(Object n) {
      refreshIfEmpty();
      return ((List) this.delegate).indexOf(n);
   }

   @Override
   public final int lastIndexOf(Object n) {
      refreshIfEmpty();
      return ((List) this.delegate).lastIndexOf(n);
   }

   @Override
   public final ListIterator listIterator() {
      refreshIfEmpty();
      return new WrappedListIterator(this);
   }

   @Override
   public final Object remove(int i) {
      refreshIfEmpty();
      Object remove = ((List) this.delegate).remove(i);
      MapBasedMultimap obj = this.root;
      // Decremented only after remove returns, so an out-of-range index leaves the count intact.
      obj.totalSize--;
      removeIfEmpty();
      return remove;
   }

   @Override
   public final Object set(int n, Object n2) {
      refreshIfEmpty();
      // Replaces in place, so totalSize does not change.
      return ((List) this.delegate).set(n, n2);
   }

   @Override
   public final List subList(int n, int n2) {
      refreshIfEmpty();
      List subList = ((List) this.delegate).subList(n, n2);
      WrappedCollection ancestor = this.ancestor;
      // A sublist of a sublist keeps the outermost list as its ancestor, so every nested view
      // refers to the same top list.
      if (ancestor == null) {
         ancestor = this;
      }
      if (subList instanceof RandomAccess) {
         return new RandomAccessWrappedList(this.root, this.key, subList, ancestor);
      }
      return new WrappedPositionalList(
            this.root, this.key, subList, ancestor);
   }

   @Override
   public final ListIterator listIterator(int index) {
      refreshIfEmpty();
      return new WrappedListIterator(this, index);
   }
}
