/*
 * Fixed version 1.7.10 whose three components are packed into one int, so ordering, equality and
 * hashing all compare that single number. toString rebuilds the dotted form from the separate
 * fields.
 */
package core;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.IntRange;

public final class Version implements Comparable {
   public final int major;
   public final int minor;
   public final int patch;
   // major << 16 | minor << 8 | patch
   public final int packed;
   public static final Version CURRENT = new Version();

   public Version() {
      this.major = 1;
      this.minor = 7;
      this.patch = 10;
      // Each component must be at most 255, the last value of the range 0 to 255, so that it fits
      // the 8 bits the packing gives it.
      if (!(1 <= new IntRange(0, 255).getLast()) || !(7 <= new IntRange(0, 255).getLast()) || !(10 <= new IntRange(0, 255).getLast())) {
         throw new IllegalArgumentException("Version components are out of range: " + major + '.' + minor + '.' + patch);
      } else {
         // 1 << 16 is 65536 and 7 << 8 is 1792; adding 10 gives 67338.
         this.packed = 67338;
      }
   }

   @Override
   public final int compareTo(Object other) {
      Version version = (Version) other;
      Intrinsics.checkNotNullParameter(version, "other");
      // The sign of the difference gives the order; a null argument passes the cast and then fails
      // the not-null check.
      return this.packed - version.packed;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      Version version = other instanceof Version ? (Version)other : null;
      if (version == null) {
         return false;
      } else {
         // Two versions are equal exactly when their packed values match; null and anything that
         // is not a Version are unequal.
         return this.packed == version.packed;
      }
   }

   @Override
   public final int hashCode() {
      return this.packed;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(this.major);
      builder.append('.');
      builder.append(this.minor);
      builder.append('.');
      builder.append(this.patch);
      return builder.toString();
   }
}
