/*
 * Implemented by objects that can present themselves as a JsonElement.
 */
package json.tree;

public interface JsonProducer<T> {
    JsonElement asJsonElement();
}
