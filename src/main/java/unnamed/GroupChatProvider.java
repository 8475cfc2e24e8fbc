/*
 * Lazily supplies group-chat objects for a chat room activity, with the index choosing what invoke
 * returns: 0 builds a chat navigator and any other value builds the group parameter map.
 */
package unnamed;

import com.dorvetor.qyty.ui.social.ChatRoomActivity;
import kotlin.jvm.functions.Function0;

public final class GroupChatProvider implements Function0 {
    public final int index;
    public final ChatRoomActivity activity;

    public GroupChatProvider(ChatRoomActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        ChatRoomActivity chatRoomActivity = this.activity;
        switch (this.index) {
            case 0:
                int stable = ChatRoomActivity.stable;
                // The navigator receives a provider with index 1, so its parameters are produced
                // on demand from the same activity.
                return new ChatNavigator(chatRoomActivity, "ChatRoomActivity", "group_chat", new GroupChatProvider(chatRoomActivity, 1));
            default:
                // The numeric group id is converted to text, while the rong group id is passed as
                // stored.
                ValuePair urnPair = new ValuePair("group_id", String.valueOf(chatRoomActivity.groupId));
                ValuePair valid = new ValuePair("rong_group_id", chatRoomActivity.rongGroupId);
                return MapUtils.toMap(urnPair, valid);
        }
    }
}
