/*
 * A Callable that looks up a value for the stored context and key through ValueLookup and returns
 * it converted to a string.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;

public final class ValueCallable implements Callable {
    public final Context context;
    public final String key;

    public ValueCallable(Context context, String key) {
        this.context = context;
        this.key = key;
    }

    @Override
    public final Object call() {
        return String.valueOf(ValueLookup.get(this.context, this.key));
    }
}
