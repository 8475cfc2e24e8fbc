package unnamed;

import android.util.Log;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mobile.auth.gatewayauth.PreLoginResultListener;

import java.util.ArrayList;
import java.util.Collections;

/**
 * One class in several roles chosen by constructor and kind. The fields rpcCall and HookCallBack
 * change meaning with the role: a Task[] heap and its size, a text and its priority (kind 5), a
 * login launcher and a request value, or a bottom sheet and a state.
 */
public final class PreLoginPriorityQueue implements PreLoginResultListener, ViewAction {
    public final int kind;

    public int HookCallBack;

    public Object rpcCall;

    public PreLoginPriorityQueue() {
        this.kind = 2;
        this.rpcCall = Collections.singletonList(null);
        this.HookCallBack = 1;
    }

    public PreLoginPriorityQueue(Object value, int count, int kind) {
        this.kind = kind;
        this.rpcCall = value;
        this.HookCallBack = count;
    }

    public PreLoginPriorityQueue(int count, ArrayEntry[] entries) {
        this.kind = 3;
        this.HookCallBack = count;
        this.rpcCall = entries;
    }

    public PreLoginPriorityQueue(int kind) {
        this.kind = kind;
    }

    public PreLoginPriorityQueue(ArrayList list) {
        this.kind = 2;
        this.HookCallBack = 0;
        this.rpcCall = list;
    }

    /**
     * Splits at the last colon and takes a positive number after it as the priority. For example
     * "a:b:7" gives "a:b" with 7. "x:0" or "x:y" gives "x" with the given priority. Text without a
     * colon is kept whole.
     */
    public static PreLoginPriorityQueue parseWithPriority(int priority, String text) {
        int lastIndexOf = text.lastIndexOf(":");
        if (lastIndexOf != -1) {
            String prefix = text.substring(0, lastIndexOf);
            try {
                int parseInt = Integer.parseInt(text.substring(lastIndexOf + 1));
                if (parseInt > 0) {
                    priority = parseInt;
                }
            } catch (NumberFormatException ignored) {
                // A suffix that is not a number keeps the given priority.
            }
            // The suffix is dropped even when it was not a usable number.
            text = prefix;
        }
        PreLoginPriorityQueue queue = new PreLoginPriorityQueue(5);
        queue.rpcCall = text;
        queue.HookCallBack = priority;
        return queue;
    }

    public void purgeCancelled() {
        for (int i = 0; i < this.HookCallBack; i++) {
            // Step back so the same slot is checked again, because removeAt moves the last task
            // into it.
            if (((Task[]) this.rpcCall)[i].cancelled) {
                removeAt(i);
                i--;
            }
        }
    }

    /**
     * Treats rpcCall as a min-heap on dueTime with HookCallBack as its size. An index outside 0 to
     * size-1 does nothing.
     */
    public void removeAt(int i) {
        if (i < 0 || i >= this.HookCallBack) {
            return;
        }
        Task[] taskArr = (Task[]) this.rpcCall;
        int last = this.HookCallBack - 1;
        this.HookCallBack = last;
        taskArr[i] = taskArr[last];
        taskArr[last] = null;
        int child = (i * 2) + 1;
        // Sift the moved task down until the heap order holds again.
        while (true) {
            int size = this.HookCallBack;
            if (child >= size || size <= 0) {
                return;
            }
            int right = child + 1;
            if (right < size && ((Task[]) this.rpcCall)[right].dueTime < ((Task[]) this.rpcCall)[child].dueTime) {
                child = right;
            }
            if (((Task[]) this.rpcCall)[i].dueTime < ((Task[]) this.rpcCall)[child].dueTime) {
                return;
            }
            Task task = ((Task[]) this.rpcCall)[i];
            ((Task[]) this.rpcCall)[i] = ((Task[]) this.rpcCall)[child];
            ((Task[]) this.rpcCall)[child] = task;
            i = child;
            child = (child * 2) + 1;
        }
    }

    @Override
    public boolean perform(View view) {
        ((BottomSheetBehavior) this.rpcCall).H(this.HookCallBack);
        return true;
    }

    @Override
    public void onTokenFailed(final String vendor, final String message) {
        final AuthPageLauncher authPageLauncher = (AuthPageLauncher) this.rpcCall;
        Log.w("AliyunOneKeyLogin", "preLogin failed vendor=" + (vendor == null ? "" : vendor) + " msg=" + (message == null ? "" : message));
        authPageLauncher.logEvent("W", "preLogin failed vendor=" + (vendor == null ? "" : vendor) + " msg=" + (message == null ? "" : message), null);
        // The stored HookCallBack is passed back so the launcher can match this result to its
        // request.
        authPageLauncher.onPreLoginResult(this.HookCallBack, false);
    }

    @Override
    public void onTokenSuccess(final String vendor) {
        final AuthPageLauncher authPageLauncher = (AuthPageLauncher) this.rpcCall;
        Log.i("AliyunOneKeyLogin", "preLogin success vendor=".concat(vendor == null ? "" : vendor));
        authPageLauncher.logEvent("I", "preLogin success vendor=".concat(vendor == null ? "" : vendor), null);
        authPageLauncher.onPreLoginResult(this.HookCallBack, true);
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 5:
                int i = this.HookCallBack;
                String str = (String) this.rpcCall;
                // The output matches what parseWithPriority reads. For example "a" with 3 gives
                // "a:3", and a priority of 0 or less gives "a" alone.
                return i > 0 ? str + ":" + i : str;
            default:
                return super.toString();
        }
    }
}
