/*
 * Sizes the live-detail notice box, then scrolls it, in two posted steps. Kind 0 clamps the scroll
 * view's height to between one and two text lines, then posts a kind 1 task on the scroll view so
 * the scroll step runs on a later pass of the message queue. Kind 1 starts an endless
 * down-and-back scroll when the text is taller than the box, and stores the animator on the host.
 * Both steps do nothing if the host is released, if isHidden returns true, if the source is not
 * CHAT, or if the notice layout is not visible.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorvetor.qyty.databinding.ActivityLiveDetailBinding;
import com.dorvetor.tybase.utils.AppExtKt;

import kotlin.ranges.RangesKt;

public final class LiveDetailLayoutTask implements Runnable {
    public final int kind;
    public final ActivityLiveDetailBinding binding;
    public final LiveDetailController host;

    public LiveDetailLayoutTask(LiveDetailController host, ActivityLiveDetailBinding binding, int kind) {
        this.kind = kind;
        this.host = host;
        this.binding = binding;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                if (!this.host.released && !(Boolean) this.host.isHidden.invoke() && this.host.page.state.sourceType == LiveSourceType.CHAT) {
                    View root = this.binding.layoutNotice;
                    View scroll = this.binding.scrollNotice;
                    TextView label = this.binding.tvNotice;
                    if (root.getVisibility() == 0) {
                        int lineHeight = label.getLineHeight();
                        Integer line = lineHeight;
                        if (lineHeight <= 0) {
                            line = null;
                        }
                        // A line height of zero or less falls back to the text size. Example: with
                        // a 40 px line and getDp(2) = 6, minHeight is 46 and maxHeight is 86.
                        int lineSize = line != null ? line : (int) label.getTextSize();
                        int minHeight = AppExtKt.getDp(2) + lineSize;
                        int maxHeight = AppExtKt.getDp(2) + lineSize * 2;

                        int labelHeight = label.getHeight();
                        Integer height = labelHeight > 0 ? Integer.valueOf(labelHeight) : null;

                        // A label not yet laid out (height 0) gets the one-line minimum. A taller
                        // label is capped at two lines, and the rest is reached by scrolling.
                        int target = RangesKt.coerceIn(height != null ? height.intValue() : minHeight, minHeight, maxHeight);

                        // Params are reassigned only when the height changes, since
                        // setLayoutParams requests a new layout.
                        if (scroll.getLayoutParams().height != target) {
                            ViewGroup.LayoutParams params = scroll.getLayoutParams();
                            params.height = target;
                            scroll.setLayoutParams(params);
                        }

                        scroll.post(new LiveDetailLayoutTask(this.host, this.binding, 1));
                    }

                }
                break;
            default:
                if (!this.host.released && !(Boolean) this.host.isHidden.invoke() && this.host.page.state.sourceType == LiveSourceType.CHAT) {
                    View root = this.binding.layoutNotice;
                    ScrollView scroll = this.binding.scrollNotice;
                    if (root.getVisibility() != View.VISIBLE) break;
                    // range is how far the text overflows the box. An overflow of 1 dp or less
                    // counts as none, and the scroll is just reset to the top.
                    int range = Math.max(0, this.binding.tvNotice.getHeight() - scroll.getHeight());
                    if (range <= AppExtKt.getDp(1)) {
                        scroll.scrollTo(0, 0);
                        break;
                    }

                    scroll.scrollTo(0, 0);

                    ObjectAnimator animator = ObjectAnimator.ofInt(scroll, "scrollY", 0, range);
                    animator.setStartDelay(1200L);
                    // 24 ms per pixel of overflow, kept within 4.5 to 18 s. 100 px gives 2400,
                    // raised to 4500; 1000 px gives 24000, cut to 18000.
                    long duration = RangesKt.coerceIn(range * 24L, 4500L, 18000L);
                    animator.setDuration(duration);
                    // Count -1 is infinite and mode 2 is reverse, so after a 1.2 s delay the text
                    // scrolls down and back at constant speed.
                    animator.setRepeatCount(-1);
                    animator.setRepeatMode(2);
                    animator.setInterpolator(new LinearInterpolator());
                    animator.start();
                    // Kept on the host so code there can reach the running animation.
                    this.host.noticeAnimator = animator;
                }
                break;
        }

    }
}
