/*
 * Lazily splits the input's text into the ranges between matches, yielding each range once.
 * hasNext and next share a three-state flag: -1 means not yet computed, 1 means a range is ready,
 * 0 means finished, and calculateNext fills nextRange and moves the search position. A positive
 * limit caps the number of ranges, the last covering the rest of the text.
 */
package unnamed;

import java.util.Iterator;

public final class RegexMatchIterator implements Iterator, IteratorMarker {
    public final RegexInput input;
    public IntRange nextRange;
    /**
     * Counts calls of calculateNext that got past the negative-position check; compared with the
     * input's limit.
     */
    public int matchCount = 0;
    /**
     * Where the matcher looks next; -1 marks that the final range has been produced.
     */
    public int searchPosition;
    /**
     * Start of the range being built, which is the end of the previous match.
     */
    public int searchStart;
    public int state;

    public RegexMatchIterator(RegexInput regexInput) {
        this.input = regexInput;
        this.state = -1;
        int coerceIn = MathUtils.coerceIn(0, 0, regexInput.text.length());
        this.searchStart = coerceIn;
        this.searchPosition = coerceIn;
    }

    public final void calculateNext() {
        RegexInput regexInput = this.input;
        CharSequence charSequence = regexInput.text;
        int i = this.searchPosition;
        if (i < 0) {
            this.state = 0;
            this.nextRange = null;
            return;
        }
        int i2 = regexInput.limit;
        // Example with limit 2 on "a,b,c" split at ",": the first call yields 0..0 ("a"), and the
        // second hits the limit and yields 2..4 ("b,c").
        if ((i2 > 0 && ++this.matchCount >= i2) || i > charSequence.length()) {
            int i3 = this.searchStart;
            IntRange intRange = IntRange.EMPTY;
            this.nextRange = new IntRange(i3, charSequence.length() - 1, 1);
            this.searchPosition = -1;
        } else {
            // The pair is read as match start and match length; null means nothing more matches,
            // so the rest of the text becomes the last range.
            ValuePair valuePair = (ValuePair) regexInput.matcher.invoke(charSequence, Integer.valueOf(i));
            if (valuePair == null) {
                int i4 = this.searchStart;
                IntRange intRange2 = IntRange.EMPTY;
                this.nextRange = new IntRange(i4, charSequence.length() - 1, 1);
                this.searchPosition = -1;
            } else {
                int intValue = ((Number) valuePair.getFirst()).intValue();
                int intValue2 = ((Number) valuePair.getSecond()).intValue();
                this.nextRange = MathUtils.until(this.searchStart, intValue);
                int i5 = intValue + intValue2;
                this.searchStart = i5;
                // An empty match would be found again at the same spot forever, so the search
                // steps one char past it: an empty match at 3 sets searchStart 3 and
                // searchPosition 4.
                this.searchPosition = intValue2 == 0 ? i5 + 1 : i5;
            }
        }
        this.state = 1;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        if (this.state == -1) {
            calculateNext();
        }
        return this.state == 1;
    }

    @Override // java.util.Iterator
    public final Object next() {
        if (this.state == -1) {
            calculateNext();
        }
        // Once finished, next fails through the no-such-element helper instead of returning a
        // range.
        if (this.state != 0) {
            IntRange intRange = this.nextRange;
            this.nextRange = null;
            // Resetting to -1 makes the following hasNext or next compute the next range.
            this.state = -1;
            return intRange;
        }
        ThrowHelper.throwNoSuchElement();
        return null;
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
