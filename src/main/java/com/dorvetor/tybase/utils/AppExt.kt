/*
 * Collects small app-wide helpers: JSON conversion through one shared lenient Json instance, dp/sp
 * to pixel conversion, View visibility and debounced clicks, toasts, clipboard and file copying,
 * and a few string formatters. Click debouncing keeps its state in each View's tags, so every view
 * throttles on its own. The JSON, file and date helpers catch their errors and return an empty
 * string, null or a fallback text instead of throwing.
 */
package com.dorvetor.tybase.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import com.kongzue.dialogx.dialogs.PopTip
import com.dorvetor.tybase.R
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * 全局的 [Json] 实例
 */
val json = Json {
    ignoreUnknownKeys = true
}

inline fun <reified T> T.toJson(): String {
    return try {
        json.encodeToString(this)
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}

inline fun <reified T> String.fromJson(): T? {
    return try {
        // Blank input returns null before decoding. Malformed JSON also returns null, so null
        // covers both cases.
        if (this.isBlank()) return null
        json.decodeFromString<T>(this)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * 获取属性扩展，将Int类型的dp值转成px
 */
val Int.dp: Int get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics).toInt()

/***
 * 扩展属性，将Int类型的sp转到px
 */
val Int.sp: Int get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this.toFloat(), Resources.getSystem().displayMetrics).toInt()

fun View.clearClick() {
    setOnClickListener(null)
}
/**
 * The delay and the last tap time are stored as tags on the view, so each view instance carries
 * its own debounce state.
 */
private var View.triggerDelay: Long
    get() = if (getTag(1123461123) != null) this.getTag(1123461123) as Long else 300
    set(value) {
        setTag(1123461123, value)
    }

private var View.triggerLastTime: Long
    get() = if (getTag(1123460103) != null) this.getTag(1123460103) as Long else -301
    set(value) {
        setTag(1123460103, value)
    }

private fun View.clickEnable(): Boolean {
    val currentClickTime = System.currentTimeMillis()
    val enable = currentClickTime - triggerLastTime >= triggerDelay
    // The time is stored even for rejected taps, so tapping faster than the delay keeps restarting
    // the window. For example, with a 400 ms delay and taps at 0, 300 and 600 ms, only the first
    // tap fires.
    triggerLastTime = currentClickTime
    return enable
}

fun <T : View> T.click(delay: Long = 400, block: (T) -> Unit) {
    triggerDelay = delay
    setOnClickListener {
        if (clickEnable()) {
            @Suppress("UNCHECKED_CAST")
            block(it as T)
        }
    }
}

fun View.visibleOrGone(visible:Boolean) = if(visible) this.visible() else this.gone()
/**
 * View的可见
 *
 * @receiver View
 * @return Unit
 */
fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}
/**
 * View的隐藏
 *
 * @receiver View
 * @return Unit
 */
fun View.gone() {
    visibility = View.GONE
}
/**
 * 显示 Toast
 *
 * @param message String 消息内容
 */
fun showToast(message: String) {
    PopTip.show(
        R.mipmap.ic_logo, // 自定义的 Logo 资源
        message
    ).setTintIcon(false)

}

/**
 * 复制图片到 App 私有缓存目录
 */
fun copyFile(context: Context, uri: Uri): String? {
    return try {
        val inputStream = context.contentResolver.openInputStream(uri)
        val outputFile = File(context.cacheDir, "img_${System.currentTimeMillis()}.jpg")
        val outputStream = FileOutputStream(outputFile)

        outputStream.use { output ->
            inputStream?.use { input ->
                input.copyTo(output)
            }
        }
        outputFile.absolutePath
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun copyTxt(txt: String,context: Context) {
    val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
    var mClipData = ClipData.newPlainText("",txt);
    //        传入clipdata对象.
    clipboardManager?.setPrimaryClip(mClipData)
    showToast("已复制到剪贴板")
}

fun formatPhone(phone: String): String {
    // Strings shorter than 11 characters come back unchanged. Otherwise characters 3 to 6 are
    // masked, e.g. "13812345678" becomes "138****5678".
    if (phone.length < 11) return phone
    return phone.replaceRange(3, 7, "****")
}

fun formatMillis(mills:Long, msg:String):String{
    return if(mills>0) try {
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(
            Date(mills))
    } catch (e: Exception) {
        msg
    } else msg
}

fun checkBlack(text : EditText): String? {
    // Only plain spaces are removed, and the result keeps that form, e.g. " 12 3 " returns "123".
    // isBlank then also rejects input made only of tabs or line breaks.
    var content = text.text.toString().replace(" ","")
    if(content.isBlank()){
        showToast(text.hint?.toString() ?: "请输入内容")
        return null
    }
    return content
}
