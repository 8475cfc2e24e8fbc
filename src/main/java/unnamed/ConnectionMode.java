/*
 * Two modes, each with a fixed integer code: START is 0, BIND is 1.
 */
package unnamed;

public enum ConnectionMode {
    START(0),
    BIND(1);

    private final int code;

    ConnectionMode(final int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}
