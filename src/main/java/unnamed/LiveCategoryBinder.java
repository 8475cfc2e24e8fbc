/*
 * Kotlin two-argument function that sets up a BindingAdapter for the anchor live category screen.
 * It registers a layout provider for each item class and then installs an
 * AnchorLiveCategoryHandler as the bind callback. Mode 0 covers the reservation page, reservation
 * item and more-card types, and any other mode covers the header and live card types. The
 * RecyclerView argument is cast but never used, and Unit is returned.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.BindingAdapter;
import com.dorvetor.qyty.data.AnchorLiveHeaderItem;
import com.dorvetor.qyty.data.LiveCardItem;
import com.dorvetor.qyty.data.LiveReservationItem;
import com.dorvetor.qyty.data.ReservationMoreCard;
import com.dorvetor.qyty.ui.live.AnchorLiveCategoryFragment;

import java.lang.reflect.Modifier;

public final class LiveCategoryBinder implements Function2 {
    public final int mode;
    public final AnchorLiveCategoryFragment fragment;

    public LiveCategoryBinder(AnchorLiveCategoryFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int mode = this.mode;
        kotlin.Unit unit = UnitValue.INSTANCE;
        AnchorLiveCategoryFragment fragment = this.fragment;
        BindingAdapter adapter = (BindingAdapter) first;
        RecyclerView view = (RecyclerView) second;
        switch (mode) {
            case 0:
                // Each class goes into the interface pool when Modifier reports it as an
                // interface, and into the type pool otherwise. The check is made per class, so
                // each provider lands in the pool matching that class's kind.
                if (Modifier.isInterface(LiveReservationPage.class.getModifiers())) {
                    adapter.getInterfacePool().put(Reflection.typeOf(LiveReservationPage.class), new LiveReservationPageLayout());
                } else {
                    adapter.getTypePool().put(Reflection.typeOf(LiveReservationPage.class), new LiveReservationPageLayout());
                }
                // For LiveReservationItem the two branches register different providers:
                // LiveReservationLayout in the interface pool and ReservationLayoutProvider in the
                // type pool.
                if (Modifier.isInterface(LiveReservationItem.class.getModifiers())) {
                    adapter.getInterfacePool().put(Reflection.typeOf(LiveReservationItem.class), new LiveReservationLayout());
                } else {
                    adapter.getTypePool().put(Reflection.typeOf(LiveReservationItem.class), new ReservationLayoutProvider());
                }
                if (Modifier.isInterface(ReservationMoreCard.class.getModifiers())) {
                    adapter.getInterfacePool().put(Reflection.typeOf(ReservationMoreCard.class), new LiveReservationMoreLayoutProvider());
                } else {
                    adapter.getTypePool().put(Reflection.typeOf(ReservationMoreCard.class), new LiveReservationMoreLayoutProvider());
                }
                // The handler gets mode 1 here and mode 0 in the other branch, so each list binds
                // with its own handler behavior.
                adapter.onBind(new AnchorLiveCategoryHandler(fragment, 1));
                return unit;
            default:
                if (Modifier.isInterface(AnchorLiveHeaderItem.class.getModifiers())) {
                    adapter.getInterfacePool().put(Reflection.typeOf(AnchorLiveHeaderItem.class), new AnchorLiveHeaderLayout());
                } else {
                    adapter.getTypePool().put(Reflection.typeOf(AnchorLiveHeaderItem.class), new AnchorLiveHeaderLayout());
                }
                if (Modifier.isInterface(LiveCardItem.class.getModifiers())) {
                    adapter.getInterfacePool().put(Reflection.typeOf(LiveCardItem.class), new LiveCardLayoutProvider());
                } else {
                    adapter.getTypePool().put(Reflection.typeOf(LiveCardItem.class), new LiveCardLayoutProvider());
                }
                adapter.onBind(new AnchorLiveCategoryHandler(fragment, 0));
                return unit;
        }
    }
}
