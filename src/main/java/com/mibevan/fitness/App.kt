/*
 * Sets up process-wide services once, when the process starts, in order: Firebase, then its
 * analytics instance, then Places with the maps key. After that come the network monitor, which
 * broadcasts each online change, the process lifecycle observer, and the pedometer foreground
 * service. Analytics calls from anywhere go through logEvent, which uses the shared
 * firebaseAnalytics and does nothing while that is still null.
 */
package com.mibevan.fitness

import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.ProcessLifecycleOwner
import app.home.AppLifecycleObserver
import app.location.NetworkStatusHelper
import com.google.android.libraries.places.api.Places
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.mibevan.fitness.services.PedometerService

/**
 * The application: analytics for every screen, the online/offline monitor whose result MainActivity
 * shows as a banner (broadcast `connection.update` with the boolean extra `status`), and the step
 * counter service.
 */
class App : Application() {
    /** Started on each resume of the process and stopped on pause by AppLifecycleObserver. */
    @JvmField
    var networkMonitor: NetworkStatusHelper? = null

    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        Places.initialize(this, getString(R.string.google_maps_key))

        // setPackage limits delivery of the connection.update broadcast to receivers inside this
        // app.
        networkMonitor = NetworkStatusHelper(this) { isOnline ->
            sendBroadcast(Intent("connection.update").setPackage(packageName).putExtra("status", isOnline))
        }
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver(this))

        // Steps are counted all day by the pedometer's foreground service
        ContextCompat.startForegroundService(this, Intent(this, PedometerService::class.java))
    }

    /** Events with an optional detail text. */
    object Analytics {
        @JvmStatic
        fun trackEvent(name: String, details: String?) {
            // Same as the companion's trackEvent, so Java code can also call it as
            // App.Analytics.trackEvent.
            logEvent(name, details)
        }
    }

    companion object {
        @JvmField
        var firebaseAnalytics: FirebaseAnalytics? = null

        /** Logs an event; params is a Bundle of parameters, or a detail text (any other value). */
        @JvmStatic
        fun logEvent(name: String, params: Any?) {
            // A Bundle is passed through as is. Any other non-null value becomes a one-entry
            // Bundle under "details", so "5 km" gives details=5 km. Null logs the event with no
            // parameters.
            val bundle = params as? Bundle ?: params?.let { Bundle().apply { putString("details", it.toString()) } }
            // The safe call drops events logged before onCreate has set firebaseAnalytics.
            firebaseAnalytics?.logEvent(name, bundle)
        }

        @JvmStatic
        fun trackEvent(name: String, details: String?) {
            logEvent(name, details)
        }

        /** A paywall shown for a product, with how many times the user has been shown one. */
        @JvmStatic
        fun trackPaymentScreenShow(productId: String, showCount: String) {
            // Both values are sent as strings, so the caller must format showCount as text.
            logEvent("payment_screen_show", Bundle().apply {
                putString("product_id", productId)
                putString("show_count", showCount)
            })
        }
    }
}
