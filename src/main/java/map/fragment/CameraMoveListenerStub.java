/*
 * Binder stub for the maps camera-move listener interface. It answers only transaction code 1, by
 * calling the listener's onCameraMove and writing a no-exception reply; any other code returns
 * false.
 */
package map.fragment;

import android.os.Parcel;

import binder.StubBase;
import maps.CameraMoveListenerImpl;

public abstract class CameraMoveListenerStub extends StubBase {
    public CameraMoveListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraMoveListener", 3);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        ((CameraMoveListenerImpl) this).listener.onCameraMove();
        reply.writeNoException();
        return true;
    }
}
