/*
 * A request-configuring function that adds two query parameters to a UrlRequest and returns Unit.
 * Kind selects the parameter names: kind 0 sends category and page, and any other kind sends the
 * same two values as sport and limit.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import com.drake.net.request.UrlRequest;

public final class RequestParamsBuilder implements Function1 {
    public final String category;
    /**
     * The page number for kind 0, the limit otherwise. For example, kind 1 built with ("football",
     * 20) adds sport=football and limit=20.
     */
    public final int amount;
    public final int kind;

    public RequestParamsBuilder(final String category, final int amount1, final int kind) {
        this.kind = kind;
        this.category = category;
        this.amount = amount1;
    }

    public final Object invoke(final Object obj) {
        UnitValue unit = UnitValue.INSTANCE;
        String category = this.category;
        int amount = this.amount;
        UrlRequest urlRequest = (UrlRequest) obj;
        switch (this.kind) {
            case 0:
                urlRequest.param("category", category);
                urlRequest.param("page", Integer.valueOf(amount));
                break;
            default:
                urlRequest.param("sport", category);
                urlRequest.param("limit", Integer.valueOf(amount));
        }
        return unit;
    }
}
