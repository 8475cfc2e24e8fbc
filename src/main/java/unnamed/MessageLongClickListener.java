/*
 * Shows a one-item delete popup anchored to a conversation row on long press. The chosen item is
 * handed to a MultiEventListener built from the fragment, the conversation and 18.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.drake.brv.BindingAdapter;
import com.dorvetor.qyty.data.MessageConversation;
import com.dorvetor.qyty.ui.social.MessagePageFragment;
import com.dorvetor.qytyxm.R;

import java.util.Set;

/**
 * Opens a delete menu for a conversation (kind 1). The kind 0 branch, BRV's own long-click
 * forwarding, is left out: only the library reached it.
 */
public final class MessageLongClickListener implements View.OnLongClickListener {

    public final int kind;

    public final Object source;

    public final BindingAdapter.BindingViewHolder holder;

    public final Object target;

    public MessageLongClickListener(MessagePageFragment source, BindingAdapter.BindingViewHolder holder, MessageConversation target) {
        this.kind = 1;
        this.source = source;
        this.holder = holder;
        this.target = target;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        MessagePageFragment this$0 = (MessagePageFragment) source;
        MessageConversation conversation = (MessageConversation) target;
        Set set = MessagePageFragment.messageCategories;
        View itemView = holder.itemView;
        PopupMenu popup = new PopupMenu(this$0.requireContext(), itemView, 8388693);
        // Adds item id 1 in group 0. This is the MenuItem the click listener receives when the
        // user picks it.
        popup.getMenu().add(0, 1, 0, this$0.getString(R.string.social_conversation_delete));
        popup.setOnMenuItemClickListener(new MultiEventListener(this$0, conversation, 18)::onMenuItemClick);
        popup.show();
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
