/*
 * Packs an opcode and up to four objects into one task that can serve as a Rong IAction, a
 * track-info factory for DefaultTrackSelector, or a FutureTransform for a media library session.
 * Which method is valid depends on how the fields were filled: action expects a NativeClient
 * target, create expects DefaultTrackSelector.Parameters, and apply expects the layout set by the
 * four-argument session constructor. Calling a method on a task built for another role fails with
 * ClassCastException.
 */
package unnamed;

import android.graphics.Point;

import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.session.LibraryResult;
import androidx.media3.session.MediaLibraryService;
import androidx.media3.session.MediaSession;

import io.rong.imlib.IExamineCallback;
import io.rong.imlib.IOperationCallback;
import io.rong.imlib.IOperationCallbackEx;
import io.rong.imlib.IProgressResultCallback;
import io.rong.imlib.NativeClient;
import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.EditedMessageDraft;
import io.rong.imlib.model.GroupInfo;
import io.rong.imlib.model.QuitGroupConfig;
import io.rong.imlib.thread.IAction;

import java.util.List;

public final class NativeCallTask implements DefaultTrackSelector.TrackInfo.Factory, FutureTransform, IAction {
    public final int opcode;
    public final Object target;
    public final Object arg2;
    public final Object arg1;
    public final Object arg3;

    /**
     * Fixes opcode 1 and stores the controller in target, the session in arg2, the string in arg1
     * and the params in arg3, matching the casts in apply.
     */
    public NativeCallTask(MediaLibraryService.MediaLibrarySession mediaLibrarySession, MediaSession.ControllerInfo controllerInfo, String str, MediaLibraryService.LibraryParams libraryParams) {
        opcode = 1;
        target = controllerInfo;
        arg2 = mediaLibrarySession;
        arg1 = str;
        arg3 = libraryParams;
    }

    public NativeCallTask(Object target, Object arg1, Object arg2, Object arg3, int opcode) {
        this.opcode = opcode;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    public final void action() {
        int opcode = this.opcode;
        NativeClient nativeClient = (NativeClient) this.target;
        Object arg1 = this.arg1;
        Object arg2 = this.arg2;
        Object arg3 = this.arg3;
        // Opcodes 2 to 7 each select one static NativeClient method with its own argument types.
        // Every other opcode, including 0 and 1, falls to F with a ConversationIdentifier and an
        // EditedMessageDraft.
        switch (opcode) {
            case 2:
                NativeClient.w0(nativeClient, (List) arg1, (ConversationIdentifier) arg2, (IProgressResultCallback) arg3);
                return;
            case 3:
                NativeClient.a0(nativeClient, (String) arg1, (List) arg2, (IOperationCallbackEx) arg3);
                return;
            case 4:
                NativeClient.A(nativeClient, (List) arg1, (ConversationIdentifier) arg2, (IOperationCallback) arg3);
                return;
            case 5:
                NativeClient.e(nativeClient, (GroupInfo) arg1, (List) arg2, (IExamineCallback) arg3);
                return;
            case 6:
                NativeClient.h(nativeClient, (String) arg1, (QuitGroupConfig) arg2, (IOperationCallback) arg3);
                return;
            case 7:
                NativeClient.S(nativeClient, (String) arg1, (String) arg2, (IOperationCallback) arg3);
                return;
            default:
                NativeClient.F(nativeClient, (ConversationIdentifier) arg1, (EditedMessageDraft) arg2, (IOperationCallback) arg3);
        }
    }

    /**
     * Passes the incoming LibraryResult, together with the stored controller, session, string and
     * params, to the static a on MediaLibrarySession.Callback.
     */
    @Override
    public final FutureResult apply(Object libraryResult) {
        FutureResult future = MediaLibraryService.MediaLibrarySession.Callback.a((MediaSession.ControllerInfo) target, (MediaLibraryService.MediaLibrarySession) arg2, (String) arg1, (MediaLibraryService.LibraryParams) arg3, (LibraryResult) libraryResult);
        return future;
    }

    /**
     * Called once per renderer and track group; it adds those to the stored parameters, String,
     * int array and Point, and returns the list from DefaultTrackSelector.d.
     */
    @Override
    public final List create(int rendererIndex, TrackGroup group, int[] supportedTrackFlags) {
        List list = DefaultTrackSelector.d((DefaultTrackSelector.Parameters) target, (String) arg1, (int[]) arg2, (Point) arg3, rendererIndex, group, supportedTrackFlags);
        return list;
    }
}
