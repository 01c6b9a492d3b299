/*
 * Unchecked base of the JSON errors here; it passes message and cause straight to
 * RuntimeException.
 */
package json.tree;

public class JsonRuntimeException extends RuntimeException {
    public static final long serialVersionUID = -4086729973971783390L;

    public JsonRuntimeException(Exception exception) {
        super(exception);
    }

    public JsonRuntimeException(String message) {
        super(message);
    }

    public JsonRuntimeException(String message, Exception exception) {
        super(message, exception);
    }
}
