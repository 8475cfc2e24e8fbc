/*
 * Immutable UI state for a private chat with an anchor. It holds the anchor's uid, name and avatar
 * plus the followed and isSelf flags, with field-by-field equality, hashing and string output.
 */
package unnamed;

public final class LivePrivateChatUiState {
    public final long anchorUid;
    public final String anchorName;
    public final String anchorAvatar;
    public final boolean followed;
    public final boolean isSelf;

    /**
     * Note the argument order: name first, then uid, avatar, followed and isSelf. It differs from
     * the field order.
     */
    public LivePrivateChatUiState(String str, long j, String str2, boolean z, boolean z2) {
        this.anchorUid = j;
        this.anchorName = str;
        this.anchorAvatar = str2;
        this.followed = z;
        this.isSelf = z2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LivePrivateChatUiState)) {
            return false;
        }
        LivePrivateChatUiState livePrivateChatUiState = (LivePrivateChatUiState) obj;
        // All five fields must match: strings are compared through AppUtils.isEqual and primitives
        // with ==.
        return this.anchorUid == livePrivateChatUiState.anchorUid && AppUtils.isEqual(this.anchorName, livePrivateChatUiState.anchorName) && AppUtils.isEqual(this.anchorAvatar, livePrivateChatUiState.anchorAvatar) && this.followed == livePrivateChatUiState.followed && this.isSelf == livePrivateChatUiState.isSelf;
    }

    @Override
    public final int hashCode() {
        // The hash is folded in the order uid, name, avatar, followed, with 31 passed to each
        // helper step. isSelf is added last with no further multiplier.
        return Boolean.hashCode(this.isSelf) + MiscUtils.combineHash(HashUtils.combineStringHash(HashUtils.combineStringHash(Long.hashCode(this.anchorUid) * 31, 31, this.anchorName), 31, this.anchorAvatar), 31, this.followed);
    }

    @Override
    public final String toString() {
        return "LivePrivateChatUiState(anchorUid=" + this.anchorUid + ", anchorName=" + this.anchorName + ", anchorAvatar=" + this.anchorAvatar + ", followed=" + this.followed
                + ", isSelf=" + this.isSelf + ")";
    }
}
