/*
 * Content node that accepts only an1 children. Adding any other shape throws XmlParseException and
 * leaves the children unchanged.
 */
package unnamed;

public abstract class TextContentElement extends ContentNode {
    @Override
    public final void appendChild(ShapeBase shapeBase) throws XmlParseException {
        if (!(shapeBase instanceof an1)) {
            throw new XmlParseException("Text content elements cannot contain " + shapeBase + " elements.");
        }
        this.children.add(shapeBase);
    }
}
