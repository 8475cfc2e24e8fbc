/*
 * Routes view clicks to one of several actions picked by kind, using two untyped payloads, first
 * and second, which each branch casts to its own types. Kind 0 hands the click to a shared helper.
 * Kind 1 flips an emoji popup between mirrored layouts and rebuilds its rows. Kind 2 records an
 * emoji pick and its sticky variant. Every other kind runs a message bar's action listener and
 * then dismisses the bar.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji2.emojipicker.EmojiView;

import com.dorvetor.qytyxm.R;
import com.dorvetor.tybase.utils.AppExtKt;

import java.util.Map;

public final class ClickDispatcher implements android.view.View.OnClickListener {
   public final int kind;
   public final Object first;
   public final Object second;

   @Override
   public final void onClick(View v) {
      int kind = this.kind;
      Object second = this.second;
      Object first = this.first;
      switch (kind) {
         case 0:
            AppExtKt.handleClick((android.view.View)first, (Function1)second, v);
            return;
         case 1:
            BidirectionalEmojiPopup popup = (BidirectionalEmojiPopup)first;
            AppCompatImageView switcher = (AppCompatImageView)second;
            // The direction flips first, so applyDirection and populate rebuild the rows for the
            // new orientation.
            popup.mirrored = !popup.mirrored;

            popup.applyDirection();

            // Removes getRowCount() - 1 children starting at index 1, so only the container's
            // first child remains before populate adds rows again.
            popup.container.removeViews(1, popup.getRowCount() - 1);
            popup.populate();

            switcher.announceForAccessibility(popup.context.getString(R.string.emoji_bidirectional_switcher_clicked_desc));
            return;
         case 2:
            EmojiItemHolder holder = (EmojiItemHolder)second;
            View itemView = (View)first;
            String emoji = String.valueOf(((EmojiView) v).getEmoji());

            holder.onEmojiClicked.invoke(holder, emoji);
            holder.onItemPicked.invoke(holder, EmojiItemHolder.toPickedItem(emoji));

            ChannelManager channelManager = holder.stickyVariants;
            EmojiViewItem item = holder.emojiViewItem;
            if (item == null) {
               NullChecks.throwUninitialized("emojiViewItem");
               throw null;
            }

            // The first variant is the base emoji. Picking the base clears its sticky entry;
            // picking another variant, say base B chosen as V, stores B mapped to V.
            String variant = (String) item.variants.get(0);
            Map variants = (Map) ((ColorPalette) channelManager.content).getValue();

            if (variant.equals(emoji)) {
               variants.remove(variant);
            } else {
               variants.put(variant, emoji);
            }

            ((SharedPreferences) channelManager.store).edit()
                  .putString("pref_key_sticky_variant", CollectionHelpers.join(variants.entrySet(), "|", null, null, null, 62))
                  .commit();

            ChannelManager popupController = holder.popupController;
            if (popupController == null) {
               NullChecks.throwUninitialized("emojiPickerPopupViewController");
               throw null;
            }
            PopupWindow popupWindow = (PopupWindow) popupController.content;

            // A pick also closes the variant popup, but only when it is open.
            if(popupWindow.isShowing()) {
               popupWindow.dismiss();
            }

            itemView.sendAccessibilityEvent(128);
            return;
         default:
            TransientBar bar = (MessageBar)first;
            View.OnClickListener listener = (View.OnClickListener)second;
            int[] styleAttrs = MessageBar.STYLE_ATTRS;
            // The caller's listener runs before the bar is dismissed.
            listener.onClick(v);
            bar.dismiss(1);
            return;
      }
   }

   /**
    * Argument order differs: the holder goes to second and the item view to first, which is what
    * kind 2 casts.
    */
   public ClickDispatcher(EmojiItemHolder holder, View override) {
      super();
      this.kind = 2;
      this.second = holder;
      this.first = override;
   }

   public ClickDispatcher(Object first, Object second, int kind) {
      super();
      this.kind = kind;
      this.first = first;
      this.second = second;
   }
}
