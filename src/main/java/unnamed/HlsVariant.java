/*
 * Immutable value pairing a URL with a numeric score; equality, hashing and text form all use both
 * fields.
 */
package unnamed;

public final class HlsVariant {
    public final String url;
    public final long score;

    public HlsVariant(String url, long score) {
        this.url = url;
        this.score = score;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HlsVariant)) return false;
        HlsVariant cp = (HlsVariant) o;
        // ObjectUtils.areEqual compares the two URLs, and the scores must also match exactly.
        if (!ObjectUtils.areEqual(this.url, cp.url)) return false;
        return this.score == cp.score;
    }

    @Override
    public final int hashCode() {
        // Combines the hashes as url hash times 31 plus score hash, matching the fields that
        // equals compares.
        int result = this.url.hashCode() * 31;
        return Long.hashCode(this.score) + result;
    }

    @Override
    public final String toString() {
        return "HlsVariant(url=" + this.url + ", score=" + this.score + ")";
    }
}
