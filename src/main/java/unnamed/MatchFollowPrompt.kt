/*
 * Shows a login dialog after a match is followed and records its exposure, confirm and cancel as
 * tracking events tagged with the caller's source. The region, login and store checks run in that
 * order, and any failing check ends the call silently.
 */
package unnamed

import android.content.Context
import com.dorvetor.qyty.data.RegistrationPromptStore
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.cache.UserCache
import com.dorvetor.tybase.view.CommonDialogShowUtils

/**
 * 关注比赛登录引导工具
 */
object MatchFollowPrompt {

    /**
     * 显示登录引导弹窗（满足区域与用户条件且未展示过时显示）
     * @param context 上下文
     * @param source 来源标识
     */
    @JvmStatic
    fun showLoginPrompt(context: Context, source: String) {
        if (!RegionFlags.isXiaomiAllowed()) return
        if (MiscUtils.isLoggedIn(UserCache.Companion)) return
        if (!RegistrationPromptStore.shouldShowMatchSubscriptionPrompt()) return

        // The prompt is marked as shown before the dialog appears, so closing it in any way still
        // uses up its showing.
        RegistrationPromptStore.markMatchSubscriptionPromptShown()

        trackPromptEvent(context, "registration_prompt_exposure", source)

        CommonDialogShowUtils.showConfirmDialog(
            context = context,
            title = context.getString(R.string.match_follow_login_prompt_title),
            content = context.getString(R.string.match_follow_login_prompt_content),
            clickSureListener = { trackPromptEvent(context, "registration_prompt_confirm", source) },
            clickCancelListener = { trackPromptEvent(context, "registration_prompt_cancel", source) },
            cancelable = true,
            confirmText = context.getString(R.string.match_follow_login_prompt_action)
        )
    }

    fun trackPromptEvent(context: Context, eventCode: String, source: String) {
        // page_name is the runtime class name of the passed context, so the same source coming
        // from different hosts can be told apart.
        EventTracker.enqueueWithDefaults(eventCode, mapOf(
            "message_id" to "match_follow_login_prompt",
            "page_name" to context::class.java.simpleName,
            "position" to source,
            "product_id" to "qyty",
            "store_channel" to "xiaomi"
        ))
    }
}
