/*
 * A deferred getter that, when invoked, calls one of three static PluginGeneratedSerialDescriptor
 * helpers on the stored descriptor. The index fixed at construction selects which helper is
 * called.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class DescriptorGetter implements Function0 {
    public final int caseIndex;
    public final PluginGeneratedSerialDescriptor descriptor;

    public DescriptorGetter(PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor, int i) {
        this.caseIndex = i;
        this.descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final Object invoke() {
        // Index 0 calls c and 1 calls a. Any other value, including a negative one, falls through
        // to b.
        switch (this.caseIndex) {
            case 0:
                return PluginGeneratedSerialDescriptor.c(this.descriptor);
            case 1:
                return PluginGeneratedSerialDescriptor.a(this.descriptor);
            default:
                return PluginGeneratedSerialDescriptor.b(this.descriptor);
        }
    }
}
