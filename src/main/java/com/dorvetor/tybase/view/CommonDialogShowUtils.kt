/*
 * Builds and shows modal dialogs through DialogX's CustomDialog. Each public function inflates a
 * layout and wires its views inside onBind, then chains setCancelable, a semi-transparent mask
 * colour and show. A null context turns any of them into a no-op. Results reach the caller only
 * through the lambdas it passes, and each lambda runs on click before the dialog is dismissed. The
 * gender dialog keeps its choice in a local variable captured by the click handlers and repaints
 * both options through applyOptionBg after every change.
 */
package com.dorvetor.tybase.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.dorvetor.tybase.R
import com.dorvetor.tybase.utils.click
import com.dorvetor.tybase.utils.gone
import com.dorvetor.tybase.utils.visible

/**
 * 通用弹框工具类
 */
object CommonDialogShowUtils {


    /**
     * 显示确认弹框
     */
    fun showConfirmDialog(
        context: Context?,
        title: String = "",
        content: String = "",
        clickSureListener: (() -> Any?)?,
        clickCancelListener: (() -> Unit)? = null,
        cancelable: Boolean = true,
        showClose: Boolean = true,
        dismissOnConfirm: Boolean = true,
        confirmText: String = ""
    ) {
        // With a null context nothing is built or shown; ctx is also needed further down to
        // resolve the mask colour.
        context?.let { ctx ->
            CustomDialog.show(object : OnBindView<CustomDialog>(R.layout.layout_confirm_dialog) {
                // All wiring happens inside onBind, so a null v leaves the layout's default texts
                // and no click handlers attached.
                override fun onBind(dialog: CustomDialog?, v: View?) {
                    v?.apply {
                        // 设置标题
                        findViewById<TextView>(R.id.tvTitle).text = title
                        // 设置内容
                        findViewById<TextView>(R.id.tvContent).text = content
                        // 关闭按钮
                        val ivClose = findViewById<AppCompatImageView>(R.id.ivClose)
                        // This code calls clickCancelListener only from the close icon, so when
                        // showClose is false the listener is never invoked by this dialog.
                        if (showClose) {
                            ivClose.visible()
                            ivClose.click {
                                // The cancel callback runs before dismiss, while the dialog is
                                // still on screen.
                                clickCancelListener?.invoke()
                                dialog?.dismiss()
                            }
                        } else {
                            ivClose.gone()
                        }
                        // 设置确认按钮文本
                        val tvConfirm = findViewById<TextView>(R.id.tvConfirm)
                        // A blank confirmText, such as the default "" or "  ", keeps whatever text
                        // the layout itself gives tvConfirm.
                        if (!confirmText.isBlank()) {
                            tvConfirm.text = confirmText
                        }
                        // 设置确认按钮点击事件
                        tvConfirm.click {
                            // The value returned by clickSureListener is discarded. With
                            // dismissOnConfirm false the dialog stays open after the callback, and
                            // since this function returns Unit the caller gets no dialog handle to
                            // close it later.
                            clickSureListener?.invoke()
                            if (dismissOnConfirm) {
                                dialog?.dismiss()
                            }
                        }

                    }
                }
            })
                .setCancelable(cancelable)
                .setMaskColor(ctx.getColor(R.color.color_50000000))
                .show()
        }
    }

    /**
     * 编辑昵称弹框
     * @param currentNickname 当前昵称
     * @param onConfirm 确认回调，参数为输入的昵称
     */
    fun showEditNicknameDialog(
        context: Context?,
        currentNickname: String = "",
        onConfirm: ((String) -> Unit)?
    ) {
        context?.let { ctx ->
            CustomDialog.show(object : OnBindView<CustomDialog>(R.layout.layout_edit_nickname_dialog) {
                // Same binding pattern as the confirm dialog, but the dialog is always cancelable
                // and the close icon is always shown.
                override fun onBind(dialog: CustomDialog?, v: View?) {
                    v?.apply {
                        val etNickname = findViewById<EditText>(R.id.etNickname)
                        etNickname.setText(currentNickname)
                        // Places the cursor after the prefilled text; for "Tom" the selection
                        // index is 3.
                        etNickname.setSelection(currentNickname.length)
                        // 关闭按钮
                        findViewById<View>(R.id.ivClose).click {
                            // Close and cancel both dismiss without calling onConfirm, so the
                            // caller hears nothing when the user backs out.
                            dialog?.dismiss()
                        }
                        // 取消按钮
                        findViewById<View>(R.id.tvCancel).click {
                            dialog?.dismiss()
                        }
                        // 确定按钮
                        findViewById<View>(R.id.tvConfirm).click {
                            // Input is trimmed before the callback, so "  Ann " arrives as "Ann",
                            // and whitespace-only input still calls onConfirm with an empty
                            // string.
                            val nickname = etNickname.text.toString().trim()
                            onConfirm?.invoke(nickname)
                            dialog?.dismiss()
                        }
                    }
                }
            })
                .setCancelable(true)
                .setMaskColor(ctx.getColor(R.color.color_50000000))
                .show()
        }
    }

    /**
     * 通用输入弹框
     * @param title 弹框标题
     * @param hint 输入框提示文本
     * @param defaultValue 默认值
     * @param onConfirm 确认回调，参数为输入的内容
     */
    fun showInputDialog(
        context: Context?,
        title: String,
        hint: String = "",
        defaultValue: String = "",
        onConfirm: ((String) -> Unit)?
    ) {
        context?.let { ctx ->
            CustomDialog.show(object : OnBindView<CustomDialog>(R.layout.layout_edit_nickname_dialog) {
                override fun onBind(dialog: CustomDialog?, v: View?) {
                    v?.apply {
                        // 设置标题
                        findViewById<TextView>(R.id.tvTitle).text = title
                        val etInput = findViewById<EditText>(R.id.etNickname)
                        etInput.hint = hint
                        etInput.setText(defaultValue)
                        // Moves the cursor to the end of defaultValue, matching the nickname
                        // dialog.
                        etInput.setSelection(defaultValue.length)
                        // 关闭按钮
                        findViewById<View>(R.id.ivClose).click {
                            dialog?.dismiss()
                        }
                        // 取消按钮
                        findViewById<View>(R.id.tvCancel).click {
                            dialog?.dismiss()
                        }
                        // 确定按钮
                        findViewById<View>(R.id.tvConfirm).click {
                            // Trimmed the same way as the nickname dialog, and the dialog is
                            // dismissed right after onConfirm returns.
                            val input = etInput.text.toString().trim()
                            onConfirm?.invoke(input)
                            dialog?.dismiss()
                        }
                    }
                }
            })
                .setCancelable(true)
                .setMaskColor(ctx.getColor(R.color.color_50000000))
                .show()
        }
    }

    /**
     * 选择性别弹框
     * @param gender 初始性别：0=未选择，1=男，2=女
     * @param onConfirm 确认回调，参数为选择的性别：1=男，2=女
     */
    fun showSelectGenderDialog(
        context: Context?,
        gender: Int = 0,
        onConfirm: ((Int) -> Unit)?
    ) {
        context?.let { ctx ->
            // 当前选中的性别
            var selectedGender = gender
            CustomDialog.show(object : OnBindView<CustomDialog>(R.layout.layout_select_gender_dialog) {
                override fun onBind(dialog: CustomDialog?, v: View?) {
                    v?.apply {
                        // 获取控件
                        val layoutMale = findViewById<LinearLayout>(R.id.layoutMale)
                        val layoutFemale = findViewById<LinearLayout>(R.id.layoutFemale)
                        val ivMaleCheck = findViewById<AppCompatImageView>(R.id.ivMaleCheck)
                        val ivFemaleCheck = findViewById<AppCompatImageView>(R.id.ivFemaleCheck)
                        // 圆角半径（8dp转px）
                        val radius = 8f * ctx.resources.displayMetrics.density
                        // 更新选中状态的函数
                        fun updateSelection() {
                            // Only 1 and 2 count as selections; 0 or any other value falls through
                            // to the else branch and paints both options transparent.
                            when (selectedGender) {
                                1 -> {
                                    // 男性选中：男浅蓝背景，女白色背景
                                    applyOptionBg(layoutMale, ctx.getColor(R.color.color_E0F3FF), radius)
                                    applyOptionBg(layoutFemale, ctx.getColor(R.color.white), radius)
                                    ivMaleCheck.visible()
                                    ivFemaleCheck.gone()
                                }
                                2 -> {
                                    // 女性选中：女浅蓝背景，男白色背景
                                    applyOptionBg(layoutMale, ctx.getColor(R.color.white), radius)
                                    applyOptionBg(layoutFemale, ctx.getColor(R.color.color_E0F3FF), radius)
                                    ivMaleCheck.gone()
                                    ivFemaleCheck.visible()
                                }
                                else -> {
                                    // 未选择：都是透明背景
                                    applyOptionBg(layoutMale, ctx.getColor(R.color.transparent), radius)
                                    applyOptionBg(layoutFemale, ctx.getColor(R.color.transparent), radius)
                                    ivMaleCheck.gone()
                                    ivFemaleCheck.gone()
                                }
                            }
                        }
                        // 初始化状态
                        updateSelection()
                        // 男性选项点击
                        layoutMale.click {
                            // Tapping an option only updates the local state and repaints; nothing
                            // is reported until confirm is pressed.
                            selectedGender = 1
                            updateSelection()
                        }
                        // 女性选项点击
                        layoutFemale.click {
                            selectedGender = 2
                            updateSelection()
                        }
                        // 关闭按钮
                        findViewById<View>(R.id.ivClose).click {
                            dialog?.dismiss()
                        }
                        // 取消按钮
                        findViewById<View>(R.id.tvCancel).click {
                            dialog?.dismiss()
                        }
                        // 确定按钮
                        findViewById<View>(R.id.tvConfirm).click {
                            // With the default gender 0 and no tap, confirm just dismisses without
                            // calling onConfirm; any positive selectedGender is passed on.
                            if (selectedGender > 0) {
                                onConfirm?.invoke(selectedGender)
                            }
                            dialog?.dismiss()
                        }
                    }
                }
            })
                .setCancelable(true)
                .setMaskColor(ctx.getColor(R.color.color_50000000))
                .show()
        }
    }

    /**
     * 设置带圆角的背景
     */
    private fun applyOptionBg(layout: LinearLayout, color: Int, radius: Float) {
        // A fresh GradientDrawable is built on each call, so the two options never share one
        // drawable instance. It replaces whatever background the layout had before.
        val drawable = GradientDrawable().apply {
            setColor(color)
            cornerRadius = radius
        }
        layout.background = drawable
    }
}
