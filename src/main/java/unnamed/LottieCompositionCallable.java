/*
 * Defers building a Lottie composition to whichever thread runs call(), choosing one of three
 * LottieCompositionFactory entry points by kind and passing the stored context, key and source.
 */
package unnamed;

import android.content.Context;

import com.airbnb.lottie.LottieCompositionFactory;

import java.io.InputStream;
import java.util.concurrent.Callable;

public final class LottieCompositionCallable implements Callable {

    public final Context context;
    public final String cacheKey;

    public final int kind;
    public final Object source;

    public LottieCompositionCallable(Context appContext, InputStream inputStream, String cacheKey) {
        this.kind = 2;
        this.context = appContext;
        this.source = inputStream;
        this.cacheKey = cacheKey;
    }

    /**
     * The parameter named url is stored in cacheKey and the one named cacheKey in source, and call
     * passes them by position. Here kind must be 0 or 1, since any other value casts the String
     * source to InputStream and throws ClassCastException.
     */
    public LottieCompositionCallable(Context appContext, String url, String cacheKey, int kind) {
        this.kind = kind;
        this.context = appContext;
        this.cacheKey = url;
        this.source = cacheKey;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                String zipName = (String) this.source;
                return LottieCompositionFactory.p(this.context, this.cacheKey, zipName);
            case 1:
                String networkUrl = (String) this.source;
                return LottieCompositionFactory.d(this.context, this.cacheKey, networkUrl);
            default:
                InputStream input = (InputStream) this.source;
                return LottieCompositionFactory.i(this.context, input, this.cacheKey);
        }
    }
}
