/*
 * A failure travels as a plain Object that wraps a Throwable in Result.Failure, and
 * exceptionOrNull tells a failure apart from any other value.
 */
package core;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class Result<T> implements Serializable {

   public static final Throwable exceptionOrNull(Object result) {
      // Any value that is not a Failure, null included, yields null.
      return result instanceof Result.Failure ? ((Result.Failure)result).exception : null;
   }

   public static final class Failure implements Serializable {
      public final Throwable exception;

      public Failure(Throwable exception) {
         // Rejecting null here keeps hashCode and equals from ever seeing a null exception.
         Intrinsics.checkNotNullParameter(exception, "exception");
         this.exception = exception;
      }

      @Override
      public final boolean equals(Object other) {
         // Throwable keeps Object's identity equals, so two failures are equal only when they wrap
         // the same exception, unless that exception's class defines its own equality.
         if (other instanceof Result.Failure && Intrinsics.areEqual(this.exception, ((Result.Failure)other).exception)) {
            return true;
         } else {
            return false;
         }
      }

      @Override
      public final int hashCode() {
         return this.exception.hashCode();
      }

      @Override
      public final String toString() {
         StringBuilder builder = new StringBuilder();
         builder.append("Failure(");
         builder.append(this.exception);
         builder.append(')');
         return builder.toString();
      }
   }
}
