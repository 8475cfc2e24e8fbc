/*
 * Keeps the resources a view model owns and closes them when the view model is cleared. Resources
 * are stored either under a string key, where adding a new one replaces and closes the previous
 * entry, or in an unkeyed collection. Both stores are guarded by the implementation's lock.
 * Clearing closes the keyed entries, then the unkeyed ones, then runs the onCleared hook. Any
 * resource added after clearing is closed at once instead of being kept.
 */
package unnamed;

import java.io.Closeable;
import java.util.Collection;
import java.util.Iterator;

public abstract class CloseableViewModel {
    private final ViewModelImpl impl = new ViewModelImpl();

    public final void addCloseable(String key, AutoCloseable closeable) {
        // These getClass calls act as null checks: a null key or resource throws
        // NullPointerException before anything is stored.
        key.getClass();
        closeable.getClass();
        ViewModelImpl viewModelImpl = this.impl;
        if (viewModelImpl != null) {
            // Once cleared, a newly added resource is closed immediately rather than retained.
            if (viewModelImpl.isCleared) {
                ViewModelImpl.closeWithRuntimeException(closeable);
                return;
            }
            AutoCloseable autoCloseable;
            Object obj = viewModelImpl.lock;
            synchronized (obj) {
                autoCloseable = (AutoCloseable) viewModelImpl.keyToCloseables.put(key, closeable);
            }
            // Closes the resource that the new one displaced under this key. This happens after
            // the lock is released.
            ViewModelImpl.closeWithRuntimeException(autoCloseable);
        }
    }

    public final void clear$lifecycle_viewmodel() {
        ViewModelImpl viewModelImpl = this.impl;
        if (viewModelImpl != null && !viewModelImpl.isCleared) {
            // The flag is set before the sweep, so a second call skips closing. onCleared still
            // runs on every call.
            viewModelImpl.isCleared = true;
            Object obj = viewModelImpl.lock;
            synchronized (obj) {
                for (AutoCloseable autoCloseable : (Collection<AutoCloseable>) viewModelImpl.keyToCloseables.values()) {
                    ViewModelImpl.closeWithRuntimeException(autoCloseable);
                }
                Iterator iterator = viewModelImpl.closeables.iterator();
                while (iterator.hasNext()) {
                    ViewModelImpl.closeWithRuntimeException((AutoCloseable) iterator.next());
                }
                // Only the unkeyed collection is emptied. Keyed entries stay in the map after
                // being closed, so getCloseable can still return a closed resource.
                viewModelImpl.closeables.clear();
            }
        }
        onCleared();
    }

    /**
     * Returns null when nothing is stored under the key. The cast is unchecked, so asking for the
     * wrong type fails only where the caller uses the result.
     */
    public final <T extends AutoCloseable> T getCloseable(String key) {
        T t;
        key.getClass();
        ViewModelImpl viewModelImpl = this.impl;
        if (viewModelImpl == null) {
            return null;
        }
        Object obj = viewModelImpl.lock;
        synchronized (obj) {
            t = (T) viewModelImpl.keyToCloseables.get(key);
        }
        return t;
    }

    /**
     * Hook for subclasses, called at the end of each clear$lifecycle_viewmodel call, after
     * resources are closed.
     */
    public void onCleared() {
    }

    public void addCloseable(AutoCloseable closeable) {
        closeable.getClass();
        ViewModelImpl viewModelImpl = this.impl;
        if (viewModelImpl != null) {
            if (viewModelImpl.isCleared) {
                ViewModelImpl.closeWithRuntimeException(closeable);
                return;
            }
            Object obj = viewModelImpl.lock;
            synchronized (obj) {
                viewModelImpl.closeables.add(closeable);
            }
        }
    }

    public void addCloseable(Closeable closeable) {
        closeable.getClass();
        ViewModelImpl viewModelImpl = this.impl;
        if (viewModelImpl != null) {
            // A Closeable is also an AutoCloseable, so it joins the same unkeyed collection as the
            // AutoCloseable overload.
            AutoCloseable autoCloseable = (AutoCloseable) closeable;
            if (viewModelImpl.isCleared) {
                ViewModelImpl.closeWithRuntimeException(autoCloseable);
                return;
            }
            Object obj = viewModelImpl.lock;
            synchronized (obj) {
                viewModelImpl.closeables.add(autoCloseable);
            }
        }
    }
}
