/*
 * An InputFilter that strips characters from text being typed or pasted; each rule has its own
 * flag, and all flags are on by default.
 */
package com.dorvetor.tybase.utils;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.StringReplaceUtils;
import unnamed.StringUtils;

public final class NoEmojiNoChineseFilter implements InputFilter {
    private final boolean blockChinese;
    private final boolean blockEmoji;
    private final boolean blockLeadingSpace;
    private final boolean blockNewline;
    private final boolean blockAllSpaces;

    public NoEmojiNoChineseFilter(boolean blockChinese, boolean blockEmoji, boolean blockLeadingSpace, boolean blockNewline, boolean blockAllSpaces) {
        this.blockChinese = blockChinese;
        this.blockEmoji = blockEmoji;
        this.blockLeadingSpace = blockLeadingSpace;
        this.blockNewline = blockNewline;
        this.blockAllSpaces = blockAllSpaces;
    }

    public NoEmojiNoChineseFilter() {
        this(true, true, true, true, true);
    }

    public NoEmojiNoChineseFilter(boolean z, boolean z2, boolean z3, boolean z4, boolean z5, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Each mask bit from 1 to 16 restores the default true for the matching flag, in order.
        this((i & 1) != 0 ? true : z, (i & 2) != 0 ? true : z2, (i & 4) != 0 ? true : z3, (i & 8) != 0 ? true : z4, (i & 16) != 0 ? true : z5);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (source == null || source.length() == 0) {
            // Returning null accepts the change as is, e.g. for deletions, where the source is
            // empty.
            return null;
        }
        StringBuilder sb = new StringBuilder();
        int end2 = end;
        for (int i = start; i < end2; i++) {
            char ch = source.charAt(i);
            // 19968..40959 is the CJK unified ideographs block, type 19 a surrogate half
            if ((!this.blockChinese || ch < 19968 || ch >= 40960) && ((!this.blockEmoji || Character.getType(ch) != 19) && ((!this.blockNewline || ch != 10) && ((ch != 13 || !this.blockNewline) && (ch != ' ' || !this.blockAllSpaces))))) {
                sb.append(ch);
            }
        }
        String result = sb.toString();
        // Applies only to text inserted at the start of the field, and matters only when
        // blockAllSpaces is off, since otherwise spaces are already removed.
        if (this.blockLeadingSpace && dstart == 0 && StringReplaceUtils.startsWith(result, " ", false)) {
            return StringUtils.trim(result).toString();
        }
        return result;
    }
}
