/*
 * Shows a user level as a small icon overlapping a rounded text pill. The constructor builds both
 * child views and calls setLevel(1), so the badge never starts empty. setLevel clamps the level to
 * 1..50, picks one of five styles by band of ten, formats the text and builds a fresh pill
 * background. setLevelLabel reads the first run of digits from a string and hides the whole badge
 * when there is none. The static block fills LEVEL_STYLES before any instance exists, and its
 * order must match the bands in setLevel.
 */
package com.dorvetor.qyty.ui.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.dorvetor.qytyxm.R;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.LevelStyle;
import unnamed.MathUtils;
import unnamed.NumberParser;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import unnamed.ArrayUtils;

/**
 * 等级图标 + 等级文案，作为单组件展示。
 */
public final class UserLevelBadgeView extends FrameLayout {
    public final AppCompatImageView levelIcon;
    public final AppCompatTextView levelText;

    /**
     * 1~10、11~20、21~30、31~40、41~50 依次对应一种样式
     */
    public static final List LEVEL_STYLES;
    public static final Regex LEVEL_REGEX;

    public UserLevelBadgeView(Context context) {
        // Mask 6 sets bits 2 and 4, so the attribute set becomes null and the default style 0.
        this(context, null, 0, 6, null);
    }

    public UserLevelBadgeView(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the given attribute set and only defaults the style to 0.
        this(context, attributeSet, 0, 4, null);
    }

    public UserLevelBadgeView(Context context, AttributeSet attributeSet, int i, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask replaces attributeSet with null; bit 4 replaces i with 0.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : i);
    }

    public UserLevelBadgeView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);

        AppCompatImageView appCompatImageView = new AppCompatImageView(context);
        this.levelIcon = appCompatImageView;
        AppCompatTextView appCompatTextView = new AppCompatTextView(context);
        this.levelText = appCompatTextView;

        setClipChildren(false);
        setClipToPadding(false);
        setMinimumWidth(dpToPx(52));
        setMinimumHeight(dpToPx(20));

        appCompatTextView.setGravity(Gravity.CENTER);
        appCompatTextView.setIncludeFontPadding(false);
        appCompatTextView.setTextSize(10.0f);
        appCompatTextView.setTypeface(Typeface.DEFAULT, 0);
        // Left padding keeps the text clear of the icon: the icon spans 0..14dp, while the text
        // view starts at its 8dp margin and its content at 8+13 = 21dp.
        appCompatTextView.setPadding(dpToPx(13), 0, dpToPx(6), 0);


        // -2 is WRAP_CONTENT and 16 is Gravity.CENTER_VERTICAL, so the 15dp pill is centred
        // vertically.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, dpToPx(15), 16);
        layoutParams.leftMargin = dpToPx(8);
        addView(appCompatTextView, layoutParams);

        appCompatImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // 8388627 is START | CENTER_VERTICAL. Because the icon is added after the text view, it
        // draws on top of the pill's left end.
        addView(appCompatImageView, new FrameLayout.LayoutParams(dpToPx(14), dpToPx(17), 8388627));
        setLevel(1);
    }

    public final int dpToPx(int i) {
        Resources resources = getResources();
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 13dp at density 2.75
        // gives 35.75 + 0.5 → 36.
        return (int) ((i * resources.getDisplayMetrics().density) + 0.5f);
    }

    public final void setLevel(int i) {
        // Out-of-range levels are pulled into 1..50, e.g. 0 → 1 and 99 → 50.
        int level = MathUtils.clampInt(i, 1, 50);
        List list = LEVEL_STYLES;
        // Each band of ten maps to one style index; for example, 25 → index 2. Everything from 41
        // to 50 falls through to index 4.
        LevelStyle levelStyle = 1 <= level && level < 11 ? (LevelStyle) list.get(0) : 11 <= level && level < 21 ? (LevelStyle) list.get(1) : 21 <= level && level < 31 ? (LevelStyle) list.get(2) : 31 <= level && level < 41 ? (LevelStyle) list.get(3) : (LevelStyle) list.get(4);
        AppCompatImageView appCompatImageView = this.levelIcon;
        appCompatImageView.setImageResource(levelStyle.iconRes);
        String text = getContext().getString(R.string.user_level_badge_format, level);
        AppCompatTextView appCompatTextView = this.levelText;
        appCompatTextView.setText(text);
        appCompatTextView.setTextColor(ContextCompat.getColor(getContext(), levelStyle.textRes));
        int bgRes = levelStyle.bgRes;
        // A new drawable is built on every call, so badges never share a mutable background. Shape
        // 0 is a rectangle, rounded by the 8dp radius.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(0);
        gradientDrawable.setCornerRadius(dpToPx(8));
        Context context = getContext();
        gradientDrawable.setColor(ContextCompat.getColor(context, bgRes));
        appCompatTextView.setBackground(gradientDrawable);
        // Accessibility text mirrors exactly the formatted level text just set.
        setContentDescription(appCompatTextView.getText());
    }

    public final void setLevelLabel(String str) {
        // Throws for a null label before any parsing happens.
        str.getClass();
        // Finds the first digit run anywhere in the string, e.g. "Lv.23" → "23".
        MatchResult match = LEVEL_REGEX.find(str, 0);
        Integer number = match != null ? NumberParser.parseIntOrNull(10, match.getValue()) : null;
        // 8 is GONE and 0 is VISIBLE: a label with no digits hides the badge without changing its
        // last level.
        setVisibility(number == null ? 8 : 0);
        if (number != null) {
            // The parsed number still goes through setLevel's clamp, so "Lv.120" shows level 50.
            setLevel(number);
        }
    }

    static {
        // Index order must follow the level bands used in setLevel: 1–10, 11–20, 21–30, 31–40 and
        // 41–50.
        LevelStyle[] styles = new LevelStyle[5];
        styles[0] = new LevelStyle(R.drawable.ic_user_level_1, R.color.user_level_badge_bg_1, R.color.user_level_badge_text_1);
        styles[1] = new LevelStyle(R.drawable.ic_user_level_2, R.color.user_level_badge_bg_2, R.color.user_level_badge_text_2);
        styles[2] = new LevelStyle(R.drawable.ic_user_level_3, R.color.user_level_badge_bg_3, R.color.user_level_badge_text_3);
        styles[3] = new LevelStyle(R.drawable.ic_user_level_4, R.color.user_level_badge_bg_4, R.color.user_level_badge_text_4);
        styles[4] = new LevelStyle(R.drawable.ic_user_level_5, R.color.user_level_badge_bg_5, R.color.user_level_badge_text_5);
        LEVEL_STYLES = ArrayUtils.asList(styles);
        LEVEL_REGEX = new Regex("\\d+");
    }
}
