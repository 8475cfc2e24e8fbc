/*
 * Value holder for a list of live reservation items, with equality, hash code and string form
 * taken from the list alone. The constructor rejects a null list through getClass, so hashCode
 * never sees null.
 */
package unnamed;

import java.util.List;

public final class LiveReservationPage {
    public final List items;
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LiveReservationPage)) {
            return false;
        }
        LiveReservationPage other = (LiveReservationPage) obj;
        return ObjectUtils.equal(this.items, other.items);
    }
    @Override
    public final int hashCode() {
        return this.items.hashCode();
    }
    @Override
    public final String toString() {
        return "LiveReservationPage(items=" + this.items + ")";
    }
    public LiveReservationPage(List list) {
        list.getClass();
        this.items = list;
    }
}
