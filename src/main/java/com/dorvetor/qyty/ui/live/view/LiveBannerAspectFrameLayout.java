/*
 * Sizes a FrameLayout so its height follows its width: the width minus a side padding on each side
 * is scaled by a resource fraction and forced as an exact height, while the width spec passes
 * through unchanged.
 */
package com.dorvetor.qyty.ui.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dorvetor.qytyxm.R;

import unnamed.CacheDirs;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LiveBannerAspectFrameLayout extends FrameLayout {

	/**
	 * The defaults bits choose which arguments get replaced: bit 2 sets attrs to null and bit 4
	 * sets defStyleAttr to 0.
	 */
	public LiveBannerAspectFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defaults, DefaultConstructorMarker marker) {
		this(context, (defaults & 2) != 0 ? null : attrs, (defaults & 4) != 0 ? 0 : defStyleAttr);
	}

	public LiveBannerAspectFrameLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0, 4, null);
	}

	public LiveBannerAspectFrameLayout(Context context) {
		this(context, null, 0, 6, null);
	}

	public LiveBannerAspectFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int parentWidth = View.MeasureSpec.getSize(widthMeasureSpec);
		// A width of zero or less gives no base for the ratio, so normal measuring applies.
		if (parentWidth <= 0) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		// Height is the width without the side padding, scaled by the configured ratio
		int sidePadding = getResources().getDimensionPixelSize(R.dimen.live_banner_side_padding);
		// Clamped at zero so a padding wider than the view cannot give a negative size; e.g. width
		// 1080 and padding 24 give 1032, and a ratio of 0.5 would then give a height of 516.
		int contentWidth = Math.max(0, parentWidth - (sidePadding * 2));
		float heightRatio = getResources().getFraction(R.fraction.live_banner_height_ratio, 1, 1);
		int contentHeight = CacheDirs.roundToInt(contentWidth * heightRatio);
		int finalHeightSpec = View.MeasureSpec.makeMeasureSpec(contentHeight, View.MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, finalHeightSpec);
	}

}
