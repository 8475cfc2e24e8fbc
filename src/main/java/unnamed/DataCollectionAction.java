/*
 * Holds a list of DataCollectionItem records and reads, writes, compares and validates it over a
 * PushProtocol field stream. read loops over field headers until a field of type 0 ends the
 * struct, then validates. write validates first, so a null list throws StructValidationException
 * in both directions. Field id 1 with type 15 carries the list, and read skips every other field.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class DataCollectionAction implements PushStruct, Serializable, Cloneable {
    /**
     * Header written before the list: type 15 with id 1, the same pair read accepts.
     */
    public static final FieldHeader STRUCT_DESC = new FieldHeader((byte) 15, (short) 1);
    public List<DataCollectionItem> dataCollectionItems;

    /**
     * Both read and write call this, so a struct with no list can neither finish decoding nor be
     * encoded.
     */
    public final void validate() throws StructValidationException {
        if (this.dataCollectionItems == null) {
            throw new StructValidationException("Required field 'dataCollectionItems' was not present! Struct: ".concat(String.valueOf(this)));
        }
    }

    @Override
    public final void read(PushProtocol protocol) throws PushException {
        // Calling getClass() throws NullPointerException at once when protocol is null.
        protocol.getClass();
        while (true) {
            FieldHeader header = protocol.readFieldBegin();
            byte type = header.type;
            if (type == 0) {
                validate();
                return;
            }
            int id = header.id;
            // Unknown ids, and id 1 with a type other than 15, go through TypeUtils.skip, so
            // unexpected fields do not stop parsing.
            if (id != 1) {
                TypeUtils.skip(protocol, type);
            } else if (type == 15) {
                ListHeader listHeader = protocol.readListBegin();
                // A repeated id-1 field replaces the earlier list rather than appending to it.
                this.dataCollectionItems = new ArrayList<>(listHeader.size);
                for (int i = 0; i < listHeader.size; i++) {
                    DataCollectionItem item = new DataCollectionItem();
                    item.read(protocol);
                    this.dataCollectionItems.add(item);
                }
            } else {
                TypeUtils.skip(protocol, type);
            }
        }
    }

    @Override
    public final int compareTo(Object obj) {
        DataCollectionAction dataCollectionAction = (DataCollectionAction) obj;
        if (!DataCollectionAction.class.equals(dataCollectionAction.getClass())) {
            return DataCollectionAction.class.getName().compareTo(DataCollectionAction.class.getName());
        }
        // Boolean false sorts below true, so an action with no list orders before one that has a
        // list. When both lists are null the result is 0; otherwise MathUtils.compareLists
        // compares them.
        int compareTo = Boolean.valueOf(this.dataCollectionItems != null).compareTo(Boolean.valueOf(dataCollectionAction.dataCollectionItems != null));
        if (compareTo != 0) {
            return compareTo;
        }
        List<DataCollectionItem> list = this.dataCollectionItems;
        if (list == null) {
            return 0;
        }
        int d = MathUtils.compareLists(list, dataCollectionAction.dataCollectionItems);
        return d != 0 ? d : 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null || !(obj instanceof DataCollectionAction)) {
            return false;
        }
        DataCollectionAction dataCollectionAction = (DataCollectionAction) obj;
        List<DataCollectionItem> list = this.dataCollectionItems;
        boolean z = true;
        boolean z2 = list != null;
        List<DataCollectionItem> list2 = dataCollectionAction.dataCollectionItems;
        if (list2 == null) {
            z = false;
        }
        // Two null lists count as equal, and one null with one non-null as unequal. Otherwise
        // List.equals decides.
        if (z2 || z) {
            return z2 && z && list.equals(list2);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final void write(PushProtocol protocol) throws PushException {
        validate();
        protocol.getClass();
        if (this.dataCollectionItems != null) {
            protocol.writeFieldBegin(STRUCT_DESC);
            int size = this.dataCollectionItems.size();
            // The list header is written inline: element type 12, then the count as an i32, then
            // each item's own encoding.
            protocol.writeByte((byte) 12);
            protocol.writeI32(size);
            for (DataCollectionItem item : this.dataCollectionItems) {
                item.write(protocol);
            }
        }
        // The trailing zero byte ends the struct, matching the type-0 stop that read's loop waits
        // for.
        protocol.writeByte((byte) 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("XmPushActionCollectData(");
        sb.append("dataCollectionItems:");
        List<DataCollectionItem> list = this.dataCollectionItems;
        if (list == null) {
            sb.append("null");
        } else {
            sb.append(list);
        }
        sb.append(")");
        return sb.toString();
    }
}
