package unnamed;

import java.lang.reflect.Type;

import com.dorvetor.qyty.data.MatchItem;
import com.dorvetor.qyty.ui.event.BasketballDetailFragment;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;
import kotlin.reflect.TypesJVMKt;

/**
 * Kotlin's type functions under the names the tree calls them by.
 */
public class TypeUtils {
    /**
     * The basketball detail page for a match: embedded in a live room (with that room's anchor), with or
     * without its section chips, opening on a chip. The fifth and last flags have no reader in the tree.
     */
    public static BasketballDetailFragment create(MatchItem item, boolean embedded, int anchorUid, boolean hideTopChips, boolean flag4, int initialChip, boolean flag6) {
        BasketballDetailFragment fragment = BasketballDetailFragment.newInstance(item);
        fragment.requireArguments().putBoolean("embedded", embedded);
        fragment.requireArguments().putInt("anchor_uid", anchorUid);
        fragment.requireArguments().putBoolean("hide_top_chips", hideTopChips);
        fragment.requireArguments().putInt("initial_chip", initialChip);
        return fragment;
    }

    public static Type toJavaType(KType type, boolean unused) {
        return TypesJVMKt.getJavaType(type);
    }

    public static KType typeOf(KClass c, boolean nullable) {
        return TypeFactory.create(c, nullable);
    }

    public static KType kotlinType(KClass c, boolean nullable) {
        return TypeFactory.create(c, nullable);
    }

    public static KType createType(KClass c, boolean nullable) {
        return TypeFactory.create(c, nullable);
    }

    public static <T> List<T> listOf(T element) {
        return CollectionsKt.listOf(element);
    }
}
