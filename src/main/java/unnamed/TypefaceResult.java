/*
 * Result holder carrying either a typeface with code 0, or no typeface with the given result code.
 */
package unnamed;

import android.graphics.Typeface;

public final class TypefaceResult {
  public final Typeface typeface;
  public final int resultCode;

  public TypefaceResult(int resultCode) {
    this.typeface = null;
    this.resultCode = resultCode;
  }

  public TypefaceResult(Typeface typeface) {
    this.typeface = typeface;
    this.resultCode = 0;
  }
}
