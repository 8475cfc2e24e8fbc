/*
 * Holds two callbacks for the live private-chat fragment, chosen by $type. Type 0 receives a
 * boolean result and a text for a message send. On success it clears the fragment's pending and
 * sending state; on failure it hands the text to PrivateChatAction type 9. Both run on the UI
 * thread. Any other type sets up a BindingAdapter so that social chat messages use a single item
 * layout and are bound by PrivateChatAction type 4.
 */
package unnamed;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.BindingAdapter;
import com.dorvetor.qyty.data.SocialChatMessage;
import com.dorvetor.qyty.ui.live.LiveDetailPrivateChatFragment;
import com.dorvetor.qytyxm.R;
import kotlin.jvm.functions.Function2;

public final class PrivateChatBindingLambda implements Function2 {
    public final int $type;
    public final LiveDetailPrivateChatFragment fragment;

    public PrivateChatBindingLambda(LiveDetailPrivateChatFragment fragment, int type) {
        $type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        // Type 0 expects (Boolean, String); any other type expects (BindingAdapter, RecyclerView).
        switch ($type) {
            case 0: {
                final boolean value = (Boolean) arg0;
                final String text = (String) arg1;
                Activity activity = this.fragment.getActivity();
                // If the fragment no longer has an activity, the result is dropped and nothing is
                // updated.
                if (activity != null) {
                    LiveDetailPrivateChatFragment fragment = this.fragment;
                    activity.runOnUiThread(() -> {
                        if (value) {
                            // The image went out: the pending copy keeps its status and the send
                            // state is cleared for the next message.
                            fragment.updatePendingMessage(null);
                            fragment.setSending(false);
                            fragment.setPendingImageUri(null);
                            fragment.setPendingMessage(null);
                            fragment.updateAnchorUi();
                        } else {
                            // A failed send goes through the same path as other send failures.
                            new PrivateChatAction(fragment, 9).invoke(text);
                        }
                    });
                }
                return UnitValue.INSTANCE;
            }
            default: {
                final BindingAdapter adapter = (BindingAdapter) arg0;
                final RecyclerView recyclerView = (RecyclerView) arg1;
                // The layout goes to the interface pool or the type pool, based on what
                // MiscUtils.isInterfaceType reports. Every message gets the same layout, whatever
                // its position.
                if (MiscUtils.isInterfaceType(adapter, recyclerView, SocialChatMessage.class)) {
                    adapter.getInterfacePool().put(ClassRefs.typeOf(SocialChatMessage.class), (model, position) -> R.layout.item_social_chat_message);
                } else {
                    adapter.getTypePool().put(ClassRefs.typeOf(SocialChatMessage.class), (model, position) -> R.layout.item_social_chat_message);
                }
                // Binding for each row is handed to PrivateChatAction type 4.
                adapter.onBind(new PrivateChatAction(this.fragment, 4));
                return UnitValue.INSTANCE;
            }
        }
    }
}
