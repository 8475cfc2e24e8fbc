/*
 * Lifecycle observer whose callbacks all default to doing nothing except onResume, which every
 * implementation must supply itself.
 */
package unnamed;

public interface LifecycleAwareObserver extends LifecycleEventAdapter {
    default void onCreate(LifecycleOwner owner) {
    }

    default void onStart(LifecycleOwner owner) {
    }

    void onResume(LifecycleOwner owner);

    default void onPause(LifecycleOwner owner) {
    }

    default void onStop(LifecycleOwner owner) {
    }

    default void onDestroy(LifecycleOwner owner) {
    }
}
