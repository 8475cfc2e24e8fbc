/*
 * One Function2 whose kind picks the job invoke does. Kinds 0 and 2, and any other value, receive
 * a BindingAdapter and a RecyclerView. They register a layout provider for ImGroup,
 * MessageConversation or ImMessageSummary rows and attach a MessagePageCallback bind handler. Kind
 * 1 is the payload handler that kind 2 installs. It redraws one conversation row from
 * GroupPrefStore mute and pin state plus the model's fields, then passes the row's views and the
 * mute flag to fragment.loadConversationInfo. Each setup branch registers in the adapter's
 * interface pool when MiscUtils.isInterfaceType says the model type calls for it, and in the type
 * pool otherwise.
 */
package unnamed;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function2;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.BindingAdapter;
import com.dorvetor.qyty.data.GroupPrefStore;
import com.dorvetor.qyty.data.ImGroup;
import com.dorvetor.qyty.data.ImMessageSummary;
import com.dorvetor.qyty.data.MessageConversation;
import com.dorvetor.qyty.ui.social.MessagePageFragment;
import com.dorvetor.qytyxm.R;

import java.util.List;
import java.util.ListIterator;
import java.util.Set;

public final class MessageListBinder implements Function2 {
    /**
     * 0 sets up group rows, 1 binds conversation payloads, 2 sets up conversation rows, and any
     * other value sets up summary rows.
     */
    public final int kind;
    public final MessagePageFragment fragment;

    public MessageListBinder(MessagePageFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        MessagePageFragment fragment = this.fragment;
        // The meaning of obj and obj2 depends on the kind: the adapter and RecyclerView for setup
        // kinds, and the view holder and payload list for kind 1.
        switch (this.kind) {
            case 0: {
                BindingAdapter adapter = (BindingAdapter) obj;
                RecyclerView recyclerView = (RecyclerView) obj2;
                Set categories = MessagePageFragment.messageCategories;
                // A type is registered in only one pool per call: the interface pool when the
                // check passes, the type pool otherwise.
                if (MiscUtils.isInterfaceType(adapter, recyclerView, ImGroup.class)) {
                    adapter.getInterfacePool().put(Reflection.typeOf(ImGroup.class), new GroupInterfaceLayoutProvider());
                } else {
                    adapter.getTypePool().put(Reflection.typeOf(ImGroup.class), new GroupTypeLayoutProvider());
                }
                adapter.onBind(new MessagePageCallback(fragment, 10));
                return unit;
            }
            case 1: {
                BindingAdapter.BindingViewHolder holder = (BindingAdapter.BindingViewHolder) obj;
                List list = (List) obj2;
                Set categories = MessagePageFragment.messageCategories;
                // Use the newest MessageConversation payload if there is one, else the bound model.
                ListIterator iterator = list.listIterator(list.size());
                // The walk starts from the end, so with payloads [a, convA, b, convB] it stops at
                // convB. An empty list, or one with no MessageConversation, ends with obj null.
                while (true) {
                    if (!iterator.hasPrevious()) {
                        obj = null;
                        break;
                    }
                    obj = iterator.previous();
                    if (obj instanceof MessageConversation) {
                        break;
                    }
                }
                MessageConversation payload = obj instanceof MessageConversation ? (MessageConversation) obj : null;
                // Without a conversation payload, the holder's bound model is used and cast to
                // MessageConversation.
                MessageConversation model = payload == null ? (MessageConversation) holder.getModel() : payload;
                View itemView = holder.itemView;
                TextView tvName = (TextView) itemView.findViewById(R.id.tvName);
                ImageView ivOfficial = (ImageView) itemView.findViewById(R.id.ivOfficial);
                TextView tvTag = (TextView) itemView.findViewById(R.id.tvTag);
                TextView tvTime = (TextView) itemView.findViewById(R.id.tvTime);
                TextView tvPreview = (TextView) itemView.findViewById(R.id.tvPreview);
                TextView tvUnreadDot = (TextView) itemView.findViewById(R.id.tvUnreadDot);
                ImageView ivPinTop = (ImageView) itemView.findViewById(R.id.ivPinTop);
                ImageView ivMuted = (ImageView) itemView.findViewById(R.id.ivMuted);
                // Group rows look up mute and pin by id. Private rows look them up by targetId,
                // using 0 when the id is not a number. Any other type is neither muted nor pinned.
                boolean isGroup = StringsKt.equals(model.getType(), "group", true);
                boolean isMuted;
                if (isGroup) {
                    isMuted = GroupPrefStore.INSTANCE.isMuted(model.getId());
                } else if (StringsKt.equals(model.getType(), "private", true)) {
                    // A non-numeric targetId such as "abc" gives null, so mute state is read for
                    // id 0.
                    Long targetId = StringsKt.toLongOrNull(model.getTargetId());
                    isMuted = GroupPrefStore.INSTANCE.isPrivateMuted(targetId != null ? targetId.longValue() : 0L);
                } else {
                    isMuted = false;
                }
                boolean isPinned;
                if (isGroup) {
                    isPinned = GroupPrefStore.INSTANCE.isPinned(model.getId());
                } else if (StringsKt.equals(model.getType(), "private", true)) {
                    // Same id rule as for mute: a targetId that is not a number is looked up as 0.
                    Long targetId = StringsKt.toLongOrNull(model.getTargetId());
                    isPinned = GroupPrefStore.INSTANCE.isPrivatePinned(targetId != null ? targetId.longValue() : 0L);
                } else {
                    isPinned = false;
                }
                MessagePageFragment.setTextIfChanged(tvName, model.getTitle());
                MessagePageFragment.setTextIfChanged(tvTime, MessagePageFragment.formatUpdateTime(model.getUpdatedAt()));
                String previewTextValue = model.getPreview();
                // A preview accepted by StringsKt.isBlank is replaced with the default preview string.
                if (StringsKt.isBlank(previewTextValue)) {
                    previewTextValue = fragment.getString(R.string.social_chat_preview_default);
                }
                MessagePageFragment.setTextIfChanged(tvPreview, previewTextValue);
                // 0 and 8 are View.VISIBLE and View.GONE.
                MessagePageFragment.setVisibilityIfChanged(isPinned ? 0 : 8, ivPinTop);
                // A muted row hides the unread dot whatever the unread count is, and shows the
                // muted icon instead.
                if (isMuted) {
                    MessagePageFragment.setVisibilityIfChanged(8, tvUnreadDot);
                    MessagePageFragment.setVisibilityIfChanged(0, ivMuted);
                } else {
                    MessagePageFragment.setVisibilityIfChanged(8, ivMuted);
                    // Only a positive unread count shows the dot; 0 or a negative count hides it.
                    if (model.getUnread() > 0) {
                        MessagePageFragment.setVisibilityIfChanged(0, tvUnreadDot);
                        MessagePageFragment.setTextIfChanged(tvUnreadDot, MessagePageFragment.formatUnreadCount(model.getUnread()));
                    } else {
                        MessagePageFragment.setVisibilityIfChanged(8, tvUnreadDot);
                    }
                }
                // Tags are checked in order. Official wins for any type, then fan groups (group
                // rows only), then the anchor tag for private rows. Any other row hides both the
                // official icon and the tag.
                if (model.isOfficial() == 1) {
                    MessagePageFragment.setVisibilityIfChanged(0, ivOfficial);
                    MessagePageFragment.setVisibilityIfChanged(0, tvTag);
                    MessagePageFragment.setTextIfChanged(tvTag, ResultUtils.getString(R.string.social_tag_official));
                    tvTag.setBackgroundResource(R.drawable.bg_message_tag_official);
                    // The official and anchor colours come through ResultUtils, while the fan
                    // colour below is resolved against the fragment's context.
                    tvTag.setTextColor(ResultUtils.getColor(com.dorvetor.tybase.R.color.color_FF0066FF));
                } else if (isGroup && model.isFanGroup() == 1) {
                    MessagePageFragment.setVisibilityIfChanged(8, ivOfficial);
                    MessagePageFragment.setVisibilityIfChanged(0, tvTag);
                    String string = fragment.getString(R.string.social_tag_fans);
                    MessagePageFragment.setTextIfChanged(tvTag, string);
                    tvTag.setBackgroundResource(R.drawable.bg_message_tag_fans);
                    tvTag.setTextColor(ContextCompat.getColor(fragment.requireContext(),
                            com.dorvetor.tybase.R.color.message_tag_fans_text));
                } else if (StringsKt.equals(model.getType(), "private", true)) {
                    MessagePageFragment.setVisibilityIfChanged(8, ivOfficial);
                    MessagePageFragment.setVisibilityIfChanged(0, tvTag);
                    MessagePageFragment.setTextIfChanged(tvTag, ResultUtils.getString(R.string.live_chat_role_anchor));
                    tvTag.setBackgroundResource(R.drawable.bg_message_tag_anchor);
                    tvTag.setTextColor(ResultUtils.getColor(com.dorvetor.tybase.R.color.color_FFFF6A3D));
                } else {
                    MessagePageFragment.setVisibilityIfChanged(8, ivOfficial);
                    MessagePageFragment.setVisibilityIfChanged(8, tvTag);
                }
                // Runs after the synchronous fills and receives the same isMuted value used above,
                // so its later work matches the shown mute state.
                fragment.loadConversationInfo(model, tvPreview, tvTime, tvUnreadDot, isMuted, ivMuted);
                return unit;
            }
            case 2: {
                BindingAdapter adapter = (BindingAdapter) obj;
                RecyclerView recyclerView = (RecyclerView) obj2;
                Set categories = MessagePageFragment.messageCategories;
                if (MiscUtils.isInterfaceType(adapter, recyclerView, MessageConversation.class)) {
                    adapter.getInterfacePool().put(Reflection.typeOf(MessageConversation.class), new ConversationInterfaceLayoutProvider());
                } else {
                    adapter.getTypePool().put(Reflection.typeOf(MessageConversation.class), new ConversationTypeLayoutProvider());
                }
                // With the diff callback set, partial updates can arrive as payloads, which the
                // kind 1 binder below handles.
                adapter.setItemDifferCallback(SharedUtils.conversationDiffCallback);
                adapter.onBind(new MessagePageCallback(fragment, 11));
                // A new binder of kind 1 is created here, so payload binding reuses this class's
                // row-drawing branch.
                adapter.onPayload(new MessageListBinder(fragment, 1));
                return unit;
            }
            // Reached for every kind other than 0, 1 and 2, negative values included.
            default: {
                BindingAdapter adapter = (BindingAdapter) obj;
                RecyclerView recyclerView = (RecyclerView) obj2;
                Set categories = MessagePageFragment.messageCategories;
                if (MiscUtils.isInterfaceType(adapter, recyclerView, ImMessageSummary.class)) {
                    adapter.getInterfacePool().put(Reflection.typeOf(ImMessageSummary.class), new SummaryInterfaceLayoutProvider());
                } else {
                    adapter.getTypePool().put(Reflection.typeOf(ImMessageSummary.class), new SummaryTypeLayoutProvider());
                }
                adapter.onBind(new MessagePageCallback(fragment, 9));
                return unit;
            }
        }
    }
}
