/*
 * Defers one image load to a later call: kind 0 hands the source to SimpleBitmapLoader as a Uri,
 * kind 1 as a byte array, and any other kind hands it to StaticImageDecoderKt as an
 * AssetFileDescriptor. A kind that does not match the source's type fails with ClassCastException
 * only when call runs, not at construction.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.media3.session.SimpleBitmapLoader;

import coil3.decode.StaticImageDecoderKt;

import java.util.concurrent.Callable;

public final class BitmapLoadCallable implements Callable {
    public final int kind;
    public final Object source;

    public BitmapLoadCallable(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Nullable
    public final Object call() {
        switch(this.kind) {
            case 0:
                return SimpleBitmapLoader.a((Uri)this.source);
            case 1:
                return SimpleBitmapLoader.b((byte[])this.source);
            default:
                return StaticImageDecoderKt.a((AssetFileDescriptor)this.source);
        }
    }
}
