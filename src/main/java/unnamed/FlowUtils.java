/*
 * Java entry to Kotlin's Sequence mapNotNull: items are transformed lazily and null results
 * dropped.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class FlowUtils {
    public static <T, R> Sequence<R> mapAndFilter(Sequence<? extends T> items, Function1<? super T, ? extends R> transform) {
        return SequencesKt.mapNotNull(items, transform);
    }
}
