/*
 * Holds a six-field protocol buffer message in which each field has a has-flag that decides
 * whether it is written and counted. mergeFrom reads tags until the input ends, and writeTo emits
 * the set fields in field-number order. computeSize must agree byte for byte with writeTo, and the
 * size is cached after it is first computed.
 */
package unnamed;

import java.io.IOException;

public final class TimedRecord extends ProtoMessage2 {
    public boolean hasKey;
    public String key;
    public boolean hasValue;
    public String value;
    public boolean hasTimestamp;
    public long timestamp;
    public boolean hasDuration;
    public long duration;
    public boolean hasFlag;
    public boolean flag;
    public boolean hasCount;
    public int count;
    /**
     * -1 means not yet computed. Setting fields afterwards does not reset it, so call computeSize
     * again after any change.
     */
    public int cachedSize = -1;

    @Override
    public int getSerializedSize() {
        if (cachedSize < 0) {
            computeSize();
        }
        return cachedSize;
    }

    @Override
    public ProtoMessage2 mergeFrom(ProtoReader reader) {
        while (true) {
            int tag = reader.readTag();
            // A tag is the field number shifted left by three, plus the wire type. 10 is field 1
            // length-delimited, 24 is field 3 varint and 48 is field 6 varint. A tag of 0 ends the
            // loop.
            if (tag == 0) {
                return this;
            } else if (tag == 10) {
                String v = reader.readString();
                hasKey = true;
                key = v;
            } else if (tag == 18) {
                String v = reader.readString();
                hasValue = true;
                value = v;
            } else if (tag == 24) {
                long v = reader.readInt64();
                hasTimestamp = true;
                timestamp = v;
            } else if (tag == 32) {
                long v = reader.readInt64();
                hasDuration = true;
                duration = v;
            } else if (tag == 40) {
                int v = reader.readInt32();
                hasFlag = true;
                // Any nonzero value reads as true.
                flag = v != 0;
            } else if (tag == 48) {
                int v = reader.readInt32();
                hasCount = true;
                count = v;
            } else if (!reader.skipField(tag)) {
                return this;
            }
        }
    }

    @Override
    public void writeTo(ProtoWriter writer) throws IOException {
        if (hasKey) {
            writer.writeString(1, key);
        }
        if (hasValue) {
            writer.writeString(2, value);
        }
        if (hasTimestamp) {
            writer.writeTag(3, 0);
            writer.writeRawVarint64(timestamp);
        }
        if (hasDuration) {
            writer.writeTag(4, 0);
            writer.writeRawVarint64(duration);
        }
        if (hasFlag) {
            // A boolean is written as a single varint byte, 0 or 1, which is why computeSize adds
            // 1 for it.
            writer.writeTag(5, 0);
            writer.writeRawVarint32(flag ? 1 : 0);
        }
        if (hasCount) {
            writer.writeInt32(6, count);
        }
    }

    @Override
    public int computeSize() {
        int size = 0;
        if (hasKey) {
            size = ProtoWriter.computeStringSize(1, key);
        }
        if (hasValue) {
            size += ProtoWriter.computeStringSize(2, value);
        }
        if (hasTimestamp) {
            size += ProtoWriter.computeTagSize(3) + ProtoWriter.computeRawVarint64Size(timestamp);
        }
        if (hasDuration) {
            size += ProtoWriter.computeTagSize(4) + ProtoWriter.computeRawVarint64Size(duration);
        }
        if (hasFlag) {
            size += ProtoWriter.computeTagSize(5) + 1;
        }
        if (hasCount) {
            size += ProtoWriter.computeInt32Size(6, count);
        }
        cachedSize = size;
        return size;
    }
}
