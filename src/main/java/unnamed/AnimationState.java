/*
 * Holds a type id, a duration, an optional interpolator and a mutable progress value; callers set
 * the raw progress and read it back eased through the interpolator.
 */
package unnamed;

import android.view.animation.Interpolator;

public abstract class AnimationState {
    public final long durationMillis;
    public float progress;
    public final Interpolator interpolator;
    public final int type;

    public AnimationState(int typeId, Interpolator interpolator, long durationMillis) {
        this.type = typeId;
        this.interpolator = interpolator;
        this.durationMillis = durationMillis;
    }

    public long getDuration() {
        return this.durationMillis;
    }

    public float getInterpolatedProgress() {
        float f = this.progress;
        // Without an interpolator the raw value is returned, so progress 0.5 reads back as 0.5;
        // progress is not clamped here.
        return this.interpolator != null ? this.interpolator.getInterpolation(f) : f;
    }

    public int getType() {
        return this.type;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }
}
