/*
 * Watches for networks with internet capability and reports whether a server can actually be
 * reached through onResult. startMonitoring registers a NetworkStateCallback that holds this
 * helper. checkInternetAccess launches determineInternetAccess on the IO dispatcher. That method
 * opens a TCP socket to probeAddress and reports true if the connection succeeds, or false on any
 * exception.
 */
package app.location

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.InetSocketAddress
import java.net.Socket

 class NetworkStatusHelper (context: Context, @JvmField val onResult: (isOnline: Boolean) -> Unit) {

    @JvmField val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

     /**
      * Set only by startMonitoring, so reading it before that call throws
      * UninitializedPropertyAccessException.
      */
     lateinit var  connectivityCallback: NetworkStateCallback

    fun startMonitoring() {
        connectivityCallback = NetworkStateCallback(this)
        val networkRequest =
            NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()
        connectivityManager.registerNetworkCallback(networkRequest, connectivityCallback)
    }

    /** Probes internet access off the main thread (NetworkStateCallback on a new network). */
    fun checkInternetAccess() {
        CoroutineScope(Dispatchers.IO).launch { determineInternetAccess() }
    }




    /** The probed address: the setting "network.probe.host" (host:port), else the backend base URL's host and port. */
    fun probeAddress(): InetSocketAddress {
        val url = java.net.URI(com.mibevan.fitness.rest.RestApi.ServiceFactory.baseUrl())
        val probe = System.getProperty("network.probe.host") ?: "${url.host}:${if (url.port > 0) url.port else 80}"
        // Splitting at the last colon keeps any earlier colons in the host part. A port that is
        // not numeric throws NumberFormatException.
        return InetSocketAddress(probe.substringBeforeLast(':'), probe.substringAfterLast(':').toInt())
    }

    suspend fun determineInternetAccess() {
        withContext(Dispatchers.IO) {
            // Probe connectivity with a TCP connection to the probe host (setting "network.probe.host":
            // host:port), by default the backend's host
            val isConnected = try {
                val socket = Socket()
                // Connects with no timeout, so the IO thread blocks until the connection is made
                // or the system reports a failure.
                socket.connect(probeAddress())
                socket.close()
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            if (isConnected) {
                withContext(Dispatchers.Main) {
                    Log.e("tr", "determineInternetAccess")
                    onResult(true)
                }
            } else {
                Log.e("tr", "determineInternetAccess false")
                onResult(false)
            }
        }
    }



}
