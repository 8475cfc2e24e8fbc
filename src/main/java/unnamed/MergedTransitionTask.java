/*
 * A no-argument Kotlin function that asks the state manager's f object to create a transition
 * controller for the merged transition in the container, stores the result in q, and prepares
 * follow-up work from it. It always returns the Unit singleton.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import android.view.ViewGroup;

import java.util.Objects;

public final class MergedTransitionTask extends Lambda implements Function0 {
    public MergedTransitionTask(androidx.fragment.app.g stateManager, ViewGroup viewGroup, Object obj, SeekCancelRef seekCancelLambda) {
        super(0);
        this.stateManager = stateManager;
        this.container = viewGroup;
        this.mergedTransition = obj;
        this.seekCancelLambda = seekCancelLambda;
    }

    @Override // unnamed.Function0
    public final Object invoke() {
        androidx.fragment.app.x.K(2);
        androidx.fragment.app.g manager = this.stateManager;
        manager.q = manager.f.createController(this.mergedTransition, this.container);
        // With no controller, the r flag is set true instead. Otherwise a MergedTransitionStarter
        // for the same container, manager and transition is stored in the SeekCancelRef, where
        // code holding that reference can read it.
        if (this.stateManager.q == null) {
            androidx.fragment.app.x.K(2);
            this.stateManager.r = true;
        } else {
            this.seekCancelLambda.element = new MergedTransitionStarter(this.container, this.stateManager, this.mergedTransition);
            if (androidx.fragment.app.x.K(2)) {
                Objects.toString(this.stateManager.d);
                Objects.toString(this.stateManager.e);
            }
        }
        return UnitValue.INSTANCE;
    }

    final androidx.fragment.app.g stateManager;
    final ViewGroup container;
    final Object mergedTransition;
    final SeekCancelRef seekCancelLambda;
}
