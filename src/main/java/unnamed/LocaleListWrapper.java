/*
 * Wraps a LocaleList and delegates equality, hashing and string form to it, so two wrappers
 * compare by their lists.
 */
package unnamed;

import android.os.LocaleList;

public final class LocaleListWrapper {
    public final LocaleList localeList;

    public LocaleListWrapper(LocaleList localeList) {
        this.localeList = localeList;
    }

    @Override
    public final boolean equals(Object other) {
        // other is cast without a type or null check, so it must be a non-null LocaleListWrapper.
        LocaleList otherList = ((LocaleListWrapper) other).localeList;
        return localeList.equals(otherList);
    }

    @Override
    public final int hashCode() {
        return localeList.hashCode();
    }

    @Override
    public final String toString() {
        return localeList.toString();
    }
}
