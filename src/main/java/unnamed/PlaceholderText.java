/*
 * Value-style list item that holds one string and is tagged with the placeholder-text item type.
 * Its equality and hash code depend only on that text.
 */
package unnamed;

public final class PlaceholderText extends TypedItem {
    public final String text;

    public PlaceholderText(String str) {
        super(ItemType.PLACEHOLDER_TEXT);
        this.text = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlaceholderText)) {
            return false;
        }
        PlaceholderText placeholderText = (PlaceholderText) obj;
        if (!ObjectUtils.areEqual(this.text, placeholderText.text)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Calls text.hashCode directly, so the text must not be null when the item is hashed.
        return this.text.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PlaceholderText(text=");
        return AppUtils.appendStringCharAndBuild(sb, this.text, ')');
    }
}
