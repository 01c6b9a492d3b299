package app.location;

import android.app.Service;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.util.Log;

import tc.l_2;

/**
 * Keeps a NetworkStatusHelper monitoring connectivity while the service runs; binding is not
 * supported.
 */
public class LocationService extends Service {
    public NetworkStatusHelper helper;

    @Override
    public IBinder onBind(Intent intent) {
        uc.g_2.f(intent, "intent");
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created here so onDestroy can unregister the callback; it stays null if onCreate never
        // ran.
        helper = new NetworkStatusHelper(this, ConnectionStateLogger.INSTANCE);
        helper.startMonitoring();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NetworkStatusHelper helper2 = this.helper;
        if (helper2 != null) {
            ConnectivityManager connectivityManager = helper2.connectivityManager;
            NetworkStateCallback networkStateCallback2 = helper2.connectivityCallback;
            // The helper is expected to have registered its callback by now; otherwise this path
            // ends in an exception.
            if (networkStateCallback2 != null) {
                connectivityManager.unregisterNetworkCallback(networkStateCallback2);
            } else {
                uc.g_2.m("connectivityManagerCallback");
                throw null;
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int i, int i2) {
        super.onStartCommand(intent, i, i2);
        // START_STICKY asks the system to recreate the service after it is killed, possibly with a
        // null intent.
        return START_STICKY;
    }

    public static final class ConnectionStateLogger extends uc.h_2 implements l_2 {
        public static final ConnectionStateLogger INSTANCE = new ConnectionStateLogger();

        public ConnectionStateLogger() {
            super(1);
        }

        @Override
        public final Object e(Object obj) {
            // The value must be a Boolean; any other type fails the cast.
            Log.e("tr", "connection " + ((Boolean) obj).booleanValue());
            return kc.i_2.a;
        }
    }
}
