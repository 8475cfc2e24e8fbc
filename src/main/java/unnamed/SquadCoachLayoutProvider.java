/*
 * A two-argument function that uses its inputs only for a Number cast and a null check. It always
 * returns the item_squad_coach layout id, so every item passed in gets that layout.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import com.dorvetor.qytyxm.R;

public final class SquadCoachLayoutProvider extends Lambda
        implements Function2 {

    final int layout;

    public SquadCoachLayoutProvider() {
        super(2);
        this.layout = R.layout.item_squad_coach;
    }

    public final Object invoke(final Object obj, final Object number) {
        ((Number) number).intValue();
        obj.getClass();
        return this.layout;
    }
}
