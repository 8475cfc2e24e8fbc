/*
 * Annotation kept at runtime that names a model class, so the class can be read back through
 * reflection.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ModelClass {
    Class value();
}
