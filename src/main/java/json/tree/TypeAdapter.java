package json.tree;

/**
 * Converts T between the a_2 reader and the b_2 writer; subclasses implement both directions.
 */
public abstract class TypeAdapter<T> {
    public abstract T read(ua.a_2 in);

    public abstract void write(ua.b_2 out, T t);
}
