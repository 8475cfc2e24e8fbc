/*
 * Interface for types that expose their annotations as a raw list.
 */
package unnamed;

import java.util.List;

public interface Annotated {
    List getAnnotations();
}
