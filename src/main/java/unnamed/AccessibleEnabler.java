/*
 * Grants access by turning off Java language access checks on the given reflective member.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;

public final class AccessibleEnabler extends AccessGranter {
    @Override
    public final void makeAccessible(AccessibleObject accessibleObject) {
        accessibleObject.setAccessible(true);
    }
}
