/*
 * Saves a view's super state together with a map of Bundles, each keyed by a string. writeToParcel
 * and the Parcel constructor must stay mirror images, since each reads exactly what the other
 * writes. CREATOR rebuilds instances from a Parcel, and the states map is filled once when the
 * object is built.
 */
package savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;

/**
 * Parcel layout is the super state, then the entry count, then all keys, then all bundles; the
 * constructor reads count, keys and bundles in that same order.
 */
public final class ExtendableSavedState extends androidx.customview.view.AbsSavedState {
    /**
     * The ClassLoaderCreator form passes the loader through so the super state can be read with
     * it; the plain form passes null.
     */
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
        @Override // android.os.Parcelable.Creator
        public final ExtendableSavedState createFromParcel(Parcel parcel) {
            return new ExtendableSavedState(parcel, null);
        }

        @Override // android.os.Parcelable.ClassLoaderCreator
        public final ExtendableSavedState createFromParcel(Parcel parcel, ClassLoader classLoader) {
            return new ExtendableSavedState(parcel, classLoader);
        }

        @Override // android.os.Parcelable.Creator
        public final ExtendableSavedState[] newArray(int size) {
            return new ExtendableSavedState[size];
        }
    };
    public final SimpleArrayMap<String, Bundle> states;

    public ExtendableSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // A count of 0 gives empty arrays and an empty map.
        int readInt = parcel.readInt();
        String[] keys = new String[readInt];
        // readStringArray needs the array length to equal the stored length, which holds because
        // both come from the same count.
        parcel.readStringArray(keys);
        Bundle[] bundles = new Bundle[readInt];
        parcel.readTypedArray(bundles, Bundle.CREATOR);
        this.states = new SimpleArrayMap<>(readInt);
        // keys[i] is paired with bundles[i] by index. A repeated key keeps the later bundle,
        // leaving the map smaller than the count.
        for (int i = 0; i < readInt; i++) {
            this.states.put(keys[i], bundles[i]);
        }
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ExtendableSavedState{");
        // The identity hash in hex tells apart instances whose maps look the same.
        builder.append(Integer.toHexString(System.identityHashCode(this)));
        builder.append(" states=");
        builder.append(this.states);
        builder.append("}");
        return builder.toString();
    }

    @Override // AbsSavedState, android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // The super state goes first because the super constructor reads it before the count.
        parcel.writeParcelable(getSuperState(), flags);
        int size = this.states.size();
        parcel.writeInt(size);
        String[] keys = new String[size];
        Bundle[] bundles = new Bundle[size];
        // Keys and values are copied by the same index, so the two arrays line up as the reader
        // expects.
        for (int i = 0; i < size; i++) {
            keys[i] = this.states.keyAt(i);
            bundles[i] = this.states.valueAt(i);
        }
        parcel.writeStringArray(keys);
        parcel.writeTypedArray(bundles, 0);
    }

    // Not usable: always fails with a NullPointerException.
    public ExtendableSavedState() {
        super((Parcel) null, null);
        throw null;
    }
}
