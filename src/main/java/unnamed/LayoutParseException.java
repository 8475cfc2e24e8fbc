/*
 * Parse exception that carries an error code. The message-only constructor sets the code to 1,
 * while the cause-only constructor leaves it at 0.
 */
package unnamed;

public final class LayoutParseException extends ParseExceptionBase {
    protected int errorCode;

    public LayoutParseException(String str, int i) {
        super(str);
        this.errorCode = i;
    }

    public LayoutParseException(String str) {
        super(str);
        this.errorCode = 1;
    }

    public LayoutParseException(Throwable th) {
        super(th);
    }
}
