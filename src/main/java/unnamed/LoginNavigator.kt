package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.dorvetor.qyty.ui.MainActivity
import org.json.JSONObject

/** A vendor push's payload: its extras as JSON, and a click opened in the app as the extras' `tyzbpush://open` link. */
object LoginNavigator {
    @JvmStatic
    fun mapToString(extras: Map<*, *>?): String = extras?.let { m -> JSONObject(m.entries.associate { it.key.toString() to it.value?.toString() }).toString() }.orEmpty()

    /** Opens the main screen on the link the extras name (`url`/`link`, else their type and target) and answers the link. */
    @JvmStatic
    fun buildPayload(context: Context, extras: Map<*, *>, vendor: String, event: String, messageId: String): String {
        val given = listOf("url", "link", "deeplink").firstNotNullOfOrNull { k -> extras[k]?.toString()?.takeIf { it.startsWith("tyzbpush://") } }
        val link = given ?: Uri.Builder().scheme("tyzbpush").authority("open").apply {
            extras.forEach { (k, v) -> if (k != null && v != null && k != "message_id") appendQueryParameter(k.toString(), v.toString()) }
        }.build().toString()
        context.startActivity(Intent(context, MainActivity::class.java).setData(Uri.parse(link))
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .putExtra("extra_track_push_source", vendor).putExtra("extra_track_push_event", event)
            .putExtra("extra_track_push_vendor", vendor).putExtra("extra_track_push_message_id", messageId))
        return link
    }
}
