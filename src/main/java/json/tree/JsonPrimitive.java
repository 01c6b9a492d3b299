/*
 * Holds one non-null Boolean, Number or String and converts it on request. equals treats integral
 * numbers by long value and other numbers by double value. Strings and booleans compare by plain
 * equals, so a String never equals a Number.
 */
package json.tree;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Objects;

public final class JsonPrimitive extends JsonElement {
    public final Serializable value;

    public JsonPrimitive(Boolean bool) {
        Objects.requireNonNull(bool);
        value = bool;
    }

    public final boolean getAsBoolean() {
        // A String is parsed, so only "true" in any letter case gives true; a number gives false,
        // since its text never parses as true.
        return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(getAsString());
    }

    public final String getAsString() {
        if (value instanceof Number) {
            return getAsNumber().toString();
        } else {
            return value instanceof Boolean ? ((Boolean) value).toString() : (String) value;
        }
    }

    public JsonPrimitive(Number number) {
        Objects.requireNonNull(number);
        value = number;
    }

    public JsonPrimitive(String str) {
        Objects.requireNonNull(str);
        value = str;
    }

    /**
     * Only the stored type is checked, so a String holding digits is never integral.
     */
    public static boolean isIntegral(JsonPrimitive primitive) {
        Serializable serializable = primitive.value;
        if (!(serializable instanceof Number)) {
            return false;
        }
        Number number = (Number) serializable;
        return (number instanceof BigInteger)
                || (number instanceof Long)
                || (number instanceof Integer)
                || (number instanceof Short)
                || (number instanceof Byte);
    }

    public final Number getAsNumber() {
        // A String value is wrapped in a new LazilyParsedNumber on every call. A Number is returned as held.
        return value instanceof String ? new com.google.gson.internal.LazilyParsedNumber((String) value) : (Number) value;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (this == obj) {
            return true;
        }
        if (obj == null || JsonPrimitive.class != obj.getClass()) {
            return false;
        }
        JsonPrimitive primitive = (JsonPrimitive) obj;
        Serializable serializable = value;
        if (serializable == null) {
            return primitive.value == null;
        }
        // Integral pairs compare as longs, so Integer 7 equals Long 7L; a BigInteger beyond long
        // range is cut to its low 64 bits first.
        if (isIntegral(this) && isIntegral(primitive)) {
            if (getAsNumber().longValue() != primitive.getAsNumber().longValue()) {
                z = false;
            }
            return z;
        } else if (!(serializable instanceof Number) || !(primitive.value instanceof Number)) {
            // At least one side is not a Number here, so the String "7" never equals the number 7.
            return serializable.equals(primitive.value);
        } else {
            double doubleValue = getAsNumber().doubleValue();
            double doubleValue2 = primitive.getAsNumber().doubleValue();
            // Other numeric pairs compare as doubles, where two NaN values count as equal, unlike
            // ==.
            if (doubleValue != doubleValue2 && (!Double.isNaN(doubleValue) || !Double.isNaN(doubleValue2))) {
                z = false;
            }
            return z;
        }
    }

    @Override
    public final int hashCode() {
        long longValue;
        Serializable serializable = value;
        if (serializable == null) {
            return 31;
        }
        // Integral values hash their long value and other numbers hash their double bit pattern;
        // the last line folds the 64 bits into 32 as Long.hashCode does.
        if (isIntegral(this)) {
            longValue = getAsNumber().longValue();
        } else if (!(serializable instanceof Number)) {
            return serializable.hashCode();
        } else {
            longValue = Double.doubleToLongBits(getAsNumber().doubleValue());
        }
        return (int) (longValue ^ (longValue >>> 32));
    }
}
