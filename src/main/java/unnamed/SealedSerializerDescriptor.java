/*
 * Kotlin function that receives a ClassSerialDescriptorBuilder and passes it with a
 * SealedClassSerializer to one of two static helpers chosen by index: 0 calls a, any other value
 * calls c. The helper's result is returned unchanged.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlinx.serialization.SealedClassSerializer;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;

public final class SealedSerializerDescriptor implements Function1 {
    public final int index;
    public final SealedClassSerializer serializer;

    public SealedSerializerDescriptor(SealedClassSerializer serializer, int i) {
        this.index = i;
        this.serializer = serializer;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.index;
        SealedClassSerializer serializer = this.serializer;
        // The argument must be a ClassSerialDescriptorBuilder or this cast throws.
        ClassSerialDescriptorBuilder builder = (ClassSerialDescriptorBuilder) obj;
        switch (i) {
            case 0 -> {
                return SealedClassSerializer.a(serializer, builder);
            }
            default -> {
                return SealedClassSerializer.c(serializer, builder);
            }
        }
    }
}
