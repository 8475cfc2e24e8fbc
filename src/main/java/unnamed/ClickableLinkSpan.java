/*
 * A clickable text span whose behaviour and look are chosen by kind. Kinds 0 and 1 open a bundled
 * HTML asset in LocalWebActivity, started from the SplashActivity held in target: the user
 * agreement or the privacy policy. Any other kind treats target as a URI string and opens it with
 * a VIEW intent. Every kind paints the text in color, but only the URI kind is underlined.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dorvetor.qyty.SplashActivity;
import com.dorvetor.qyty.ui.LocalWebActivity;

public final class ClickableLinkSpan extends ClickableSpan {

   /**
    * Must be a SplashActivity for kinds 0 and 1 and a URI string for any other kind, or the cast
    * in onClick throws ClassCastException.
    */
   public final Object target;
   public final int kind;
   public final int color;

   public ClickableLinkSpan(Object target, int color2, int kind) {
      this.kind = kind;
      this.target = target;
      this.color = color2;
   }

   public final void onClick(final View widget) {

      switch (this.kind) {
         case 0:
            SplashActivity host = (SplashActivity) this.target;
            // Only dereferences widget, so a null view fails here before the page is opened.
            widget.getClass();
            LocalWebActivity.Companion.startAsset(host, "用户协议", "user-agreement.html");
            break;
         case 1:
            SplashActivity activity = (SplashActivity) this.target;
            widget.getClass();
            LocalWebActivity.Companion.startAsset(activity, "隐私政策", "privacy-policy.html");
            break;
         default:
            // A bad URI or a missing handler activity is swallowed, so such a click does nothing.
            try {
               Context context = widget.getContext();
               Intent intent = new Intent("android.intent.action.VIEW",
                     Uri.parse((String) this.target));
               context.startActivity(intent);
            } catch (Exception unused) {
            }
            break;
      }
   }

   public final void updateDrawState(final TextPaint textPaint) {
      switch (this.kind) {
         case 0:
            textPaint.getClass();
            textPaint.setColor(this.color);
            textPaint.setUnderlineText(false);
            break;
         case 1:
            textPaint.getClass();
            textPaint.setColor(this.color);
            textPaint.setUnderlineText(false);
            break;
         default:
            textPaint.getClass();
            textPaint.setColor(this.color);
            textPaint.setUnderlineText(true);
            break;
      }
   }

}
