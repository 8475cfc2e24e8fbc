/*
 * Counts down sixty seconds in one-second steps and shows the remaining seconds on a TextView.
 * When the count ends, it turns the view back into an enabled resend label.
 */
package unnamed;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dorvetor.qytyxm.R;

public final class ResendCodeTimer extends CountDownTimer {
    public final TextView display;
    public final Context activity;

    public ResendCodeTimer(TextView textView, Context resetPasswordActivity) {
        super(60000, 1000);
        this.display = textView;
        this.activity = resetPasswordActivity;
    }

    @Override
    public final void onFinish() {
        // Restores the text, enabled state, full opacity and colour. Nothing in this class
        // disables or dims the view.
        this.display.setText(ResultUtils.getString(R.string.activity_cancel_account_text_4));
        this.display.setEnabled(true);
        this.display.setAlpha(1.0f);
        this.display.setTextColor(ContextCompat.getColor(this.activity, com.dorvetor.tybase.R.color.color_4CC0FF));
    }

    @Override
    public final void onTick(long j) {
        // Integer division truncates, so 59,500 ms remaining shows "59s".
        this.display.setText((j / 1000) + "s");
    }
}
