/*
 * Keeps one eagerly created SharedInstanceHolder in the static instance field for shared use.
 */
package unnamed;

public final class SharedInstanceHolder {
    public static final SharedInstanceHolder instance = new SharedInstanceHolder();
}
