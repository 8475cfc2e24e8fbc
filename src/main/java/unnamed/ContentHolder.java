/*
 * A mutable box for one Content reference, which is null until assigned.
 */
package unnamed;

public final class ContentHolder {
    public Content content;
}
