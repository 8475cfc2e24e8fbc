/*
 * A checked IOException that carries only a message.
 */
package unnamed;

import java.io.IOException;

public final class DataIOException extends IOException {

   private static final long serialVersionUID = 1L;

   public DataIOException(final String message) {
      super(message);
   }

}
