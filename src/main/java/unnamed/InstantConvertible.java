/*
 * Single-method interface for types that can produce an InstantValue.
 */
package unnamed;

public interface InstantConvertible {
    InstantValue toInstant();
}
