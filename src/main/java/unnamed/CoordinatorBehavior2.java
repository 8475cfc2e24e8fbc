/*
 * A final subclass that adds nothing to CoordinatorBehavior and inherits all its behavior as is.
 */
package unnamed;

public final class CoordinatorBehavior2 extends CoordinatorBehavior {
}
