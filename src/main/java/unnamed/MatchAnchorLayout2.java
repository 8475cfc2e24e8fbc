/*
 * Returns the item_match_anchor layout id for any item at any position, so every row uses that one
 * layout. The Object overload unboxes the index before delegating.
 */
package unnamed;

import com.dorvetor.qytyxm.R;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class MatchAnchorLayout2 extends Lambda implements Function2 {
    final int layout;

    public MatchAnchorLayout2() {
        super(2);
        this.layout = R.layout.item_match_anchor;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The index must be a Number, or the cast throws ClassCastException.
        return invoke(obj, ((Number) obj2).intValue());
    }

    public final int invoke(Object $this$null, int index) {
        return this.layout;
    }
}
