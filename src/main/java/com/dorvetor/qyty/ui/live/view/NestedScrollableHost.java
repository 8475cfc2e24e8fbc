/*
 * Decides, for each gesture, whether a scrollable child or the nearest ancestor ViewPager2 gets
 * the drag. On down it turns off that pager's user input and remembers the old setting. Once a
 * move passes the touch slop, it either keeps the pager off and asks every ancestor not to
 * intercept, or restores the pager and lets ancestors intercept again. Up, cancel and detach
 * restore the pager and clear the requests. disabledPager and savedUserInputEnabled are the shared
 * state that lets the restore happen later.
 */
package com.dorvetor.qyty.ui.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NestedScrollableHost extends FrameLayout {

	/**
	 * Scaled pixel distance that a move must exceed before the gesture is given to either side.
	 */
	public final int touchSlop;
	public float touchStartX;
	public float touchStartY;
	/**
	 * The pager this view disabled, kept so input can be restored even when getParentViewPager no
	 * longer finds it.
	 */
	public ViewPager2 disabledPager;
	/**
	 * The pager's input setting from before it was disabled; null means there is nothing to
	 * restore.
	 */
	public Boolean savedUserInputEnabled;

	public NestedScrollableHost(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/**
	 * Bit 2 of defaults replaces attrs with null.
	 */
	public NestedScrollableHost(Context context, AttributeSet attrs, int defaults, DefaultConstructorMarker marker) {
		this(context, (defaults & 2) != 0 ? null : attrs);
	}

	public NestedScrollableHost(Context context) {
		this(context, null, 2, null);
	}

	private ViewPager2 getParentViewPager() {
		// Walks through every ancestor, not just the direct parent, so a pager several levels up
		// is still found.
		for (ViewParent parent = getParent(); parent != null; parent = parent.getParent()) {
			if (parent instanceof ViewPager2) return (ViewPager2) parent;
		}
		return null;
	}

	private void setParentPagerUserInputEnabled(boolean enabled) {
		ViewPager2 pager = getParentViewPager();
		if (pager == null) pager = disabledPager;
		if (pager == null) return;
		if (enabled) {
			// With no saved value, the pager's input setting is left as it is.
			if (savedUserInputEnabled != null) pager.setUserInputEnabled(savedUserInputEnabled.booleanValue());
			savedUserInputEnabled = null;
			disabledPager = null;
			return;
		}
		// The setting is captured only on the first disable of this pager; a repeat disable would
		// otherwise save false and leave the pager locked after the restore.
		if (disabledPager != pager || savedUserInputEnabled == null) {
			savedUserInputEnabled = Boolean.valueOf(pager.isUserInputEnabled());
		}
		pager.setUserInputEnabled(false);
		disabledPager = pager;
	}

	@Override
	public final boolean dispatchTouchEvent(MotionEvent event) {
		// Read before dispatch so the finally block can still act on up (1) and cancel (3) after
		// the children have handled them.
		int action = event.getActionMasked();
		ViewPager2 pager = getParentViewPager();
		if (pager != null) {
			int orientation = pager.getOrientation();
			switch (event.getActionMasked()) {
				// Down: records the start point and locks the pager at once, before any direction
				// is known.
				case 0:
					touchStartX = event.getX();
					touchStartY = event.getY();
					setParentPagerUserInputEnabled(false);
					break;
				case 1:
				case 3:
					setParentPagerUserInputEnabled(true);
					for (ViewParent parent = getParent(); parent != null; parent = parent.getParent()) {
						parent.requestDisallowInterceptTouchEvent(false);
					}
					break;
				case 2:
					float dx = event.getX() - this.touchStartX;
					float dy = event.getY() - this.touchStartY;
					boolean isViewPagerHorizontal = orientation == 0;
					// Movement along the pager's axis is halved, so that axis needs twice the slop
					// to count. With a horizontal pager and slop 16, dx 30 and dy 5 scale to 15
					// and 5, which is still under the slop. dx 40 scales to 20, so the child
					// claims the drag.
					float scaledDx = Math.abs(dx) * (isViewPagerHorizontal ? 0.5f : 1.0f);
					float scaledDy = Math.abs(dy) * (isViewPagerHorizontal ? 1.0f : 0.5f);
					if (scaledDx > this.touchSlop || scaledDy > this.touchSlop) {
						// A drag along the pager's axis stays with this child; any other drag goes back to the parents
						boolean isViewPagerHorizontal2 = isViewPagerHorizontal;
						if (!isViewPagerHorizontal2) {
							if (scaledDy > scaledDx) {
								setParentPagerUserInputEnabled(false);
								for (ViewParent parent2 = getParent(); parent2 != null; parent2 = parent2.getParent()) {
									parent2.requestDisallowInterceptTouchEvent(true);
								}
								break;
							} else {
								setParentPagerUserInputEnabled(true);
								for (ViewParent parent3 = getParent(); parent3 != null; parent3 = parent3.getParent()) {
									parent3.requestDisallowInterceptTouchEvent(false);
								}
								break;
							}
						} else if (scaledDx > scaledDy) {
							setParentPagerUserInputEnabled(false);
							for (ViewParent parent4 = getParent(); parent4 != null; parent4 = parent4.getParent()) {
								parent4.requestDisallowInterceptTouchEvent(true);
							}
							break;
						} else {
							setParentPagerUserInputEnabled(true);
							for (ViewParent parent5 = getParent(); parent5 != null; parent5 = parent5.getParent()) {
								parent5.requestDisallowInterceptTouchEvent(false);
							}
							break;
						}
					}
					break;
			}
		}
		// After the children handle up or cancel, the reset runs again so requests made during
		// that dispatch do not outlast the gesture.
		try {
			return super.dispatchTouchEvent(event);
		} finally {
			if (action == 1 || action == 3) {
				setParentPagerUserInputEnabled(true);
				for (ViewParent parent6 = getParent(); parent6 != null; parent6 = parent6.getParent()) {
					parent6.requestDisallowInterceptTouchEvent(false);
				}
			}
		}
	}

	@Override
	public final void onDetachedFromWindow() {
		// Releases the pager if the view leaves the window during a gesture, when up or cancel may
		// never arrive.
		setParentPagerUserInputEnabled(true);
		for (ViewParent parent = getParent(); parent != null; parent = parent.getParent()) {
			parent.requestDisallowInterceptTouchEvent(false);
		}
		super.onDetachedFromWindow();
	}

}
