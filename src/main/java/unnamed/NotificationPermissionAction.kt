/*
 * Handles the notification permission prompt. Kind 0 logs a confirm event named after the
 * context's class, then either shows a confirm dialog or opens the notification settings; every
 * other kind opens the settings directly.
 */
package unnamed

import android.content.Context
import android.os.Build
import androidx.core.content.ContextCompat
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.view.CommonDialogShowUtils

class NotificationPermissionAction(
    val context: Context,
    val kind: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                Analytics.logEvent("${context.javaClass.simpleName}_confirm")
                // Below API 33, or when POST_NOTIFICATIONS is already granted (result 0), a dialog
                // is shown whose confirm action is kind 1, which opens the settings.
                if (Build.VERSION.SDK_INT < 33 || ContextCompat.checkSelfPermission(
                        context,
                        "android.permission.POST_NOTIFICATIONS",
                    ) == 0
                ) {
                    CommonDialogShowUtils.showConfirmDialog(
                        context,
                        CoreHelpers.stringOf(R.string.notificationpermissionhelper_code_text_2),
                        CoreHelpers.stringOf(R.string.notificationpermissionhelper_code_text_4),
                        NotificationPermissionAction(context, 1),
                    )
                } else {
                    NotificationSettingsLauncher.open(context)
                }
            }

            else -> NotificationSettingsLauncher.open(context)
        }
        return UnitValue.INSTANCE
    }
}
