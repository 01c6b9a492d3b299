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
    val buttonBackDraw: ImageView,
    val buttonCancel: TextView,
    val buttonClose: ImageView,
    val buttonContinue: TextView,
    val buttonDone: TextView,
    val buttonEditStart: ImageView,
    val buttonEditStop: ImageView,
    val buttonMyLocation: ImageView,
    val buttonSave: TextView,
    val cardInfo: CardView,
    val cardSwitcher: CardView,
    val drawingView: DrawingView,
    val editSearch: AutoCompleteTextView,
    val imageLine: ImageView,
    val infoRouteName: EditText,
    val infoTextDistance: TextView,
    val infoTextDistanceSave: TextView,
    val infoTextElevation: TextView,
    val infoTextElevationSave: TextView,
    val itemHeader: ImageView,
    val itemImageMode: ImageView,
    val itemTextMode: TextView,
    val itemTypeGoal: LinearLayout,
    val keepDrawing: KeepDrawingBinding,
    val layoutBackDraw: LinearLayout,
    val layoutBuilding: LinearLayout,
    val layoutDrawing: FrameLayout,
    val layoutSearch: LinearLayout,
    val layoutYourInfo: LinearLayout,
    val layoutYourInfoSave: LinearLayout,
    val progressBarLocation: ProgressBar,
    val switchSnapToRoad: Switch,
    val textToDragMap: TextView,
    val layoutEdit: LinearLayout,
    val layoutScale: LinearLayout
)
