/*
 * One function object serves as many different callbacks of a ProfileEditActivity. The index given
 * at construction picks the branch of invoke, and each branch casts x to the type it expects, so a
 * wrong argument type throws ClassCastException. The branches share the activity's state:
 * imageOptions, the star models, selectedStar, the open dialog and the change flags. The
 * activity's viewModel is cast to SportsNicknameViewModel wherever it is used. The avatar list
 * loaded in one branch fills imageOptions, which the avatar picker branch needs before it can open
 * a dialog.
 */
package unnamed

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dorvetor.qyty.data.SportsNicknameData
import com.dorvetor.qyty.data.SportsNicknameStar
import com.dorvetor.qyty.ui.mine.ProfileEditActivity
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.model.AvatarItem
import com.dorvetor.tybase.model.UseInfo
import com.dorvetor.tybase.utils.click
import com.dorvetor.tybase.utils.showToast

// Callbacks of ProfileEditActivity, selected by index.
class ProfileEditLambda(
    private val activity: ProfileEditActivity,
    private val index: Int
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(x: Any?) {
        when (index) {
            0 -> {
                // A null list gives empty imageOptions; each avatar keeps only its id and url.
                val avatars = x as List<AvatarItem>?
                val type = RegionFlags.hykqType
                activity.imageOptions = (avatars ?: emptyList()).map {
                    ProfileImageOption(it.id, it.url)
                }
            }
            1 -> {
                val tab = x as TextView
                val viewModel = activity.viewModel as SportsNicknameViewModel
                // Reloads the stars for whichever category is current at the time of the tap, not
                // at construction.
                viewModel.launch(false, ViewModelCallback(viewModel, 13)) { viewModel.fetchSportsNicknames(activity.currentCategory) }
            }
            2 -> {
                val tab = x as TextView
                // The football and basketball tabs differ only in the fixed category key they
                // select.
                activity.selectCategory("football")
            }
            3 -> {
                val tab = x as TextView
                activity.selectCategory("basketball")
            }
            4 -> {
                val ok = x as Boolean?
                if (ok == true) {
                    // Marks the avatar as changed, reports the result, shows a toast and refreshes
                    // the view model data.
                    activity.avatarChanged = true
                    activity.finishWithResult()
                    showToast(resString(R.string.profileeditactivity_code_text_2))
                    (activity.viewModel as SportsNicknameViewModel).refreshData()
                }
            }
            5 -> {
                val itemHolder = x as BindingAdapter.BindingViewHolder
                val item = itemHolder.model as SportsNicknameStar
                // Selection is matched by name, so a different object with the same name still
                // shows as selected.
                val isSelected = item.name == activity.selectedStar?.name
                val starLayout = itemHolder
                        .itemView
                        .findViewById<View>(R.id.layoutStar)
                starLayout.setBackgroundResource(
                    if (isSelected) R.drawable.bg_detail_chip_selected else R.drawable.bg_avatar_action_btn
                )
                itemHolder
                        .itemView
                        .findViewById<TextView>(R.id.tvStarName)
                        .text = item.name
                itemHolder
                        .itemView
                        .findViewById<TextView>(R.id.tvStarTeam)
                        .text = item.teamName
                // A tap sets selectedStar and updates the activity's star view; other rows are not
                // rebound here.
                itemHolder.itemView.click {
                    activity.selectedStar = item
                    activity.updateStarView(item)
                }
            }
            6 -> {
                val user = x as UseInfo?
                val imageView = activity.binding.ivAvatar
                // A null user gives an empty url. The label falls back to the phone when the
                // nickname is null or blank, so a user with no nickname shows their phone.
                val avatarUrl = user?.avatarImg.orEmpty()
                user?.id
                DeepLinkRouter.loadCover(
                    imageView,
                    avatarUrl,
                    user?.nickname.orEmpty()
                        .ifBlank {
                            user?.phone.orEmpty()
                        },
                    false
                )
            }
            7 -> {
                val ok = x as Boolean?
                if (ok == true) {
                    activity.profileChanged = true
                    activity.finishWithResult()
                    val vm = activity.viewModel as SportsNicknameViewModel
                    showToast(
                        if (vm.reviewPending.value == true) {
                            resString(R.string.profile_edit_pending_review)
                        } else {
                            resString(R.string.profileeditactivity_code_text_3)
                        }
                    )
                    vm.refreshData()
                    activity.finish()
                }
            }
            8 -> {
                val pair = x as Pair<*, *>
                val category = pair.first as String
                val models = pair.second as List<SportsNicknameStar>
                // Results for a category other than the current one are dropped, so a late reply
                // for a tab the user has left cannot replace the shown list.
                if (category == activity.currentCategory) {
                    activity.models = models
                    // The first star is selected automatically. With an empty list the selection
                    // becomes null, the nickname list is emptied and the empty view is shown.
                    activity.selectedStar = models.firstOrNull()
                    activity.starList?.setModels(models)
                    activity.emptyView?.isVisible = models.isEmpty()
                    val nicknames = activity.selectedStar
                            ?.let(SportsNicknameData::randomNicknames)
                            ?: emptyList()
                    activity.nicknameList?.setModels(nicknames)
                }
            }
            9 -> {
                val value = x as String?
                if (!value.isNullOrBlank()) {
                    activity.binding.etNick.setText(value)
                    // Moves the cursor to the end of the new text, or to 0 if the text is null.
                    activity.binding.etNick.setSelection(
                        activity.binding.etNick.text?.length
                                ?: 0
                    )
                    activity.updateNicknameCounter(activity.binding)
                } else {
                    showToast(resString(R.string.profileeditactivity_code_text_5))
                }
            }
            10 -> {
                val tab = x as ImageView
                activity.finish()
            }
            11 -> {
                val textPasswordModifyLayout = x as FrameLayout
                // Nothing happens while a picker dialog is already showing, so repeated taps open
                // only one sheet.
                if (activity.dialog?.isShowing != true) {
                    if (activity.imageOptions.isEmpty()) {
                        val type = RegionFlags.hykqType
                    }
                    // With no avatars loaded yet, this tap only shows a toast and starts an avatar
                    // fetch; no dialog opens.
                    if (activity.imageOptions.isEmpty()) {
                        showToast(resString(R.string.profileeditactivity_code_text_4))
                        val viewModel = activity.viewModel as SportsNicknameViewModel
                        viewModel.launch { FetchAvatarAction(viewModel) }
                    } else {
                        val dialog = BottomSheetDialog(activity)
                        // The dialog is stored so the showing check above and the dismiss listener
                        // can find it.
                        activity.dialog = dialog
                        val view = LayoutInflater
                                .from(activity)
                                .inflate(
                                    R.layout.dialog_avatar_picker, null, false
                                )
                        dialog.setContentView(view)
                        val avatarList = view.findViewById<RecyclerView>(R.id.rvAvatars)
                        avatarList.setup(
                            GenericChangeCallback(activity, avatarList, 4)
                        )
                        avatarList.setModels(activity.imageOptions)
                        // When the sheet appears it is fully expanded and skips the collapsed
                        // state; if the bottom sheet view is not found, nothing changes.
                        dialog.setOnShowListener(object : DialogInterface.OnShowListener {
                            override fun onShow(x: DialogInterface?) {
                                val d = dialog
                                        .findViewById<View>(
                                            com.google.android.material.R.id.design_bottom_sheet
                                        )
                                        ?: return
                                val c = com.google.android.material.bottomsheet.BottomSheetBehavior.from(
                                    d
                                )
                                c.state =
                                        com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
                                c.skipCollapsed = true
                            }
                        })
                        dialog.setOnDismissListener(object : DialogInterface.OnDismissListener {
                            override fun onDismiss(label: DialogInterface?) {
                                // Clears the stored dialog only if it is still this one, so
                                // dismissing an older sheet cannot drop a newer one.
                                if (activity.dialog == dialog) {
                                    activity.dialog = null
                                }
                            }
                        })
                        view.findViewById<View>(R.id.tvConfirm).click(
                            block = object : Function1<View, Unit> {
                                override fun invoke(v: View) {
                                    // Saves the selected avatar option, or shows a toast if none
                                    // is selected.
                                    activity.selectedImageOption
                                            ?.let(activity::saveAvatar)
                                            ?: showToast(resString(R.string.profileeditactivity_actavity_text_3))
                                }
                            }
                        )
                        dialog.show()
                    }
                }
            }
            12 -> {
                val tab = x as ConstraintLayout
                activity.showNicknamePicker()
            }
            else -> {
                // Any index outside 0 to 12 expects an EditText and, like index 12, opens the
                // nickname picker.
                val s = x as EditText
                activity.showNicknamePicker()
            }
        }
    }
}
