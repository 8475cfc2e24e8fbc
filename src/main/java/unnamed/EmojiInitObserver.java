/*
 * A one-shot lifecycle observer. On the first resume it posts an EmojiLoadRunnable to a
 * main-thread handler with a 500 ms delay, then unregisters itself, so later resumes do nothing.
 */
package unnamed;

import androidx.emoji2.text.EmojiCompatInitializer;

public final class EmojiInitObserver implements LifecycleAwareObserver {
   public final Lifecycle registry;

   public EmojiInitObserver(final EmojiCompatInitializer initializer,
         final Lifecycle lifecycle) {
      this.registry = lifecycle;
   }

   public final void onResume(final LifecycleOwner owner) {
      ProtoMessage2.createMainHandler()
            .postDelayed(
                  new EmojiLoadRunnable(0),
                  500L);
      this.registry.removeObserver(this);
   }

}
