/*
 * Handles a click on a live-room card by recording the click and opening the live detail screen.
 * The sourceType given at construction picks how the host is cast: 0 means an
 * AnchorLiveCategoryFragment, any other value a LiveListFragment. Both paths set a persistent flag
 * that a live has been watched and queue a "live_room_click" event with the stored track
 * properties. They then pass the card's id, title, request id and algorithm version, with the
 * source tag, position and extra, to DeepLinkRouter.startLiveDetail.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.view.View;

import com.drake.brv.PageRefreshLayout;
import com.dorvetor.qyty.data.LiveCardItem;
import com.dorvetor.qyty.ui.live.AnchorLiveCategoryFragment;
import com.dorvetor.qyty.ui.live.LiveListFragment;
import com.dorvetor.tybase.base.ShyBaseFragment;
import com.dorvetor.tybase.utils.MMKVUtil;

import java.util.LinkedHashMap;

public final class LiveCardClickAction implements Function1 {
    public final int sourceType;
    public final LinkedHashMap trackProps;
    public final LiveCardItem card;
    public final String sourceTag;
    public final int cardPosition;
    public final ShyBaseFragment host;
    public final String cardExtra;

    /**
     * All values are captured once here and read on every click, so one instance serves a single
     * card at a fixed position.
     */
    public LiveCardClickAction(LinkedHashMap trackProps, ShyBaseFragment host, LiveCardItem card, String sourceTag, int cardPosition, String cardExtra, int sourceType) {
        this.sourceType = sourceType;
        this.trackProps = trackProps;
        this.host = host;
        this.card = card;
        this.sourceTag = sourceTag;
        this.cardPosition = cardPosition;
        this.cardExtra = cardExtra;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.sourceType;
        kotlin.Unit unit = UnitValue.INSTANCE;
        LiveCardItem card = this.card;
        ShyBaseFragment host = this.host;
        LinkedHashMap trackProps = this.trackProps;
        // Each branch returns the same Unit value, as a Function1 click listener expects.
        switch (i) {
            case 0:
                // A sourceType of 0 paired with any other host type fails here with a
                // ClassCastException.
                final AnchorLiveCategoryFragment context = (AnchorLiveCategoryFragment) host;
                ((View) obj).getClass();
                EventTracker eventTracker = EventTracker.INSTANCE;
                MMKVUtil.INSTANCE.putBoolean("retention_has_watched_live", true);
                eventTracker.enqueueWithDefaults("live_room_click", trackProps, false);
                // Only the anchor path saves its current tab, resets the page index to
                // PageRefreshLayout's start index and rebuilds its request tag from that tab, all
                // before navigating.
                context.requestedTab = context.currentTabIndex();
                context.pageIndex = PageRefreshLayout.Companion.getStartIndex();
                context.categoryTag = context.buildRequestTag(context.requestedTab);
                Context ctx = context.requireContext();
                ctx.getClass();

                final String requestId = card.getRequestId();
                final String algorithmVersion = card.getAlgorithmVersion();
                // The second-to-last argument names the calling screen; the other branch passes
                // "LiveListFragment".
                DeepLinkRouter.Companion.startLiveDetail(ctx, card.getId(), card.getTitle(), requestId, sourceTag, cardPosition, algorithmVersion, "AnchorLiveFragment", cardExtra);
                return unit;
            default:
                // Any non-zero sourceType requires a LiveListFragment host, or this cast throws.
                final ShyBaseFragment listFragment = (LiveListFragment) host;
                ((View) obj).getClass();
                EventTracker eventTracker2 = EventTracker.INSTANCE;
                MMKVUtil.INSTANCE.putBoolean("retention_has_watched_live", true);
                eventTracker2.enqueueWithDefaults("live_room_click", trackProps, false);
                Context requireContext = listFragment.requireContext();
                requireContext.getClass();

                final String requestId2 = card.getRequestId();
                final String algorithmVersion2 = card.getAlgorithmVersion();
                DeepLinkRouter.Companion.startLiveDetail(requireContext, card.getId(), card.getTitle(), requestId2, sourceTag, cardPosition, algorithmVersion2, "LiveListFragment", cardExtra);
                return unit;
        }
    }
}
