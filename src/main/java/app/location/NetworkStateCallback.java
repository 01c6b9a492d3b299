package app.location;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.util.Log;

import cd.h0_2;

/**
 * Reports connectivity to NetworkStatusHelper. A new network starts an InternetAccessCheck, while
 * a lost network reports false immediately.
 */
public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public final NetworkStatusHelper service;

    public NetworkStateCallback(NetworkStatusHelper networkStatusHelper) {
        this.service = networkStatusHelper;
    }

    @Override
    public void onAvailable(Network network) {
        uc.g_2.f(network, "network");
        super.onAvailable(network);
        ConnectivityManager connectivityManager = this.service.connectivityManager;
        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
        // 12 is NET_CAPABILITY_INTERNET
        if ((networkCapabilities != null ? networkCapabilities.hasCapability(12) : false)) {
            NetworkStatusHelper helper = this.service;
            helper.getClass();
            uc.r_2.J(uc.f_2.g(h0_2.b), new InternetAccessCheck(helper, null));
        }
        Log.e("tr", "onAvailable");
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        uc.g_2.f(network, "network");
        uc.g_2.f(networkCapabilities, "networkCapabilities");
        super.onCapabilitiesChanged(network, networkCapabilities);
        Log.e("tr", "onCapabilitiesChanged");
    }

    @Override
    public void onLost(Network network) {
        uc.g_2.f(network, "network");
        super.onLost(network);
        Log.e("tr", "onLost");
        // Other networks are not consulted, so false is sent even if another network is still up.
        this.service.onResult.e(Boolean.FALSE);
    }
}
