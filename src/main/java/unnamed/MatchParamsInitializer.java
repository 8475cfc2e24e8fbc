/*
 * Kotlin function that adds match query parameters to a UrlRequest: ids only when positive, names
 * only when not blank, and match_id always as an empty string.
 */
package unnamed;

import com.drake.net.request.UrlRequest;
import kotlin.jvm.functions.Function1;

public final class MatchParamsInitializer implements Function1 {
    public final String anchorName;
    public final int anchorUid;
    public final int liveId;
    public final String sport;

    public MatchParamsInitializer(int liveId, int anchorUid, String anchorName, String sport) {
        this.liveId = liveId;
        this.anchorUid = anchorUid;
        this.anchorName = anchorName;
        this.sport = sport;
    }

    @Override
    public final Object invoke(Object request) {
        // Zero or negative ids are left out: liveId 0 with anchorUid 12 sends anchor_uid=12 alone.
        if (this.liveId > 0) {
            ((UrlRequest) request).param("live_id", Integer.valueOf(this.liveId));
        }
        if (this.anchorUid > 0) {
            ((UrlRequest) request).param("anchor_uid", Integer.valueOf(this.anchorUid));
        }
        if (!StringUtils.isBlank(this.anchorName)) {
            ((UrlRequest) request).param("anchor_name", this.anchorName);
        }
        if (!StringUtils.isBlank(this.sport)) {
            ((UrlRequest) request).param("sport", this.sport);
        }
        ((UrlRequest) request).param("match_id", "");
        return UnitValue.INSTANCE;
    }
}
