/*
 * Callback that shows a cancelable notice dialog over a ChatRoomActivity with a semi-transparent
 * mask. The dialog carries the stored text and a task to run from the dialog. Both variants behave
 * alike. They differ only in the argument type they require: a ConstraintLayout for variant 0, a
 * TextView otherwise. Nothing is shown when the text is blank.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.kongzue.dialogx.dialogs.CustomDialog;
import com.dorvetor.qyty.ui.social.ChatRoomActivity;
import com.dorvetor.tybase.R;

public final class ShowDialogCallback implements Function1 {
    public final int variant;
    public final LambdaTask task;
    public final String text;
    public final ChatRoomActivity chatRoomActivity;

    public ShowDialogCallback(ChatRoomActivity chatRoomActivity, String str, LambdaTask lambdaTask, int i) {
        this.variant = i;
        this.chatRoomActivity = chatRoomActivity;
        this.text = str;
        this.task = lambdaTask;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        kotlin.Unit unitValue = UnitValue.INSTANCE;
        LambdaTask lambdaTask = this.task;
        String str = this.text;
        Context chatRoomActivity = this.chatRoomActivity;
        switch (i) {
            case 0:
                ((ConstraintLayout) obj).getClass();
                int zero = ChatRoomActivity.ZERO;
                // Throws on null text, so a null string fails here instead of reaching the blank
                // check.
                str.getClass();
                // Text that StringUtils.isBlank rejects shows no dialog, and the callback still
                // returns Unit.
                if (!StringUtils.isBlank(str)) {
                    // The task is wrapped in a lambda returning kotlin Unit. It is not run here;
                    // it runs only when the binder calls that lambda.
                    CustomDialog.show(new NoticeDialogBinder(chatRoomActivity, str, () -> { lambdaTask.invoke(); return kotlin.Unit.INSTANCE; })).setCancelable(true)
                            .setMaskColor(chatRoomActivity.getColor(R.color.color_50000000)).show();
                }
                return unitValue;
            // Same steps as variant 0, but the argument must be a TextView. Any variant other than
            // 0 lands here.
            default:
                ((TextView) obj).getClass();
                int zeroValue = ChatRoomActivity.ZERO;
                str.getClass();
                if (!StringUtils.isBlank(str)) {
                    CustomDialog.show(new NoticeDialogBinder(chatRoomActivity, str, () -> { lambdaTask.invoke(); return kotlin.Unit.INSTANCE; })).setCancelable(true)
                            .setMaskColor(chatRoomActivity.getColor(R.color.color_50000000)).show();
                }
                return unitValue;
        }
    }
}
