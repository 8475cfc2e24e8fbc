/*
 * A callback that gets either an error or a result object.
 */
package unnamed;

public interface ResultCallback2 {
    void onFailure(Throwable error);

    void onSuccess(Object result);
}
