/*
 * Kotlin two-argument function that always returns the live chat message layout id; the second
 * argument must be a Number and the first non-null, or it throws.
 */
package unnamed;

import com.dorvetor.qytyxm.R;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ChatMessageLayoutSelector extends Lambda implements Function2 {
    final int layout;

    public ChatMessageLayoutSelector() {
        super(2);
        this.layout = R.layout.item_live_chat_message;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        p2 = ((Number) p2).intValue();
        p1.getClass();
        return this.layout;
    }
}
