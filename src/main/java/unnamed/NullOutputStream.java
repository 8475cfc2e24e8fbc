/*
 * Discards every byte while still checking arguments: null arrays throw NullPointerException and
 * bad ranges are rejected.
 */
package unnamed;

import java.io.OutputStream;

public final class NullOutputStream extends OutputStream {

    @Override
    public String toString() {
        return "ByteStreams.nullOutputStream()";
    }

    @Override
    public void write(final byte[] b) {
        // null check
        b.getClass();
    }

    @Override
    public void write(final int b) {
        // do nothing
    }

    @Override
    public void write(final byte[] b, final int off, final int len) {
        // null check
        b.getClass();
        // off + len is checked against the array length; for example, off 2 and len 5 on a 4-byte
        // array fails.
        PreconditionUtils.checkPositionIndexes(off, (off + len), b.length);
    }
}
