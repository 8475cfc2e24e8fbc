/*
 * A window-insets implementation that adds display-cutout support, using the `DisplayCutout`
 * platform calls that arrived with API level 28. It keeps the base class's `platformInsets`,
 * `extraState` and `visibilityState`. Its cutout methods read or consume the cutout on those
 * platform insets and wrap the result.
 */
package unnamed;

import android.view.DisplayCutout;
import android.view.WindowInsets;

import java.util.Objects;

public class WindowInsetsApi28 extends WindowInsetsBaseImpl {
    public WindowInsetsApi28(InsetsProvider insetsProvider, WindowInsets windowInsets) {
        super(insetsProvider, windowInsets);
    }

    @Override
    public InsetsProvider consumeDisplayCutout() {
        // The platform returns new insets with the cutout consumed, which are wrapped into a fresh
        // `InsetsProvider`. The current object is left unchanged.
        return InsetsProvider.fromWindowInsets(platformInsets.consumeDisplayCutout(), null);
    }

    @Override
    public DisplayCutoutWrapper getDisplayCutout() {
        DisplayCutout displayCutout = platformInsets.getDisplayCutout();
        // Insets without a cutout give null here instead of an empty wrapper.
        if (displayCutout == null) {
            return null;
        }
        return new DisplayCutoutWrapper(displayCutout);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WindowInsetsApi28)) {
            return false;
        }
        WindowInsetsImpl other = (WindowInsetsApi28) obj;
        // Two instances are equal only when all three pieces of state match. `visibilityState` is
        // compared by `statesEqual`, not by `Objects.equals`.
        if (Objects.equals(platformInsets, other.platformInsets) && Objects.equals(extraState, other.extraState) && WindowInsetsImpl.statesEqual(visibilityState, other.visibilityState)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashing on `platformInsets` alone stays consistent with `equals`, because equal
        // instances always have equal platform insets.
        return platformInsets.hashCode();
    }
}
