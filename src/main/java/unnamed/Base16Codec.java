/*
 * Encodes bytes as two characters each from a 16-character alphabet, and decodes pairs of
 * characters back into bytes. A lookup table built once in the constructor serves encoding;
 * decoding asks the alphabet for each character's index.
 */
package unnamed;

import java.io.IOException;

public final class Base16Codec extends BaseEncoding
{
    /**
     * Holds 512 entries indexed by byte value. Entries 0 to 255 give the high-nibble character and
     * entries 256 to 511 give the low-nibble character.
     */
    public final char[] hexTable;

    public Base16Codec(EncodingAlphabet alphabet)
    {
        super(alphabet, null);
        hexTable = new char[512];
        final char[] chars = alphabet.chars;
        final int length = chars.length;
        // The alphabet must have exactly 16 characters, one per nibble value.
        PreconditionUtils.checkArgument(length == 16);
        // High nibble characters in the first half, low nibble characters in the second half
        for (int i = 0; i < 256; i++)
        {
            // For example, byte 0xAB (171) stores chars[10] at index 171 and chars[11] at index
            // 427.
            hexTable[i] = chars[i >>> 4];
            hexTable[i | 0x100] = chars[i & 15];
        }
    }

    @Override
    public final int decode(byte[] target, CharSequence chars) throws PayloadException
    {
        // Each byte needs two characters, so a string of odd length is rejected before anything is
        // written.
        if (chars.length() % 2 == 1)
            throw new PayloadException("Invalid input length ".concat(String.valueOf(chars.length())));
        int i = 0;
        // Each pair becomes one byte: the first index is shifted into the high four bits and OR-ed
        // with the second. The target must hold at least half as many bytes as there are
        // characters.
        for (int j = 0; j < chars.length(); j += 2)
            target[i++] = (byte)(alphabet.indexOf(chars.charAt(j)) << 4 | alphabet.indexOf(chars.charAt(j + 1)));
        // Returns the number of bytes written, which is half the input length.
        return i;
    }

    @Override
    public final void encodeTo(StringBuilder target, byte[] bytes, int length) throws IOException
    {
        // Passes 0, length and the array size to a range check before any byte is read.
        PreconditionUtils.checkPositionIndexes(0, length, bytes.length);
        for (int i = 0; i < length; i++)
        {
            // The mask turns a signed byte such as -1 into 255, so it indexes the table correctly.
            int j = bytes[i] & 0xFF;
            target.append(hexTable[j]);
            target.append(hexTable[j | 0x100]);
        }
    }
}
