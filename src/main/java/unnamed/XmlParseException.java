package unnamed;

import org.xml.sax.SAXException;

/**
 * 表示 XML 解析错误的异常。
 */
public final class XmlParseException extends SAXException {
    /**
     * 使用指定的详细消息构造 {@code XmlParseException}。
     *
     * @param message 异常的详细消息，用于说明发生错误的原因
     */
    public XmlParseException(String message) {
        super(message);
    }

    /**
     * 使用指定的详细消息和底层异常原因构造 {@code XmlParseException}。
     *
     * @param message 异常的详细消息，用于说明发生错误的原因
     * @param e       底层原因，例如触发该异常的 {@link Exception}
     */
    public XmlParseException(String message, Exception e) {
        // e is kept as the cause, so SAXException.getException() returns it.
        super(message, e);
    }
}
