/*
 * Inflates the settings row layout into itself and configures it once, in init, from the
 * SettingItemView styleable attributes. After that, only the right-hand text changes, through
 * setRightText or the exposed rightTextView.
 */
package com.dorvetor.tybase.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.dorvetor.tybase.R
import com.dorvetor.tybase.databinding.ViewSettingItemBinding

/** A settings row (view_setting_item): icon, title, right text or icon and arrow, set from its attributes. */
class SettingItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val binding = ViewSettingItemBinding.inflate(LayoutInflater.from(context), this, true)

    val rightTextView: TextView get() = binding.tvRightText

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView)
        binding.tvTitle.text = a.getString(R.styleable.SettingItemView_itemTitle)
        binding.ivIcon.setImageDrawable(a.getDrawable(R.styleable.SettingItemView_itemIcon))
        // When showIcon is absent, the icon view shows only if itemIcon resolved to a drawable.
        binding.ivIcon.isVisible = a.getBoolean(R.styleable.SettingItemView_showIcon, binding.ivIcon.drawable != null)
        binding.ivRightIcon.setImageDrawable(a.getDrawable(R.styleable.SettingItemView_rightIcon))
        // The right icon has no visibility attribute, so it shows exactly when rightIcon resolves
        // to a drawable.
        binding.ivRightIcon.isVisible = binding.ivRightIcon.drawable != null
        // The arrow shows unless showArrow is explicitly false.
        binding.ivArrow.isVisible = a.getBoolean(R.styleable.SettingItemView_showArrow, true)
        // The colours are set only when the attribute is present, so the layout's default colours
        // otherwise stay and the 0 fallback is never applied.
        if (a.hasValue(R.styleable.SettingItemView_titleTextColor)) binding.tvTitle.setTextColor(a.getColor(R.styleable.SettingItemView_titleTextColor, 0))
        if (a.hasValue(R.styleable.SettingItemView_rightTextColor)) binding.tvRightText.setTextColor(a.getColor(R.styleable.SettingItemView_rightTextColor, 0))
        setRightText(a.getString(R.styleable.SettingItemView_rightText))
        // The TypedArray is recycled last because it must not be read afterwards.
        a.recycle()
    }

    fun setRightText(text: String?) {
        binding.tvRightText.text = text
    }
}
