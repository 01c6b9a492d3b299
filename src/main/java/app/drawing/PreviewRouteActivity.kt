/*
 * Builds its own FrameLayout with id content_frame as the content view and stores the route id in
 * a HomeViewModel scoped to this activity. It then places PreviewRouteFragment in that frame.
 */
package app.drawing

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.home.HomeViewModel
import app.viewmodel.ViewModelFactory
import com.mibevan.fitness.R

/**
 * Host of PreviewRouteFragment: the saved route [ROUTE_ID] on its own screen. "Use" ends it with
 * RESULT_OK and the route as "art_id"; delete ends it after the "delete.route" broadcast.
 */
class PreviewRouteActivity : AppCompatActivity() {
    companion object {
        const val ROUTE_ID = "route_id"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val frame = FrameLayout(this)
        frame.id = R.id.content_frame
        setContentView(frame)
        val viewModel = ViewModelProvider(this, ViewModelFactory { HomeViewModel(applicationContext) })[HomeViewModel::class.java]
        // Runs on every creation, recreation included; a missing extra gives route id 0.
        viewModel.updateSelectedRouteId(intent.getIntExtra(ROUTE_ID, 0))
        // After recreation the fragment manager restores the fragment by itself, so a new one is
        // added only on first creation.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.content_frame, PreviewRouteFragment()).commit()
        }
    }
}
