/*
 * Static wrappers for platform calls. The loudness controller's callbacks go through
 * InlineExecutor.INSTANCE, while the screen-recording callback uses the executor the caller
 * supplies.
 */
package unnamed;

import android.media.LoudnessCodecController;
import android.view.WindowManager;

import java.util.concurrent.Executor;

public abstract class SystemApiHelper {
   public static LoudnessCodecController createLoudnessCodecController(int sessionId, LoudnessCodecController.OnLoudnessCodecUpdateListener listener) {
      return LoudnessCodecController.create(sessionId, InlineExecutor.INSTANCE, listener);
   }

   public static void addScreenRecordingCallback(WindowManager manager, Executor executor, ScreenRecordingListener callback) {
      manager.addScreenRecordingCallback(executor, callback);
   }
}
