/*
 * Serializable box holding one value; its text form is the value's, or null.
 */
package core;

import java.io.Serializable;

public final class SerializedValue<T> implements Serializable {
   public final T value;

   public SerializedValue(T value) {
      this.value = value;
   }

   @Override
   public final String toString() {
      return String.valueOf(this.value);
   }
}
