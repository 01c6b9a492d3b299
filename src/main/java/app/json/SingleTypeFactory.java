/*
 * Gson factory binding one adapter to one raw class: create returns it only when the requested raw
 * type is that exact class, not a subclass, and null otherwise so Gson keeps searching.
 */
package app.json;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

public final class SingleTypeFactory implements TypeAdapterFactory {
	
	public final TypeAdapter<?> adapter;
	public final Class<?> type;
	
	public SingleTypeFactory(Class<?> type, TypeAdapter<?> adapter) {
		this.type = type;
		this.adapter = adapter;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final <T> TypeAdapter<T> create(Gson parser, TypeToken<T> typeToken) {
		return typeToken.getRawType() == type
		? (TypeAdapter<T>) adapter
		: null;
	}
	
	@Override
	public final String toString() {
		return "Factory[type=" + type.getName() + ",adapter=" + adapter + "]";
	}
	
}
