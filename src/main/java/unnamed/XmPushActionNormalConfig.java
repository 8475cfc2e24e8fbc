/*
 * Serializable struct with one required list field, normalConfigs, of NormalConfigItem structs.
 * write validates first, then emits a field header, a list header and each item, and ends with a
 * stop byte. read loops over field headers until a type-0 stop, fills the list from field 1, skips
 * every other field, and then validates. equals and compareTo both treat two absent lists as
 * equal.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class XmPushActionNormalConfig implements Serializable, Cloneable, StructBase {
  /**
   * Field descriptor for normalConfigs: type 15 with field id 1, the same type and id that read
   * checks for.
   */
  public static final FieldInfo NORMAL_CONFIGS_DESC = new FieldInfo((byte) 15, (short) 1);
  public List<NormalConfigItem> normalConfigs;

  @Override
  public final boolean equals(Object obj) {
    if (obj != null && (obj instanceof XmPushActionNormalConfig)) {
      XmPushActionNormalConfig that = (XmPushActionNormalConfig) obj;
      boolean this_present_normalConfigs = this.normalConfigs != null;
      boolean that_present_normalConfigs = that.normalConfigs != null;
      // Equal when both lists are null, or when both are present and equal by List.equals.
      if ((!this_present_normalConfigs && !that_present_normalConfigs) || (this_present_normalConfigs && that_present_normalConfigs && this.normalConfigs.equals(that.normalConfigs))) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("XmPushActionNormalConfig(");
    sb.append("normalConfigs:");
    if (this.normalConfigs == null) {
      sb.append("null");
    } else {
      sb.append(this.normalConfigs);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Runs before writing and at the end of reading, so a missing list fails in both directions,
   * with the struct text in the message.
   */
  public final void validate() throws RequiredFieldException {
    if (this.normalConfigs == null) {
      throw new RequiredFieldException("Required field 'normalConfigs' was not present! Struct: " + toString());
    }
  }

  @Override
  public final void write(ProtocolStream protocol) throws ParseExceptionBase {
    validate();
    protocol.getClass();
    if (this.normalConfigs != null) {
      protocol.writeFieldBegin(NORMAL_CONFIGS_DESC);
      int size = this.normalConfigs.size();
      // list header: element type (struct) and element count
      protocol.writeByte((byte) 12);
      protocol.writeI32(size);
      for (NormalConfigItem item : this.normalConfigs) {
        item.write(protocol);
      }
    }
    // A zero byte ends the struct's fields, matching the type-0 check that stops read.
    protocol.writeByte((byte) 0);
  }

  @Override
  public final int hashCode() {
    // A constant hash stays consistent with equals for any list contents.
    return 0;
  }

  @Override
  public final int compareTo(Object other) {
    XmPushActionNormalConfig otherConfig = (XmPushActionNormalConfig) other;
    if (!XmPushActionNormalConfig.class.equals(otherConfig.getClass())) {
      return XmPushActionNormalConfig.class.getName().compareTo(XmPushActionNormalConfig.class.getName());
    }
    // Ranks presence first: Boolean true orders after false, so a config with a list compares
    // greater than one without.
    int lastComparison = Boolean.valueOf(this.normalConfigs != null).compareTo(Boolean.valueOf(otherConfig.normalConfigs != null));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (this.normalConfigs != null && (lastComparison = MathUtils.compareLists(this.normalConfigs, otherConfig.normalConfigs)) != 0) {
      return lastComparison;
    }
    return 0;
  }

  @Override
  public final void read(ProtocolStream iprot) throws ParseExceptionBase {
    iprot.getClass();
    while (true) {
      FieldInfo schemeField = iprot.readFieldBegin();
      if (schemeField.type == 0) {
        validate();
        return;
      }
      switch (schemeField.id) {
        case 1:
          // A field 1 of any other type is skipped, leaving normalConfigs as it was before this
          // field.
          if (schemeField.type == 15) {
            int listSize = iprot.readListBegin().size;
            // The list is presized to the count from the list header, and it is replaced rather
            // than appended to if field 1 appears again.
            this.normalConfigs = new ArrayList<>(listSize);
            for (int i = 0; i < listSize; i++) {
              NormalConfigItem element = new NormalConfigItem();
              element.read(iprot);
              this.normalConfigs.add(element);
            }
            break;
          } else {
            TypeUtils.skip(iprot, schemeField.type);
            break;
          }
        default:
          TypeUtils.skip(iprot, schemeField.type);
          break;
      }
    }
  }
}
