/*
 * Bundles what helper code needs from a host activity: the activity, the same object again as its
 * context, a Handler bound to the constructing thread's looper and a new HostCallbacks.
 */
package unnamed;

import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

public abstract class ActivityHelper extends ActivityHelperBase {
    public final AppCompatActivity hostActivity;
    public final AppCompatActivity hostContext;
    public final Handler handler;
    public final HostCallbacks callbacks;

    public ActivityHelper(AppCompatActivity appCompatActivity) {
        this.hostActivity = appCompatActivity;
        this.hostContext = appCompatActivity;
        this.handler = new Handler();
        this.callbacks = new HostCallbacks();
    }
}
