/*
 * Builds the user's profile screen. It shows avatar, name, level and counts from UserCache, wires
 * each menu row to its page, and shows or hides rows based on region flags, resource booleans and
 * youth mode. initView sets click handlers and the first visibility once. initObserve binds
 * view-model states and the unread-message event to handlers tied to the view lifecycle. onResume
 * re-reads the cache and asks the view model to reload. Every helper reaches views through
 * safeBinding and findViewById on the root layout, so a row missing from a layout variant, or a
 * call after the view is gone, is skipped without an error.
 */
package com.dorvetor.qyty.ui.mine

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import com.dorvetor.qyty.data.LiveFloatSettingStore
import com.dorvetor.qyty.data.MessageUnreadChangedEvent
import com.dorvetor.qyty.databinding.FragmentMinePageBinding
import com.dorvetor.qyty.ui.login.LoginActivity
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.base.ShyBaseFragment
import com.dorvetor.tybase.cache.UserCache
import com.dorvetor.tybase.event.FlowEvent
import com.dorvetor.tybase.model.UseInfo
import com.dorvetor.tybase.utils.click
import com.dorvetor.tybase.utils.loadImg
import com.dorvetor.tybase.utils.loadImgSimple
import com.dorvetor.tybase.utils.startPage
import com.dorvetor.tybase.view.SettingItemView

import java.util.Locale

import com.dorvetor.qyty.data.YouthModeStore
import com.dorvetor.qyty.ui.login.ResetPasswordActivity
import unnamed.AppStateFlag
import unnamed.FunctionWrapper
import unnamed.MinePageClickAction
import unnamed.MinePageClickHandler
import unnamed.MiscUtils
import unnamed.ObserveResultTask
import unnamed.RegionFlags
import unnamed.ResultUtils
import unnamed.SettingSwitchListener
import unnamed.SportsNicknameViewModel
import unnamed.StringUtils
import unnamed.WebViewTunnelStore
import unnamed.ViewModelCallback

class MinePageFragment :
    ShyBaseFragment<SportsNicknameViewModel, FragmentMinePageBinding>() {

	/**
	 * Observers use viewLifecycleOwner, so they stop when the view is destroyed and are added
	 * again if the view is recreated; each one wraps a handler bound to this fragment.
	 */
	override fun initObserve() {
		viewModel.stateA.observe(viewLifecycleOwner, FunctionWrapper(22, MinePageClickHandler(this, 0)))
		viewModel.pointsState.observe(viewLifecycleOwner, FunctionWrapper(22, MinePageClickHandler(this, 4)))
		viewModel.stateH.observe(viewLifecycleOwner, FunctionWrapper(22, MinePageClickHandler(this, 7)))
		viewModel.stateUpperD.observe(viewLifecycleOwner, FunctionWrapper(22, MinePageClickHandler(this, 9)))
		FlowEvent.observe(
			viewLifecycleOwner,
			MessageUnreadChangedEvent::class.java,
			onEvent = MinePageClickHandler(
				this, 10
			)
		)
		viewModel.stateUpperB.observe(viewLifecycleOwner, FunctionWrapper(22, MinePageClickHandler(this, 11)))
		viewModel.stateB.observe(viewLifecycleOwner, FunctionWrapper(22, MinePageClickHandler(this, 12)))
	}

	override fun initView(binding: FragmentMinePageBinding) {
		val updateEntry = binding.checkUpdateItem
		val root = binding.rootLayout
		val variant = RegionFlags.clubType

		// The status bar is styled only for these two club types, and its text colour comes from a
		// resource boolean.
		if (variant == AppStateFlag.HXTY || variant == AppStateFlag.CLUB) {
			setStatusBar(
				binding.titleLayout,
				resources.getBoolean(R.bool.main_mine_status_bar_dark_text)
			)
		}
		// Profile, messages, reservations, wallet and feedback go through openPageIfLoggedIn, so a
		// tap while logged out opens login instead of the page.
		binding.profileLayout.click {
			openPageIfLoggedIn(UserProfileActivity::class.java)
		}
		binding.myMessageItem.click {
			openPageIfLoggedIn(MineMessageCenterActivity::class.java)
		}
		setOnItemClick(R.id.itemMineFollowing) {
			MinePageClickAction(this, 10).invoke()
		}
		setOnItemClick(R.id.itemMineFans) {
			MinePageClickAction(this, 11).invoke()
		}
		binding.myReservationItem.click {
			openPageIfLoggedIn(MyReservationActivity::class.java)
		}
		setOnItemClick(R.id.itemCoinWallet) {
			openPageIfLoggedIn(PointsRecordActivity::class.java)
		}
		setOnItemClick(R.id.itemMineHistory) { MinePageClickAction(this, 19).invoke() }
		binding.feedbackItem.click {
			openPageIfLoggedIn(FeedbackActivity::class.java)
		}
		setOnItemClick(R.id.itemWebViewEntry) {
			MinePageClickAction(this, 13).invoke()
		}
		binding.aboutItem.click {
			startPage(AboutUsActivity::class.java)
		}
		// The update row is made visible unconditionally, whatever the flags say.
		updateEntry.visibility = View.VISIBLE
		updateEntry.click {
			MinePageClickHandler(this, 14).invoke(it)
		}
		// The message center row depends on canUseXiaomiFeature, and the float-play row is hidden
		// while youth mode is on; updateFloatPlayVisibility later applies the same youth-mode rule
		// again.
		getMessageCenterItem()?.visibility = if (RegionFlags.canUseXiaomiFeature()) View.VISIBLE else View.GONE
		root.findViewById<View?>(R.id.itemFloatPlaySetting)?.visibility =
			if (!YouthModeStore.INSTANCE.isEnabled()) View.VISIBLE else View.GONE

		// Only for the HYKQ type: the sign-in center row is shown, and the message center row
		// opens its page directly, without the login check that myMessageItem uses.
		if (RegionFlags.hykqType == AppStateFlag.HYKQ) {
			root.findViewById<View?>(R.id.itemSignInCenter)?.apply {
				visibility = View.VISIBLE
				click {
					startPage(SignInCenterActivity::class.java)
				}
			}

			getMessageCenterItem()?.click {
				startPage(MineMessageCenterActivity::class.java)
			}

			root.findViewById<View?>(R.id.itemCheckUpdate)?.let { it as? SettingItemView }?.setRightText(
				"V3.8.0"
			)
		}

		binding.settingImage.click {
			startPage(MineSettingActivity::class.java)
		}

		setOnItemClick(R.id.itemProfileEdit) { startPage(UserProfileActivity::class.java) }

		setOnItemClick(R.id.itemSignInCenter) { startPage(SignInCenterActivity::class.java) }

		setOnItemClick(R.id.itemUserProfile) { startPage(UserProfileActivity::class.java) }

		setOnItemClick(R.id.itemNotification) { startPage(NotificationSettingActivity::class.java) }

		setOnItemClick(R.id.itemSetting) { startPage(MineSettingActivity::class.java) }

		// Youth-mode row visibility comes only from a resource boolean, not from whether youth
		// mode is currently on.
		safeBinding?.rootLayout?.findViewById<View?>(R.id.itemYouthMode)?.visibility = if (resources.getBoolean(R.bool.youth_mode_available)) {
			View.VISIBLE
		} else {
			View.GONE
		}
		setOnItemClick(R.id.itemYouthMode) { startPage(YouthModeActivity::class.java) }

		setOnItemClick(R.id.itemCancelAccount) { startPage(CancelAccountActivity::class.java) }

		setOnItemClick(R.id.itemAccountPwd) { startPage(ResetPasswordActivity::class.java) }

		setOnItemClick(R.id.itemFloatPlaySetting) { MinePageClickAction(this, 8).invoke() }

		setOnItemClick(R.id.tvLogout) {
			MinePageClickAction(this, 9).invoke()
		}
		findTextView(R.id.tvUpdateVersion)?.text = "V3.8.0"
		findTextView(R.id.tvVersion)?.text = "V3.8.0"
		// Both also run in onResume, so the state set here is refreshed each time the fragment
		// resumes.
		updateFloatPlayVisibility()
		updateFloatPlaySwitch()
	}

	/**
	 * Rows are found by id in the root layout; if the id is absent or the binding is gone, no
	 * listener is set and nothing fails.
	 */
	fun setOnItemClick(id: Int, action: () -> Unit) {
		safeBinding?.rootLayout?.findViewById<View?>(id)?.click { action() }
	}

	// Null once the view binding is no longer available
	val safeBinding: FragmentMinePageBinding?
		get() = runCatching { binding }.getOrNull() as? FragmentMinePageBinding

	fun getMessageCenterItem(): SettingItemView? {
		return safeBinding?.rootLayout?.findViewById<View?>(R.id.itemMessageCenter) as? SettingItemView
	}

	/**
	 * Login state is read at tap time, not when the listener was attached.
	 */
	fun openPageIfLoggedIn(clazz: Class<*>) {
		if (isLoggedIn()) {
			startPage(clazz)
		} else {
			LoginActivity.start(requireContext())
		}
	}

	companion object {
		@JvmStatic
		fun isLoggedIn(): Boolean = MiscUtils.isLoggedIn(UserCache.Companion)

		@JvmStatic
		fun formatCount(count: Int): String {
			val safe = count.coerceAtLeast(0)
			return when {
				safe < 10000 -> safe.toString()
				safe % 10000 == 0 -> "${safe / 10000}w"
				else -> String.format(Locale.CHINA, "%.1fw", safe / 10000.0)
			}
		}
	}

	override fun onResume() {
		super.onResume()
		updateUserInfo()
		updateFloatPlayVisibility()
		updateFloatPlaySwitch()
		// Remote refresh happens only while logged in, and points also need the Xiaomi feature;
		// while logged out, the message center's right text is cleared instead.
		if (isLoggedIn()) {
			viewModel.refreshData()
			if (RegionFlags.canUseXiaomiFeature()) {
				viewModel.refreshPoints()
			}
		} else {
			getMessageCenterItem()?.setRightText(null)
		}

		// The points center loads on every resume when the figma profile flag is on, whether or
		// not the user is logged in.
		if (resources.getBoolean(R.bool.mine_figma_profile_enabled)) {
			viewModel.loadPointsCenter(false)
		}
		val viewModel = viewModel
		// One more view-model task is launched on every resume, regardless of login state.
		viewModel.launch(false, ViewModelCallback(viewModel, 6), { ObserveResultTask(viewModel) })
	}

	fun findTextView(id: Int): TextView? {
		return safeBinding?.rootLayout?.findViewById<View?>(id) as? TextView
	}

	fun updateCounts(user: UseInfo?) {
		// Counts appear only in the figma profile layout, and a null user shows 0 for both. The
		// coin balance is reset to 0 only while stateH holds no value, so a balance already
		// delivered by its observer is kept.
		if (!resources.getBoolean(R.bool.mine_figma_profile_enabled)) {
			return
		}
		findTextView(R.id.tvFollowingCount)?.text = formatCount(user?.followsCount ?: 0)
		findTextView(R.id.tvFansCount)?.text = formatCount(user?.fansCount ?: 0)
		if (viewModel.stateH.value == null) {
			findTextView(R.id.tvCoinBalance)?.text = "0"
		}
	}

	fun updateFloatPlayVisibility() {
		safeBinding?.let { binding ->
			val show = !YouthModeStore.INSTANCE.isEnabled()
			binding.myMessageItem.visibility = if (show) View.VISIBLE else View.GONE
			binding.rootLayout.findViewById<View?>(R.id.itemFloatPlaySetting)?.visibility =
				if (show) View.VISIBLE else View.GONE
		}
	}

	fun updateUserInfo() {
		safeBinding?.let { binding ->
			val descText = binding.descText
			val nameText = binding.nameText
			val headImage = binding.headImage
			val levelBadge = binding.levelBadge
			val user = UserCache.getInstance().user

			// If the login flag is set but no user is cached, control falls to the else branch,
			// which also clears the cached user.
			if (isLoggedIn() && user != null) {
				val nickname = user.nickname
				headImage.loadImgSimple(user.avatarImg)
				levelBadge.visibility = View.VISIBLE
				// Levels below 1, including 0, are shown as 1.
				levelBadge.setLevel(user.level.coerceAtLeast(1))
				nameText.text =
					if (StringUtils.isBlank(user.nickname)) "\u7528\u6237" else user.nickname
				descText.text = if (resources.getBoolean(R.bool.mine_figma_profile_enabled)) {
					getString(R.string.yqt_mine_id_format, user.id)
				} else {
					// Without the figma flag, the intro is shown whenever it is non-null, even if
					// empty; otherwise the phone, or a placeholder string when the phone is blank.
					user.intro ?: user.phone.let { if (StringUtils.isBlank(it)) "\u6682\u65e0\u7b80\u4ecb" else it }
				}
				updateCounts(user)
			} else {
				UserCache.getInstance().user = null
				levelBadge.visibility = View.GONE
				headImage.loadImg(R.drawable.mine_profile_avatar_placeholder)
				nameText.text = ResultUtils.getString(R.string.fragment_mine_page_text_1)
				descText.text = ResultUtils.getString(
					R.string.minepagefragment_code_text_3
				)
				updateCounts(null)
			}
			// The logout row follows the same login check used above.
			binding.rootLayout.findViewById<View?>(R.id.tvLogout)?.visibility =
				if (isLoggedIn()) View.VISIBLE else View.GONE
		}
	}

	fun updateWebViewEntry() {
		// The row is shown only when WebViewTunnelStore's access policy reports enabled.
		safeBinding?.rootLayout?.findViewById<View?>(R.id.itemWebViewEntry)?.visibility =
			if (WebViewTunnelStore.getAccessPolicy().isEnabled()) View.VISIBLE else View.GONE
	}

	fun updateFloatPlaySwitch() {
		// The double negation keeps the plain value, so this returns without touching the switch
		// while youth mode is on.
		if (!!YouthModeStore.INSTANCE.isEnabled()) return
		val switch = safeBinding?.rootLayout?.findViewById<View?>(R.id.swFloatPlay) as? SwitchCompat ?: return
		// The listener is removed before isChecked is set, so syncing from LiveFloatSettingStore
		// does not fire it; a new listener is attached afterwards.
		switch.setOnCheckedChangeListener(null)
		switch.isChecked = LiveFloatSettingStore.INSTANCE.enableFloatOnExit
		switch.setOnCheckedChangeListener(
			SettingSwitchListener(
				4
			)
		)
	}
}
