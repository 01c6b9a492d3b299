package app.json;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

/**
 * Hands out one adapter for either of two exact raw classes and null otherwise; accepts any
 * TypeAdapter.
 */
public final class OrderedPairTypeFactory implements TypeAdapterFactory {
	
	public final TypeAdapter<?> adapter;
	public final Class<?> oneOfTheseTypesOne;
	public final Class<?> oneOfTheseTypesTwo;
	
	public OrderedPairTypeFactory(Class<?> oneOfTheseTypesOne, Class<?> oneOfTheseTypesTwo, TypeAdapter<?> adapter) {
		this.oneOfTheseTypesOne = oneOfTheseTypesOne;
		this.oneOfTheseTypesTwo = oneOfTheseTypesTwo;
		this.adapter = adapter;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final <T> TypeAdapter<T> create(Gson parser, TypeToken<T> typeToken) {
		Class<? super T> rawType = typeToken.getRawType();
		return (rawType == oneOfTheseTypesOne || rawType == oneOfTheseTypesTwo)
		? (TypeAdapter<T>) adapter
		: null;
	}
	
	@Override
	public final String toString() {
		// Names the second class before the first.
		return "Factory[type=" + oneOfTheseTypesTwo.getName() + "+" + oneOfTheseTypesOne.getName() + ",adapter=" + adapter + "]";
	}
	
}
