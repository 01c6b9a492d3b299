/*
 * Immutable two-value holder with value-based equality, hashing and text form; either component
 * may be null.
 */
package core;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class Pair<A, B> implements Serializable {
   public final A first;
   public final B second;

   public Pair(A first, B second) {
      this.first = first;
      this.second = second;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Pair)) {
         return false;
      } else {
         Pair pair = (Pair)other;
         // areEqual treats two nulls as equal and otherwise uses the equals of the first operand.
         if (!Intrinsics.areEqual(this.first, pair.first)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.second, pair.second);
         }
      }
   }

   @Override
   public final int hashCode() {
      Object value = this.first;
      int result = 0;
      int firstHash;
      if (value == null) {
         firstHash = 0;
      } else {
         firstHash = value.hashCode();
      }

      value = this.second;
      if (value != null) {
         result = value.hashCode();
      }

      // Null components hash as 0; with a first hash of 3 and a second hash of 5 the result is 3 *
      // 31 + 5 = 98.
      return (firstHash * 31) + result;
   }

   @Override
   public final String toString() {
      // A pair of 1 and null prints as (1, null).
      StringBuilder builder = new StringBuilder();
      builder.append('(');
      builder.append(this.first);
      builder.append(", ");
      builder.append(this.second);
      builder.append(')');
      return builder.toString();
   }
}
