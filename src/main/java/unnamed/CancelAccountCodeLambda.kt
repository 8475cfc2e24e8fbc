/*
 * Handles the cancel-account code field and the resend button, choosing the branch by the runtime
 * type of the first argument.
 */
package unnamed

import android.os.CountDownTimer
import com.dorvetor.qyty.databinding.ActivityCancelAccountBinding
import com.dorvetor.qyty.ui.mine.CancelAccountActivity
import com.dorvetor.tybase.utils.showToast

/** (binding, activity) submits the typed code; (activity, binding) starts the resend countdown once a code was sent. */
class CancelAccountCodeLambda(val a: Any, val b: Any) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        if (a is ActivityCancelAccountBinding) {
            val code = a.etCode.text.toString().trim()
            // An empty code shows the field's hint as a toast instead of submitting.
            if (code.isEmpty()) showToast(a.etCode.hint?.toString().orEmpty()) else LambdaTask(b, code, 3).invoke()
        } else if (p1 == true) {
            val activity = a as CancelAccountActivity
            val view = (b as ActivityCancelAccountBinding).tvGetCode
            // The label is saved before the ticks overwrite it, so onFinish can restore it.
            val label = view.text
            // Cancels any earlier timer so two never write to the same button.
            activity.countDownTimer?.cancel()
            view.isEnabled = false
            activity.countDownTimer = object : CountDownTimer(60_000, 1_000) {
                // Integer division truncates, so 59999 ms left shows "59s".
                override fun onTick(left: Long) { view.text = "${left / 1000}s" }
                override fun onFinish() { view.isEnabled = true; view.text = label }
            }.start()
        }
        return Unit
    }
}
