/*
 * Appends the id's decimal digits to the prefix, so "m" and 42 give "m42".
 */
package unnamed;

public final class IntHashCombiner {
    public static String combineKey(long id, String prefix) {
        return prefix + id;
    }
}
