package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class NativeLoader {
    public static final AtomicBoolean loadFlag = new AtomicBoolean(false);

    /**
     * Concurrent callers wait while a load runs; the flag is cleared afterwards, so later calls
     * load again.
     */
    public static void loadNativeLibrary() {
        AtomicBoolean flag = NativeLoader.loadFlag;
        synchronized (flag) {
            if (flag.compareAndSet(false, true)) {
                System.loadLibrary("pns-2.14.23-LogOnlineStandardCuumRelease_alijtca_plus");
                flag.set(false);
            }
        }
    }
}
