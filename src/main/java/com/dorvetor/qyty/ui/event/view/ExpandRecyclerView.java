/*
 * A RecyclerView that replaces whatever height constraint it is given with a very large AT_MOST
 * bound, so it grows to show all its items instead of scrolling. The width spec is passed through
 * unchanged.
 */
package com.dorvetor.qyty.ui.event.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ExpandRecyclerView extends RecyclerView {
    public ExpandRecyclerView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Bit value 2 in flags nulls attrs and bit value 4 zeroes defStyleAttr. The shorter
     * constructors pass 4 and 6 to get those defaults.
     */
    public ExpandRecyclerView(@NotNull Context context, AttributeSet attrs, int defStyleAttr, int flags, DefaultConstructorMarker constructMarker) {
        this(context, (AttributeSet) ((flags & 2) != 0 ? null : attrs), (int) ((flags & 4) != 0 ? 0 : defStyleAttr));
    }

    public ExpandRecyclerView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public ExpandRecyclerView(@NotNull Context context) {
        this(context, null, 0, 6, null);
    }

    /**
     * The incoming heightSpec is ignored entirely, even an EXACTLY height from the parent.
     */
    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // Measure with a huge AT_MOST height so every item is laid out inside scrolling parents.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(536870911, MeasureSpec.AT_MOST));
    }
}
