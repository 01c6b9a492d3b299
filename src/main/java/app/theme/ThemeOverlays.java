package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.mibevan.fitness.R;

import androidx.appcompat.view.ContextThemeWrapper;

/**
 * Wraps a context in the materialThemeOverlay theme from the view's attributes, then layers any
 * explicit theme attribute on top of it.
 */
public final class ThemeOverlays {

    public static final int[] themeAttrs = {android.R.attr.theme, R.attr.theme};
    public static final int[] overlayAttrs = {com.mibevan.fitness.R.attr.materialThemeOverlay};

    public static Context wrapContext(
            Context context, AttributeSet set, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(set, overlayAttrs, defStyleAttr, defStyleRes);
        // A value of 0 means no overlay was given, and the original context is returned unchanged.
        int themeResId = a.getResourceId(0, 0);
        a.recycle();

        // Check if there is already an overridden theme id set in the ContextWrapper. If there is
        // don't wrap with the same theme.
        boolean contextTagExists = context instanceof ContextThemeWrapper && ((ContextThemeWrapper) context).getThemeResId() == (themeResId);

        if (themeResId != 0 && !contextTagExists) {
            ContextThemeWrapper themedContext = new ContextThemeWrapper(context, themeResId);

            // Check if there is also a non-overlay theme set in the context's theme attributes.
            a = context.obtainStyledAttributes(set, themeAttrs);
            int androidThemeId = a.getResourceId(0, 0);
            int appThemeId = a.getResourceId(1, 0);
            a.recycle();

            // If an overriding theme is already set, update the theme of the themed context
            int overridingThemeId = androidThemeId != 0 ? androidThemeId : appThemeId;
            if (overridingThemeId != 0) {
                themedContext.getTheme().applyStyle(overridingThemeId, true);
            }
            return themedContext;
        }

        return context;
    }
}
