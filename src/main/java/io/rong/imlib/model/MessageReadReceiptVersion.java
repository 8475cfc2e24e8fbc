/*
 * Read-receipt versions with the integer each one reports. valueOf(int) returns the constant whose
 * number matches, so valueOf(3) gives V4. No constant has the number 2, so valueOf(2) falls
 * through to UNKNOWN.
 */
package io.rong.imlib.model;

public enum MessageReadReceiptVersion {
    /** 未知版本号 */
    UNKNOWN(-1),
    /** v1 版本号 */
    V1(0),
    /** v2 版本号 */
    V2(1),
    /** v4 版本号 */
    V4(3),
    /** v5 版本号 */
    V5(4);
    private int version;

    MessageReadReceiptVersion(int value) {
        version = value;
    }

    public static MessageReadReceiptVersion valueOf(int version) {
        MessageReadReceiptVersion[] versions = MessageReadReceiptVersion.values();

        for (MessageReadReceiptVersion v : versions) {
            if (version == v.getVersion()) {
                return v;
            }
        }
        UNKNOWN.version = version;
        return UNKNOWN;
    }

    public int getVersion() {
        return version;
    }
}
