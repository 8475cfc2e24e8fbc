/*
 * Value holding a non-null key and an integer offset. Two anchors are equal when both key and
 * offset match, and the hash is 31 times the key hash plus the offset.
 */
package unnamed;

public final class ScrollAnchor {
    public final String key;
    public final int offset;

    public ScrollAnchor(String key, int offset) {
        // Rejects a null key with NullPointerException.
        key.getClass();
        this.key = key;
        this.offset = offset;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ScrollAnchor)) {
            return false;
        }
        ScrollAnchor that = (ScrollAnchor) other;
        if (!ObjectUtils.equal(key, that.key)) {
            return false;
        }
        return offset == that.offset;
    }

    @Override
    public final int hashCode() {
        int h = key.hashCode() * 31;
        return Integer.hashCode(offset) + h;
    }

    @Override
    public final String toString() {
        return "ScrollAnchor(key=" + key + ", offset=" + offset + ")";
    }
}
