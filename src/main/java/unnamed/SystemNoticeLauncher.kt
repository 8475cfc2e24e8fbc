package unnamed

import android.content.Context
import android.content.Intent
import com.dorvetor.qyty.ui.social.SystemNoticeActivity

/** Opens the typed notice list (fans, likes, comments, match, system, all). */
object SystemNoticeLauncher {
    fun createIntent(context: Context, type: String) = Intent(context, SystemNoticeActivity::class.java).putExtra("extra_type", type)
}
