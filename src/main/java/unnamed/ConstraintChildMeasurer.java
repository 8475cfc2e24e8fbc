/*
 * Turns one constraint-solver widget's dimension behaviors into Android MeasureSpecs, measures the
 * widget's companion view with them, applies min and max limits and the dimension ratio, and
 * writes the outcome into the DefaultListener passed in. The caller fills the padding fields and
 * the parent specs before calling measureChild. isExactSizeMatching lets measureChild skip
 * measuring when the specs recorded on the widget from the last measure still fit. Each real
 * measure records the specs used back on the widget, and the next call compares against them.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintChildMeasurer {
    public final ConstraintLayout parentLayout;
    public final ConstraintLayout constraintLayout;
    /**
     * Padding is subtracted from the parent spec when child specs are built; set all four, plus
     * both parent specs, before measureChild runs.
     */
    public int topPadding;
    public int bottomPadding;
    public int leftPadding;
    public int rightPadding;
    /**
     * These are MeasureSpecs, not pixel sizes, because they are passed as the parent spec argument
     * of ViewGroup.getChildMeasureSpec.
     */
    public int parentHeight;
    public int parentWidth;

    public ConstraintChildMeasurer(@NonNull ConstraintLayout layout, @NonNull ConstraintLayout parentLayout) {
        this.constraintLayout = layout;
        this.parentLayout = parentLayout;
    }

    // An earlier spec still fits when it is the same spec, or when the new one is EXACTLY
    // the size that was measured under AT_MOST or UNSPECIFIED.
    public static boolean isExactSizeMatching(int currentSpec, int requestedSpec, int measuredSize) {
        if (currentSpec == requestedSpec) {
            return true;
        }

        int currentMode = View.MeasureSpec.getMode(currentSpec);
        int requestedMode = View.MeasureSpec.getMode(requestedSpec);
        int requestedSize = View.MeasureSpec.getSize(requestedSpec);

        // Example: a view measured to 320 under AT_MOST 500 still fits a request of EXACTLY 320,
        // so the result is true; a request of EXACTLY 300 gives false, and so does any request
        // whose mode is not EXACTLY.
        return requestedMode == View.MeasureSpec.EXACTLY
                && (currentMode == View.MeasureSpec.AT_MOST || currentMode == View.MeasureSpec.UNSPECIFIED)
                && measuredSize == requestedSize;

    }

    /**
     * Reads the widget's behaviors and dimensions from measure, and writes measuredWidth,
     * measuredHeight, measuredBaseline, measuredHasBaseline and sizeChanged back into it. A GONE
     * widget gets zeros, and a widget without a parent gets no output at all.
     */
    public final void measureChild(WidgetLayout widgetLayout, DefaultListener measure) {
        ConstraintAnchor anchorRight = widgetLayout.rightAnchor;
        ConstraintAnchor anchorLeft = widgetLayout.leftAnchor;

        // 8 is View.GONE
        if (widgetLayout.visibility == 8) {
            measure.measuredWidth = 0;
            measure.measuredHeight = 0;
            measure.measuredBaseline = 0;
        } else if (widgetLayout.parent != null) {
            int horizontalBehavior = measure.horizontalBehavior;
            int verticalBehavior = measure.verticalBehavior;
            int horizontalDimension = measure.horizontalDimension;
            int verticalDimension = measure.verticalDimension;
            int horizontalPadding = leftPadding + rightPadding;
            int verticalPadding = topPadding + bottomPadding;

            int widthSpec;
            View widget = widgetLayout.companionView;
            // The switch index comes from AppUtils.checkedDecrement on the behavior; indexes 0 to
            // 3 each build a spec, and anything else falls to a spec of 0.
            int horizontalOrdinal = AppUtils.checkedDecrement(horizontalBehavior);
            switch (horizontalOrdinal) {
                case 0:
                    // Uses the size the solver has already fixed in measure, in EXACTLY mode.
                    widthSpec = View.MeasureSpec.makeMeasureSpec(horizontalDimension, View.MeasureSpec.EXACTLY);
                    break;
                case 1:
                    // -2 is LayoutParams.WRAP_CONTENT, so the view may grow up to the parent spec
                    // minus horizontal padding.
                    widthSpec = ViewGroup.getChildMeasureSpec(parentWidth, horizontalPadding, -2);
                    break;
                case 2:
                    boolean isParentLessThanWrapContent = false;
                    // Starts as a wrap-content spec and is replaced by an EXACTLY spec at the
                    // widget's current width only when measureStrategy is 1 or 2 and one of the
                    // listed conditions holds.
                    widthSpec = ViewGroup.getChildMeasureSpec(parentWidth, horizontalPadding, -2);
                    if (widgetLayout.matchConstraintDefaultWidth == 1) {
                        isParentLessThanWrapContent = true;
                    }

                    int currentDimensionBehavior = measure.measureStrategy;
                    if (currentDimensionBehavior == 1 || currentDimensionBehavior == 2) {
                        boolean matchParent = widget.getMeasuredHeight() == widgetLayout.getHeight();
                        if (measure.measureStrategy == 2 || !isParentLessThanWrapContent || isParentLessThanWrapContent && matchParent || widgetLayout.isWidthResolved()) {
                            widthSpec = View.MeasureSpec.makeMeasureSpec(widgetLayout.getWidth(), View.MeasureSpec.EXACTLY);
                        }
                    }

                    break;
                case 3:
                    int parentLength = parentWidth;
                    int startMargin;
                    if (anchorLeft != null) {
                        startMargin = anchorLeft.margin;
                    } else {
                        startMargin = 0;
                    }

                    int endMargin;
                    if (anchorRight != null) {
                        endMargin = startMargin + anchorRight.margin;
                    } else {
                        endMargin = startMargin;
                    }

                    // -1 is LayoutParams.MATCH_PARENT; adding the margins to the padding shrinks
                    // the space to fill. Example: margins 8 and 16 with padding 24 take 48 away
                    // from the parent width.
                    int availableSpace = endMargin + horizontalPadding;
                    widthSpec = ViewGroup.getChildMeasureSpec(parentLength, availableSpace, -1);
                    break;
                default:
                    // A spec of 0 is UNSPECIFIED mode with size 0.
                    widthSpec = 0;
            }

            int heightSpec;
            int verticalOrdinal = AppUtils.checkedDecrement(verticalBehavior);
            // The same four cases as the width switch, using parentHeight, the vertical padding
            // and the top and bottom anchor margins.
            switch (verticalOrdinal) {
                case 0:
                    heightSpec = View.MeasureSpec.makeMeasureSpec(verticalDimension, View.MeasureSpec.EXACTLY);
                    break;
                case 1:
                    heightSpec = ViewGroup.getChildMeasureSpec(parentHeight, verticalPadding, -2);
                    break;
                case 2:
                    boolean isParentHeightLessThanWrapContent = false;
                    heightSpec = ViewGroup.getChildMeasureSpec(parentHeight, verticalPadding, -2);
                    if (widgetLayout.matchConstraintDefaultHeight == 1) {
                        isParentHeightLessThanWrapContent = true;
                    }

                    int currentDimensionBehavior = measure.measureStrategy;
                    if (currentDimensionBehavior == 1 || currentDimensionBehavior == 2) {
                        boolean matchParent = widget.getMeasuredWidth() == widgetLayout.getWidth();
                        if (measure.measureStrategy == 2 || !isParentHeightLessThanWrapContent || isParentHeightLessThanWrapContent && matchParent || widgetLayout.isHeightResolved()) {
                            heightSpec = View.MeasureSpec.makeMeasureSpec(widgetLayout.getHeight(), View.MeasureSpec.EXACTLY);
                        }
                    }

                    break;
                case 3:
                    int parentLength = parentHeight;
                    int startMargin;
                    if (anchorLeft != null) {
                        startMargin = widgetLayout.topAnchor.margin;
                    } else {
                        startMargin = 0;
                    }

                    int endMargin;
                    if (anchorRight != null) {
                        endMargin = startMargin + widgetLayout.bottomAnchor.margin;
                    } else {
                        endMargin = startMargin;
                    }

                    int listenerPadding = verticalPadding + endMargin;
                    heightSpec = ViewGroup.getChildMeasureSpec(parentLength, listenerPadding, -1);
                    break;
                default:
                    heightSpec = 0;
            }


            RootLayout parentWidget = (RootLayout) widgetLayout.parent;
            ConstraintLayout parent = this.constraintLayout;
            // Reuse the previous measurement when it still satisfies the new specs
            if (parentWidget != null && MathUtils.hasFlag(parent.mOptimizationLevel, 256) && widget.getMeasuredWidth() == widgetLayout.getWidth() && widget.getMeasuredWidth() < parentWidget.getWidth() && widget.getMeasuredHeight() == widgetLayout.getHeight() && widget.getMeasuredHeight() < parentWidget.getHeight() && widget.getBaseline() == widgetLayout.baselineDistance && !widgetLayout.needsRemeasure() && isExactSizeMatching(widgetLayout.lastHorizontalMeasureSpec, widthSpec, widgetLayout.getWidth()) && isExactSizeMatching(widgetLayout.lastVerticalMeasureSpec, heightSpec, widgetLayout.getHeight())) {
                // Reports the widget's stored size and baseline without calling measure, so the
                // recorded last specs keep their old values.
                measure.measuredWidth = widgetLayout.getWidth();
                measure.measuredHeight = widgetLayout.getHeight();
                measure.measuredBaseline = widgetLayout.baselineDistance;
            } else {
                boolean useHorizontalRatio = horizontalBehavior == 3;
                boolean useVerticalRatio = verticalBehavior == 3;
                // Uses behaviors 4 or 1 on the vertical side; with useHorizontalRatio it decides
                // whether the width is derived from the height further down.
                boolean useHorizontalMatch = verticalBehavior == 4 || verticalBehavior == 1;
                boolean useVerticalMatch = horizontalBehavior == 4 || horizontalBehavior == 1;
                boolean needsHorizontalRatio = useHorizontalRatio && widgetLayout.dimensionRatio > 0.0F;
                boolean needsVerticalRatio = useVerticalRatio && widgetLayout.dimensionRatio > 0.0F;
                if (widget == null) {
                    // Leaves every output field of measure as it was.
                    return;
                }

                ConstraintLayoutParams params = (ConstraintLayoutParams) widget.getLayoutParams();
                int currentDimensionBehavior = measure.measureStrategy;
                int measuredBaseline;
                int measuredHeight;
                int measuredWidth;
                // Both dimensions follow the ratio: the view is not measured here
                if (currentDimensionBehavior != 1 && currentDimensionBehavior != 2 && useHorizontalRatio && widgetLayout.matchConstraintDefaultWidth == 0 && useVerticalRatio && widgetLayout.matchConstraintDefaultHeight == 0) {
                    // Reports zero size and baseline without measuring; the recorded last specs
                    // and measureRequested are left untouched.
                    measuredBaseline = 0;
                    measuredWidth = 0;
                    measuredHeight = 0;
                } else {
                    widget.measure(widthSpec, heightSpec);
                    // Recording the specs here is what lets isExactSizeMatching accept or reject
                    // them on a later call.
                    widgetLayout.lastHorizontalMeasureSpec = widthSpec;
                    widgetLayout.lastVerticalMeasureSpec = heightSpec;
                    widgetLayout.measureRequested = false;
                    int widgetWidth = widget.getMeasuredWidth();
                    int widgetHeight = widget.getMeasuredHeight();
                    measuredBaseline = widget.getBaseline();
                    int minWidth = widgetLayout.minWidth;
                    if (minWidth > 0) {
                        // The minimum is applied before the maximum, so the maximum wins when they
                        // conflict. Example: minWidth 100, maxWidth 80 and a view width of 50 give
                        // max(100, 50) = 100, then min(80, 100) = 80.
                        measuredWidth = Math.max(minWidth, widgetWidth);
                    } else {
                        measuredWidth = widgetWidth;
                    }

                    int maxWidth = widgetLayout.maxWidth;
                    if (maxWidth > 0) {
                        measuredWidth = Math.min(maxWidth, measuredWidth);
                    }

                    int minHeight = widgetLayout.minHeight;
                    if (minHeight > 0) {
                        measuredHeight = Math.max(minHeight, widgetHeight);
                    } else {
                        measuredHeight = widgetHeight;
                    }

                    int maxHeight = widgetLayout.maxHeight;
                    if (maxHeight > 0) {
                        measuredHeight = Math.min(maxHeight, measuredHeight);
                    }

                    // When mOptimizationLevel has flag 1, no ratio adjustment is made here.
                    // Otherwise, with height 200 and ratio 1.5 the width becomes (int)(300 + 0.5)
                    // = 300, and with width 300 the height becomes (int)(200 + 0.5) = 200.
                    if (!MathUtils.hasFlag(parent.mOptimizationLevel, 1)) {
                        if (needsHorizontalRatio && useHorizontalMatch) {
                            measuredWidth = (int)((float)measuredHeight * widgetLayout.dimensionRatio + 0.5F);
                        } else if (needsVerticalRatio && useVerticalMatch) {
                            measuredHeight = (int)((float)measuredWidth / widgetLayout.dimensionRatio + 0.5F);
                        }
                    }

                    // Measure again when limits or the ratio changed the size
                    if (widgetWidth != measuredWidth || widgetHeight != measuredHeight) {
                        if (widgetWidth != measuredWidth) {
                            // Only a dimension that changed is forced to EXACTLY; the other keeps
                            // the spec it was first measured with.
                            widthSpec = View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY);
                        }

                        if (widgetHeight != measuredHeight) {
                            heightSpec = View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.EXACTLY);
                        }

                        widget.measure(widthSpec, heightSpec);
                        widgetLayout.lastHorizontalMeasureSpec = widthSpec;
                        widgetLayout.lastVerticalMeasureSpec = heightSpec;
                        widgetLayout.measureRequested = false;
                        // The final size is read back from the view, so it may still differ from
                        // the limited or ratio size asked for.
                        measuredWidth = widget.getMeasuredWidth();
                        measuredHeight = widget.getMeasuredHeight();
                        measuredBaseline = widget.getBaseline();
                    }
                }

                // A baseline of -1 means the view reports none; params.needsBaseline forces
                // hasBaseline to true anyway.
                boolean hasBaseline = measuredBaseline != -1;
                // Compared with the dimensions the solver asked for, not with the widget's
                // previous size.
                measure.sizeChanged = measuredWidth != measure.horizontalDimension || measuredHeight != measure.verticalDimension;
                if (params.needsBaseline) {
                    hasBaseline = true;
                }

                // A baseline that moved counts as a change even when the width and height did not.
                if (hasBaseline && measuredBaseline != -1 && widgetLayout.baselineDistance != measuredBaseline) {
                    measure.sizeChanged = true;
                }

                measure.measuredWidth = measuredWidth;
                measure.measuredHeight = measuredHeight;
                measure.measuredHasBaseline = hasBaseline;
                measure.measuredBaseline = measuredBaseline;
            }
        }
    }
}
