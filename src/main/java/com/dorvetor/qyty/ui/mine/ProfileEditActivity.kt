package com.dorvetor.qyty.ui.mine

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.dorvetor.qyty.data.SportsNicknameData
import com.dorvetor.qyty.data.SportsNicknameStar
import com.dorvetor.qyty.databinding.ActivityProfileEditBinding
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.base.ShyBaseActivity
import com.dorvetor.tybase.cache.UserCache
import com.dorvetor.tybase.utils.click
import unnamed.DeepLinkRouter
import unnamed.NicknameTextWatcher
import unnamed.ProfileImageOption
import unnamed.fetchAvatar
import unnamed.FetchAvatarAction
import unnamed.FunctionWrapper
import unnamed.ProfileEditLambda
import unnamed.SportsNicknameViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import unnamed.resString

class ProfileEditActivity : ShyBaseActivity<SportsNicknameViewModel, ActivityProfileEditBinding>() {

    var profileChanged = false
    var avatarChanged = false
    var items: List<Any> = emptyList()
    var imageOptions: List<ProfileImageOption> = emptyList()
    var selectedImageOption: ProfileImageOption? = null

    override fun initView(binding: ActivityProfileEditBinding) {
        binding.ivBack.click {
            finish()
        }

        val user = UserCache.getInstance().getUser()

        binding.apply {
            etNick.setText( user?.nickname ?: "")
            // Places the cursor after the loaded nickname.
            etNick.setSelection(etNick.text?.length ?: 0)
            etIntro.setText(user?.intro ?: "")

            val avatarUrl = user?.avatarImg ?: ""
            user?.id
            // 昵称为空白时用手机号作为头像占位文字
            var displayName = user?.nickname ?: ""
            // A whitespace-only nickname also falls back to the phone number, which may itself be
            // empty.
            if (displayName.isBlank()) {
                displayName = user?.phone ?: ""
            }
            DeepLinkRouter.loadCover(ivAvatar, avatarUrl, displayName, false)

            updateNicknameCounter(binding)

            // 昵称/简介输入监听
            NicknameTextWatcher(this@ProfileEditActivity, this).let { textWatcher ->
                etNick.addTextChangedListener(textWatcher)
                etIntro.addTextChangedListener(textWatcher)
            }

            layoutAvatar.click {
                ProfileEditLambda(this@ProfileEditActivity, 11).invoke(it)
            }

            layoutNickname.click { showNicknamePicker() }
            etNick.click { showNicknamePicker() }
            tvNickCount.click { showNicknamePicker() }

            tvSave.click {
                viewModel.saveProfile(etNick.text.toString(), etIntro.text.toString())
            }
        }

        items = ArrayList()

        viewModel.launch { FetchAvatarAction(viewModel) }
    }

    /**
     * For example, if both flags are set this gives ["profile", "avatar"]. If neither is set,
     * RESULT_OK is still returned with an empty list.
     */
    fun finishWithResult() {
        val changed = arrayListOf<String>().apply {
            if (profileChanged) add("profile")
            if (avatarChanged) add("avatar")
        }
        setResult(Activity.RESULT_OK, Intent().putStringArrayListExtra("changed_fields", changed))
    }

    override fun initObserve() {
        viewModel.stateC.observe(this, FunctionWrapper(13, ProfileEditLambda(this, 0)))
        viewModel.avatarUpdated.observe(this, FunctionWrapper(13, ProfileEditLambda(this, 4)))
        viewModel.stateA.observe(this, FunctionWrapper(13, ProfileEditLambda(this, 6)))
        viewModel.sportResult.observe(this, FunctionWrapper(13, ProfileEditLambda(this, 8)))
        viewModel.avatarUpdated.observe(this@ProfileEditActivity) {
            avatarChanged = true
        }

        // 选中后关闭对话框并更新Views
        viewModel.profileUpdated.observe(this@ProfileEditActivity) { p ->
            dialog?.apply {
                if (isShowing) dismiss()
            }
            profileChanged = true
            binding.apply {
                etNick.setText(p?.nickname ?: "")
                etIntro.setText(p?.intro ?: "")
            }
        }

        viewModel.starModels.observe(this@ProfileEditActivity) { list ->
            models = list ?: emptyList()
            // The empty text is shown when the server sends no stars or a null list.
            emptyView?.visibility = if (models.isEmpty()) View.VISIBLE else View.GONE
            starList?.models = models
        }

        viewModel.nicknameModels.observe(this@ProfileEditActivity) { names ->
            nicknameList?.models = names
        }

        viewModel.saveResult.observe(this@ProfileEditActivity) { success ->
            if (success == true) {
                finishWithResult()
                finish()
            }
        }

        // 错误
        viewModel.loadFailed.observe(this@ProfileEditActivity) {
            emptyView?.visibility = View.VISIBLE
        }
    }

    var dialog: BottomSheetDialog? = null

    // ── 昵称选择器 ──────────────────────────────────────────────────────────
    var pickerDialog: BottomSheetDialog? = null
    var selectedStar: SportsNicknameStar? = null
    var starList: RecyclerView? = null
    var nicknameList: RecyclerView? = null
    var emptyView: TextView? = null
    var footballTab: TextView? = null
    var basketballTab: TextView? = null
    var currentCategory: String = "football"
    var models: List<Any> = emptyList()

    // ── 更新简介字数 ──────────────────────────────────────────────────────
    fun updateNicknameCounter(binding: ActivityProfileEditBinding) {
        val len = binding.etIntro.text?.length ?: 0
        binding.tvNickCount.text = resString(R.string.activity_profile_edit_random_nickname)
        // For example, an intro of 12 characters shows "12/40". This line only displays the count
        // and does not enforce the limit.
        binding.tvIntroCount.text = "$len/40"
    }

    // ── 显示昵称选择器 ──
    fun showNicknamePicker() {
        val dialog = pickerDialog
        if (dialog != null && dialog.isShowing) return

        val d = BottomSheetDialog(this)
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_sports_nickname_picker, null, false)
        d.setContentView(view)
        pickerDialog = d

        // Each new picker starts on football with no stars and no selection.
        currentCategory = "football"
        models = emptyList()
        selectedStar = null

        starList = view.findViewById(R.id.rvStars)
        nicknameList = view.findViewById(R.id.rvNicknames)
        emptyView = view.findViewById(R.id.tvEmpty)
        footballTab = view.findViewById(R.id.tvFootball)
        basketballTab = view.findViewById(R.id.tvBasketball)

        starList?.setup {
            addType<SportsNicknameStar>(R.layout.item_sports_nickname_star1)
            onBind(ProfileEditLambda(this@ProfileEditActivity, 5))
            onFastClick(R.id.root, R.id.llStar) {
                updateStarView(getModel<SportsNicknameStar>())
            }
        }

        nicknameList?.setup {
            addType<String>(R.layout.item_sports_nickname_textview)
            onFastClick(R.id.tvSports) {
                val nickStr = getModel<String>()
                binding.etNick.setText(nickStr)
                d.dismiss()
            }
        }

        // Tab 切换
        footballTab?.click { selectCategory("football") }
        basketballTab?.click { selectCategory("basketball") }

        // 随机一个
        view.findViewById<View>(R.id.tvRandom).click {
            val allNames = models
                .flatMap { SportsNicknameData.randomNicknames(it as SportsNicknameStar) }
            val randomName = allNames.randomOrNull()
            randomName?.let {
                binding.etNick.setText(it)
                d.dismiss()
            }
        }

        updateTabStyle(footballTab, "football")
        updateTabStyle(basketballTab, "basketball")

        starList?.models = models
        nicknameList?.models = models

        d.setOnShowListener {
            // The bottom sheet container only exists once the dialog is shown, so its background
            // is made transparent here.
            d.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                ?.setBackgroundResource(android.R.color.transparent)
        }
        // Clearing the reference on dismiss lets the next tap build a fresh picker; the guard at
        // the top only blocks a second picker while one is showing.
        d.setOnDismissListener { pickerDialog = null }

        d.show()

        val category = currentCategory
        // The category is copied into a local so both callbacks report on the tab that was current
        // when this request started, even if the user switches tabs before it returns.
        viewModel.launch(false, { viewModel.onSportsNicknamesError(category) }, { viewModel.fetchSportsNicknames(category) })
    }

    fun updateStarView(star: SportsNicknameStar) {
        // Marks the tapped star and clears all others, so at most one star is selected.
        for (item in models) {
            if (item is SportsNicknameStar) {
                item.isSelected = item == star
            }
        }
        selectedStar = star
        // Redraws the whole list because the previous and the new selection both change.
        starList?.adapter?.notifyDataSetChanged()
        nicknameList?.models = SportsNicknameData.randomNicknames(star)
    }

    fun saveAvatar(option: ProfileImageOption) {
        viewModel.launch { viewModel.fetchAvatar(this, option.id) }
    }

    fun selectCategory(category: String) {

        // Tapping the tab that is already current neither clears nor refetches.
        if (category.equals(currentCategory)) return
        currentCategory = category
        models = emptyList()
        selectedStar = null

        // The old category's stars and names are cleared before fetching, so they do not show
        // while the new category loads.
        emptyView?.visibility = View.GONE
        starList?.models = emptyList()
        nicknameList?.models = emptyList()
        updateTabStyle(footballTab, "football")
        updateTabStyle(basketballTab, "basketball")
        viewModel.launch(false, { viewModel.onSportsNicknamesError(category) }, { viewModel.fetchSportsNicknames(category) })
    }

    fun updateTabStyle(view: TextView?, tab: String) {
        val selected = tab == currentCategory
        if (view == null) return
        view.setBackgroundResource(
            if (selected) R.drawable.bg_live_mode_tab_selected
            else R.drawable.bg_avatar_action_btn
        )
        view.setTextColor(
            ContextCompat.getColor(this,
                if (selected) com.dorvetor.tybase.R.color.white else com.dorvetor.tybase.R.color.mine_title)
        )
    }

    override fun onDestroy() {
        // The listener is removed before dismissing so the dismiss callback does not run during
        // teardown; any failure from dismissing is ignored.
        pickerDialog?.setOnDismissListener(null)
        try { pickerDialog?.dismiss() } catch (_: Throwable) {}
        pickerDialog = null

        dialog?.setOnDismissListener(null)
        try { dialog?.dismiss() } catch (_: Throwable) {}
        dialog = null

        starList = null
        nicknameList = null
        emptyView = null
        footballTab = null
        basketballTab = null
        super.onDestroy()
    }

}
