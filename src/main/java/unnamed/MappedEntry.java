/*
 * Exposes a base entry's key unchanged and computes the value from the base key and value through
 * the transform each time it is read.
 */
package unnamed;

import java.util.Map;

/**
 * 变换式条目
 * <p>
 * 基于基础条目的键和值，通过变换函数计算出新的值
 */
public final class MappedEntry extends EntryBase {
    public final Map.Entry entry;
    public final EntryTransform transform;

    public MappedEntry(Map.Entry baseEntry, EntryTransform transformation) {
        super(0);
        this.entry = baseEntry;
        this.transform = transformation;
    }

    @Override
    public final Object getKey() {
        return entry.getKey();
    }

    @Override
    public final Object getValue() {
        Map.Entry baseEntry = entry;
        // Nothing is cached: every call runs the transform again on the base entry's current
        // value.
        return transform.transformEntry(baseEntry.getKey(), baseEntry.getValue());
    }
}
