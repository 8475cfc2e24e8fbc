/*
 * Ties a saved-state provider to a lifecycle. attach starts observing the lifecycle and registers
 * the owner's provider under key. An ON_DESTROY event stops observing and clears attached, so
 * attach may be called again after that.
 */
package unnamed;

public final class LifecycleAttachment implements LifecycleCallback, AutoCloseable {

    public final String key;
    public final SavedStateHandle owner;
    public boolean attached;

    public LifecycleAttachment(String key, SavedStateHandle owner) {
        this.key = key;
        this.owner = owner;
    }

    public final void attach(StateRegistry registry, Lifecycle lifecycle) {
        registry.getClass();
        lifecycle.getClass();
        // A second attach before ON_DESTROY goes to CoroutineErrors.fail and skips observing and
        // registration.
        if (this.attached) {
            CoroutineErrors.fail("Already attached to lifecycleOwner");
        } else {
            this.attached = true;
            lifecycle.addObserver(this);
            registry.register(this.key, (SavedStateProvider) this.owner.impl.savedStateProvider);
        }
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, LifecycleEvent event) {
        if (event == LifecycleEvent.ON_DESTROY) {
            this.attached = false;
            owner.getLifecycle().removeObserver(this);
        }
    }

    @Override
    public final void close() {
    }
}
