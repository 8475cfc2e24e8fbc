/*
 * Wraps one Decoder.Factory as a no-argument Kotlin function. Its invoke hands the factory to one
 * of three static helpers, chosen by the code given at construction.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import coil3.ComponentRegistry;
import coil3.decode.Decoder;
import coil3.util.UtilsKt;

public final class DecoderFactoryCall implements Function0 {
    public final int kind;
    public final Decoder.Factory factory;

    public DecoderFactoryCall(Decoder.Factory factory, int code) {
        this.kind = code;
        this.factory = factory;
    }

    @Override
    public final Object invoke() {
        // Codes 0 and 1 pick the two builder helpers; every other code uses the utility helper.
        switch (kind) {
            case 0:
                return ComponentRegistry.Builder.c(this.factory);
            case 1:
                return ComponentRegistry.Builder.b(this.factory);
            default:
                return UtilsKt.b(this.factory);
        }
    }
}
