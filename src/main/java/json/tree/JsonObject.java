package json.tree;

/**
 * Equality and hash depend only on members, so two objects with equal contents are equal.
 */
public final class JsonObject extends JsonElement {

    public final qa.i_2<String, JsonElement> members = new qa.i_2<>();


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
