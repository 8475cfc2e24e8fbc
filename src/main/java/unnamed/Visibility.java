/*
 * Four access levels from PUBLIC to PRIVATE. Their declaration order fixes ordinal values and
 * compareTo results.
 */
package unnamed;

public enum Visibility {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE
}
