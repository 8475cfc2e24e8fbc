/*
 * Combines FunctionMarker with Kotlin's three-argument function type and restates its untyped
 * invoke signature.
 */
package unnamed;

public interface Function3 extends FunctionMarker, kotlin.jvm.functions.Function3 {
    Object invoke(Object obj, Object obj2, Object obj3);
}
