package json.tree;

/**
 * A class representing a Json {@code null} value.
 */
public final class JsonNull extends JsonElement {
    /**
     * Singleton for this class.
     */
    public static final JsonNull INSTANCE = new JsonNull();

    /**
     * Prefer INSTANCE; any extra instance still compares equal to it and shares its hash code.
     */
    @Deprecated
    public JsonNull() {
    }

    /**
     * All instances of this class are considered equal.
     */
    @Override public final boolean equals(Object obj) {
        return this == obj || obj instanceof JsonNull;
    }

    @Override public final int hashCode() {
        // Every instance hashes alike, which keeps hashCode consistent with equals.
        return JsonNull.class.hashCode();
    }
}
