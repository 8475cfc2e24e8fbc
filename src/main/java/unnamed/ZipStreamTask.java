/*
 * Runnable that hands a zip input stream to one of two static Lottie composition factory methods
 * when it runs. Action 0 uses one method and any other value the other; the task only holds the
 * stream and adds no handling of its own.
 */
package unnamed;

import com.airbnb.lottie.LottieCompositionFactory;

import java.util.zip.ZipInputStream;

public final class ZipStreamTask implements Runnable {
    public final int action;
    public final ZipInputStream stream;

    public ZipStreamTask(ZipInputStream zipInputStream, int i) {
        this.action = i;
        this.stream = zipInputStream;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        ZipInputStream zipInputStream = this.stream;
        switch (i) {
            case 0:
                LottieCompositionFactory.b(zipInputStream);
                return;
            default:
                LottieCompositionFactory.g(zipInputStream);
                return;
        }
    }
}
