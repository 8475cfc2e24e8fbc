/*
 * Exposes Kotlin's COROUTINE_SUSPENDED sentinel as a plain Java static constant.
 */
package unnamed;

public final class SuspendMarker {
    public static final Object COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
}
