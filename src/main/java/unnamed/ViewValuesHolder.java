/*
 * Pairs a View with a map of named values and a list of transitions. Equality and hashing depend
 * on the view's identity and the map. toString prints the view and then each key and value on its
 * own line.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

public final class ViewValuesHolder {

   public final View view;
   public final HashMap values = new HashMap();
   /**
    * Holds transitions alongside the values, but equals and hashCode ignore it.
    */
   public final ArrayList transitions = new ArrayList();

   public ViewValuesHolder(final View view) {
      this.view = view;
   }

   public final boolean equals(final Object obj) {
      if (obj instanceof ViewValuesHolder) {
         final ViewValuesHolder other = (ViewValuesHolder) obj;
         // Views are compared by reference, so holders for two distinct but equal views are never
         // equal.
         return this.view == other.view
               && this.values.equals(other.values);
      } else {
         return false;
      }
   }

   public final int hashCode() {
      // Combines the same two parts that equals compares, so equal holders get equal hashes.
      return this.values.hashCode() + this.view.hashCode() * 31;
   }

   public final String toString() {
      String s = "TransitionValues@" + Integer.toHexString(hashCode()) + ":\n";
      s = s + "    view = " + this.view + "\n";
      s += "    values:";
      final HashMap values = this.values;
      for (final Object key : values.keySet()) {
         // Every key must be a String, or this cast fails.
         final String str = (String) key;
         s = s + "    " + str + ": " + values.get(str) + "\n";
      }
      return s;
   }

}
