/*
 * Handles taps on settings rows for a SettingsFragment, with the constructor's mode picking the
 * action. The fragment's activity and context are only read when a tap happens, so the fragment
 * must still be attached at that point.
 */
package app.ui

import android.content.Intent
import android.view.View
import com.mibevan.fitness.MainActivity
import com.mibevan.fitness.PolicyActivity
import com.mibevan.fitness.R

/**
 * Mode 0 shows home, 1 opens the profile, and any other value opens the terms page.
 */
class MenuClickListener(
    private val owner: SettingsFragment,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val fragment = owner

        when (mode) {
            0 -> {
                // The cast assumes MainActivity hosts the fragment; any other host throws
                // ClassCastException.
                val activity = fragment.requireActivity() as MainActivity
                activity.showHomeContent()
            }

            1 -> {
                // The Profile row opens the profile screen.
                val activity = fragment.requireActivity() as MainActivity
                // Replace drops whatever sits in content_frame, and with no back-stack entry, Back
                // does not return here.
                activity.supportFragmentManager.beginTransaction()
                    .replace(R.id.content_frame, ProfileFragment())
                    .commit()
            }

            else -> {
                val context = fragment.requireContext()
                val url = fragment.getString(R.string.terms)
                // The terms address comes from a string resource and travels to PolicyActivity as
                // the "url" extra.
                val intent = Intent(context, PolicyActivity::class.java)
                intent.putExtra("url", url)
                context.startActivity(intent)
            }
        }
    }
}
