/*
 * Immutable pairing of a byte kind tag with an int value.
 */
package unnamed;

public final class ByteIntPair {
  public final byte kind;
  public final int value;

  public ByteIntPair(byte kind2, int value2) {
    this.kind = kind2;
    this.value = value2;
  }
}
