/*
 * Builds a binary Galois field from a primitive polynomial with exponent and log tables, so
 * multiplication becomes an addition of logs modulo size - 1. The shared QR_CODE_FIELD_256
 * instance is created once, when the class loads.
 */
package unnamed;

public final class GaloisField {

   public static final GaloisField QR_CODE_FIELD_256;

   public final int primitive;
   public final int size;
   public final int generatorBase;
   public final int[] expTable;
   public final int[] logTable;
   public final GaloisPolynomial zeroPoly;

   public GaloisField(int primitive, int size, int generatorBase) {
      this.primitive = primitive;
      this.size = size;
      this.generatorBase = generatorBase;

      expTable = new int[size];
      logTable = new int[size];
      int x = 1;
      for (int i = 0; i < size; i++) {
         expTable[i] = x;
         // A doubling that reaches size is reduced by the polynomial: in the 256 field with 285, x
         // = 128 doubles to 256, and (256 ^ 285) & 255 = 29, so expTable[8] = 29.
         x *= 2;
         if (x >= size) {
            x ^= primitive;
            x &= size-1;
         }
      }
      // Each of the size - 1 nonzero elements gets one log. logTable[0] stays 0 and is never read,
      // because multiply returns 0 for a zero operand first.
      for (int i = 0; i < size-1; i++) {
         logTable[expTable[i]] = i;
      }
      zeroPoly = new GaloisPolynomial(this, new int[]{0});
   }

   public int multiply(int a, int b) {
      if (a == 0 || b == 0) {
         return 0;
      }

      return expTable[(logTable[a] + logTable[b]) % (size-1)];
   }

   @Override
   public String toString() {
      return AppUtils.appendIntCharAndBuild(new StringBuilder("GF(0x").append(Integer.toHexString(primitive)).append(','), size, ')');
   }

   static {
      new GaloisField(4201, 4096, 1);
      new GaloisField(1033, 1024, 1);
      new GaloisField(67, 64, 1);
      new GaloisField(19, 16, 1);
      QR_CODE_FIELD_256 = new GaloisField(285, 256, 0);
      new GaloisField(301, 256, 1);
   }
}
