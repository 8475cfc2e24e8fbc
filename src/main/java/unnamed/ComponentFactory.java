/*
 * A zero-argument function that returns ComponentRegistry.a(registry) when index is 0 and
 * ComponentRegistry.b(registry) otherwise.
 */
package unnamed;

import coil3.ComponentRegistry;
import kotlin.jvm.functions.Function0;

public final class ComponentFactory implements Function0 {
    public final int index;
    public final ComponentRegistry registry;

    public ComponentFactory(ComponentRegistry registry, int index) {
        this.index = index;
        this.registry = registry;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                return ComponentRegistry.a(registry);
            // Any index but 0, negatives included, takes this branch.
            default:
                return ComponentRegistry.b(registry);
        }
    }
}
