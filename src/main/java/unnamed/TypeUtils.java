package unnamed;

import java.lang.reflect.Type;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;
import kotlin.reflect.TypesJVMKt;

/**
 * Kotlin's type functions under the names the tree calls them by.
 */
public class TypeUtils {
    public static Type toJavaType(KType type, boolean unused) {
        return TypesJVMKt.getJavaType(type);
    }

    public static KType typeOf(KClass c, boolean nullable) {
        return TypeFactory.create(c, nullable);
    }

    public static KType kotlinType(KClass c, boolean nullable) {
        return TypeFactory.create(c, nullable);
    }

    public static KType createType(KClass c, boolean nullable) {
        return TypeFactory.create(c, nullable);
    }

    public static <T> List<T> listOf(T element) {
        return CollectionsKt.listOf(element);
    }
}
