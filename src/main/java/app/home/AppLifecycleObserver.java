/*
 * Ties the app's network monitoring to lifecycle events. On resume it logs, records a
 * start_session analytics event and starts the app's network monitor. On pause it unregisters that
 * monitor's connectivity callback directly on its connectivity manager. Other events are ignored,
 * and a null monitor skips the network step.
 */
package app.home;

import android.net.ConnectivityManager;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.mibevan.fitness.App;

import app.location.NetworkStateCallback;
import app.location.NetworkStatusHelper;

public final class AppLifecycleObserver implements LifecycleEventObserver {
    public final App app;

    public AppLifecycleObserver(App app) {
        this.app = app;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        App app = this.app;
        if (event == Lifecycle.Event.ON_RESUME) {
            Log.e("APP", "resumed");
            App.Analytics.trackEvent("start_session", null);
            // The session event is already recorded when the monitor is null, since tracking runs
            // first.
            NetworkStatusHelper networkStatusHelper = app.networkMonitor;
            if (networkStatusHelper != null) {
                networkStatusHelper.startMonitoring();
                return;
            }
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            Log.e("APP", "paused");
            NetworkStatusHelper networkStatusHelper = app.networkMonitor;
            if (networkStatusHelper != null) {
                ConnectivityManager connectivityManager = networkStatusHelper.connectivityManager;
                NetworkStateCallback networkStateCallback = networkStatusHelper.connectivityCallback;
                // Relies on the helper's connectivityManager being non-null whenever the helper
                // itself exists.
                connectivityManager.unregisterNetworkCallback(networkStateCallback);
            }
        }
    }
}
