/*
 * Removes common indentation or a "|" margin from multi-line strings, line by line. Both methods
 * split the input into lines, drop the first and last line when blank, transform the rest, and
 * join the kept lines into a builder sized to the input length. trimIndent cuts the smallest
 * leading-whitespace count found among non-blank lines; trimMargin cuts leading whitespace up to
 * and including a "|" prefix.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class StringIndentUtils extends TypeUtils {
    public static String trimIndent(String str) {
        int i;
        // Only non-blank lines decide the indent, so blank lines with less whitespace cannot
        // shrink it.
        List lines = StringUtils.splitLines(str);
        ArrayList arrayList = new ArrayList();
        for (Object obj : lines) {
            if (!StringUtils.isBlank((String) obj)) {
                arrayList.add(obj);
            }
        }
        ArrayList arrayList2 = new ArrayList(IterableUtils.collectionSizeOrDefault(arrayList, 10));
        Iterator it = arrayList.iterator();
        while (true) {
            boolean hasNext = it.hasNext();
            i = 0;
            if (!hasNext) {
                break;
            }
            String line = (String) it.next();
            int length2 = line.length();
            int i2 = 0;
            // Finds the first non-whitespace index; a line with none falls back to its full
            // length.
            while (true) {
                if (i2 >= length2) {
                    i2 = -1;
                    break;
                } else if (!CacheDirs.isWhitespace(line.charAt(i2))) {
                    break;
                } else {
                    i2++;
                }
            }
            if (i2 == -1) {
                i2 = line.length();
            }
            arrayList2.add(Integer.valueOf(i2));
        }
        // With no non-blank lines the indent is 0. Example: "    a" and "  b" give indents 4 and
        // 2, so two chars come off each line, leaving "  a" and "b".
        Integer num = (Integer) CollectionUtils.minOrNull(arrayList2);
        int intValue = num != null ? num.intValue() : 0;
        int length3 = str.length();
        lines.size();
        int size = lines.size() - 1;
        ArrayList arrayList3 = new ArrayList();
        Iterator it2 = lines.iterator();
        while (it2.hasNext()) {
            Object obj2 = it2.next();
            int i3 = i + 1;
            String str2 = null;
            // The index counts lines; the negative branch only guards against int overflow of that
            // count.
            if (i >= 0) {
                String str3 = (String) obj2;
                // Only a blank first or last line is dropped; blank lines in between are kept and
                // cut by the indent.
                if (i == 0 || i == size) {
                    if (StringUtils.isBlank(str3)) {
                        str3 = null;
                    }
                }
                if (str3 != null) {
                    if (intValue < 0) {
                        CoroutineErrors.throwIllegalArgument(MiscUtils.concatIntStr(intValue, "Requested character count ", " is less than zero."));
                        return null;
                    }
                    int length4 = str3.length();
                    // Clamping to the line length makes shorter lines, such as interior blank
                    // ones, empty instead of throwing.
                    str2 = str3.substring(intValue <= length4 ? intValue : length4);
                }
                if (str2 != null) {
                    arrayList3.add(str2);
                }
                i = i3;
            } else {
                ArrayUtils.throwIndexOverflow();
                throw null;
            }
        }
        StringBuilder sb = new StringBuilder(length3);
        CollectionUtils.joinTo(arrayList3, sb);
        return sb.toString();
    }

    public static String trimMargin(String str) {
        if (!StringUtils.isBlank("|")) {
            List lines = StringUtils.splitLines(str);
            int length = str.length();
            lines.size();
            int size = lines.size() - 1;
            ArrayList arrayList = new ArrayList();
            Iterator it = lines.iterator();
            int i3 = 0;
            while (it.hasNext()) {
                Object obj = it.next();
                int i2 = i3 + 1;
                if (i3 >= 0) {
                    String line = (String) obj;
                    // Blank first and last lines are dropped; every other line is checked for the
                    // margin.
                    if ((i3 == 0 || i3 == size) && StringUtils.isBlank(line)) {
                        line = null;
                    } else {
                        int length2 = line.length();
                        int i4 = 0;
                        while (true) {
                            if (i4 >= length2) {
                                i4 = -1;
                                break;
                            } else if (!CacheDirs.isWhitespace(line.charAt(i4))) {
                                break;
                            } else {
                                i4++;
                            }
                        }
                        // Strip the margin prefix that follows the leading whitespace
                        String stripped = (i4 == -1 || !StringPrefixes.startsWith(line, "|", i4, false)) ? null : line.substring("|".length() + i4);
                        if (stripped != null) {
                            line = stripped;
                        }
                    }
                    if (line != null) {
                        arrayList.add(line);
                    }
                    i3 = i2;
                } else {
                    ArrayUtils.throwIndexOverflow();
                    throw null;
                }
            }
            StringBuilder sb = new StringBuilder(length);
            CollectionUtils.joinTo(arrayList, sb);
            return sb.toString();
        }
        ThrowHelper.throwIllegal("marginPrefix must be non-blank string.");
        return null;
    }
}
