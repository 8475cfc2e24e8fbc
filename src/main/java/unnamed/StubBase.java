/*
 * Base for binder stubs, combining android.os.Binder with BinderInterface; it adds only an
 * interfaceVersion constant of 0.
 */
package unnamed;

import android.os.Binder;

public abstract class StubBase extends Binder implements BinderInterface {
    public static final int interfaceVersion = 0;
}
