package unnamed;

import android.view.View;

import com.drake.brv.BindingAdapter;
import com.dorvetor.qyty.data.MessageConversation;
import com.dorvetor.qyty.ui.social.MessagePageFragment;
import com.dorvetor.qytyxm.R;

import java.util.Map;
import java.util.Set;

/**
 * Kind 0 forwards to the adapter's own long-click handling. Kind 1 opens a delete menu for a
 * conversation. The constructor used sets the kind and decides what source and target hold.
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
        int kind = this.kind;
        Object target = this.target;
        BindingAdapter.BindingViewHolder holder = this.holder;
        Object source = this.source;
        switch (kind) {
            case 0:
                return BindingAdapter.BindingViewHolder.b((Map.Entry) source, (BindingAdapter) target, holder, view);
            default:
                MessagePageFragment this$0 = (MessagePageFragment) source;
                MessageConversation conversation = (MessageConversation) target;
                Set set = MessagePageFragment.messageCategories;
                View itemView = holder.itemView;
                JobManager jobManager = new JobManager(this$0.requireContext(), itemView, 8388693);
                ((MenuModel) jobManager.menu).add(0, 1, 0, this$0.getString(R.string.social_conversation_delete));
                jobManager.listener = new MultiEventListener(this$0, conversation, 18);
                PopupHelper helper = (PopupHelper) jobManager.helper;
                // A menu that is already showing still consumes the long click.
                if (helper.isShowing()) {
                    return true;
                }
                // Without an anchor view the error is reported and the long click is not consumed.
                if (helper.anchorView == null) {
                    CoroutineErrors.reportError("MenuPopupHelper cannot be used without an anchor");
                    return false;
                }
                helper.show(0, 0, false, false);
                return true;
        }
    }

    public MessageLongClickListener(Map.Entry source, BindingAdapter target, BindingAdapter.BindingViewHolder holder) {
        this.kind = 0;
        this.source = source;
        this.target = target;
        this.holder = holder;
    }
}
