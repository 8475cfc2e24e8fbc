/*
 * Runnable that, when run, passes the held LottieDrawable to one of two static LottieDrawable
 * helpers chosen by kind: 0 selects the first, any other value the second.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;

public final class LottieDrawableRunnable implements Runnable {
    public final int kind;
    public final LottieDrawable drawable;

    public LottieDrawableRunnable(LottieDrawable lottieDrawable, int i) {
        this.kind = i;
        this.drawable = lottieDrawable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                LottieDrawable.p(this.drawable);
                break;
            default:
                LottieDrawable.l(this.drawable);
                break;
        }
    }
}
