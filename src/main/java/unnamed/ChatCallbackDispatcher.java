package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.MenuItem;

import androidx.media3.common.AdViewProvider;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.hls.HlsInterstitialsAdsLoader;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import com.dorvetor.qyty.data.SocialChatMessage;
import com.dorvetor.qyty.ui.social.ChatActivity;
import com.dorvetor.qyty.ui.social.ChatRoomActivity;
import com.dorvetor.qytyxm.R;
import com.dorvetor.tybase.utils.AppExtKt;
import com.dorvetor.tybase.utils.UrlUtils;

import io.rong.imlib.IExamineCallback;
import io.rong.imlib.IOperationCallback;
import io.rong.imlib.IOperationCallbackEx;
import io.rong.imlib.IProgressResultCallback;
import io.rong.imlib.IRefreshReferenceMessageCallback;
import io.rong.imlib.IResultCallback;
import io.rong.imlib.IUpdateUserProfileCallback;
import io.rong.imlib.NativeClient;
import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.GroupInfo;
import io.rong.imlib.model.SubscribeEventRequest;
import io.rong.imlib.model.TranslateMessagesParams;
import io.rong.imlib.model.TranslateTextsParams;
import io.rong.imlib.model.UserProfile;
import io.rong.imlib.params.RefreshReferenceMessageParams;
import io.rong.imlib.thread.IAction;
import io.rong.imlib.url.StaticConfigManager;

import java.util.List;

/**
 * Serves several callback interfaces from one class. The kind value chooses the branch, and each
 * branch reads the three payload slots as different types. The casts in a branch must match the
 * constructor used to build that kind, or the call fails with ClassCastException.
 */
public final class ChatCallbackDispatcher
        implements MenuItemClickListener, DefaultTrackSelector.TrackInfo.Factory, Consumer, IAction {
    public final int kind;
    public final Object payload1;
    public final Object payload2;
    public final Object payload3;

    /**
     * Always builds kind 19. action() has no case for 19, so it runs its default branch with the
     * config manager, context and string in this order.
     */
    public ChatCallbackDispatcher(StaticConfigManager staticConfigManager, Context context, String value) {
        this.kind = 19;
        this.payload1 = staticConfigManager;
        this.payload2 = context;
        this.payload3 = value;
    }

    @Override
    public final void accept(Object listener) {
        // Only kinds 4 and 5 have their own branches. Every other kind is cast for the
        // event-dispatcher call, so an unexpected kind fails on a cast and is not ignored.
        switch (this.kind) {
            case 4:
                HlsInterstitialsAdsLoader.h((AdsMediaSource) this.payload3, this.payload1, (Timeline) this.payload2, (HlsInterstitialsAdsLoader.Listener) listener);
                return;
            case 5:
                HlsInterstitialsAdsLoader.a((MediaItem) this.payload3, this.payload1, (AdViewProvider) this.payload2, (HlsInterstitialsAdsLoader.Listener) listener);
                return;
            default:
                MediaSourceEventListener.EventDispatcher.d((MediaSourceEventListener.EventDispatcher) this.payload3, (MediaSource.MediaPeriodId) this.payload1, (MediaLoadData) this.payload2, (MediaSourceEventListener) listener);
                return;
        }
    }

    @Override
    public final void action() {
        // Kinds 7 to 18 each unpack their payloads for a NativeClient call. Any other kind,
        // including 19, reaches the default branch.
        switch (this.kind) {
            case 7:
                NativeClient.c0((NativeClient) this.payload3, (GroupInfo) this.payload1, (IExamineCallback) this.payload2);
                return;
            case 8:
                NativeClient.s0((NativeClient) this.payload3, (RefreshReferenceMessageParams) this.payload1, (IRefreshReferenceMessageCallback) this.payload2);
                return;
            case 9:
                NativeClient.u((NativeClient) this.payload3, (ConversationIdentifier) this.payload1, (IOperationCallback) this.payload2);
                return;
            case 10:
                NativeClient.W((NativeClient) this.payload3, (TranslateMessagesParams) this.payload1, (IOperationCallback) this.payload2);
                return;
            case 11:
                NativeClient.Z((NativeClient) this.payload3, (List) this.payload1, (IOperationCallback) this.payload2);
                return;
            case 12:
                // Unlike most kinds, the client is in payload1 and the string is in payload3 here.
                // This matches the (first, String, third, kind) constructor. Kinds 14 and 16 use
                // the same layout.
                NativeClient nativeClient = (NativeClient) this.payload1;
                NativeClient.n(nativeClient, (IResultCallback) this.payload2, (String) this.payload3);
                return;
            case 13:
                NativeClient.C((NativeClient) this.payload3, (ConversationIdentifier) this.payload1, (IResultCallback) this.payload2);
                return;
            case 14:
                NativeClient.j((NativeClient) this.payload1, (String) this.payload3, (IProgressResultCallback) this.payload2);
                return;
            case 15:
                NativeClient.D((NativeClient) this.payload3, (SubscribeEventRequest) this.payload1, (IProgressResultCallback) this.payload2);
                return;
            case 16:
                NativeClient.T((NativeClient) this.payload1, (String) this.payload3, (IOperationCallbackEx) this.payload2);
                return;
            case 17:
                NativeClient.q((NativeClient) this.payload3, (UserProfile) this.payload1, (IUpdateUserProfileCallback) this.payload2);
                return;
            case 18:
                NativeClient.l((NativeClient) this.payload3, (TranslateTextsParams) this.payload1, (IOperationCallback) this.payload2);
                return;
            default:
                StaticConfigManager.b((StaticConfigManager) this.payload1, (Context) this.payload2, (String) this.payload3);
                return;
        }
    }

    @Override
    public final List create(int i, TrackGroup trackGroup, int[] supports) {
        // Does not check kind. payload1 must hold Parameters, and payload2 and payload3 must hold
        // strings. They are passed as payload3 first, then payload2.
        return DefaultTrackSelector.f((DefaultTrackSelector.Parameters) this.payload1, (String) this.payload3, (String) this.payload2, i, trackGroup, supports);
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Kind 0 is the one-to-one chat menu. Every other kind is handled as the chat-room menu.
        switch (this.kind) {
            case 0:
                ChatActivity chatActivity = (ChatActivity) this.payload1;
                SocialChatMessage message = (SocialChatMessage) this.payload2;
                String text = (String) this.payload3;
                int itemId = item.getItemId();
                // Item 1 copies and item 2 downloads the message image. Any other id returns
                // false, so the click is left unconsumed.
                if (itemId == 1) {
                    AppExtKt.copyTxt(text, chatActivity);
                } else {
                    if (itemId != 2) {
                        return false;
                    }
                    ChatImageDownloader.downloadImage(chatActivity, UrlUtils.INSTANCE.fullUrl(message.getImageUrl()));
                }
                return true;
            default:
                ChatRoomActivity chatRoomActivity = (ChatRoomActivity) this.payload1;
                String roomText = (String) this.payload3;
                SocialChatMessage roomMessage = (SocialChatMessage) this.payload2;
                int roomItemId = item.getItemId();
                // In the room menu, item 1 copies the text and item 2 recalls the message.
                if (roomItemId != 1) {
                    if (roomItemId != 2) {
                        return false;
                    }
                    long groupId = chatRoomActivity.groupId;
                    long senderUid = roomMessage.getSenderUid();
                    // The same callback instance goes both to UiActionDispatcher and to
                    // RecallMessageCoroutine.
                    MessageRefreshCallback refreshCallback = new MessageRefreshCallback(chatRoomActivity, roomMessage, 0);
                    ((ChatRoomViewModel) chatRoomActivity.getViewModel()).launch(
                            false,
                            new UiActionDispatcher(10, refreshCallback),
                            new RecallMessageCoroutine(groupId, refreshCallback, senderUid, roomMessage.getMessageUid(), roomMessage.getSentTime(), null));
                } else {
                    // The instanceof check makes a missing clipboard service skip the copy instead
                    // of throwing. The toast below is shown either way.
                    Object systemService = chatRoomActivity.getSystemService("clipboard");
                    ClipboardManager clipboardManager = systemService instanceof ClipboardManager ? (ClipboardManager) systemService : null;
                    if (clipboardManager != null) {
                        clipboardManager.setPrimaryClip(ClipData.newPlainText("chat_message", roomText));
                    }
                    String string = chatRoomActivity.getString(R.string.social_chat_action_copied);
                    AppExtKt.showToast(string);
                }
                return true;
        }
    }

    /**
     * Puts first in payload3 and second in payload1. Branches that cast payload3 to the target
     * object, such as kind 9, rely on this layout.
     */
    public ChatCallbackDispatcher(Object first, Object second, Object third, int i) {
        this.kind = i;
        this.payload3 = first;
        this.payload1 = second;
        this.payload2 = third;
    }

    /**
     * When the second argument is statically a String, Java picks this overload over the Object
     * one. In that case first is stored in payload1 and the string in payload3.
     */
    public ChatCallbackDispatcher(Object first, String text, Object third, int i) {
        this.kind = i;
        this.payload1 = first;
        this.payload3 = text;
        this.payload2 = third;
    }
}
