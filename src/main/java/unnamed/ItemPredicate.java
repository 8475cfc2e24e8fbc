/*
 * Single-method test that answers true or false for one untyped item.
 */
package unnamed;

public interface ItemPredicate {
    boolean apply(Object item);
}
