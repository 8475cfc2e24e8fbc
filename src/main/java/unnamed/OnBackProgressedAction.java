/*
 * Forwards a back-progress event to one callback. It uses the navigator's currentCallback when one
 * is set; otherwise it uses the last enabled callback found by scanning the back stack from the
 * end. If none is found the event is dropped. The result is UnitValue.INSTANCE either way.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import java.util.ListIterator;

public final class OnBackProgressedAction extends Lambda implements Function1 {

    final BackNavigator navigator;

    public OnBackProgressedAction(BackNavigator backNavigator) {
        super(1);
        this.navigator = backNavigator;
    }

    @Override // unnamed.Function1
    public final Object invoke(Object event) {
        BackEvent2 backEvent2 = (BackEvent2) event;
        BackNavigator navigator = this.navigator;
        BackCallback backCallback = navigator.currentCallback;
        Object found = null;
        // A set currentCallback is used without checking isEnabled. The scan only runs when it is
        // null.
        if (backCallback == null) {
            BackStack backStack = navigator.backStack;
            // Starting at getSize() puts the iterator after the last element. Example: with [A
            // enabled, B disabled, C disabled], C and B are skipped and A receives the event.
            ListIterator<BackCallback> listIterator = backStack.listIterator(backStack.getSize());
            while (true) {
                if (listIterator.hasPrevious()) {
                    Object previous = listIterator.previous();
                    if (((BackCallback) previous).isEnabled()) {
                        found = previous;
                        break;
                    }
                } else {
                    break;
                }
            }
            backCallback = (BackCallback) found;
        }
        if (backCallback != null) {
            backCallback.handleOnBackProgressed(backEvent2);
        }
        return UnitValue.INSTANCE;
    }
}
