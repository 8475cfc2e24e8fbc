/*
 * Turns Java classes into Kotlin class and type references through Kotlin's Reflection helpers.
 * Every class-reference method other than of forwards to of, so each returns what of returns for
 * the same class. typeOf and argumentTypeOf build the same non-null type, and nullableTypeOf
 * builds its nullable form.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;
import kotlin.reflect.KTypeProjection;

/**
 * Kotlin's class and type references (what ::class and typeOf compile to).
 */
public final class ClassRefs {
    public static KClass of(Class<?> c) {
        return Reflection.getOrCreateKotlinClass(c);
    }

    public static KClass keyOf(Class<?> c) {
        return of(c);
    }

    public static KClass kotlinClass(Class<?> c) {
        return of(c);
    }

    public static KClass kClass(Class<?> c) {
        return of(c);
    }

    public static KClass kClassOf(Class<?> c) {
        return of(c);
    }

    public static KClass getKotlinClass(Class<?> c) {
        return of(c);
    }

    public static KClass kotlinClassOf(Class<?> c) {
        return of(c);
    }

    public static KClass classOf(Class<?> c) {
        return of(c);
    }

    public static KType typeOf(Class<?> c) {
        return Reflection.typeOf(c);
    }

    public static KType argumentTypeOf(Class<?> c) {
        return Reflection.typeOf(c);
    }

    public static KType nullableTypeOf(Class<?> c) {
        return Reflection.nullableTypeOf(c);
    }

    /**
     * Builds a generic type of c with exactly one type argument, the given projection.
     */
    public static KType genericTypeOf(Class<?> c, KTypeProjection argument) {
        return Reflection.typeOf(c, argument);
    }

    /**
     * Builds the List type whose single element argument is the given projection.
     */
    public static KType listTypeOf(KTypeProjection argument) {
        return Reflection.typeOf(List.class, argument);
    }
}
