/*
 * Represents a generic array type, such as T[] or List<String>[], by holding only its component
 * type. Equality accepts any GenericArrayType whose component type TypeChecks.typesEqual judges
 * equal, and the type name is the component's string form followed by "[]".
 */
package unnamed;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.Objects;

public final class GenericArrayTypeImpl implements GenericArrayType, Type {

    public final Type componentType;

    public GenericArrayTypeImpl(Type type) {
        // Null is rejected here so that hashCode and getTypeName can use the component without
        // checking it.
        Objects.requireNonNull(type);
        this.componentType = type;
    }

    @Override
    public final boolean equals(Object obj) {
        // Any GenericArrayType implementation can match, not only this class, as long as the
        // component types compare equal.
        if (obj instanceof GenericArrayType) {
            Type genericComponentType = ((GenericArrayType) obj).getGenericComponentType();
            return TypeChecks.typesEqual(this.componentType, genericComponentType);
        }
        return false;
    }

    @Override
    public final Type getGenericComponentType() {
        return this.componentType;
    }

    @Override
    public final String getTypeName() {
        return TypeUtils.typeToString(this.componentType) + "[]";
    }

    @Override
    public final int hashCode() {
        // Hashes only the component type, because equals also compares nothing else.
        return this.componentType.hashCode();
    }

    @Override
    public final String toString() {
        return getTypeName();
    }
}
