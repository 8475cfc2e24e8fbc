package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import com.dorvetor.qytyxm.R;

public final class SocialChatMessageLayout extends Lambda implements Function2 {
  final int layout = R.layout.item_social_chat_message;

  public SocialChatMessageLayout() {
    // The 2 matches the two arguments invoke takes, model and position.
    super(2);
  }

  // Every item uses the same layout, whatever the model and position.
  @Override
  public final Object invoke(Object model, Object position) {
    return this.layout;
  }
}
