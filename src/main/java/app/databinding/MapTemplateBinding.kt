package app.databinding

import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Switch
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.mibevan.fitness.view.DrawingView

/**
 * Views of fragment_map_template (a template laid over the map), built by MapTemplateFragment.
 * layoutScale holds the hint textToDragMap, shown while the map is moved under the template;
 * layoutEdit holds the info card, shown once the template is laid on the map.
 */
class MapTemplateBinding(
    @JvmField val buttonBackDraw: ImageView,
    @JvmField val buttonCancel: TextView,
    @JvmField val buttonClose: ImageView,
    @JvmField val buttonContinue: TextView,
    @JvmField val buttonDone: TextView,
    @JvmField val buttonEditStart: ImageView,
    @JvmField val buttonEditStop: ImageView,
    @JvmField val buttonMyLocation: ImageView,
    @JvmField val buttonSave: TextView,
    @JvmField val cardInfo: CardView,
    @JvmField val cardSwitcher: CardView,
    @JvmField val drawingView: DrawingView,
    @JvmField val editSearch: AutoCompleteTextView,
    @JvmField val imageLine: ImageView,
    @JvmField val infoRouteName: EditText,
    @JvmField val infoTextDistance: TextView,
    @JvmField val infoTextDistanceSave: TextView,
    @JvmField val infoTextElevation: TextView,
    @JvmField val infoTextElevationSave: TextView,
    @JvmField val itemHeader: ImageView,
    @JvmField val itemImageMode: ImageView,
    @JvmField val itemTextMode: TextView,
    @JvmField val itemTypeGoal: LinearLayout,
    @JvmField val keepDrawing: KeepDrawingBinding,
    @JvmField val layoutBackDraw: LinearLayout,
    @JvmField val layoutBuilding: LinearLayout,
    @JvmField val layoutDrawing: FrameLayout,
    @JvmField val layoutSearch: LinearLayout,
    @JvmField val layoutYourInfo: LinearLayout,
    @JvmField val layoutYourInfoSave: LinearLayout,
    @JvmField val progressBarLocation: ProgressBar,
    @JvmField val switchSnapToRoad: Switch,
    @JvmField val textToDragMap: TextView,
    @JvmField val layoutEdit: LinearLayout,
    @JvmField val layoutScale: LinearLayout
)
