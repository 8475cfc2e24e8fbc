/*
 * Two-argument function that ignores both arguments and always returns the football match item
 * layout resource id, boxed as an Integer.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import com.dorvetor.qytyxm.R;

public final class FootballMatchLayoutProvider extends Lambda implements Function2 {

    final int layoutRes;

    public FootballMatchLayoutProvider() {
        super(2);
        this.layoutRes = R.layout.item_football_match;
    }

    @Override
    public final Object invoke(Object obj, Object position) {
        return this.layoutRes;
    }
}
