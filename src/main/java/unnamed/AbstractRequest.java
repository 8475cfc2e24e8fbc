/*
 * Abstract subtype of TaskExecutor that declares no members of its own.
 */
package unnamed;

public abstract class AbstractRequest extends TaskExecutor {
}
