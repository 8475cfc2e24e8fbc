package unnamed;

import com.dorvetor.qytyxm.R;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

// Resolves every chat message item to the same layout resource, regardless of position.
public final class ChatMessageItemBinder extends Lambda implements Function2 {
    final int $layout;

    public ChatMessageItemBinder() {
        super(2);
        this.$layout = R.layout.item_social_chat_message;
    }

    @Override
    public final Object invoke(Object item, Object position) {
        ((Number) position).intValue();
        return $layout;
    }
}
