/*
 * Turns one native operation-complete event into a call to one of four static NativeClient
 * methods, chosen by the kind fixed at construction. The client, the IOperationCallbackEx and the
 * three reported values are passed along unchanged.
 */
package unnamed;

import io.rong.imlib.IOperationCallbackEx;
import io.rong.imlib.NativeClient;
import io.rong.imlib.NativeObject;

public final class OperationCompletionCallback implements NativeObject.OperationCallback {
    public final int kind;
    public final NativeClient client;
    public final IOperationCallbackEx callback;

    public OperationCompletionCallback(NativeClient client, IOperationCallbackEx callback, int kind) {
        this.kind = kind;
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final void OnOperationComplete(int direction, int value, String message) {
        // The fields are copied into locals and passed on as they are, and this class never reads
        // direction, value or message.
        int kind = this.kind;

        IOperationCallbackEx callback = this.callback;
        NativeClient client = this.client;
        switch (kind) {
            case 0:
                NativeClient.G(client, callback, direction, value, message);
                break;
            case 1:
                NativeClient.x(client, callback, direction, value, message);
                break;
            case 2:
                NativeClient.I(client, callback, direction, value, message);
                break;
            // Kinds 0, 1 and 2 go to G, x and I, and any other kind, negatives included, goes to
            // E.
            default:
                NativeClient.E(client, callback, direction, value, message);
                break;
        }
    }
}
