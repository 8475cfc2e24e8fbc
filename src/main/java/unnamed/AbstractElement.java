/*
 * Abstract element type that adds a public link to its parent ElementContainer.
 */
package unnamed;

public abstract class AbstractElement extends BaseElement {
  public ElementContainer parent;
}
