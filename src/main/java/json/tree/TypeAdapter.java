package json.tree;

/**
 * Converts T between the JsonReader and the JsonWriter; subclasses implement both directions.
 */
public abstract class TypeAdapter<T> {
    public abstract T read(com.google.gson.stream.JsonReader in) throws java.io.IOException;

    public abstract void write(com.google.gson.stream.JsonWriter out, T t) throws java.io.IOException;
}
