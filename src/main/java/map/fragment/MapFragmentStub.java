/*
 * Client proxy that forwards map fragment delegate calls over an IBinder. Each method writes its
 * arguments into a fresh parcel from newData through ParcelWriter and sends it under a fixed
 * transaction code. Lifecycle calls use transactVoid and read nothing back. createViewWrapper and
 * getSavedState use transactReply, read the result and recycle the reply.
 */
package map.fragment;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

import binder.ProxyBase;
import dynamic.ObjectHolder;
import dynamic.WrappedObject;
import maps.Connection;
import parcel.ParcelWriter;

public final class MapFragmentStub extends ProxyBase implements MapFragmentDelegate {
    public MapFragmentStub(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IMapFragmentDelegate", 2);
    }

    @Override
    public final WrappedObject createViewWrapper(ObjectHolder firstWrapper, ObjectHolder secondWrapper, Bundle bundle) throws RemoteException {
        // Argument order must match what the remote side reads for code 4: both wrappers, then the
        // bundle.
        Parcel data = newData();
        ParcelWriter.writeStrongInterface(data, firstWrapper);
        ParcelWriter.writeStrongInterface(data, secondWrapper);
        ParcelWriter.writeParcelable(data, bundle);
        Parcel reply = transactReply(data, 4);
        // The binder is read and wrapped before the reply is recycled, since a recycled parcel
        // must not be read.
        WrappedObject view = WrappedObject.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return view;
    }

    @Override
    public final void getSavedState(Bundle bundle) throws RemoteException {
        Parcel data = newData();
        ParcelWriter.writeParcelable(data, bundle);
        Parcel reply = transactReply(data, 10);
        // A nonzero flag means a bundle follows and is read into the caller's own bundle; on zero
        // the bundle is left as it was.
        if (reply.readInt() != 0) {
            bundle.readFromParcel(reply);
        }
        reply.recycle();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        Parcel data = newData();
        ParcelWriter.writeParcelable(data, bundle);
        transactVoid(data, 3);
    }

    @Override
    public final void onDestroy() {
        transactVoid(newData(), 8);
    }

    @Override
    public final void onDestroyView() {
        transactVoid(newData(), 15);
    }

    @Override
    public final void onInflate(ObjectHolder wrapper, GoogleMapOptions googleMapOptions, Bundle bundle) {
        Parcel data = newData();
        // Written as wrapper, options, then bundle, the order the remote side reads for code 2.
        ParcelWriter.writeStrongInterface(data, wrapper);
        ParcelWriter.writeParcelable(data, googleMapOptions);
        ParcelWriter.writeParcelable(data, bundle);
        transactVoid(data, 2);
    }

    @Override
    public final void onLowMemory() {
        transactVoid(newData(), 9);
    }

    @Override
    public final void onPause() {
        transactVoid(newData(), 7);
    }

    @Override
    public final void onResume() {
        transactVoid(newData(), 16);
    }

    @Override
    public final void onStart() {
        transactVoid(newData(), 6);
    }

    @Override
    public final void onStop() {
        transactVoid(newData(), 5);
    }

    @Override
    public final void setMapListener(Connection connection) {
        Parcel data = newData();
        // Passed as a strong interface so the remote side holds a binder it can call back on.
        ParcelWriter.writeStrongInterface(data, connection);
        transactVoid(data, 12);
    }
}
