/*
 * Wraps back navigation as a zero-argument Kotlin function: each invoke calls navigateBack on the
 * held navigator and returns UnitValue.INSTANCE.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OuterCallLambda extends Lambda implements Function0 {
    final BackNavigator backNavigator;

    public OuterCallLambda(BackNavigator backNavigator) {
        super(0);
        this.backNavigator = backNavigator;
    }

    @Override
    public final Object invoke() {
        this.backNavigator.navigateBack();
        return UnitValue.INSTANCE;
    }
}
