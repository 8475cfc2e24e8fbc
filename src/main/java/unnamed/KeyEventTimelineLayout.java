/*
 * Two-argument Kotlin function that ignores its first argument, unboxes the second as a Number and
 * always returns the item_key_event_timeline layout id.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import com.dorvetor.qytyxm.R;

// 赛事关键事件时间线条目的布局 id
public final class KeyEventTimelineLayout extends Lambda implements Function2 {

    final int layout;

    public KeyEventTimelineLayout() {
        // Arity 2 for the Kotlin Lambda base.
        super(2);
        this.layout = R.layout.item_key_event_timeline;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        return Integer.valueOf(this.layout);
    }
}
