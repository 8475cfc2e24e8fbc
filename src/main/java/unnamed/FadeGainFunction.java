/*
 * A function object that captures a start time, an end time and a fade provider, then forwards
 * them with each Pair given to apply to a static builder helper.
 */
package unnamed;

import android.util.Pair;

import androidx.media3.common.audio.DefaultGainProvider;

/**
 * 淡入淡出函数对象
 */
public final class FadeGainFunction implements Mapper {
    public final long startUs;
    public final DefaultGainProvider.FadeProvider fadeProvider;
    public final long endUs;

    public FadeGainFunction(long startUs, long endUs, DefaultGainProvider.FadeProvider fadeProvider) {
        this.startUs = startUs;
        this.fadeProvider = fadeProvider;
        this.endUs = endUs;
    }

    @Override
    public final Object apply(Object obj) {
        long end = endUs;
        // obj must be a Pair. The helper receives start, provider, end in that order, which
        // differs from the field order.
        return DefaultGainProvider.Builder.a(startUs, fadeProvider, end, (Pair) obj);
    }
}
