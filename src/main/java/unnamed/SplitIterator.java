/*
 * Splits a character sequence into strings one piece at a time. It splits either at any character
 * a predicate accepts (strategyType 0) or at each occurrence of a fixed separator string (any
 * other type). hasNext finds and caches the next piece; next hands it out and resets the state so
 * the following call searches again. Each piece is trimmed at both ends, and empty separator
 * matches at the current position are skipped one character forward. When limit reaches 1, the
 * last piece takes the rest of the input.
 */
package unnamed;

import java.util.Iterator;

public final class SplitIterator implements Iterator {
    /**
     * The piece cached by hasNext until next takes it; null at other times.
     */
    public String nextItem;
    public final int strategyType;
    public final SplitStrategy strategy;
    /**
     * Set to 1 once a piece is cached, 2 after next consumes it, 3 when the input is used up, and
     * 4 while a search runs.
     */
    public int state;
    public final kj trimmer;
    public final CharSequence input;
    /**
     * Pieces still allowed. Each piece decrements it, and at 1 the piece swallows the rest.
     * Example: a start of 0 goes to -1, -2 and so on, never 1, so there is no cap.
     */
    public int limit = 0;
    /**
     * Index where the next separator search begins; -1 once the end of the input has been
     * consumed.
     */
    public int searchStart = 0;

    public SplitIterator(SplitStrategy splitStrategy, SplitterConfig splitterConfig, CharSequence input, int strategyType) {
        this.strategyType = strategyType;
        this.strategy = splitStrategy;
        this.state = 2;
        this.trimmer = splitterConfig.trimmer;
        this.limit = splitterConfig.limit;
        this.input = input;
    }

    @Override
    public final boolean hasNext() {
        String subSequence;
        CacheDirs.checkState(this.state != 4);
        int i = EnumHelper.ordinal(this.state);
        // A cached piece answers true and an exhausted input answers false, both without searching
        // again.
        if (i != 0) {
            if (i != 2) {
                this.state = 4;
                // start stays fixed while zero-length matches are skipped, so a skipped empty
                // match does not split the piece.
                int start = this.searchStart;
                while (true) {
                    int end = this.searchStart;
                    if (end == -1) {
                        this.state = 3;
                        subSequence = null;
                        break;
                    }
                    int type = this.strategyType;
                    SplitStrategy splitStrategy = this.strategy;
                    CharSequence charSequence = this.input;
                    // Find the start of the next separator, or -1 if there is none
                    search:
                    switch (type) {
                        case 0: {
                            // Type 0 needs a ServiceHub whose target is a CharPredicate.
                            CharPredicate charPredicate = (CharPredicate) ((ServiceHub) splitStrategy).target;
                            int length = charSequence.length();
                            CacheDirs.checkIndex(end, length);
                            for (; end < length; end++) {
                                if (charPredicate.matches(charSequence.charAt(end))) {
                                    break search;
                                }
                            }
                            end = -1;
                            break;
                        }
                        default: {
                            String str = ((VivoPushRegIdListener) splitStrategy).regId;
                            int length2 = str.length();
                            // Last index where the whole separator still fits. Example: input
                            // length 10 with a separator of length 3 gives 7.
                            int lastStart = charSequence.length() - length2;
                            positions:
                            while (end <= lastStart) {
                                for (int j = 0; j < length2; j++) {
                                    // On the first mismatching character, the next candidate
                                    // position is tried.
                                    if (charSequence.charAt(j + end) != str.charAt(j)) {
                                        end++;
                                        continue positions;
                                    }
                                }
                                break search;
                            }
                            end = -1;
                            break;
                        }
                    }
                    // With no separator left, the piece runs to the end, and searchStart -1 makes
                    // the following search finish.
                    if (end == -1) {
                        end = charSequence.length();
                        this.searchStart = -1;
                    } else {
                        int separatorEnd;
                        switch (type) {
                            case 0:
                                // A predicate match is always one character wide.
                                separatorEnd = end + 1;
                                break;
                            default:
                                separatorEnd = ((VivoPushRegIdListener) splitStrategy).regId.length() + end;
                                break;
                        }
                        this.searchStart = separatorEnd;
                    }
                    int nextStart = this.searchStart;
                    // Only a zero-length separator string can end where the search began, since a
                    // predicate match always advances by one.
                    if (nextStart == start) {
                        // Empty match at the current position: move on by one character
                        nextStart++;
                        this.searchStart = nextStart;
                        if (nextStart > charSequence.length()) {
                            this.searchStart = -1;
                        }
                        continue;
                    }
                    // Characters for which trimmer.c returns true are dropped from both ends.
                    // Example: "a, b" split on "," with spaces trimmed gives "a" and then "b".
                    while (start < end && this.trimmer.c(charSequence.charAt(start))) {
                        start++;
                    }
                    while (end > start && this.trimmer.c(charSequence.charAt(end - 1))) {
                        end--;
                    }
                    int remaining = this.limit;
                    // The final allowed piece extends to the end of the input, ignoring later
                    // separators, and only its tail is trimmed again.
                    if (remaining == 1) {
                        end = charSequence.length();
                        this.searchStart = -1;
                        while (end > start && this.trimmer.c(charSequence.charAt(end - 1))) {
                            end--;
                        }
                    } else {
                        this.limit = remaining - 1;
                    }
                    subSequence = charSequence.subSequence(start, end).toString();
                    break;
                }
                this.nextItem = subSequence;
                // Returns true unless the loop above found the input exhausted.
                if (this.state != 3) {
                    this.state = 1;
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            // Resetting to 2 makes the next hasNext search for a new piece.
            this.state = 2;
            String str = this.nextItem;
            this.nextItem = null;
            return str;
        }
        ThrowHelper.throwNoSuchElement();
        return null;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
