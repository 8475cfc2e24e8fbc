/*
 * Decides for each type whether a JSON value adapter should skip it. Anonymous and local classes
 * that are not enums get an ExcludingAdapter that skips both directions. Every other type triggers
 * notifyExclusions for serialization and then deserialization, after which the factory returns
 * null. INSTANCE starts with empty exclusion lists.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ExclusionTypeAdapterFactory implements AdapterFactory, Cloneable {
    public static final ExclusionTypeAdapterFactory INSTANCE;
    public List serializationExclusions;
    public List deserializationExclusions;

    static {
        ExclusionTypeAdapterFactory factory = new ExclusionTypeAdapterFactory();
        factory.deserializationExclusions = Collections.EMPTY_LIST;
        factory.serializationExclusions = Collections.EMPTY_LIST;
        INSTANCE = factory;
    }

    @Override
    public final ValueAdapter create(JsonMapper gson, TypeDescriptor typeToken) {
        Class<Enum> enumType = Enum.class;
        Class<Object> rawType = typeToken.getRawType();
        boolean canSkipEnum = enumType.isAssignableFrom(rawType);
        // Example: an anonymous Runnable is excluded, but an enum constant with a body, itself an
        // anonymous class, is not, because the enum check comes first.
        boolean excluded = !canSkipEnum && (rawType.isAnonymousClass() || rawType.isLocalClass());
        boolean skipSerialize;
        if (!excluded) {
            notifyExclusions(true);
            skipSerialize = false;
        } else {
            skipSerialize = true;
        }
        boolean skipDeserialize;
        if (!excluded) {
            notifyExclusions(false);
            skipDeserialize = false;
        } else {
            skipDeserialize = true;
        }
        if (skipSerialize || skipDeserialize) {
            // Argument order puts skipDeserialize before skipSerialize; here both equal excluded.
            return new ExcludingAdapter(this, skipDeserialize, skipSerialize, gson, typeToken);
        }
        // Null means this factory supplies no adapter for the type.
        return null;
    }

    public final void notifyExclusions(boolean serialize) {
        // Only the first list element is touched: getClass throws on a null entry, then
        // ExclusionRules.evaluate runs once. An empty list returns at once.
        Iterator iterator = (serialize ? serializationExclusions : deserializationExclusions).iterator();
        if (!iterator.hasNext()) {
            return;
        }
        iterator.next().getClass();
        ExclusionRules.evaluate();
    }

    @Override
    public final Object clone() {
        try {
            // Object.clone is shallow, so the copy shares both exclusion lists with the original.
            return (ExclusionTypeAdapterFactory) super.clone();
        } catch (CloneNotSupportedException e) {
            Errors.handle(e);
            return null;
        }
    }
}
