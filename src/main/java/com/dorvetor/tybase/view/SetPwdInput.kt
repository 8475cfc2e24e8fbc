/*
 * Provides a password field view that inflates its own layout, caps input at 18 characters with an
 * extra character filter, and lets the eye icon switch between masked and plain text. A text
 * watcher re-runs VerifyUtils.checkPwd on every edit and shows the eye icon only while the field
 * has text. A focus listener marks the surrounding layout as selected while focused and, on losing
 * focus, checks the trimmed text again. Callers set the hint, top label and bottom tip, and read
 * the trimmed value through text.
 */
package com.dorvetor.tybase.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.Selection
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorvetor.tybase.R
import com.dorvetor.tybase.databinding.ViewSetPwdInputBinding
import com.dorvetor.tybase.utils.NoEmojiNoChineseFilter
import com.dorvetor.tybase.utils.VerifyUtils
import com.dorvetor.tybase.utils.click
import com.dorvetor.tybase.utils.invisible
import com.dorvetor.tybase.utils.visible
import com.dorvetor.tybase.utils.visibleOrGone

class SetPwdInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this as the parent attaches the layout's views directly to this
     * ConstraintLayout.
     */
    private val binding =
        ViewSetPwdInputBinding.inflate(LayoutInflater.from(context), this) // 自动 inflate

    // 密码输入框引用
    val pwdView: AppCompatEditText by lazy { binding.etPwd }

    private var isFirstFocus = false  // 失焦时密码不合规
    private var isStatus = false // 密码是否正常
    /**
     * The value is trimmed, so input made only of spaces reads as empty, which the focus check
     * below treats as acceptable.
     */
    val text get() = binding.etPwd.text.toString().trim()

    /**
     * 设置提示文字
     */
    fun setHint(hint: String) {
        binding.etPwd.hint = hint
    }

    /**
     * 密码输入框上的文字
     */
    fun setTop(text: String) {
        binding.tvTop.text = text
    }

    /**
     * 显示底部提示
     */
    fun showTips(isShow: Boolean, tip: String? = null) {
        if (isShow) {
            binding.tvTip.visible()
        } else {
            binding.tvTip.invisible()
        }
        // A null tip keeps the current message, so visibility can be toggled on its own.
        tip?.let {
            binding.tvTip.text = it
        }
    }

    /**
     * 密码小眼睛 改变UI
     */
    fun setEyeUI(editView: EditText, imageView: ImageView) = with(editView) {
        // Compares against the shared singleton instance, so any other transformation, including
        // the default password masking, is treated as masked and switched to plain text.
        if (transformationMethod == HideReturnsTransformationMethod.getInstance()) { // 明文
            transformationMethod = PasswordTransformationMethod.getInstance()
            imageView.setImageResource(R.drawable.ic_eye_close)
        } else { // 密码
            transformationMethod = HideReturnsTransformationMethod.getInstance()
            imageView.setImageResource(R.drawable.ic_eye_open)
        }
        // Puts the cursor after the last character, for example at index 8 for an 8-character
        // entry.
        val text = editView.text  //将光标移至文字末尾
        if (text != null) {
            Selection.setSelection(text, text.length)
        }
    }

    // ==================== 初始化时绑定 ====================
    init {
        binding.ivEye.click { setEyeUI(binding.etPwd, binding.ivEye) }
        // Filters run in array order, so text past 18 characters is cut before
        // NoEmojiNoChineseFilter sees it.
        binding.etPwd.filters = arrayOf(InputFilter.LengthFilter(18), NoEmojiNoChineseFilter())
        binding.etPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Checks the raw untrimmed text, while the focus listener checks the trimmed text.
                isStatus = VerifyUtils.checkPwd(s.toString())
                binding.ivEye.visibleOrGone(s.toString().isNotEmpty())
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // 密码监听
        binding.etPwd.setOnFocusChangeListener { _, hasFocus ->
            binding.pwdLayout.isSelected = hasFocus
            if (!hasFocus) {
                // An empty field counts as acceptable here, so leaving it blank sets isStatus to
                // true.
                if (text.isNotEmpty() && !VerifyUtils.checkPwd(text)) {
                    isStatus = false
                    isFirstFocus = true
                } else {
                    isStatus = true
                }
            }
        }
    }
}
