/*
 * Three item kinds: category titles, placeholder text and emoji entries.
 */
package unnamed;

public enum ItemType {
   CATEGORY_TITLE,
   PLACEHOLDER_TEXT,
   EMOJI
}
