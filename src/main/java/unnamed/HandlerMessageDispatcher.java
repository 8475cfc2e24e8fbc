/*
 * Handler.Callback that sends each message to a static handler of the Media3 class its target
 * belongs to, chosen by type; the boolean result tells the Handler whether the message was
 * consumed.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.StuckPlayerDetector;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.source.ConcatenatingMediaSource;
import androidx.media3.exoplayer.source.ConcatenatingMediaSource2;
import androidx.media3.ui.PlayerNotificationManager;

public final class HandlerMessageDispatcher implements Handler.Callback {
    public final int type;
    public final Object target;

    public HandlerMessageDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean handleMessage(Message message) {
        Object target;
        target = this.target;
        // Types 0 to 4 map in order to the cases below; any other value is routed to
        // StuckPlayerDetector, and a target of the wrong class throws ClassCastException.
        switch (this.type) {
            case 0:
                return ConcatenatingMediaSource.b((ConcatenatingMediaSource) target, message);
            case 1:
                return ConcatenatingMediaSource2.b((ConcatenatingMediaSource2) target, message);
            case 2:
                return DownloadManager.b((DownloadManager) target, message);
            case 3:
                return ListenerSet.b((ListenerSet) target, message);
            case 4:
                return PlayerNotificationManager.a((PlayerNotificationManager) target, message);
            default:
                return StuckPlayerDetector.a((StuckPlayerDetector) target, message);
        }
    }
}
