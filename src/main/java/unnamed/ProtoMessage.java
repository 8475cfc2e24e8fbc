/*
 * Two message shapes in one class, encoded in the protobuf wire format with fields 1 to 3. variant
 * 0 stores field 3 as a nested SubMessage; any other variant stores it as a string. Reading,
 * writing and sizing all branch on variant in the same way. Each has-flag records whether its
 * field is present, and only present fields are written or counted.
 */
package unnamed;

import java.io.IOException;

public final class ProtoMessage extends ProtoMessage2 {
    /**
     * -1 means the size has not been computed; computeSize() stores its result here.
     */
    public int cachedSize = -1;
    public String field1;
    public boolean hasField1;
    public String field2;
    public boolean hasField2;
    public Object field3;
    public boolean hasField3;
    public final int variant;

    public ProtoMessage(int i) {
        super();
        this.variant = i;
    }

    @Override
    public final int getSerializedSize() {
        // Returns the cached size when there is one, so fields changed after a computeSize() call
        // are not counted until computeSize() runs again.
        switch (this.variant) {
            case 0:
                int i = this.cachedSize;
                if (i < 0) {
                    return computeSize();
                }
                return i;
            default:
                int i2 = this.cachedSize;
                if (i2 < 0) {
                    return computeSize();
                }
                return i2;
        }
    }

    @Override
    public final ProtoMessage2 mergeFrom(CodedInput input) {
        switch (this.variant) {
            case 0:
                while (true) {
                    // Tags follow the protobuf rule (field << 3) | wire type: 10, 18 and 26 are
                    // fields 1, 2 and 3 with length-delimited type 2, e.g. 18 = (2 << 3) | 2. A
                    // tag of 0 means the input has ended.
                    int b = input.readTag();
                    if (b == 0) {
                        return this;
                    }
                    // A field that appears twice keeps the later value.
                    if (b == 10) {
                        this.field1 = input.readString();
                        this.hasField1 = true;
                    } else if (b == 18) {
                        this.field2 = input.readString();
                        this.hasField2 = true;
                    } else if (b == 26) {
                        SubMessage subMessage = new SubMessage();
                        input.readMessage(subMessage);
                        this.field3 = subMessage;
                        this.hasField3 = true;
                    } else if (!input.skipField(b)) {
                        return this;
                    }
                }
            default:
                while (true) {
                    int b2 = input.readTag();
                    if (b2 == 0) {
                        return this;
                    }
                    if (b2 == 10) {
                        this.field1 = input.readString();
                        this.hasField1 = true;
                    } else if (b2 == 18) {
                        this.field2 = input.readString();
                        this.hasField2 = true;
                    } else if (b2 == 26) {
                        // In this variant the same tag 26 is read as a plain string, not as a
                        // nested message.
                        this.field3 = input.readString();
                        this.hasField3 = true;
                    } else if (!input.skipField(b2)) {
                        return this;
                    }
                }
        }
    }

    @Override
    public final void writeTo(CodedOutput output) throws IOException {
        switch (this.variant) {
            case 0:
                // Fields are written in field-number order, and only those whose has-flag is set.
                if (this.hasField1) {
                    output.writeString(1, this.field1);
                }
                if (this.hasField2) {
                    output.writeString(2, this.field2);
                }
                if (this.hasField3) {
                    // Requires field3 to hold a SubMessage when variant is 0 and a String
                    // otherwise, or the cast throws ClassCastException.
                    output.writeMessage(3, (SubMessage) this.field3);
                    return;
                }
                return;
            default:
                if (this.hasField1) {
                    output.writeString(1, this.field1);
                }
                if (this.hasField2) {
                    output.writeString(2, this.field2);
                }
                if (this.hasField3) {
                    output.writeString(3, (String) this.field3);
                    return;
                }
                return;
        }
    }

    @Override
    public final int computeSize() {
        int i;
        int i2 = this.variant;
        int i3 = 0;
        switch (i2) {
            case 0:
                if (this.hasField1) {
                    i = CodedOutput.computeStringSize(1, this.field1) + 0;
                } else {
                    i = 0;
                }
                if (this.hasField2) {
                    i += CodedOutput.computeStringSize(2, this.field2);
                }
                if (this.hasField3) {
                    i += CodedOutput.computeMessageSize(3, (SubMessage) this.field3);
                }
                this.cachedSize = i;
                return i;
            default:
                if (this.hasField1) {
                    i3 = CodedOutput.computeStringSize(1, this.field1) + 0;
                }
                if (this.hasField2) {
                    i3 += CodedOutput.computeStringSize(2, this.field2);
                }
                if (this.hasField3) {
                    i3 += CodedOutput.computeStringSize(3, (String) this.field3);
                }
                this.cachedSize = i3;
                return i3;
        }
    }
}
