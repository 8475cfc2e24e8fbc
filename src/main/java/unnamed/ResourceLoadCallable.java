/*
 * Defers one resource load to a later call. kind picks one of eight static calls and casts source
 * and argument to the types that call needs: kinds 0 and 1 use DataSourceBitmapLoader with a byte
 * array or a Uri, kind 2 uses LottieAnimationView with a String, kinds 3 to 6 use
 * LottieCompositionFactory with a Source, String, JsonReader or InputStream, and any other kind
 * passes a JSONObject. A mismatched type fails with ClassCastException only when call runs. The
 * constructor takes kind last.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.media3.datasource.DataSourceBitmapLoader;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.InputStream;
import java.util.concurrent.Callable;

import okio.Source;

import org.json.JSONObject;

public final class ResourceLoadCallable implements Callable {
    public final int kind;
    public final Object source;
    public final Object argument;

    public ResourceLoadCallable(Object source, Object argument, int kind) {
        this.kind = kind;
        this.source = source;
        this.argument = argument;
    }

    @Nullable
    public final Object call() {
        switch(this.kind) {
            case 0:
                return DataSourceBitmapLoader.a((DataSourceBitmapLoader)this.source, (byte[])this.argument);
            case 1:
                return DataSourceBitmapLoader.c((DataSourceBitmapLoader)this.source, (Uri)this.argument);
            case 2:
                return LottieAnimationView.b((LottieAnimationView)this.source, (String)this.argument);
            case 3:
                return LottieCompositionFactory.n((Source)this.source, (String)this.argument);
            case 4:
                return LottieCompositionFactory.f((String)this.source, (String)this.argument);
            case 5:
                return LottieCompositionFactory.h((JsonReader)this.source, (String)this.argument);
            case 6:
                return LottieCompositionFactory.l((InputStream)this.source, (String)this.argument);
            default:
                return LottieCompositionFactory.t((JSONObject)this.source, (String)this.argument);
        }
    }
}
