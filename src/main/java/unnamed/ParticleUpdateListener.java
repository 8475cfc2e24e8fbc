package unnamed;

import android.animation.ValueAnimator;

import com.dorvetor.qyty.ui.event.view.WeatherParticleView;

/**
 * Kind 4: each frame of the weather view's 0-to-1 animator becomes its progress and a redraw.
 */
public final class ParticleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public ParticleUpdateListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        WeatherParticleView view = (WeatherParticleView) this.target;
        view.progress = (Float) animation.getAnimatedValue();
        view.invalidate();
    }
}
