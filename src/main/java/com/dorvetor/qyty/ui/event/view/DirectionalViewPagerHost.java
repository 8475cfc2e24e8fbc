/*
 * A FrameLayout around a ViewPager2 that decides, once per gesture, whether a drag belongs to the
 * pager or to the ancestors that scroll. On down it records the start point, enables the pager and
 * asks every ancestor not to intercept. On the first move past the touch slop it classifies the
 * drag, and that classification then sets the pager's input flag and the ancestors' intercept
 * permission. After up or cancel has been dispatched, all state is reset. With no ViewPager2
 * child, events pass through untouched.
 */
package com.dorvetor.qyty.ui.event.view;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.CollectionUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DragDirection;
import unnamed.FlowUtils;
import unnamed.MathUtils;
import unnamed.ThrowHelper;

public final class DirectionalViewPagerHost extends FrameLayout {
    public float downX;
    public float downY;
    public final int touchSlop;
    public DragDirection dragDirection;

    public DirectionalViewPagerHost(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.dragDirection = DragDirection.NONE;
    }

    public DirectionalViewPagerHost(Context context, AttributeSet attrs, int flags, DefaultConstructorMarker marker) {
        // Bit value 2 in flags replaces attrs with null. The one-argument constructor passes 2, so
        // it builds the view without attributes.
        this(context, (flags & 2) != 0 ? null : attrs);
    }

    public DirectionalViewPagerHost(@NotNull Context context) {
        this(context, null, 2, null);
    }

    /**
     * Returns the first direct child that is a ViewPager2, or null. The scan runs again on every
     * touch event.
     */
    @Nullable
    private ViewPager2 getChildPager() {
        Iterator iterator = FlowUtils.mapAndFilter(CollectionUtils.asSequence(MathUtils.range(0, getChildCount())), (Function1<Integer, ViewPager2>) index -> getChildAt(index) instanceof ViewPager2 ? (ViewPager2) getChildAt(index) : null).iterator();
        return (ViewPager2) (!iterator.hasNext() ? null : iterator.next());
    }

    /**
     * Walks each parent up to the root, so every scrolling ancestor receives the same request, not
     * just the direct parent.
     */
    public void requestDisallowInterceptAncestors(boolean disallow) {
        for (ViewParent parent = getParent(); parent != null; parent = parent.getParent()) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }

    }

    @Override
    public boolean dispatchTouchEvent(@NotNull MotionEvent ev) {
        ViewPager2 childPager = this.getChildPager();
        if (childPager != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    this.downX = ev.getX();
                    this.downY = ev.getY();
                    this.dragDirection = DragDirection.NONE;
                    childPager.setUserInputEnabled(true);
                    this.requestDisallowInterceptAncestors(true);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    break;
                case MotionEvent.ACTION_MOVE:
                    boolean canParentBlockAtEdge = false;
                    float dx = ev.getX() - this.downX;
                    float dy = ev.getY() - this.downY;
                    float absDx = Math.abs(dx);
                    float absDy = Math.abs(dy);
                    // Classification happens only while the direction is still NONE, so it is
                    // decided once per gesture. It is reset on down and after up or cancel.
                    if (this.dragDirection == DragDirection.NONE) {
                        float slop = touchSlop;
                        if (Math.max(absDx, absDy) > slop) {
                            // A drag more than 1.1 times as steep as it is wide counts as
                            // vertical. Example with touchSlop 8: dx 10, dy 15 gives 15 > 11, so
                            // the result is VERTICAL.
                            boolean misdrag = (absDy > 1.1F * absDx);
                            if (!misdrag) {
                                boolean skipAceess = (absDx < touchSlop * 1.35F);
                                boolean atEdge = false;
                                if (!skipAceess) {
                                    // A clear horizontal swipe is checked against the pager's
                                    // edge. If the pager has one page or fewer, or cannot scroll
                                    // further in the swipe direction, the drag is handed to the
                                    // ancestors. Example: swiping right on the first page makes
                                    // canScrollHorizontally(-1) false.
                                    if (absDx > absDy * 2.2F) {
                                        RecyclerView.Adapter adapter = childPager.getAdapter();
                                        boolean hasMultiplePages = (adapter != null && adapter.getItemCount() > 1);
                                        int direction = dx > 0.0F ? -1 : 1;
                                        boolean cantPullFurther = !childPager.canScrollHorizontally(direction);
                                        if (!hasMultiplePages || cantPullFurther) {
                                            atEdge = true;
                                        }
                                    }
                                }
                                if (atEdge) {
                                    canParentBlockAtEdge = true;
                                }
                            }
                            // Drags that are neither steep nor at an edge need a ratio above 1.55
                            // to count as horizontal. Example: dx 20, dy 5 gives HORIZONTAL, while
                            // dx 10, dy 8 falls between the two ratios and resolves to VERTICAL.
                            dragDirection = misdrag ? DragDirection.VERTICAL : (canParentBlockAtEdge ? DragDirection.ANCESTOR : (absDx > 1.55F * absDy ? DragDirection.HORIZONTAL : DragDirection.VERTICAL));
                        }
                    }

                    // Cases 0 and 2 turn off pager input only when the direction is VERTICAL, and
                    // case 1 keeps it on. Cases 0 to 2 all keep ancestors blocked, while case 3
                    // enables the pager and lets ancestors intercept.
                    switch (this.dragDirection.ordinal()) {
                        case 0:
                            childPager.setUserInputEnabled(this.dragDirection != DragDirection.VERTICAL);
                            this.requestDisallowInterceptAncestors(true);
                            break;
                        case 1:
                            childPager.setUserInputEnabled(true);
                            this.requestDisallowInterceptAncestors(true);
                            break;
                        case 2:
                            childPager.setUserInputEnabled(this.dragDirection != DragDirection.VERTICAL);
                            this.requestDisallowInterceptAncestors(true);
                            break;
                        case 3:
                            childPager.setUserInputEnabled(true);
                            this.requestDisallowInterceptAncestors(false);
                            break;
                        default:
                            ThrowHelper.unreachable();
                            return false;
                    }
            }
        }

        boolean handled;
        try {
            handled = super.dispatchTouchEvent(ev);
        } finally {
            // Actions 1 and 3 are ACTION_UP and ACTION_CANCEL. The reset sits in finally so it
            // runs after the children have seen the final event, even if dispatch throws.
            if (ev.getActionMasked() == 1 || ev.getActionMasked() == 3) {
                ViewPager2 finishPager = this.getChildPager();
                if (finishPager != null) {
                    finishPager.setUserInputEnabled(true);
                }

                this.dragDirection = DragDirection.NONE;
                this.requestDisallowInterceptAncestors(false);
            }

        }

        return handled;
    }
}
