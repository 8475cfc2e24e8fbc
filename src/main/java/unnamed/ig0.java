/*
 * Contract for producing an object from an Android Context and for returning a List of
 * dependencies.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public interface ig0 {
    Object create(Context context);

    List dependencies();
}
