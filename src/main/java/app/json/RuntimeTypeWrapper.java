package app.json;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * Adapts values whose runtime type may differ from their declaration type. This
 * is necessary when a field's type is not the same type that the parser would
 * serialize it as, or when there is a relationship between the static type and the
 * runtime type.
 */
public final class RuntimeTypeWrapper<T> extends TypeAdapter<T> {
	/**
	 * Adapters and parser are fixed at construction; the declared type is only compared by
	 * reference in write.
	 */
	public final Gson parser;
	public final TypeAdapter<T> delegate;
	public final Type type;

	public RuntimeTypeWrapper(Gson parser, TypeAdapter<T> delegate, Type type) {
		this.parser = parser;
		this.delegate = delegate;
		this.type = type;
	}

	@Override
	public final T read(JsonReader in) throws java.io.IOException {
		// Reading always uses the declared-type adapter, because no value exists yet whose class
		// could be inspected.
		return delegate.read(in);
	}

	@Override
	public final void write(JsonWriter out, T value) throws java.io.IOException {
		// Order of preference for choosing type adapters
		// First preference: a type adapter registered for the runtime type
		// Second preference: a type adapter registered for the declared type
		// Third preference: fallback type adapter for the runtime type (if it is a
		// sub class of the declared type)
		// Fourth preference: fallback type adapter for the declared type

		TypeAdapter chosen = delegate;
		Type runtimeType = type;
		// Check if the serialization context has a type adapter registered for the exact runtime type
		if (value != null && (runtimeType == Object.class || runtimeType instanceof TypeVariable || runtimeType instanceof Class)) {
			runtimeType = value.getClass();
		}
		// Same class as declared gives the same Class object, so delegate is kept without a
		// lookup.
		if (runtimeType != type) {
			// Use the type adapter for runtime type
			TypeToken tyt = TypeToken.get(runtimeType);
			chosen = parser.getAdapter(tyt);
			// A fallback adapter for the runtime type loses against a registered one for the declared type
			if (chosen instanceof com.google.gson.internal.bind.ReflectiveTypeAdapterFactory.Adapter && !(delegate instanceof com.google.gson.internal.bind.ReflectiveTypeAdapterFactory.Adapter)) {
				chosen = delegate;
			}
		}
		chosen.write(out, value);
	}
}
