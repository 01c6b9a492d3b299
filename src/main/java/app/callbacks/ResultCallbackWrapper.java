/*
 * Turns a map snapshot into a shareable image. In mode 5, first must be a Fragment and second a
 * Function1 of Uri. The snapshot is painted first and the fragment's view over it. The result is
 * saved as a PNG under the cache's shared folder, and its content Uri goes to that Function1.
 */
package app.callbacks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.GoogleMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Result callbacks told apart by mode. Mode 5 (a share page, Function1 of Uri), the page's
 * createImage step: the page's view drawn over the map snapshot is written to a cache file and
 * handed on as a content Uri of the app's FileProvider.
 */
public final class ResultCallbackWrapper implements GoogleMap.SnapshotReadyCallback {
    public final int mode;
    public final Object first;
    public final Object second;

    public ResultCallbackWrapper(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSnapshotReady(Bitmap bitmap) {
        // Another mode, or a null bitmap because no snapshot was taken, ends here without calling
        // onResult.
        if (mode != 5 || bitmap == null) {
            return;
        }
        Fragment fragment = (Fragment) first;
        Function1<Uri, Unit> onResult = (Function1<Uri, Unit>) second;
        // The snapshot can arrive after the fragment is removed, and requireContext and
        // requireView would throw then.
        if (!fragment.isAdded()) {
            return;
        }
        Context context = fragment.requireContext();
        View page = fragment.requireView();
        // Sized to the page, not the snapshot. createBitmap throws on a zero width or height, so
        // the page must already be laid out.
        Bitmap image = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawBitmap(bitmap, 0f, 0f, null);
        page.draw(canvas);
        File dir = new File(context.getCacheDir(), "shared");
        dir.mkdirs();
        // A fixed name, so each share overwrites the previous image.
        File file = new File(dir, "route.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.e("tr", "share image", e);
            return;
        }
        onResult.invoke(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file));
    }
}
