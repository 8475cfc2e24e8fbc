/*
 * Four-valued marker that combines present or absent with an optional form of each.
 */
package unnamed;

public enum Presence {
   PRESENT, ABSENT, PRESENT_OPTIONAL, ABSENT_OPTIONAL;
}
