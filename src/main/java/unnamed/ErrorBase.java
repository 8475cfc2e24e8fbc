/*
 * Abstract Error subtype that adds no members and cannot be instantiated directly.
 */
package unnamed;

public abstract class ErrorBase extends Error {
}
