/*
 * Fills request parameters from a captured id and string, with the variant choosing the request
 * shape. Variant 0 sends a recipient id plus optional text, variant 1 sends a recipient id plus an
 * image URL, and any other value builds an anchor search query capped at 50 results.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import com.drake.net.request.BodyRequest;
import com.drake.net.request.UrlRequest;

public final class ParamsInitializer implements Function1 {
    public final long $matchUid;
    public final int variant;
    public final String $searchText;

    public ParamsInitializer(int i, long j, String str) {
        this.variant = i;
        this.$matchUid = j;
        this.$searchText = str;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                BodyRequest bodyRequest = (BodyRequest) obj;
                bodyRequest.param("toUid", Long.valueOf(this.$matchUid));
                String content = this.$searchText;
                // Blank text is left out, so variant 0 may send only toUid.
                if (!StringUtils.isBlank(content)) {
                    bodyRequest.param("content", content);
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                BodyRequest imageRequest = (BodyRequest) obj;
                imageRequest.param("toUid", Long.valueOf(this.$matchUid));
                // The image URL is sent without any blank check.
                imageRequest.param("imageUrl", this.$searchText);
                return kotlin.Unit.INSTANCE;
            default:
                UrlRequest urlRequest = (UrlRequest) obj;
                long anchorUid = this.$matchUid;
                // Zero or negative ids are skipped; example: id 0 with name "abc" sends
                // anchor_name, match_id and limit but no anchor_uid.
                if (anchorUid > 0) {
                    urlRequest.param("anchor_uid", Long.valueOf(anchorUid));
                }
                String anchorName = this.$searchText;
                if (!StringUtils.isBlank(anchorName)) {
                    urlRequest.param("anchor_name", StringUtils.trim(anchorName).toString());
                }
                urlRequest.param("match_id", "");
                urlRequest.param("limit", Integer.valueOf(50));
                return kotlin.Unit.INSTANCE;
        }
    }
}
