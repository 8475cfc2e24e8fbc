/*
 * Describes a type by its classifier, type arguments and nullability marker.
 */
package unnamed;

import java.util.List;

public interface KotlinType extends Annotated {
    List getArguments();

    TypeClassifier getClassifier();

    boolean isMarkedNullable();
}
