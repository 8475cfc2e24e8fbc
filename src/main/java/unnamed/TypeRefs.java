/*
 * Exposes KTypeProjection's companion as a static field and forwards KType creation to
 * TypeFactory.create.
 */
package unnamed;

import kotlin.reflect.KClass;
import kotlin.reflect.KType;
import kotlin.reflect.KTypeProjection;

public final class TypeRefs {
    public static final KTypeProjection.Companion marker = KTypeProjection.Companion;

    public static KType typeOf(KClass c, boolean nullable) {
        return TypeFactory.create(c, nullable);
    }
}
