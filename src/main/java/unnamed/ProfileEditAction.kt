/*
 * Serves as a one-argument callback whose branch is fixed by its Mode, casting the argument to a
 * View for the two button modes or to a BindingViewHolder for the item mode. Every branch ends by
 * dismissing the shared BottomSheetDialog, either at once or when a bound row is clicked. Button
 * branches read state from the owning ProfileEditActivity, and row clicks write the chosen text
 * into its etNick field.
 */
package unnamed

import android.view.View
import android.widget.TextView
import com.drake.brv.BindingAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dorvetor.qyty.ui.mine.ProfileEditActivity
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.utils.click

/**
 * ProfileEditActivity 昵称弹窗的处理：两个按钮的点击，以及昵称列表项的绑定与整行点击。
 */
internal class ProfileEditAction(
    private val mode: Mode,
    private val dialog: BottomSheetDialog,
    private val activity: ProfileEditActivity,
) : Function1<Any?, Unit> {
    enum class Mode { SetNickname, SubmitNickname, InitBrvItem }

    override fun invoke(p1: Any?) {
        when (mode) {
            // An argument of the wrong type for the mode throws ClassCastException here.
            Mode.SetNickname -> setupNickname(p1 as View)
            Mode.SubmitNickname -> submitNickname(p1 as View)
            Mode.InitBrvItem -> setupItems(p1 as BindingAdapter.BindingViewHolder)
        }
    }

    private fun setupNickname(p: View) {
        // Loads the nickname list of the picker's current category, as the picker itself does.
        val category = activity.currentCategory
        activity.viewModel.launch(false, { activity.viewModel.onSportsNicknamesError(category) }, { activity.viewModel.fetchSportsNicknames(category) })
        dialog.dismiss()
    }

    private fun submitNickname(p: View) {
        val option = activity.selectedImageOption
        // 仅在已有有效 id 时提交
        if (option != null) {
            val id = option.id
            if (id > 0) {
                activity.saveAvatar(option)
            }
        }
        // The dialog closes whether or not anything was saved.
        dialog.dismiss()
    }

    private fun setupItems(p: BindingAdapter.BindingViewHolder) {
        val model = p.getModel<String>()
        p.itemView.findViewById<TextView>(R.id.tvNickname).text = model
        // The row's click closes the dialog first and then writes this row's string into the
        // nickname field.
        p.itemView.click { onSportsNicknameSelected(model) }
    }

    private fun onSportsNicknameSelected(nickname: String) {
        dismiss()
        activity.binding.etNick.setText(nickname)
    }

    private fun dismiss() {
        dialog.dismiss()
    }
}
