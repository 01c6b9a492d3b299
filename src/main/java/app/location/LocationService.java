/*
 * Android service that builds a NetworkStatusHelper when it is created, with connection changes
 * reported to a logger, and starts the helper's monitoring. When destroyed, it unregisters the
 * helper's network callback. It returns null from onBind, so clients cannot bind to it, and it
 * runs only as a started service.
 */
package app.location;

import android.app.Service;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public class LocationService extends Service {
    public NetworkStatusHelper helper;

    @Override
    public IBinder onBind(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        helper = new NetworkStatusHelper(this, ConnectionStateLogger.INSTANCE);
        helper.startMonitoring();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NetworkStatusHelper current = this.helper;
        // A missing callback throws an UninitializedPropertyAccessException instead of skipping
        // the unregister, and the throw null after it is never reached.
        if (current != null) {
            ConnectivityManager connectivityManager = current.connectivityManager;
            NetworkStateCallback callback = current.connectivityCallback;
            if (callback != null) {
                connectivityManager.unregisterNetworkCallback(callback);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("connectivityManagerCallback");
                throw null;
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // Asks the system to recreate the service after it is killed, without redelivering the
        // intent.
        return START_STICKY;
    }

    public static final class ConnectionStateLogger extends Lambda<Unit> implements Function1<Boolean, Unit> {
        public static final ConnectionStateLogger INSTANCE = new ConnectionStateLogger();

        public ConnectionStateLogger() {
            super(1);
        }

        @Override
        public final Unit invoke(Boolean connected) {
            // Logs each connectivity result under the tag tr; unboxing a null Boolean here would
            // throw.
            Log.e("tr", "connection " + connected.booleanValue());
            return Unit.INSTANCE;
        }
    }
}
