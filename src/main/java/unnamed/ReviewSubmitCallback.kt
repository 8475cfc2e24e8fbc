package unnamed

import android.view.View
import com.dorvetor.qyty.databinding.DialogLiveEndReviewBinding
import com.dorvetor.qytyxm.R

/** A review the server refused or could not take: the message shows and the submit button works again. */
class ReviewSubmitCallback(private val panel: LiveEndReviewPanel, private val binding: DialogLiveEndReviewBinding, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(message: Any?) {
        panel.submitting = false
        binding.tvError.text = message?.toString().orEmpty()
        binding.tvError.visibility = View.VISIBLE
        binding.tvSubmit.text = panel.context.getString(R.string.live_end_review_form_submit)
        binding.tvSubmit.isEnabled = true
    }
}

/** A review the server took: the sheet turns to its thank-you page. */
class SwitchCallback(private val panel: LiveEndReviewPanel, private val binding: DialogLiveEndReviewBinding, private val kind: Int) : () -> Unit {
    override fun invoke() {
        panel.submitting = false
        panel.submitted = true
        binding.tvSubmit.isEnabled = true
        panel.showStep(ReviewStep.SUCCESS)
    }
}
