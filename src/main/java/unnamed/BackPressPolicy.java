/*
 * Three back-press choices, declared as ALLOW, PREVENT_WHEN_EMPTY, then PREVENT.
 */
package unnamed;

public enum BackPressPolicy {
    ALLOW,
    PREVENT_WHEN_EMPTY,
    PREVENT
}
