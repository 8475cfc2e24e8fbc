/*
 * Layout chooser for a list that always returns the event hero card layout id, whatever item or
 * position it is given.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import com.dorvetor.qytyxm.R;

public final class EventHeroCardLayoutProvider extends Lambda implements Function2 {
    final int layout;

    public EventHeroCardLayoutProvider() {
        super(2);
        this.layout = R.layout.item_event_hero_card;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        obj.getClass();
        return Integer.valueOf(this.layout);
    }
}
