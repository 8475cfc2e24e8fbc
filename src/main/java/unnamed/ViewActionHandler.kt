/*
 * Bundles the click and bind callbacks of several screens into one class. encodedData picks a
 * branch, and extraPayload and credentialIndex are cast to the objects that branch needs, so both
 * must match that branch's types or a ClassCastException is thrown. The argument is the clicked
 * view, except in branch 2, where it is a list view holder. Branch 4 returns the result of
 * setEyeUI; every other branch returns Unit.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.models
import com.dorvetor.qyty.SplashActivity
import com.dorvetor.qyty.data.MatchItem
import com.dorvetor.qyty.data.MessageConversation
import com.dorvetor.qyty.data.PointTaskData
import com.dorvetor.qyty.data.SportsNicknameData
import com.dorvetor.qyty.data.SportsNicknameStar
import com.dorvetor.qyty.databinding.ActivityProfileEditBinding
import com.dorvetor.qyty.ui.database.TeamMatchesFragment
import com.dorvetor.qyty.ui.event.BasketballDetailActivity
import com.dorvetor.qyty.ui.event.FootballDetailActivity
import com.dorvetor.qyty.ui.mine.ProfileEditActivity
import com.dorvetor.qyty.ui.mine.SignInCenterActivity
import com.dorvetor.qyty.ui.mine.SignInCenterFragment
import com.dorvetor.qyty.ui.social.ChatRoomActivity
import com.dorvetor.qyty.ui.social.MyGroupsActivity
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.databinding.ViewSetPwdInputBinding
import com.dorvetor.tybase.utils.MMKVUtil
import com.dorvetor.tybase.utils.UrlUtils
import com.dorvetor.tybase.utils.click
import com.dorvetor.tybase.utils.gone
import com.dorvetor.tybase.utils.loadImg
import com.dorvetor.tybase.utils.showToast
import com.dorvetor.tybase.view.SetPwdInput

/**
 * Shared click / bind callback; [encodedData] selects which handler runs.
 */
class ViewActionHandler(
    @JvmField val extraPayload: Any,
    @JvmField val credentialIndex: Any,
    @JvmField val encodedData: Int
) : Function1<Any, Any> {

    override fun invoke(target: Any): Any {
        when (encodedData) {

            // Opens the chat room of the clicked group.
            0 -> {
                val self = extraPayload as MyGroupsActivity
                val convo = credentialIndex as MessageConversation
                // The cast only checks the argument's type; the view itself is not used, and the
                // same holds for the other bare casts below.
                target as View
                val id = convo.id
                val targetId = convo.targetId
                val title = convo.title
                val intent = Intent(self, ChatRoomActivity::class.java)
                // The conversation's id and its targetId both go into the intent under separate
                // keys, together with the title.
                intent.putExtra("extra_group_id", id)
                intent.putExtra("extra_rong_group_id", targetId)
                intent.putExtra("extra_group_name", title)
                self.startActivity(intent)
            }

            // Saves the edited profile, unless both fields are blank.
            1 -> {
                val bundle = extraPayload as ActivityProfileEditBinding
                val self = credentialIndex as ProfileEditActivity
                target as TextView
                // Both fields are trimmed before the blank check, so whitespace-only input counts
                // as empty; one non-blank field is enough to save, and the other is then passed
                // along trimmed.
                val nickname = bundle.etNick.text?.toString()?.trim().orEmpty()
                val bio = bundle.etIntro.text?.toString()?.trim().orEmpty()
                if (nickname.isBlank() && bio.isBlank()) {
                    showToast(resString(R.string.profileeditactivity_code_text_1))
                } else {
                    val viewModel = self.viewModel
                    viewModel.launch { UpdateUserProfileCoroutine(viewModel, nickname, bio, this) }
                }
            }

            // Binds one avatar cell and marks the selected one.
            2 -> {
                val self = extraPayload as ProfileEditActivity
                val recyclerView = credentialIndex as RecyclerView
                val holder = target as BindingAdapter.BindingViewHolder
                val model = holder.getModel<ProfileImageOption>()
                val ivAvatar = holder.itemView.findViewById<ImageView>(R.id.ivAvatar)
                ivAvatar.loadImg(UrlUtils.fullUrl(model.url), round = true)
                // The model is compared by equality with the activity's current selection, so
                // rebinding after a change of selection moves the highlight.
                ivAvatar.setBackgroundResource(
                    if (model == self.selectedImageOption) R.drawable.bg_avatar_selected
                    else R.drawable.bg_avatar_unselected
                )
                // Built on every bind so that the click carries this cell's model and the list
                // that has to be refreshed.
                val clickAction = ClickActionLambda(self, model, recyclerView, 10)
                ivAvatar.click { clickAction(it) }
            }

            // Selects a star and refreshes both the star list and its nickname suggestions.
            3 -> {
                val self = extraPayload as ProfileEditActivity
                val item = credentialIndex as SportsNicknameStar
                target as View
                self.selectedStar = item
                // Reassigning models makes the star list rebind so the new selection shows; if
                // starList or nicknameList is null, that refresh is skipped.
                self.starList?.models = self.models
                // selectedStar is read back rather than item, and an empty list replaces the
                // suggestions if it is null.
                val nicknames = self.selectedStar?.let { SportsNicknameData.randomNicknames(it) }
                    ?: emptyList()
                self.nicknameList?.models = nicknames
            }

            4 -> {
                // The only branch that returns the callee's result instead of Unit.
                return (extraPayload as SetPwdInput).setEyeUI((credentialIndex as ViewSetPwdInputBinding).etPwd, target as AppCompatImageView)
            }

            5 -> {
                val self = extraPayload as SignInCenterActivity
                val taskData = credentialIndex as PointTaskData
                target as TextView
                // The task is wrapped and handed to requireLogin instead of being run here
                // directly.
                self.requireLogin(LambdaTask(self, taskData, 21))
            }

            6 -> {
                val self = extraPayload as SignInCenterFragment
                val taskData = credentialIndex as PointTaskData
                target as TextView
                // Same flow as branch 5, but starting from the fragment and passing 22 instead of
                // 21.
                self.requireLogin(LambdaTask(self, taskData, 22))
            }

            // Remembers the app version the privacy terms were accepted for, then continues.
            7 -> {
                val self = extraPayload as SplashActivity
                val privacyLayer = credentialIndex as View
                target as TextView
                var versionName = ""
                try {
                    // versionName may be null or the lookup may throw; in either case the string
                    // starting out in versionName is what gets stored.
                    val name = self.packageManager.getPackageInfo(self.packageName, 0).versionName
                    if (name != null) {
                        versionName = name
                    }
                } catch (e: Exception) {
                    // Falls back to an empty version.
                }
                // The version is saved before the layer is hidden and the flow continues, so the
                // acceptance is kept even if what follows fails.
                MMKVUtil.putString("privacy_agreed_version", versionName)
                privacyLayer.gone()
                self.onPrivacyAgreed()
            }

            8 -> {
                val privacyPolicyUrl = extraPayload as String
                val self = credentialIndex as SplashActivity
                target as AppCompatImageView
                // A blank URL does nothing; runCatching swallows failures such as having no app
                // that can open the URI.
                if (!privacyPolicyUrl.isBlank()) {
                    runCatching { self.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(privacyPolicyUrl))) }
                }
            }

            // Opens the match detail screen for the clicked schedule item.
            else -> {
                val self = extraPayload as TeamMatchesFragment
                val item = credentialIndex as MatchItem
                target as View
                if (!item.matchId.isBlank()) {
                    // Any sport other than basketball, compared without regard to case, is treated
                    // as football, including an empty one.
                    val sport = if (item.sport.equals("basketball", ignoreCase = true)) "basketball" else "football"
                    // Tracking is recorded only for items that have a matchId, and always before
                    // the detail screen opens.
                    TrackingEvents.trackOpen("TeamMatchesFragment", "database_team_schedule", sport, item)
                    if (sport == "basketball") BasketballDetailActivity.start(self.requireContext(), item)
                    else FootballDetailActivity.start(self.requireContext(), item)
                }
            }
        }
        // Every branch except 4 ends here.
        return Unit
    }
}
