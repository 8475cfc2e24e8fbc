/*
 * Sizes a guest overlay made of a content frame, a poster image and a close button so that the
 * poster's width is 0.7273 times its height and it fits the available area. It measures the root
 * view, falling back to display metrics before layout, and picks portrait or landscape rules. It
 * then clamps the poster box between dp limits and shrinks one side to match the factor. Finally
 * it stacks the close-button row above the poster inside a centered frame.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorvetor.qytyxm.R;
import com.dorvetor.tybase.utils.AppExtKt;

public abstract class GuestHdLayout {

    public static void applyGuestHdLayout(Context context, View root, boolean isMatchControlVertical) {
        FrameLayout layoutGuestHdContent = root.findViewById(R.id.layoutGuestHdContent);
        // If any of the three views is missing, the method returns before changing anything,
        // including the close button's visibility.
        if (layoutGuestHdContent == null) return;
        ImageView ivGuestHdPoster = root.findViewById(R.id.ivGuestHdPoster);
        if (ivGuestHdPoster == null) return;
        View tvGuestHdClose = root.findViewById(R.id.tvGuestHdClose);
        if (tvGuestHdClose == null) return;
        tvGuestHdClose.setVisibility(isMatchControlVertical ? View.VISIBLE : View.GONE);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // A root that has not been laid out reports 0, so the display size is used instead.
        int activityW = root.getWidth();
        Integer width = activityW > 0 ? activityW : null;
        int w = width != null ? width :dm.widthPixels;
        int activityH = root.getHeight();
        Integer height = activityH > 0 ? activityH : null;
        int h = height != null ? height: dm.heightPixels;

        // Portrait rules apply only when the area is not wider than tall and the configuration is
        // not landscape; a square area in a landscape configuration uses the landscape rules.
        if (w <= h && context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            int closeDim = AppExtKt.getDp(28);
            int gapToContent = AppExtKt.getDp(14);
            // Width is 71% of the area, capped at 320dp and then raised to at least 240dp, though
            // never past the area width minus 32dp.
            int contentPortraitW = (int) (w * 0.7100f);
            contentPortraitW =
                    Math.min(contentPortraitW,
                            AppExtKt.getDp(320));
            contentPortraitW = Math.max(contentPortraitW,
                    Math.min(AppExtKt.getDp(240),w - AppExtKt.getDp(32)));
            // Height leaves 72dp plus the close row, is capped at 383dp, and is raised to at least
            // 180dp, or to the full height if that is smaller.
            int contentPortraitH = h - AppExtKt.getDp(72) - closeDim - gapToContent;
            contentPortraitH = Math.min(contentPortraitH,
                    AppExtKt.getDp(383));
            contentPortraitH = Math.max(contentPortraitH,
                    Math.min(AppExtKt.getDp(180),h));
            // Example, taking getDp(n) as n pixels: w=400 and h=800 give width 284 and height 383.
            // Since 284/0.7273 = 390 exceeds 383, the width becomes 383×0.7273 = 278, and the
            // frame is 278×425.
            int fitH = (int) (contentPortraitW / 0.7273f);
            if (fitH > contentPortraitH) {
                contentPortraitW = (int) (contentPortraitH * 0.7273f);
            } else {
                contentPortraitH = fitH;
            }

            // Frame height adds the close row and the gap, and the poster sits below them through
            // its top margin.
            FrameLayout.LayoutParams glp = new FrameLayout.LayoutParams(contentPortraitW, closeDim + gapToContent + contentPortraitH, Gravity.CENTER);
            layoutGuestHdContent.setLayoutParams(glp);

            // With adjustViewBounds off, the view keeps the computed box and FIT_CENTER scales the
            // image inside it.
            ivGuestHdPoster.setAdjustViewBounds(false);
            ivGuestHdPoster.setScaleType(ImageView.ScaleType.FIT_CENTER);
            FrameLayout.LayoutParams plp = new FrameLayout.LayoutParams(
                    contentPortraitW, contentPortraitH, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            plp.topMargin = closeDim + gapToContent;
            ivGuestHdPoster.setLayoutParams(plp);

            FrameLayout.LayoutParams clp = new FrameLayout.LayoutParams(
                    closeDim, closeDim, Gravity.END | Gravity.TOP);
            clp.topMargin = 0;
            clp.setMarginEnd(0);
            tvGuestHdClose.setLayoutParams(clp);
        } else {
            // Margin is the smaller of 24dp and one twentieth of the width; for example, w=800
            // gives min(24dp, 40).
            int margin = Math.min(AppExtKt.getDp(24), w / 20);
            int closeDim = AppExtKt.getDp(28);
            int gapToContent = AppExtKt.getDp(14);
            int contentLandscapeH = h - margin * 2 - closeDim - gapToContent;
            contentLandscapeH = Math.max(contentLandscapeH, Math.min(AppExtKt.getDp(180),h));
            int contentLandscapeW = w - margin * 2;
            contentLandscapeW = Math.min(contentLandscapeW,
                    AppExtKt.getDp(360));
            contentLandscapeW = Math.max(contentLandscapeW,
                    Math.min(AppExtKt.getDp(220),w - margin * 2));
            contentLandscapeH = Math.min(contentLandscapeH,
                    AppExtKt.getDp(383));
            // Example, taking getDp(n) as n: w=800 and h=400 give margin 24, height 310, and width
            // 752 capped to 360. Since 310×0.7273 = 225 fits, the poster is 225×310 inside a
            // 225×352 frame.
            int fitW = (int) (contentLandscapeH * 0.7273f);
            if (fitW > contentLandscapeW) {
                contentLandscapeH = (int) (contentLandscapeW / 0.7273f);
            } else {
                contentLandscapeW = fitW;
            }

            FrameLayout.LayoutParams glp = new FrameLayout.LayoutParams(contentLandscapeW, closeDim + gapToContent + contentLandscapeH, Gravity.CENTER);
            layoutGuestHdContent.setLayoutParams(glp);

            ivGuestHdPoster.setAdjustViewBounds(false);
            ivGuestHdPoster.setScaleType(ImageView.ScaleType.FIT_CENTER);
            FrameLayout.LayoutParams plp = new FrameLayout.LayoutParams(
                    contentLandscapeW, contentLandscapeH, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            plp.topMargin = closeDim + gapToContent;
            ivGuestHdPoster.setLayoutParams(plp);

            FrameLayout.LayoutParams clp = new FrameLayout.LayoutParams(
                    closeDim, closeDim, Gravity.END | Gravity.TOP);
            clp.topMargin = 0;
            clp.setMarginEnd(0);
            tvGuestHdClose.setLayoutParams(clp);
        }

        // Each view requests layout so the new params take effect on the next pass.
        layoutGuestHdContent.requestLayout();
        ivGuestHdPoster.requestLayout();
        tvGuestHdClose.requestLayout();
    }
}
