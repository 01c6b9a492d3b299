/*
 * Lazy holder: the first getValue runs the initializer under a lock and caches the result, and the
 * volatile field lets later reads skip the lock (double-checked locking). Serialization writes a
 * SerializedValue holding the computed value in place of the holder.
 */
package core;

import java.io.Serializable;

import kotlin.UNINITIALIZED_VALUE;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class Lazy<T> implements Serializable {
   public Function0<? extends T> initializer;
   public final Object lock;
   // Holds UNINITIALIZED_VALUE until the initializer has run.
   public volatile Object value;

   public Lazy(Function0 initializer) {
      this.initializer = initializer;
      this.value = UNINITIALIZED_VALUE.INSTANCE;
      // Locks on the instance itself, so outside code that synchronizes on this object contends
      // with initialization.
      this.lock = this;
   }

   public final T getValue() {
      Object current = this.value;
      UNINITIALIZED_VALUE uninitialized = UNINITIALIZED_VALUE.INSTANCE;
      if (current != uninitialized) {
         return (T) current;
      } else {
         synchronized (this.lock) {
            // Read again under the lock, because another thread may have finished initializing
            // while this one waited.
            current = this.value;
            if (current == uninitialized) {
               Function0<? extends T> init = this.initializer;
               Intrinsics.checkNotNull(init);
               // If the initializer throws, value stays uninitialized and the initializer is kept,
               // so the next getValue runs it again.
               current = init.invoke();
               this.value = current;
               // Dropping the initializer releases whatever it captured once the value exists.
               this.initializer = null;
            }
         }

         return (T) current;
      }
   }

   @Override
   public final String toString() {
      // Checks the field first, so printing never triggers initialization.
      return this.value != UNINITIALIZED_VALUE.INSTANCE ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
   }

   private final Object writeReplace() {
      // Goes through getValue, so serializing forces initialization.
      return new SerializedValue<>(this.getValue());
   }
}
