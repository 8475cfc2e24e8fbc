/*
 * A Lottie listener whose kind selects the outcome of a composition load that it reports. Kind 0
 * treats the result as a LottieComposition; any other kind treats it as a Throwable. Each is
 * passed to a LottieCompositionFactory helper together with the cache key and the done flag.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;

import java.util.concurrent.atomic.AtomicBoolean;

public final class LottieResultCallback implements LottieListener {

   public final int kind;
   /**
    * Because this AtomicBoolean is passed in, a success instance and a failure instance can share
    * one flag.
    */
   public final AtomicBoolean done;
   public final String cacheKey;

   public LottieResultCallback(String cacheKey, AtomicBoolean atomicBoolean, int kind) {
      this.kind = kind;
      this.cacheKey = cacheKey;
      this.done = atomicBoolean;
   }

   public final void onResult(final Object obj) {
      switch (this.kind) {
         case 0:
            LottieCompositionFactory.s(this.cacheKey, this.done, (LottieComposition) obj);
            break;
         default:
            LottieCompositionFactory.c(this.cacheKey, this.done, (Throwable) obj);
            break;
      }
   }

}
