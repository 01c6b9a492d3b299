/*
 * Gson factory that returns one fixed adapter when the requested raw class is exactly firstType or
 * secondType, and null otherwise so Gson moves on to its other factories.
 */
package app.json;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

public final class OrderedPairTypeFactory implements TypeAdapterFactory {
	
	public final TypeAdapter<?> adapter;
	public final Class<?> firstType;
	public final Class<?> secondType;
	
	public OrderedPairTypeFactory(Class<?> firstType, Class<?> secondType, TypeAdapter<?> adapter) {
		this.firstType = firstType;
		this.secondType = secondType;
		this.adapter = adapter;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final <T> TypeAdapter<T> create(Gson parser, TypeToken<T> typeToken) {
		Class<? super T> rawType = typeToken.getRawType();
		// Classes are compared by identity, so a subclass of either type does not match.
		return (rawType == firstType || rawType == secondType)
		? (TypeAdapter<T>) adapter
		: null;
	}
	
	@Override
	public final String toString() {
		// Names secondType before firstType.
		return "Factory[type=" + secondType.getName() + "+" + firstType.getName() + ",adapter=" + adapter + "]";
	}
	
}
