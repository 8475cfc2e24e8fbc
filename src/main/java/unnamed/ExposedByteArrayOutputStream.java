/*
 * Byte output stream that hands out its internal buffer and byte count directly, with the initial
 * capacity taken from the constructor.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

public final class ExposedByteArrayOutputStream extends ByteArrayOutputStream {
    public final byte[] getBuffer() {
        return this.buf;
    }

    public final int getCount() {
        return this.count;
    }

    public ExposedByteArrayOutputStream(int i) {
        super(i);
    }
}
