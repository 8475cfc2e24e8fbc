/*
 * Zero-argument lambda that starts a merged fragment transition. It scans the
 * FragmentTransitionInfo list in transitionManager.c. If any operation has g false, it registers a
 * transition-end listener on the first entry's operation and returns. Otherwise it animates
 * transitionManager.q with a callback task bound to container. Both paths return Unit.
 */
package unnamed;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MergedTransitionStarter extends Lambda implements Function0 {
    final androidx.fragment.app.g transitionManager; 
    final Object mergedTransition; 
    final ViewGroup container; 

    public MergedTransitionStarter(ViewGroup container, androidx.fragment.app.g transitionManager, Object mergedTransition) {
        super(0);
        this.transitionManager = transitionManager;
        this.mergedTransition = mergedTransition;
        this.container = container;
    }

    @Override
    public final Object invoke() {
        // An empty list skips the scan and goes directly to the animation path.
        ArrayList arrayList = transitionManager.c;
        if (!arrayList.isEmpty()) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                // 只要有一项不满足条件，就等待过渡结束后再处理
                if (!((FragmentTransitionInfo) it.next()).operation.g) {
                    androidx.fragment.app.x.K(2);
                    CancellationHolder cancellationHolder = new CancellationHolder();
                    androidx.fragment.app.g transitionManager = this.transitionManager;
                    TransitionSupport transitionImpl = transitionManager.f;
                    // The first entry is used, not the one that failed the check. The list is
                    // non-empty here because the loop has just read an element.
                    androidx.fragment.app.n firstOp = ((FragmentTransitionInfo) transitionManager.c.get(0)).operation.c;
                    Object obj = mergedTransition;
                    androidx.fragment.app.g manager = this.transitionManager;
                    // The completion runnable is bound to the same transitionManager.
                    transitionImpl.listenForTransitionEnd(firstOp, obj, cancellationHolder, new SwitchRunnable(22, this.transitionManager));
                    cancellationHolder.cancel();
                    // The early return means animateWithCallback is never reached on this path.
                    return UnitValue.INSTANCE;
                }
            }
        }
        androidx.fragment.app.x.K(2);
        androidx.fragment.app.g transitionManager = this.transitionManager;
        TransitionSupport transitionImpl = transitionManager.f;
        // This path animates transitionManager.q rather than the mergedTransition field.
        Object transition = transitionManager.q;
        androidx.fragment.app.g manager = this.transitionManager;
        ViewGroup container = this.container;
        // The callback task is built from the manager and this lambda's container.
        transitionImpl.animateWithCallback(transition, new FragmentPostTask(this.transitionManager, container, 15));
        return UnitValue.INSTANCE;
    }
}
