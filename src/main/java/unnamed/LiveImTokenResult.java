/*
 * Immutable value that pairs a logged-in flag with optional IM token data, with value-based
 * equality, hashing and a readable string form.
 */
package unnamed;

import com.dorvetor.tybase.model.ImTokenData;

public final class LiveImTokenResult {
    public final ImTokenData data;
    public final boolean loggedIn;

    public LiveImTokenResult(boolean z, ImTokenData imTokenData) {
        this.loggedIn = z;
        this.data = imTokenData;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LiveImTokenResult)) {
            return false;
        }
        LiveImTokenResult liveImTokenResult = (LiveImTokenResult) obj;
        // Two results are equal only when the flags match and the token data compares equal
        // through AppUtils.isEqual.
        return this.loggedIn == liveImTokenResult.loggedIn && AppUtils.isEqual(this.data, liveImTokenResult.data);
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31 multiplier, and null data adds 0. For loggedIn true with null data the
        // hash is Boolean.hashCode(true) * 31 = 1231 * 31 = 38161.
        int hashCode = Boolean.hashCode(this.loggedIn) * 31;
        ImTokenData imTokenData = this.data;
        return hashCode + (imTokenData == null ? 0 : imTokenData.hashCode());
    }

    @Override
    public final String toString() {
        return "LiveImTokenResult(loggedIn=" + this.loggedIn + ", data=" + this.data + ")";
    }
}
