/*
 * Marker interface extending Kotlin's Function, declaring no members itself.
 */
package unnamed;

public interface FunctionMarker extends kotlin.Function {
}
