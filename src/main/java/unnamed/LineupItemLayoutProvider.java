/*
 * A two-argument Kotlin function that ignores its arguments and returns the fixed
 * item_lineup_player layout id.
 */
package unnamed;

import com.dorvetor.qytyxm.R;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class LineupItemLayoutProvider extends Lambda
        implements Function2 {
    final    int layout = R.layout.item_lineup_player;

    public LineupItemLayoutProvider() {
        super(2);
    }

    @Override
    public final Object invoke(Object model, Object position) {
        ((Number) position).intValue();
        model.getClass();
        return this.layout;
    }
}
