/*
 * An immutable value that pairs a host with a token fingerprint, with equality, hash and text form
 * all built from both fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class AuthBinding {
    public final String host;
    public final String tokenFingerprint;

    public AuthBinding(String host, String tokenFingerprint) {
        this.host = host;
        this.tokenFingerprint = tokenFingerprint;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AuthBinding)) {
            return false;
        }
        AuthBinding authBinding = (AuthBinding) obj;
        // host is compared with equals, so it must not be null. tokenFingerprint goes through
        // Intrinsics.areEqual.
        return this.host.equals(authBinding.host) && Intrinsics.areEqual(this.tokenFingerprint, authBinding.tokenFingerprint);
    }

    public final int hashCode() {
        // The hash is the host hash times 31 plus the fingerprint hash. Both fields are
        // dereferenced here, so neither may be null when the object is hashed.
        return this.tokenFingerprint.hashCode() + (this.host.hashCode() * 31);
    }

    public final String toString() {
        return "AuthBinding(host=" + this.host + ", tokenFingerprint=" + this.tokenFingerprint + ")";
    }
}
