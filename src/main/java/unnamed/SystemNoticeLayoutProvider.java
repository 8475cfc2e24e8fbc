/*
 * Ignores the item and position it receives and returns the item_system_notice_message layout id,
 * boxed as an Integer, for every call.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import androidx.annotation.NonNull;

import com.dorvetor.qytyxm.R;

public final class SystemNoticeLayoutProvider extends Lambda implements Function2 {
    public SystemNoticeLayoutProvider() {
        super(2);
    }

    @Override
    @NonNull
    public final Object invoke(Object item, Object position) {
        return R.layout.item_system_notice_message;
    }
}
