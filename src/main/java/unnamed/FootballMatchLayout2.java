/*
 * A two-argument Kotlin function that always returns the item_football_match layout id and ignores
 * its first argument; the second argument must be a non-null Number or the unboxing throws.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import com.dorvetor.qytyxm.R;

public final class FootballMatchLayout2 extends Lambda implements Function2 {
    public FootballMatchLayout2() {
        super(2);
        this.layout = R.layout.item_football_match;
    }

    @Override // unnamed.Function2
    public final Object invoke(Object bindingAdapter, Object obj) {
        ((Number) obj).intValue();
        return Integer.valueOf(this.layout);
    }

    final int layout;
}
