/*
 * Defers reading a Lottie composition from a zip stream as a Callable. call() passes the stored
 * context, stream and name to LottieCompositionFactory.j when selector is 0 and to
 * LottieCompositionFactory.q for any other value, returning that result untyped.
 */
package unnamed;

import android.content.Context;

import com.airbnb.lottie.LottieCompositionFactory;

import java.util.concurrent.Callable;
import java.util.zip.ZipInputStream;

public final class LottieZipCallable implements Callable {
    public final int selector;
    public final Context context;
    public final String name;
    public final ZipInputStream zipInputStream;

    public LottieZipCallable(Context context, ZipInputStream zipInputStream, String name, int selector) {
        this.selector = selector;
        this.context = context;
        this.zipInputStream = zipInputStream;
        this.name = name;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.selector) {
            case 0:
                return LottieCompositionFactory.j(this.context, this.zipInputStream, this.name);
            default:
                return LottieCompositionFactory.q(this.context, this.zipInputStream, this.name);
        }
    }
}
