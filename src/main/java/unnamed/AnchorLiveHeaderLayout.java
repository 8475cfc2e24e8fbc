/*
 * Two-argument Kotlin function that ignores its first argument, unboxes the second as a Number and
 * always returns the item_anchor_live_header layout id.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import com.dorvetor.qytyxm.R;

// 主播直播列表头部的布局 id
public final class AnchorLiveHeaderLayout extends Lambda implements Function2 {

    final int layout;

    public AnchorLiveHeaderLayout() {
        // Arity 2 for the Kotlin Lambda base.
        super(2);
        this.layout = R.layout.item_anchor_live_header;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        return Integer.valueOf(this.layout);
    }
}
