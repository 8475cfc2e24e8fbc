/*
 * Acts as one function object whose behaviour is chosen by type, driving the chat detail screen's
 * report, confirm and close flows. Type 3 opens an input dialog whose callback has type 7, which
 * falls into the else branch. That branch sends the report with a type 1 callback, and type 1 then
 * posts an ActionRunnable to the UI thread. Types 4 and 5 open confirm dialogs wired to
 * ChatDetailAction, type 0 handles a Boolean result, and type 6 fills the header from profile
 * data. Each branch casts the argument to the type it expects.
 */
package unnamed

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorvetor.qyty.data.AnchorFollowChangedEvent
import com.dorvetor.qyty.data.AnchorProfileData
import com.dorvetor.qyty.databinding.ActivityChatDetailBinding
import com.dorvetor.qyty.ui.social.ChatDetailActivity
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.event.FlowEvent
import com.dorvetor.tybase.utils.UrlUtils
import com.dorvetor.tybase.utils.loadImg
import com.dorvetor.tybase.utils.showToast
import com.dorvetor.tybase.view.CommonDialogShowUtils

class ChatDetailCallback( val activity: ChatDetailActivity,val type:Int) : (Any?) -> Unit {
    override fun invoke(p1:Any?) {
        when(type) {
            0-> {
                // A null result is accepted and handled like false.
                val result = p1 as Boolean?
                if (activity.isFlagged) {
                    // Clearing the flag first means one result is handled per flagged state, and
                    // later calls do nothing until isFlagged is true again.
                    activity.isFlagged = false
                    if (result == true) {
                        val userId = activity.userId.toInt()
                        // Announces that this user is no longer followed before the screen
                        // finishes.
                        FlowEvent.postNow(AnchorFollowChangedEvent(userId, false))
                        showToast(textOf(R.string.chatdetailactivity_code_text_1))
                        activity.finish()
                    } else {
                        showToast(textOf(R.string.chatdetailactivity_code_text_2))
                    }
                }}
            1->{
                // Non-null cast, so a null argument throws here.
                val value = p1 as Boolean
                activity.runOnUiThread(ActionRunnable(value, activity, 2))
            }
            2-> {
                val view = p1 as ImageView
                activity.finish()
            }
            3-> {
                val siv = p1 as ConstraintLayout
                val title = activity.getString(com.dorvetor.qytyxm.R.string.social_report_user)
                val hint = activity.getString(com.dorvetor.qytyxm.R.string.social_report_hint)
                CommonDialogShowUtils.showInputDialog(activity, title, hint, "",ChatDetailCallback(activity ,7))
            }
            4-> {
                val view = p1 as TextView
                val title = textOf(R.string.cancelaccountactivity_code_text_3)
                val message = textOf(R.string.chatdetailactivity_code_text_4)
                CommonDialogShowUtils.showConfirmDialog(activity, title, message, ChatDetailAction(activity, 0))
            }
            5-> {
                val view = p1 as TextView

                val title = textOf(com.dorvetor.qytyxm.R.string.cancelaccountactivity_code_text_3)
                val message = textOf(com.dorvetor.qytyxm.R.string.chatdetailactivity_code_text_5)
                CommonDialogShowUtils.showConfirmDialog(activity, title, message, ChatDetailAction(activity, 1))
            }
            6-> {
                val data = p1 as AnchorProfileData?

                if (data != null) {
                    val binding: ActivityChatDetailBinding = activity.binding
                    // Empty or missing fields leave the current name and avatar in place.
                    if (!data.nickname.isNullOrEmpty()) {
                        binding.nameText.text = data.nickname
                    }
                    if (!data.avatarImg.isNullOrEmpty()) {
                        binding.avatarImage.loadImg(UrlUtils.fullUrl(data.avatarImg!!), circle = true)
                    }
                }
            }
            else -> {

                // Any type not listed lands here, and type 7 from the input dialog above passes
                // the typed reason as a String.
                val reason = p1 as String

                val userId = activity.userId
                // The same type 1 callback goes to both UiCallback and ReportUserRequest.
                val callback = ChatDetailCallback(activity, 1)
                activity.viewModel.launch(
                    showLoadingDialog = false,
                    handleBusiness = UiCallback(11, callback),
                    block = ReportUserRequest(userId, callback, reason)
                )

            }
        }

    }
}
