/*
 * Lifecycle callback that plays one of five roles picked by a kind code, holding a target and a
 * delegate whose types depend on that kind. Kind 0 sends each event to the matching method of a
 * lifecycle-aware observer and then to an optional next callback. Kind 1 binds a header holder
 * once a check on a layout helper fails, kind 2 removes a handler's pending runnable on destroy,
 * and kind 3 starts a pending action on a start event. Kinds 1 to 3 unregister themselves once
 * their condition is met; any higher kind invokes reflection-cached handlers of a plain observer.
 */
package unnamed;

import android.os.Handler;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

public final class LifecycleEventAdapter2 implements LifecycleCallback {
    /**
     * Chooses the branch in onStateChanged: the constructors set 0, 1 or 4, and the general
     * constructor takes any value.
     */
    public final int kind;
    public final Object target;
    public final Object delegate;

    public LifecycleEventAdapter2(LifecycleAwareObserver observer, LifecycleCallback next) {
        this.kind = 0;
        this.target = observer;
        this.delegate = next;
    }

    @Override // unnamed.LifecycleCallback
    public final void onStateChanged(LifecycleOwner lifecycleOwner, LifecycleEvent lifecycleEvent) {
        int i = this.kind;
        // Cast per kind: next callback, layout helper, pending runnable, pending start or cached
        // class info.
        Object obj = this.delegate;
        switch (i) {
            case 0:
                LifecycleAwareObserver lifecycleAwareObserver = (LifecycleAwareObserver) this.target;
                // Each concrete event maps to one observer method; ON_ANY is rejected because only
                // concrete events are expected here.
                switch (lifecycleEvent) {
                    case ON_CREATE:
                        lifecycleAwareObserver.onCreate(lifecycleOwner);
                        break;
                    case ON_START:
                        lifecycleAwareObserver.onStart(lifecycleOwner);
                        break;
                    case ON_RESUME:
                        lifecycleAwareObserver.onResume(lifecycleOwner);
                        break;
                    case ON_PAUSE:
                        lifecycleAwareObserver.onPause(lifecycleOwner);
                        break;
                    case ON_STOP:
                        lifecycleAwareObserver.onStop(lifecycleOwner);
                        break;
                    case ON_DESTROY:
                        lifecycleAwareObserver.onDestroy(lifecycleOwner);
                        break;
                    case ON_ANY:
                        ThrowHelper.throwIllegal("ON_ANY must not been send by anybody");
                        return;
                    default:
                        ThrowHelper.throwUnsupported();
                        return;
                }
                // Reached only after the observer handled one of the six concrete events, since
                // the rejecting branches return first; a null next callback is skipped.
                LifecycleCallback lifecycleCallback = (LifecycleCallback) obj;
                if (lifecycleCallback != null) {
                    lifecycleCallback.onStateChanged(lifecycleOwner, lifecycleEvent);
                    return;
                }
                return;
            case 1:
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) this.target;
                LayoutHelper layoutHelper = (LayoutHelper) obj;
                // While the helper's check holds, the adapter stays registered and waits for a
                // later event.
                if (layoutHelper.b.O()) {
                    return;
                }
                // Unregistering comes before the attach check, so a detached view is not bound by
                // this adapter on any later event.
                lifecycleOwner.getLifecycle().removeObserver(this);
                FrameLayout frameLayout = (FrameLayout) headerViewHolder.itemView;
                WeakHashMap weakHashMap = ViewTags.tagMap;
                // Binding happens only when the holder's frame is attached to a window.
                if (!frameLayout.isAttachedToWindow()) {
                    return;
                }
                layoutHelper.bindHolder(headerViewHolder);
                return;
            case 2:
                // Only destroy matters: pending posts of the runnable are removed from the handler
                // so none run afterwards, and the adapter unregisters.
                if (lifecycleEvent == LifecycleEvent.ON_DESTROY) {
                    ((Handler) this.target).removeCallbacks((MultiTaskRunnable) obj);
                    lifecycleOwner.getLifecycle().removeObserver(this);
                    return;
                }
                return;
            case 3:
                // The observer is removed before start(), so the action runs at most once even if
                // start events recur.
                if (lifecycleEvent == LifecycleEvent.ON_START) {
                    ((Lifecycle) this.target).removeObserver(this);
                    ((PendingStart) obj).start();
                    return;
                }
                return;
            default:
                HashMap hashMap = ((ClassInfo) obj).handlers;
                // Handlers for the specific event run first, then those for ON_ANY, both receiving
                // the actual event; a list missing from the map is passed as null.
                ClassInfo.invokeCallbacks((List) hashMap.get(lifecycleEvent), lifecycleOwner, lifecycleEvent, this.target);
                ClassInfo.invokeCallbacks((List) hashMap.get(LifecycleEvent.ON_ANY), lifecycleOwner, lifecycleEvent, this.target);
                return;
        }
    }

    /**
     * Takes the kind directly; target and delegate must have the types that kind's branch casts
     * them to, or onStateChanged throws ClassCastException.
     */
    public LifecycleEventAdapter2(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.delegate = obj2;
    }

    /**
     * The holder is stored as target and the helper as delegate, the reverse of parameter order.
     */
    public LifecycleEventAdapter2(LayoutHelper layoutHelper, HeaderViewHolder headerViewHolder) {
        this.kind = 1;
        this.delegate = layoutHelper;
        this.target = headerViewHolder;
    }

    public LifecycleEventAdapter2(LifecycleObserver observer) {
        this.kind = 4;
        this.target = observer;
        // Reuse the cached callback info for this observer class, building it on first use
        ReflectionCache reflectionCache = ReflectionCache.instance;
        // The cache is keyed by the observer's runtime class, so each subclass gets its own entry.
        Class cls = observer.getClass();
        ClassInfo classInfo = (ClassInfo) reflectionCache.callbackMap.get(cls);
        this.delegate = classInfo == null ? reflectionCache.createInfo(cls, null) : classInfo;
    }
}
