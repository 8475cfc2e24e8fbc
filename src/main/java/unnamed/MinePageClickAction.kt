/*
 * Each instance pairs the mine page fragment with an integer kind, and invoke runs the matching
 * branch. Most branches open an activity, some only after a login check that sends a logged-out
 * user to LoginActivity. Kind 9 builds a further instance of this class as its dialog's confirm
 * action, so one click can lead to a second dispatch.
 */
package unnamed

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import com.dorvetor.qyty.ui.LocalWebActivity
import com.dorvetor.qyty.ui.login.LoginActivity
import com.dorvetor.qyty.ui.login.ResetPasswordActivity
import com.dorvetor.qyty.ui.mine.CancelAccountActivity
import com.dorvetor.qyty.ui.mine.MinePageFragment
import com.dorvetor.qyty.ui.mine.MineSettingActivity
import com.dorvetor.qyty.ui.mine.MyFollowActivity
import com.dorvetor.qyty.ui.mine.NotificationSettingActivity
import com.dorvetor.qyty.ui.mine.ProfileEditActivity
import com.dorvetor.qyty.ui.mine.SignInCenterActivity
import com.dorvetor.qyty.ui.mine.UserProfileActivity
import com.dorvetor.qyty.ui.mine.YouthModeActivity
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.cache.UserCache
import com.dorvetor.tybase.utils.showToast
import com.dorvetor.tybase.utils.startPage
import com.dorvetor.tybase.view.CommonDialogShowUtils

/**
 * Click actions of the mine page; [kind] selects the action.
 */
class MinePageClickAction(
    val fragment: MinePageFragment,
    val kind: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            // Kinds 0, 2 and 6 go through openPageIfLoggedIn rather than an inline login check.
            0 -> fragment.openPageIfLoggedIn(ProfileEditActivity::class.java)
            // Kind 1 opens the sign-in center with no login check, while kind 12 opens the same
            // page only for a logged-in user.
            1 -> fragment.startPage(SignInCenterActivity::class.java)
            2 -> fragment.openPageIfLoggedIn(UserProfileActivity::class.java)
            13 -> {
                // Kind 13 reads the web access policy first; when it is disabled, the entry is
                // refreshed and a toast is shown instead of opening the page.
                val webConfig = WebViewTunnelStore.getAccessPolicy()
                if (!webConfig.isEnabled()) {
                    fragment.updateWebViewEntry()
                    showToast(fragment.getString(R.string.web_access_blocked))
                } else {
                    val currentFragment = fragment
                    val context = currentFragment.requireContext()
                    val title = currentFragment.getString(R.string.mine_web_entry)
                    context.startActivity(
                        Intent(context, LocalWebActivity::class.java).apply {
                            putExtra("extra_title", title)
                            // The URL is read from WebViewTunnelStore storage under the key
                            // entry_url, with an empty default.
                            putExtra("extra_url", WebViewTunnelStore.storage().decodeString("entry_url", ""))
                            putExtra("extra_restricted", true)
                        }
                    )
                }
            }
            11 -> {
                if (MinePageFragment.isLoggedIn()) {
                    // Kinds 11 and 10 both open MyFollowActivity and differ only in the page_type
                    // extra: fans here, anchor_following in kind 10.
                    fragment.requireContext().let { it.startActivity(Intent(it, MyFollowActivity::class.java).putExtra("page_type", "fans")) }
                } else {
                    LoginActivity.start(fragment.requireContext())
                }
            }
            10 -> {
                val currentFragment = fragment
                if (MinePageFragment.isLoggedIn()) {
                    currentFragment.requireContext().let { it.startActivity(Intent(it, MyFollowActivity::class.java).putExtra("page_type", "anchor_following")) }
                } else {
                    LoginActivity.start(currentFragment.requireContext())
                }
            }
            12 -> {
                if (MinePageFragment.isLoggedIn()) {
                    fragment.startPage(SignInCenterActivity::class.java)
                } else {
                    LoginActivity.start(fragment.requireContext())
                }
            }
            3 -> fragment.startPage(NotificationSettingActivity::class.java)
            4 -> fragment.startPage(MineSettingActivity::class.java)
            5 -> fragment.startPage(YouthModeActivity::class.java)
            6 -> fragment.openPageIfLoggedIn(CancelAccountActivity::class.java)
            7 -> {
                // Kind 7 checks login through MiscUtils.isLoggedIn, unlike kinds 10 to 12,
                // which use MinePageFragment.isLoggedIn.
                if (!MiscUtils.isLoggedIn(UserCache.Companion)) {
                    LoginActivity.start(fragment.requireContext())
                } else {
                    fragment.startPage(ResetPasswordActivity::class.java)
                }
            }
            8 -> {
                // If the binding, its root layout or the view is missing, or the view is not a
                // SwitchCompat, nothing happens.
                fragment.safeBinding?.rootLayout?.apply {
                    (findViewById<View>(R.id.swFloatPlay) as? SwitchCompat)?.toggle()
                }
            }
            9 -> {
                // The confirm action uses kind 14, which has no branch of its own and so runs the
                // default branch below.
                CommonDialogShowUtils.showConfirmDialog(
                    fragment.requireContext(),
                    ResultUtils.getString(R.string.cancelaccountactivity_code_text_3),
                    ResultUtils.getString(R.string.minesettingactivity_code_text_2),
                    MinePageClickAction(fragment, 14),
                )
            }
            else -> {
                // Throws ClassCastException if the fragment's view model is not a SportsNicknameViewModel.
                val viewModel = fragment.viewModel as SportsNicknameViewModel
                // Reached by kind 14 from the kind 9 dialog and by any other unlisted kind; launch
                // gets false, a ViewModelCallback of kind 5 and a MineViewModelRequest with a null
                // argument.
                viewModel.launch(false, ViewModelCallback(viewModel, 5), MineViewModelRequest(viewModel, null))
            }
        }
        // No branch returns early, so invoke returns the unit value for every kind.
        return UnitValue.INSTANCE
    }
}
