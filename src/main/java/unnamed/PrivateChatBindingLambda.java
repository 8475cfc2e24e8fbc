package unnamed;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.BindingAdapter;
import com.dorvetor.qyty.data.SocialChatMessage;
import com.dorvetor.qyty.ui.live.LiveDetailPrivateChatFragment;

/**
 * One class serves two callbacks, chosen by $type: 0 posts a text update to the UI thread, and any
 * other value registers the chat message layout on a BindingAdapter.
 */
public final class PrivateChatBindingLambda implements TwoArgFunction {
    public final int $type;
    public final LiveDetailPrivateChatFragment fragment;

    public PrivateChatBindingLambda(LiveDetailPrivateChatFragment fragment, int type) {
        $type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        switch ($type) {
            case 0: {
                final boolean value = (Boolean) arg0;
                final String text = (String) arg1;
                // getActivity() is null once the fragment is detached; the update is then dropped,
                // but Unit is still returned.
                Activity activity = this.fragment.getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new IndexedRunnable(4, this.fragment, text, value));
                }
                return UnitValue.INSTANCE;
            }
            default: {
                final BindingAdapter adapter = (BindingAdapter) arg0;
                final RecyclerView recyclerView = (RecyclerView) arg1;
                // Interface models go in the interface pool, concrete classes in the type pool.
                if (BindingTypes.isInterfaceModel(adapter, recyclerView, SocialChatMessage.class)) {
                    adapter.getInterfacePool().put(ClassRefs.of(SocialChatMessage.class), new SocialChatInterfaceHolder());
                } else {
                    adapter.getTypePool().put(ClassRefs.of(SocialChatMessage.class), new SocialChatTypeHolder());
                }
                adapter.onBind(new PrivateChatAction(this.fragment, 4));
                return UnitValue.INSTANCE;
            }
        }
    }
}
