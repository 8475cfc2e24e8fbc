/*
 * Shape element whose type name is line and which holds four LengthValue fields.
 */
package unnamed;

public final class LineElement extends ShapeElement {
  public LengthValue pointA;
  public LengthValue pointB;
  public LengthValue pointC;
  public LengthValue pointD;

  @Override
  public final String typeName() {
    return "line";
  }
}
