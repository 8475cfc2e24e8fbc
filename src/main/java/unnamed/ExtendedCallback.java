package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Combines BaseCallback and Function0 into one type without members.
 */
public interface ExtendedCallback extends BaseCallback, Function0 {
}
