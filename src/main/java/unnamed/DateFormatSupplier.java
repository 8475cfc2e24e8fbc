/*
 * Returns a new US-locale SimpleDateFormat for millisecond timestamps on each get, so callers
 * never share a formatter.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.function.Supplier;

public final class DateFormatSupplier implements Supplier {
    @Override
    public final Object get() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
    }
}
