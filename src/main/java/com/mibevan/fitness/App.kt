package com.mibevan.fitness

import android.app.Application
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/** The application: analytics for every screen. */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
    }

    /** Events with an optional detail text. */
    object Analytics {
        @JvmStatic
        fun trackEvent(name: String, details: String?) {
            logEvent(name, details?.let { Bundle().apply { putString("details", it) } })
        }
    }

    companion object {
        @JvmField
        var firebaseAnalytics: FirebaseAnalytics? = null

        @JvmStatic
        fun logEvent(name: String, params: Bundle?) {
            firebaseAnalytics?.logEvent(name, params)
        }
    }
}
