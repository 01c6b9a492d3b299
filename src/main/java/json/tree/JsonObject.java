/*
 * JSON object whose members sit in an insertion-ordered LinkedTreeMap; equality and hash depend on
 * that map alone.
 */
package json.tree;

public final class JsonObject extends JsonElement {

    public final com.google.gson.internal.LinkedTreeMap<String, JsonElement> members = new com.google.gson.internal.LinkedTreeMap<>();


    public JsonObject() {
    }

    @Override
    public final boolean equals(Object o) {
        return (o == this) || (o instanceof JsonObject
                && ((JsonObject) o).members.equals(members));
    }

    @Override
    public final int hashCode() {
        return members.hashCode();
    }
}
