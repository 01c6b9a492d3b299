/*
 * Builds the fitness data permission set once, and offers dialog helpers. createDialog builds,
 * shows and sizes an AlertDialog around a given view. showRateDialogOnce uses it to show the
 * rating prompt only while the flag in default shared preferences is unset, and otherwise just
 * runs the listener. The prompt's cancel and OK buttons get the same dialog ref and listener.
 */
package app.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.preference.PreferenceManager;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataType;
import com.mibevan.fitness.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

public final class DialogUtils {
    /**
     * Built once when the class loads and never reassigned.
     */
    public static final FitnessOptions dataTypeDefaults;

    static {
        // The first three data types are registered for reading and the last two for writing.
        // value is reassigned in between.
        int value = FitnessOptions.ACCESS_READ;
        FitnessOptions.Builder builder = FitnessOptions.builder();
        builder.addDataType(DataType.AGGREGATE_SPEED_SUMMARY, value);
        builder.addDataType(DataType.AGGREGATE_DISTANCE_DELTA, value);
        builder.addDataType(DataType.AGGREGATE_CALORIES_EXPENDED, value);
        value = FitnessOptions.ACCESS_WRITE;
        builder.addDataType(DataType.TYPE_HEIGHT, value);
        builder.addDataType(DataType.TYPE_WEIGHT, value);
        dataTypeDefaults = builder.build();
    }

    public static final class DialogHelper {
        
        
        public static AlertDialog createDialog(Context context, View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        AlertDialog dialog = builder.create();

        // Shown before its window is adjusted, so callers receive a dialog that is already
        // visible.
        dialog.show();

        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(null);

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

            // Copies the current attributes so that only width and height change.
            layoutParams.copyFrom(window.getAttributes());

            // 300 dp converted with the system display density and truncated. For example, density
            // 2.0 gives 600 px and 2.625 gives 787 px. The height follows the content.
            layoutParams.width = (int) (300 * Resources.getSystem().getDisplayMetrics().density);
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

            window.setAttributes(layoutParams);
        }

        return dialog;
    }

        
        public static void showRateDialogOnce(Context context, Function0 listener) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);

            // True means the prompt has been shown before.
            boolean isRateShown = sp.getBoolean("rate_now", false);

            if (!isRateShown) {
                // The flag is set before the views are looked up, so the prompt is not tried again
                // even if the exception below is thrown. apply writes it in the background.
                sp.edit().putBoolean("rate_now", true).apply();

                View view = LayoutInflater.from(context).inflate(R.layout.dialog_rate, null, false);
                // missingId always names the view checked next, so the exception reports the first
                // one absent. For example, if buttonOk is found but itemCancel is not, itemCancel
                // is named.
                int missingId = R.id.buttonOk;
                View buttonOk = (LinearLayout) ViewBindings.findChildViewById(view, R.id.buttonOk);
                if (buttonOk != null) {
                    missingId = R.id.itemCancel;
                    View itemCancel = (TextView) ViewBindings.findChildViewById(view, R.id.itemCancel);
                    if (itemCancel != null) {
                        missingId = R.id.itemNext;
                        if ((TextView) ViewBindings.findChildViewById(view, R.id.itemNext) != null) {
                            CardView root = (CardView) view;
                            Ref.ObjectRef dialog = new Ref.ObjectRef();
                            // Both button listeners share this ref, so either one acts on this
                            // dialog.
                            dialog.element = createDialog(context, view);

                            itemCancel.setOnClickListener(new ClickListener(dialog, listener));

                            // On first display the listener is not run here. The OK path, kind 0,
                            // runs it after opening the store.
                            buttonOk.setOnClickListener(new DialogClickListener2(dialog, context, listener, 0));
                            return;
                        }
                    }
                }
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            } else {
                // The prompt was already shown, so the caller's continuation runs at once.
                listener.invoke();
            }
        }
    }

    // The same helpers under the names Kotlin callers use.
    public static final DialogHelper Companion = new DialogHelper();

    public static void showRateDialogOnce(Context context, Function0 listener) {
        DialogHelper.showRateDialogOnce(context, listener);
    }
}
