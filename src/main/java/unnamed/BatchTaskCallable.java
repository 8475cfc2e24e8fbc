/*
 * Wraps one call to BatchExecutor.execute as a Callable, passing the stored context, request id
 * and cache key. Kind 0 treats the payload as a single BatchItem and sends it as a one-element
 * unmodifiable list. Any other kind casts the payload to an ArrayList and turns any Throwable into
 * a BatchResult built with -3.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class BatchTaskCallable implements Callable {
    public final int kind;
    public final String cacheKey;
    public final Context context;
    public final Object payload;
    public final int requestId;

    public BatchTaskCallable(String cacheKey, Context context, Object payload, int requestId, int kind) {
        this.kind = kind;
        this.cacheKey = cacheKey;
        this.context = context;
        this.payload = payload;
        this.requestId = requestId;
    }

    @Override
    public final Object call() {
        switch (kind) {
            default:
                try {
                    return BatchExecutor.execute(context, requestId, (ArrayList) payload, cacheKey);
                } catch (Throwable throwable) {
                    // The try covers the ArrayList cast too, so a payload of the wrong type ends
                    // here as a result object instead of an exception.
                    return new BatchResult(-3);
                }
            case 0:
                final Object[] array = {(BatchItem) payload};
                final ArrayList list = new ArrayList(1);
                final Object item = array[0];
                // The kind 0 path has no try, so a null item throws NullPointerException out of
                // call.
                Objects.requireNonNull(item);
                list.add(item);
                return BatchExecutor.execute(context, requestId, Collections.unmodifiableList(list), cacheKey);
        }
    }
}
