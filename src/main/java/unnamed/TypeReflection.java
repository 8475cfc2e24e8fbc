/*
 * Bridges Java classes to Kotlin reflection: ClassRefs.of gives the KClass, and TypeFactory turns
 * it into a KType.
 */
package unnamed;

import kotlin.reflect.KClass;
import kotlin.reflect.KType;

public final class TypeReflection {
    public static KClass kotlinClass(Class<?> c) {
        return ClassRefs.of(c);
    }

    public static KClass kotlinClassOf(Class<?> c) {
        return ClassRefs.of(c);
    }

    public static KType typeOf(KClass c, boolean nullable) {
        return TypeFactory.create(c, nullable);
    }
}
