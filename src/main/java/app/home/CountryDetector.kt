package app.home

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager

/**
 * Utility to detect user's country code from Network, SIM or Locale
 * Returns ISO 3166-1 alpha-2 country code (e.g., "US", "GB", "CO")
 */
object CountryDetector {

    /**
     * Detects the user's country code.
     *
     * @param context Application or Activity context
     * @return Country code (e.g., "US", "GB", "CO"), or "US" if not found
     */
    @JvmStatic
    fun detectCountryCode(context: Context): String {
        // 1. Try Network Country ISO
        try {
            // If the service is missing, the cast throws and the catch moves on to the SIM step.
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val networkIso = tm.networkCountryIso
            // A blank value falls through; the code is returned in upper case, as the doc says.
            if (!networkIso.isNullOrBlank()) {
                return networkIso.uppercase()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // 2. Try SIM Country ISO
        try {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val simIso = tm.simCountryIso
            if (!simIso.isNullOrBlank()) {
                return simIso.uppercase()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // 3. Fallback to Locale
        try {
            // Configuration.locales exists from API 24; older releases only have the deprecated
            // single locale.
            val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                context.resources.configuration.locales[0]
            } else {
                @Suppress("DEPRECATION")
                context.resources.configuration.locale
            }
            val localeCountry = locale.country
            if (!localeCountry.isNullOrBlank()) {
                return localeCountry
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Reached only when all three sources yield nothing or throw.
        return "US"
    }
}
