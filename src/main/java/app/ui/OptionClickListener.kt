package app.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import com.mibevan.fitness.MainActivity
import com.mibevan.fitness.PolicyActivity
import com.mibevan.fitness.R

/**
 * Mode 0 opens the privacy page, 1 swaps StepsGoalFragment into the content frame, and any other
 * value starts an email with a preset subject.
 */
class OptionClickListener(
    private val owner: SettingsFragment,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val fragment = owner

        when (mode) {
            0 -> {
                val context = fragment.requireContext()
                val url = fragment.getString(R.string.privacy)
                val intent = Intent(context, PolicyActivity::class.java)
                intent.putExtra("url", url)
                context.startActivity(intent)
            }

            1 -> {
                val activity = fragment.requireActivity() as MainActivity
                val transaction = activity.supportFragmentManager.beginTransaction()
                transaction.replace(R.id.content_frame, StepsGoalFragment())
                transaction.commit()
            }

            else -> {
                val intent = Intent(Intent.ACTION_SENDTO)
                intent.setData(Uri.parse("mailto:support@app.example"))
                intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback")
                // SENDTO with a mailto URI matches only mail apps; with none installed, a toast says so.
                try {
                    fragment.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(fragment.requireContext(), "No email app found", Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}
