/*
 * Read-only, random-access List view over an array of enum constants, indexed by ordinal.
 * Membership and index lookups use a constant's ordinal as the index and confirm the hit by
 * identity. Java serialization writes an EnumEntriesSerialized proxy in its place and rejects
 * direct deserialization.
 */
package unnamed;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.RandomAccess;

public final class EnumEntryList extends AbstractList2 implements ReadOnlyList, RandomAccess, Serializable {
    private final Enum[] entries;

    public EnumEntryList(Enum[] enumArr) {
        super(0);
        enumArr.getClass();
        this.entries = enumArr;
    }

    private final void readObject(ObjectInputStream objectInputStream) throws InvalidObjectException {
        throw new InvalidObjectException("Deserialization is supported via proxy only");
    }

    private final Object writeReplace() {
        return new EnumEntriesSerialized(this.entries);
    }

    @Override
    public final boolean contains(Object obj) {
        // Arguments that are not enums, including null, are reported as absent.
        Enum e = (Enum) (!(obj instanceof Enum) ? null : obj);
        if (e == null) {
            return false;
        }
        Enum[] enumArr = this.entries;
        // A constant of a different enum with ordinal 1 fetches entry 1 here, which differs by
        // identity, so the result is false.
        return ((Enum) CollectionUtil.elementAt(e.ordinal(), enumArr)) == e;
    }

    @Override
    public final Object get(int i) {
        ListCompanion listCompanion = Companion;
        Enum[] enumArr = this.entries;
        int length = enumArr.length;
        listCompanion.getClass();
        // Rejects an index outside 0 to length minus 1 before the array is read.
        ListCompanion.checkElementIndex(i, length);
        return this.entries[i];
    }

    @Override
    public final int getSize() {
        return this.entries.length;
    }

    @Override
    public final int indexOf(Object obj) {
        Enum e = (Enum) (!(obj instanceof Enum) ? null : obj);
        if (e == null) {
            return -1;
        }
        int ordinal = e.ordinal();
        Enum[] enumArr = this.entries;
        if (((Enum) CollectionUtil.elementAt(ordinal, enumArr)) != e) {
            return -1;
        }
        return ordinal;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        Enum e = (Enum) (!(obj instanceof Enum) ? null : obj);
        if (e == null) {
            return -1;
        }
        // Enum constants are unique within the array, so the last index equals the first, and this
        // repeats indexOf.
        int ordinal = e.ordinal();
        Enum[] enumArr = this.entries;
        if (((Enum) CollectionUtil.elementAt(ordinal, enumArr)) != e) {
            return -1;
        }
        return ordinal;
    }
}
