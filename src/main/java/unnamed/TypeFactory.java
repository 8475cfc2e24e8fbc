/*
 * Builds a KType from a KClass with Kotlin's Reflection helpers, picking the nullable or non-null
 * form by flag.
 */
package unnamed;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;

public final class TypeFactory {
    public static KType create(KClass c, boolean nullable) {
        return nullable ? Reflection.nullableTypeOf(c) : Reflection.typeOf(c);
    }

    public static KType createType(KClass c, boolean nullable) {
        return create(c, nullable);
    }
}
