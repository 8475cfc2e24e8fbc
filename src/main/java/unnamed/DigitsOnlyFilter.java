/*
 * Limits text typed or pasted into a field to the digits 0 through 9. Other characters are dropped
 * from each edit, and an edit made only of digits is accepted as it is.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 只能输入数字
 */
public final class DigitsOnlyFilter implements InputFilter {

    public final int $type;

    public DigitsOnlyFilter(int i) {
        this.$type = i;
    }

    @Override // android.text.InputFilter
    public final CharSequence filter(CharSequence source, int start, int end, Spanned spanned, int i2, int i3) {
        // Both branches do the same work, so every $type value filters the same way.
        switch (this.$type) {
            case 0: {
                // 只允许数字
                StringBuilder sb = new StringBuilder();
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    // ':' is the character right after '9', so only ASCII digits pass, not
                    // full-width or other Unicode digits.
                    if (c >= '0' && c < ':') {
                        sb.append(c);
                    }
                }
                // Returning null keeps the inserted text unchanged; otherwise the digits alone
                // replace it, so pasting "a1b2" inserts "12" and pasting "ab" inserts nothing.
                return sb.length() == (end - start) ? null : sb.toString();
            }
            default: {
                // 只允许数字
                StringBuilder sb2 = new StringBuilder();
                for (int i4 = start; i4 < end; i4++) {
                    char c2 = source.charAt(i4);
                    if (c2 >= '0' && c2 < ':') {
                        sb2.append(c2);
                    }
                }
                return sb2.length() == (end - start) ? null : sb2.toString();
            }
        }
    }
}
