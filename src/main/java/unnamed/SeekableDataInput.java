/*
 * Reads from a byte array or a stream that supports mark, marking the start so seek can rewind.
 * Field b tracks the current offset. A backward seek resets to the start and skips forward, and a
 * forward seek skips only the gap.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class SeekableDataInput extends q20 {
    public SeekableDataInput(byte[] bytes) {
        super(bytes);
        // The Integer.MAX_VALUE read limit keeps the start mark valid however far reading goes.
        this.a.mark(Integer.MAX_VALUE);
    }

    public final void seek(long position) throws IOException {
        // At offset 10, seek(4) rewinds to 0 and skips 4, while seek(15) skips only 5 from where
        // it is.
        if (((long) this.b) > position) {
            this.b = 0;
            this.a.reset();
        } else {
            position -= (long) this.b;
        }
        a((int) position);
    }

    public SeekableDataInput(InputStream inputStream) {
        super(inputStream);
        if (inputStream.markSupported()) {
            this.a.mark(Integer.MAX_VALUE);
        } else {
            ThrowHelper.throwIllegal("Cannot create SeekableByteOrderedDataInputStream with stream that does not support mark/reset");
            throw null;
        }
    }
}
