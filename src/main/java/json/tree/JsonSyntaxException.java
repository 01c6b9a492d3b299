/*
 * Unchecked error for malformed JSON, built from a message, a cause, or a message with a
 * ParseException cause.
 */
package json.tree;

import java.text.ParseException;

public final class JsonSyntaxException extends JsonRuntimeException {

    private static final long serialVersionUID = 1L;


    public JsonSyntaxException(String message, ParseException cause) {
        super(message, cause);
    }


    public JsonSyntaxException(String message) {
        super(message);
    }

    public JsonSyntaxException(Exception exception) {
        super(exception);
    }
}
