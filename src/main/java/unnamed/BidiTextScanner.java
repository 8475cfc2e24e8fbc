/*
 * Walks a string backwards and returns the Unicode directionality of each preceding code point. A
 * table filled once for chars below U+0700 avoids calling Character for the most common chars.
 */
package unnamed;

public final class BidiTextScanner {
    // 缓存 U+0700 以下字符的方向性
    public static final byte[] directionTable = new byte[1792];
    /**
     * Holds the raw char at pos - 1 from the last step; for a surrogate pair this is the low
     * surrogate, not the whole code point.
     */
    public char lastChar;
    public final int length;
    /**
     * Starts at 0 and is never set here, so callers must set it, usually to length, before
     * stepping backwards.
     */
    public int pos;
    public final String text;

    public BidiTextScanner(String str) {
        this.text = str;
        this.length = str.length();
    }

    static {
        for (char c = 0; c < 1792; c = (char) (c + 1)) {
            directionTable[c] = Character.getDirectionality(c);
        }
    }

    // 读取当前位置之前的字符（或代理对）并后退
    public final byte getPreviousDirectionality() {
        // Precondition: pos > 0, or charAt throws StringIndexOutOfBoundsException.
        String str = this.text;
        this.lastChar = str.charAt(this.pos - 1);
        if (Character.isLowSurrogate(this.lastChar)) {
            // A lone low surrogate with no high surrogate before it comes back from
            // codePointBefore as itself, so charCount is 1 and pos moves back only one char; a
            // full pair moves pos back 2.
            int codePointBefore = Character.codePointBefore(str, this.pos);
            this.pos -= Character.charCount(codePointBefore);
            return Character.getDirectionality(codePointBefore);
        }
        this.pos--;
        char c = this.lastChar;
        // Only chars below 1792 (0x700) are in the table; any other char goes to
        // Character.getDirectionality.
        return c < 1792 ? directionTable[c] : Character.getDirectionality(c);
    }
}
