/*
 * A ContextWrapper base with a static helper that inspects a context's Resources and does extra
 * work only when they are not CompatResources. The constructor wraps no base context.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

public abstract class ResourcesContextWrapper extends ContextWrapper {

    public static final Object placeholder = null;

    public static void ensureLegacyResources(final Context context) {
        Resources resource = context.getResources();
        if (!(resource instanceof CompatResources)) {
            context.getResources();
            int value = SharedConstants.DEFAULT_VALUE;
        }
    }

    protected ResourcesContextWrapper() {
        super(null);
    }
}
