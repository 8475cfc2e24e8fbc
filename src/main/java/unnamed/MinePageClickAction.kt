package unnamed

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import com.dorvetor.qyty.ui.LocalWebActivity
import com.dorvetor.qyty.ui.login.ResetPasswordActivity
import com.dorvetor.qyty.ui.mine.CancelAccountActivity
import com.dorvetor.qyty.ui.mine.MinePageFragment
import com.dorvetor.qyty.ui.mine.MineSettingActivity
import com.dorvetor.qyty.ui.mine.NotificationSettingActivity
import com.dorvetor.qyty.ui.mine.ProfileEditActivity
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
) : NoArgFunction {

    /**
     * Runs the action chosen by kind and always returns UnitValue.INSTANCE. Any kind not listed,
     * including 14 from the confirm dialog of kind 9, takes the else branch.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> fragment.openPageIfLoggedIn(ProfileEditActivity::class.java)
            // Kind 1 opens the sign-in center with no login check, while kind 12 sends logged-out
            // users to login first.
            1 -> AppHelpers.startSignInCenter(fragment.requireContext())
            2 -> fragment.openPageIfLoggedIn(UserProfileActivity::class.java)
            13 -> {
                val webConfig = WebEntryConfigProvider.current()
                // When the web entry is not allowed, the page refreshes its entry and shows a
                // toast instead of opening the page.
                if (!webConfig.isAllowed()) {
                    fragment.updateWebViewEntry()
                    fragment.getString(R.string.web_access_blocked).showToast()
                } else {
                    val currentFragment = fragment
                    val context = currentFragment.requireContext()
                    val title = currentFragment.getString(R.string.mine_web_entry)
                    context.startActivity(
                        Intent(context, LocalWebActivity::class.java).apply {
                            putExtra("extra_title", title)
                            putExtra("extra_url", webConfig.url)
                            // This entry always opens the web page with the restricted flag set to
                            // true.
                            putExtra("extra_restricted", true)
                        }
                    )
                }
            }
            11 -> {
                if (MinePageFragment.isLoggedIn()) {
                    UiHelpers.startMyFollow(fragment.requireContext(), "fans")
                } else {
                    LoginHelpers.startLogin(fragment.requireContext())
                }
            }
            10 -> {
                val currentFragment = fragment
                if (MinePageFragment.isLoggedIn()) {
                    UiHelpers.startMyFollow(currentFragment.requireContext(), "anchor_following")
                } else {
                    LoginHelpers.startLogin(currentFragment.requireContext())
                }
            }
            12 -> {
                if (MinePageFragment.isLoggedIn()) {
                    AppHelpers.startSignInCenter(fragment.requireContext())
                } else {
                    LoginHelpers.startLogin(fragment.requireContext())
                }
            }
            3 -> fragment.startPage(NotificationSettingActivity::class.java)
            4 -> fragment.startPage(MineSettingActivity::class.java)
            5 -> fragment.startPage(YouthModeActivity::class.java)
            6 -> fragment.openPageIfLoggedIn(CancelAccountActivity::class.java)
            7 -> {
                // Kind 7 checks login through SessionHelpers.needsLogin, unlike kinds 10 to 12,
                // which use MinePageFragment.isLoggedIn.
                if (SessionHelpers.needsLogin(UserCache.Companion)) {
                    LoginHelpers.startLogin(fragment.requireContext())
                } else {
                    fragment.startPage(ResetPasswordActivity::class.java)
                }
            }
            8 -> {
                // Nothing happens when the binding is null, the view is missing or the view is not
                // a SwitchCompat.
                fragment.getSafeBinding()?.rootView?.apply {
                    (findViewById<View>(R.id.swFloatPlay) as? SwitchCompat)?.toggle()
                }
            }
            9 -> {
                // On confirm, the dialog runs kind 14, which reaches the else branch and starts
                // the view model request.
                CommonDialogShowUtils.showConfirmDialog(
                    fragment.requireContext(),
                    CoreHelpers.stringOf(R.string.cancelaccountactivity_code_text_3),
                    CoreHelpers.stringOf(R.string.minesettingactivity_code_text_2),
                    MinePageClickAction(fragment, 14),
                )
            }
            else -> {
                // Throws ClassCastException if the fragment's view model is not a MineViewModel.
                val viewModel = fragment.viewModel as MineViewModel
                viewModel.launch(false, MineViewModelCallback(viewModel, 5), MineViewModelRequest(viewModel, null))
            }
        }
        return UnitValue.INSTANCE
    }
}
