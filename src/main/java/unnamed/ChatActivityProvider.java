/*
 * Supplies values for a ChatActivity on demand, choosing by the variant number. Variant 0 builds a
 * ChatNavigator and hands it a second provider of variant 1. That second provider builds a string
 * map of the chat's recipient id and official flag.
 */
package unnamed;

import com.dorvetor.qyty.ui.social.ChatActivity;

import java.util.Set;
import kotlin.jvm.functions.Function0;

public final class ChatActivityProvider implements Function0 {
    public final int variant;
    public final ChatActivity chatActivity;

    public ChatActivityProvider(ChatActivity chatActivity, int i) {
        this.variant = i;
        this.chatActivity = chatActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        ChatActivity chatActivity = this.chatActivity;
        // Any variant other than 0 falls to the map branch. Both values are turned to text with
        // String.valueOf.
        switch (i) {
            case 0:
                Set<String> set = ChatActivity.imageExtensions;
                // The nested provider reads the activity's fields only when invoked, so the map
                // reflects their values at that time, not at construction.
                return new ChatNavigator(chatActivity, "ChatActivity", "private_chat", new ChatActivityProvider(chatActivity, 1));
            default:
                return MapUtils.toMap(new ValuePair[]{
                        new ValuePair("to_uid", String.valueOf(chatActivity.recipientUid)),
                        new ValuePair("peer_is_official", String.valueOf(chatActivity.isOfficial))
                });
        }
    }
}
