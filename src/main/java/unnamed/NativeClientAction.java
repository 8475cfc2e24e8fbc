/*
 * IAction that captures the arguments for one of two NativeClient static calls and makes the
 * chosen call when action runs.
 */
package unnamed;

import io.rong.imlib.IOperationCallback;
import io.rong.imlib.NativeClient;
import io.rong.imlib.thread.IAction;

import java.util.List;

public final class NativeClientAction implements IAction {
    public final int type;
    public final NativeClient client;
    public final String targetId;
    public final List messages;
    public final boolean flag;
    public final IOperationCallback callback;

    @Override
    public final void action() {
        int i = this.type;
        // Type 0 calls e0, and every other value calls b0. Both receive the same five arguments in
        // the same order.
        switch (i) {
            case 0:
                NativeClient.e0(this.client, this.targetId, this.messages, this.flag, this.callback);
                return;
            default:
                NativeClient.b0(this.client, this.targetId, this.messages, this.flag, this.callback);
                return;
        }
    }

    /**
     * type comes last, and the other five arguments are stored unchanged.
     */
    public NativeClientAction(NativeClient nativeClient, String str, List list, boolean z, IOperationCallback iOperationCallback, int i) {
        this.type = i;
        this.client = nativeClient;
        this.targetId = str;
        this.messages = list;
        this.flag = z;
        this.callback = iOperationCallback;
    }
}
