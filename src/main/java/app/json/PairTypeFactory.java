/*
 * Gson factory serving one shared adapter for two raw classes; create compares the requested raw
 * class by identity against both and returns null on a miss, so Gson's remaining factories handle
 * the type.
 */
package app.json;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

/**
 * Same matching as OrderedPairTypeFactory.
 */
public final class PairTypeFactory implements TypeAdapterFactory {
	
	public final TypeAdapter<?> adapter;
	public final Class<?> firstType;
	public final Class<?> secondType;
	
	public PairTypeFactory(Class<?> firstType, Class<?> secondType, TypeAdapter<?> adapter) {
		this.firstType = firstType;
		this.secondType = secondType;
		this.adapter = adapter;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final <T> TypeAdapter<T> create(Gson parser, TypeToken<T> typeToken) {
		Class<? super T> rawType = typeToken.getRawType();
		// The unchecked cast holds only if the adapter can handle both classes.
		return (rawType == firstType || rawType == secondType)
		? (TypeAdapter<T>) adapter
		: null;
	}
	
	@Override
	public final String toString() {
		// Lists firstType, then secondType.
		return "Factory[type=" + firstType.getName() + "+" + secondType.getName() + ",adapter=" + adapter + "]";
	}
	
}
