/*
 * Converts one object into another, and the classId given at construction picks the conversion.
 * Most ids wrap a single Media3 call: one that turns an object into a Bundle, rebuilds it from
 * one, or passes an extractor, track, label, clock or pair to a factory. Two ids hold inline
 * logic: 23 quotes a string when needed, and 24 copies a collection into an immutable multiset.
 * The argument is cast to the type the chosen case expects, so an input of the wrong type throws
 * ClassCastException.
 */
package unnamed;

import android.os.Bundle;
import android.util.Pair;

import androidx.media3.common.Format;
import androidx.media3.common.Label;
import androidx.media3.common.MediaItem;
import androidx.media3.common.StreamKey;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.audio.DefaultGainProvider;
import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.Clock;
import androidx.media3.exoplayer.MediaExtractorCompatInternal;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.source.BundledExtractorsAdapter;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.mp4.Mp4Extractor;
import androidx.media3.extractor.mp4.Track;
import androidx.media3.session.CommandButton;

import java.util.Collection;
import java.util.Objects;
import java.util.Set;

public final class ValueMapper implements Function12 {
    /**
     * Selects the branch of apply and never changes after construction. Any id outside 0 to 28,
     * including a negative one, reaches the default branch.
     */
    public final int classId;

    public ValueMapper(int i) {
        this.classId = i;
    }

    /**
     * Paired cases undo each other; for example, 7 writes a TrackGroupArray to a Bundle and 9
     * reads it back, and 8/10, 12/13, 15/16, 19/21 and 20/22 pair the same way. Cases 1, 2, 5, 7,
     * 8, 12, 15, 17, 19 and 20 call instance methods, so a null input throws NullPointerException.
     */
    @Override
    public final Object apply(Object obj) {
        int i = this.classId;
        switch (i) {
            case 0:
                return BundledExtractorsAdapter.a((Extractor) obj);
            case 1:
                return ((CommandButton) obj).toBundle();
            case 2:
                return ((Cue) obj).toSerializableBundle();
            case 3:
                return CueGroup.a((Cue) obj);
            case 4:
                return Cue.fromBundle((Bundle) obj);
            case 5:
                return ((Cue) obj).toBinderBasedBundle();
            case 6:
                return DefaultGainProvider.Builder.b((Pair) obj);
            case 7:
                return ((TrackGroupArray) obj).toBundle();
            case 8:
                return ((DefaultTrackSelector.SelectionOverride) obj).toBundle();
            case 9:
                return TrackGroupArray.fromBundle((Bundle) obj);
            case 10:
                return DefaultTrackSelector.SelectionOverride.fromBundle((Bundle) obj);
            case 11:
                return new DefaultAnalyticsCollector((Clock) obj);
            case 12:
                return ((Label) obj).toBundle();
            case 13:
                return Label.fromBundle((Bundle) obj);
            case 14:
                return Format.a((Label) obj);
            case 15:
                return ((MediaItem) obj).toBundle();
            case 16:
                return MediaItem.fromBundle((Bundle) obj);
            case 17:
                return ((MediaItem) obj).toBundleIncludeLocalConfiguration();
            case 18:
                return MediaExtractorCompatInternal.a((Extractor) obj);
            case 19:
                return ((StreamKey) obj).toBundle();
            case 20:
                return ((MediaItem.SubtitleConfiguration) obj).toBundle();
            case 21:
                return StreamKey.fromBundle((Bundle) obj);
            case 22:
                return MediaItem.SubtitleConfiguration.fromBundle((Bundle) obj);
            case 23:
                // Returns the value as is when every character is safe, otherwise quotes and escapes it
                String str = (String) obj;
                CharPredicate safe = Matchers.safe;
                boolean allSafe = true;
                // Scans from the last character backwards and stops at the first one the predicate
                // rejects. A scan that finds none leaves allSafe true.
                for (int i3 = str.length() - 1; i3 >= 0; i3--) {
                    if (!safe.matches(str.charAt(i3))) {
                        allSafe = false;
                        break;
                    }
                }
                // An empty string passes the scan but is still quoted, giving a pair of double
                // quotes, so the result is never empty.
                if (allSafe && !str.isEmpty()) {
                    return str;
                }
                // The 16 extra chars of capacity leave room for the two quotes and a few escapes.
                // The builder grows if more are needed.
                StringBuilder sb = new StringBuilder(str.length() + 16);
                sb.append('\"');
                for (int i2 = 0; i2 < str.length(); i2++) {
                    char charAt = str.charAt(i2);
                    // Only carriage return, backslash and double quote get a backslash before
                    // them, and every other character, newline included, is copied unchanged.
                    // Example, once quoting is chosen: the input a"b becomes "a\"b" with the
                    // surrounding quotes.
                    if (charAt == '\r' || charAt == '\\' || charAt == '\"') {
                        sb.append('\\');
                    }
                    sb.append(charAt);
                }
                sb.append('\"');
                return sb.toString();
            case 24:
                // Copies the collection into an immutable multiset
                Collection collection = (Collection) obj;
                // An input that is already an ImmutableMultisetBase is returned as is, without a
                // copy.
                if (collection instanceof ImmutableMultisetBase) {
                    return (ImmutableMultisetBase) collection;
                }
                boolean z = collection instanceof ImmutableMultisetBase;
                // For a plain collection, init receives 11 rather than a value taken from the
                // collection's size.
                int size = z ? ((ElementList) ((CountedMultiset) (ImmutableMultisetBase) collection).buildAsList()).size() : 11;
                MultisetBuilder multisetBuilder = new MultisetBuilder();
                multisetBuilder.shared = false;
                CountMap countMap = new CountMap();
                countMap.init(size);
                multisetBuilder.contents = countMap;
                Objects.requireNonNull(countMap);
                if (z) {
                    ImmutableMultisetBase source = (ImmutableMultisetBase) collection;
                    CountMap countMap2 = source instanceof CountedMultiset ? ((CountedMultiset) source).countMap : null;
                    if (countMap2 != null) {
                        multisetBuilder.contents.ensureCapacity(Math.max(multisetBuilder.contents.size, countMap2.size));
                        for (int index = countMap2.size == 0 ? -1 : 0; index >= 0; index = index + 1 < countMap2.size ? index + 1 : -1) {
                            Checks.checkIndex(index, countMap2.size);
                            Object obj2 = countMap2.keys[index];
                            Checks.checkIndex(index, countMap2.size);
                            multisetBuilder.addWithCount(countMap2.counts[index], obj2);
                        }
                    } else {
                        Set entries = source.asImmutableList();
                        multisetBuilder.contents.ensureCapacity(Math.max(multisetBuilder.contents.size, entries.size()));
                        for (MultisetEntry multisetEntry : (Iterable<MultisetEntry>) source.asImmutableList()) {
                            Object obj3 = multisetEntry.element;
                            multisetBuilder.addWithCount(multisetEntry.getCount(), obj3);
                        }
                    }
                } else {
                    // Elements go to add one at a time in iteration order, so duplicates reach the
                    // builder as repeated add calls, not as counts.
                    for (Object element : collection) {
                        multisetBuilder.add(element);
                    }
                }
                Objects.requireNonNull(multisetBuilder.contents);
                ImmutableMultisetBase result;
                // An empty input returns the shared EMPTY constant instead of a new
                // CountedMultiset.
                if (multisetBuilder.contents.size == 0) {
                    result = CountedMultiset.EMPTY;
                } else {
                    // The builder marks its map as shared just before the new CountedMultiset
                    // takes it over.
                    multisetBuilder.shared = true;
                    result = new CountedMultiset(multisetBuilder.contents);
                }
                return result;
            case 25:
                return Mp4Extractor.a((Track) obj);
            case 26:
                return Timeline.Window.fromBundle((Bundle) obj);
            case 27:
                return Timeline.Period.fromBundle((Bundle) obj);
            case 28:
                return Format.fromBundle((Bundle) obj);
            // Any id not listed above, for example 29 or -1, casts the input to TrackGroup here.
            default:
                return TrackGroupArray.a((TrackGroup) obj);
        }
    }
}
