package app.json;

import com.google.gson.reflect.TypeToken;

import json.tree.JsonParser;
import json.tree.TypeAdapter;
import json.tree.TypeAdapterFactory;

/**
 * Same matching as OrderedPairTypeFactory, but the constructor only accepts a
 * TypeAdapters.MultiTypeAdapter.
 */
public final class PairTypeFactory implements TypeAdapterFactory {
	
	public final TypeAdapter<?> adapter;
	public final Class<?> oneOfTheseTypesOne;
	public final Class<?> oneOfTheseTypesTwo;
	
	public PairTypeFactory(Class<?> oneOfTheseTypesOne, Class<?> oneOfTheseTypesTwo, TypeAdapters.MultiTypeAdapter adapter) {
		this.oneOfTheseTypesOne = oneOfTheseTypesOne;
		this.oneOfTheseTypesTwo = oneOfTheseTypesTwo;
		this.adapter = adapter;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final <T> TypeAdapter<T> create(JsonParser parser, TypeToken<T> typeToken) {
		Class<? super T> rawType = typeToken.rawType;
		return (rawType == oneOfTheseTypesOne || rawType == oneOfTheseTypesTwo)
		? (TypeAdapter<T>) adapter
		: null;
	}
	
	@Override
	public final String toString() {
		// Names the classes in constructor order.
		return "Factory[type=" + oneOfTheseTypesOne.getName() + "+" + oneOfTheseTypesTwo.getName() + ",adapter=" + adapter + "]";
	}
	
}
