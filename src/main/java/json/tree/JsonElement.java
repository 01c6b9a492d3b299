package json.tree;

import java.io.IOException;
import java.io.StringWriter;

/**
 * Base of the JSON tree. toString renders any element through a lenient JsonWriter, and turns
 * a writer IOException into an AssertionError.
 */
public abstract class JsonElement {
    /**
     * Throws IllegalStateException for every element that is not a JsonPrimitive.
     */
    public final JsonPrimitive getAsJsonPrimitive() {
        if (this instanceof JsonPrimitive) {
            return (JsonPrimitive) this;
        }
        throw new IllegalStateException("Not a JSON Primitive: " + this);
    }


    @Override
    public final String toString() {
        try {
            // Never runs; it lets the IOException handler below compile.
            if (false) {
                throw (IOException) null;
            }
            StringWriter stringWriter = new StringWriter();
            com.google.gson.stream.JsonWriter jsonWriter = new com.google.gson.stream.JsonWriter(stringWriter);
            jsonWriter.setLenient(true);
            ra.o_2.A.b(jsonWriter, this);
            return stringWriter.toString();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
