/*
 * Function object for a match result's next(). It searches the same input again from the previous
 * match's end, using a new matcher from the same pattern, and returns null once no match remains.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import java.util.regex.Matcher;

public final class MatchNextFunction extends FunctionReferenceBase implements Function1 {
    public static final MatchNextFunction NEXT_MATCH = new MatchNextFunction(1, ApiResponse.class, "next", "next()Lkotlin/text/MatchResult;", 0);

    @Override
    public Object invoke(Object p0) {
        ApiResponse p02 = (ApiResponse) p0;
        CharSequence input = p02.input;
        Matcher matcher = p02.matcher;
        // An empty match advances by one so the next search cannot loop in place.
        int start = matcher.end() + (matcher.end() == matcher.start() ? 1 : 0);
        // After an empty match at the very end, start is the length plus one, for example 3 for
        // "ab". Matcher.find would throw for that start, so null is returned instead.
        if (start <= input.length()) {
            Matcher matcher2 = matcher.pattern().matcher(input);
            if (!matcher2.find(start)) {
                return null;
            }
            return new ApiResponse(matcher2, input);
        }
        return null;
    }

    public MatchNextFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
