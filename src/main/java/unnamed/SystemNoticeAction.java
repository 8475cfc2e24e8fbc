package unnamed;

import kotlin.jvm.functions.Function1;
import android.widget.TextView;

import com.dorvetor.qyty.databinding.ActivitySystemNoticeBinding;
import com.dorvetor.qyty.ui.social.SystemNoticeActivity;

public final class SystemNoticeAction implements Function1 {

   public final ActivitySystemNoticeBinding binding;
   public final SystemNoticeActivity activity;
   public final int kind;

   public SystemNoticeAction(SystemNoticeActivity activity, ActivitySystemNoticeBinding binding,
         int kind) {
      this.kind = kind;
      this.activity = activity;
      this.binding = binding;
   }

   /**
    * Kind 0 handles a tap on a TextView by requesting the item with a kind 1 follow-up. Kind 1
    * receives that request's Boolean outcome.
    */
   public final Object invoke(final Object obj) {
      final kotlin.Unit unit = UnitValue.INSTANCE;
      final ActivitySystemNoticeBinding binding = this.binding;
      final SystemNoticeActivity activity = this.activity;
      switch (this.kind) {
         case 0:
            final TextView textView = (TextView) obj;
            textView.getClass();
            final ProfileViewModel viewModel = (ProfileViewModel) activity.getViewModel();
            ProfileViewModel.requestItem(viewModel, activity.getNoticeType(),
                  new SystemNoticeAction(activity, binding, 1));
            break;
         default:
            final boolean bool = ((Boolean) obj).booleanValue();
            // runOnUiThread makes the follow-up run on the UI thread whatever thread delivered the
            // result.
            activity.runOnUiThread(new CallbackRunnable(activity, bool, 6, binding));
            break;
      }
      return unit;

   }

}
