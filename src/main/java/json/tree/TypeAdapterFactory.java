/*
 * Supplies a TypeAdapter for typeToken's type, given the Gson instance.
 */
package json.tree;

import com.google.gson.reflect.TypeToken;

public interface TypeAdapterFactory {
    <T> TypeAdapter<T> create(com.google.gson.Gson parser, TypeToken<T> typeToken);
}
