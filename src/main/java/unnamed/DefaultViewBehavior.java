/*
 * Concrete ViewBehaviorBase adding nothing; both constructors defer to the superclass.
 */
package unnamed;

public class DefaultViewBehavior extends ViewBehaviorBase {
    public DefaultViewBehavior() {
    }

    public DefaultViewBehavior(InsetsProvider insetsProvider) {
        super(insetsProvider);
    }
}
