/*
 * Checked IOException subtype that carries only a message.
 */
package unnamed;

import java.io.IOException;

public final class PayloadException extends IOException {
    public PayloadException(String str) {
        super(str);
    }
}
