/*
 * A click listener for the notification settings screen, with its behaviour chosen by action.
 * Action 0 closes the activity. Action 1 either requests the notification permission or opens the
 * system notification settings. Action 2 opens football notifications, and any other value opens
 * basketball notifications. Each cast throws ClassCastException if the clicked view is not of the
 * expected type.
 */
package unnamed

import android.content.pm.PackageManager
import android.os.Build
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dorvetor.qyty.ui.mine.NotificationBasketballActivity
import com.dorvetor.qyty.ui.mine.NotificationFootballActivity
import com.dorvetor.qyty.ui.mine.NotificationSettingActivity
import com.dorvetor.tybase.utils.startPage

class NotificationSettingClickHandler(val activity: NotificationSettingActivity, val action: Int) : (Any) -> Unit {
    override fun invoke(it: Any) {
        when (action) {
            0 -> {
                (it as android.widget.ImageView)
                activity.finish()
            }
            1 -> {
                (it as ConstraintLayout)
                // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU). On older
                // devices, or once it is granted, the settings page opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(activity, android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    // Request code 1 identifies this request when the activity receives the
                    // permission result.
                    androidx.core.app.ActivityCompat.requestPermissions(activity, arrayOf(android.Manifest.permission.POST_NOTIFICATIONS), 1)
                } else {
                    activity.openNotificationSettings()
                }
            }
            2 -> {
                (it as com.dorvetor.tybase.view.SettingItemView)
                activity.startPage(NotificationFootballActivity::class.java)
            }
            else -> {
                (it as com.dorvetor.tybase.view.SettingItemView)
                activity.startPage(NotificationBasketballActivity::class.java)
            }
        }
    }
}
