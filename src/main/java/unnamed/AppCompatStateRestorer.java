/*
 * Waits until the activity's context is ready, then calls into the activity's AppCompatDelegate
 * around a lookup of the saved state stored under "androidx:appcompat".
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

public final class AppCompatStateRestorer implements ContextReadyListener {
    public final AppCompatActivity activity;

    public AppCompatStateRestorer(AppCompatActivity appCompatActivity) {
        this.activity = appCompatActivity;
    }

    // Sets up the activity's delegate once its context is available, using the saved "androidx:appcompat" state.
    @Override
    public final void onContextAvailable(ComponentActivityRef componentActivityRef) {
        AppCompatActivity appCompatActivity = this.activity;
        AppCompatDelegate delegate = appCompatActivity.getDelegate();
        delegate.a();
        // The registry lookup runs between the two delegate calls and its return value is
        // discarded, so this order of three calls is what the listener performs.
        appCompatActivity.getSavedStateRegistry().a("androidx:appcompat");
        delegate.d();
    }
}
