/*
 * Page checker for ViewPager2 that does nothing when a page is attached and fails when a page's
 * layout params are not match_parent in both width and height.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class PageSizeChecker implements PageChecker {
    @Override
    public final void onPageAttached(View page) {}

    @Override
    public final void checkPageSize(View page) {
        // The cast means a page with any other layout params class throws ClassCastException
        // before the size check runs.
        ViewGroup.MarginLayoutParams lp = (PageLayoutParams) page.getLayoutParams();
        if (lp.width != ViewGroup.LayoutParams.MATCH_PARENT || lp.height != ViewGroup.LayoutParams.MATCH_PARENT) {
            CoroutineErrors.fail("Pages must fill the whole ViewPager2 (use match_parent)");
        }
    }
}
