/*
 * Wraps an input stream so that the first bulk read that reports end of stream sets the public eof
 * flag. After that, every bulk read returns -1 at once without calling the wrapped stream again.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class EofTrackingInputStream extends FilterInputStream {

    public boolean eof;

    public EofTrackingInputStream(InputStream wrapped) {
        super(wrapped);
    }

    @Override
    public final int read(byte[] b, int start, int len) throws IOException {

        if (!eof) {

            int read = super.read(b, start, len);
            if (read != -1) {
                return read;
            }
        }

        eof = true;
        return -1;
    }
}
