/*
 * Adapts the native layer's operation-complete callback for the client: the kind fixed at
 * construction picks which static NativeClient method receives the client, the caller's callback
 * and the three completion values unchanged. One class can therefore serve many operations without
 * a separate callback type for each.
 */
package unnamed;

import io.rong.imlib.IOperationCallback;
import io.rong.imlib.NativeClient;
import io.rong.imlib.NativeObject;

public final class NativeOperationCallback implements NativeObject.OperationCallback {
    /**
     * Selects the forwarding target; values 0 to 10 each have their own branch, and any other
     * value, negatives included, goes to the default branch.
     */
    public final int kind;

    public final NativeClient client;

    /**
     * Only passed along on every branch; this class never calls it itself.
     */
    public final IOperationCallback callback;

    public NativeOperationCallback(NativeClient client, int kind, IOperationCallback callback) {
        this.kind = kind;
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final void OnOperationComplete(int i, int i2, String str) {
        switch (this.kind) {
            case 0:
                NativeClient.o0(this.client, this.callback, i, i2, str);
                return;
            case 1:
                NativeClient.n0(this.client, this.callback, i, i2, str);
                return;
            case 2:
                NativeClient.x0(this.client, this.callback, i, i2, str);
                return;
            case 3:
                NativeClient.f0(this.client, this.callback, i, i2, str);
                return;
            case 4:
                NativeClient.y(this.client, this.callback, i, i2, str);
                return;
            case 5:
                NativeClient.d0(this.client, this.callback, i, i2, str);
                return;
            case 6:
                NativeClient.N(this.client, this.callback, i, i2, str);
                return;
            case 7:
                NativeClient.b(this.client, this.callback, i, i2, str);
                return;
            case 8:
                NativeClient.o(this.client, this.callback, i, i2, str);
                return;
            case 9:
                NativeClient.d(this.client, this.callback, i, i2, str);
                return;
            case 10:
                NativeClient.u0(this.client, this.callback, i, i2, str);
                return;
            default:
                NativeClient.g0(this.client, this.callback, i, i2, str);
                return;
        }
    }
}
