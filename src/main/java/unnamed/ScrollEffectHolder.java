/*
 * Chooses the scroll effect once, at construction: the API 35 implementation on SDK 35 or newer,
 * otherwise a TrackingEvents fallback.
 */
package unnamed;

import android.os.Build;

import androidx.core.widget.NestedScrollView;

public final class ScrollEffectHolder {
    public final ScrollEffect effect;

    public ScrollEffectHolder(NestedScrollView nestedScrollView) {
        this.effect = Build.VERSION.SDK_INT >= 35 ? new ScrollEffectApi35(nestedScrollView) : new TrackingEvents(18);
    }
}
