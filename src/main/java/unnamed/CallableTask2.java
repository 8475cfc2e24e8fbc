/*
 * Runs one of two deferred jobs, chosen by mode. Mode 0 runs a ResultTask between a callback's
 * text-submitted and dismiss notifications and returns the task's result. Any other mode creates a
 * notification channel and returns the outcome as a string.
 */
package unnamed;

import android.app.NotificationChannel;
import android.content.Context;

import java.util.concurrent.Callable;

public final class CallableTask2 implements Callable {

    public final int mode;

    public final Object target;

    public final Object argument;

    public final String name;

    public CallableTask2(Object target, String name, Object argument, int mode) {
        this.mode = mode;
        this.target = target;
        this.name = name;
        this.argument = argument;
    }

    @Override
    public final Object call() {
        int mode = this.mode;
        Object argument = this.argument;
        String name = this.name;
        Object target = this.target;
        // Any mode other than 0 takes the channel branch, so there target must be a Context and
        // argument a NotificationChannel, or the casts throw ClassCastException.
        switch (mode) {
            case 0: {
                ActionCallback callback = (ActionCallback) target;
                callback.onTextSubmitted(name);
                Object result = ((ResultTask) argument).call();
                // onDismiss runs only if the task's call() returns normally; an exception from the
                // task skips it.
                callback.onDismiss();
                return result;
            }
            default:
                return String.valueOf(NotificationChannelHelper.createChannel((Context) target, name, (NotificationChannel) argument));
        }
    }
}
