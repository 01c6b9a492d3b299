/*
 * Forwards connectivity events from ConnectivityManager to a NetworkStatusHelper. When a network
 * with internet capability becomes available, it asks the helper to check internet access. When a
 * network is lost, it reports false through the helper's onResult. Capability changes are only
 * logged.
 */
package app.location;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public final NetworkStatusHelper statusHelper;

    public NetworkStateCallback(NetworkStatusHelper networkStatusHelper) {
        this.statusHelper = networkStatusHelper;
    }

    @Override
    public void onAvailable(Network network) {
        Intrinsics.checkNotNullParameter(network, "network");
        super.onAvailable(network);
        ConnectivityManager connectivityManager = this.statusHelper.connectivityManager;
        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
        // Null capabilities, which are returned when the network is no longer known, count as no
        // internet, so no check is started.
        if ((networkCapabilities != null ? networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) : false)) {
            NetworkStatusHelper helper = this.statusHelper;
            helper.checkInternetAccess();
        }
        Log.e("tr", "onAvailable");
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        Intrinsics.checkNotNullParameter(network, "network");
        Intrinsics.checkNotNullParameter(networkCapabilities, "networkCapabilities");
        super.onCapabilitiesChanged(network, networkCapabilities);
        Log.e("tr", "onCapabilitiesChanged");
    }

    @Override
    public void onLost(Network network) {
        Intrinsics.checkNotNullParameter(network, "network");
        super.onLost(network);
        Log.e("tr", "onLost");
        // Reports false for any lost network, even if another network is still connected.
        this.statusHelper.onResult.invoke(Boolean.FALSE);
    }
}
