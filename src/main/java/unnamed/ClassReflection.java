/*
 * Gives a Java class's Kotlin class reference by delegating to ClassRefs.of.
 */
package unnamed;

import kotlin.reflect.KClass;

public final class ClassReflection {
    public static KClass kotlinClass(Class<?> c) {
        return ClassRefs.of(c);
    }
}
