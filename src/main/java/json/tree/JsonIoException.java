/*
 * Unchecked JSON I/O error built from a message, a cause, or a message with a SecurityException
 * cause.
 */
package json.tree;

public final class JsonIoException extends JsonRuntimeException {

    private static final long serialVersionUID = 1L;


    public JsonIoException(String message, SecurityException cause) {
        super(message, cause);
    }


    public JsonIoException(String message) {
        super(message);
    }

    public JsonIoException(Exception cause) {
        super(cause);
    }
}
