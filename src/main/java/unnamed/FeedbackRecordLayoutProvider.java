/*
 * Kotlin two-argument function that ignores its item and position arguments and always returns the
 * item_feedback_record layout id, boxed as an Integer.
 */
package unnamed;

import com.dorvetor.qytyxm.R;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class FeedbackRecordLayoutProvider extends Lambda implements Function2 {
    final int layout;

    public FeedbackRecordLayoutProvider() {
        super(2);
        layout = R.layout.item_feedback_record;
    }

    @Override
    public final Object invoke(final Object item, final Object position) {
        return layout;
    }
}
