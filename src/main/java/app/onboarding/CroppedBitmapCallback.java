package app.onboarding;

import android.graphics.Bitmap;
import com.google.android.gms.maps.GoogleMap;
import kotlin.jvm.functions.Function1;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import androidx.fragment.app.Fragment;

/**
 * Same as BlurredSnapshotCallback, except the crop rectangle is given explicitly instead of full
 * width from the top.
 */
public final class CroppedBitmapCallback implements GoogleMap.SnapshotReadyCallback {
    public final MapBaseFragment fragment;
    public final int cropX;
    public final int cropY;
    public final int cropWidth;
    public final int cropHeight;
    public final Function1 callback;

    public CroppedBitmapCallback(MapBaseFragment fragment, int cropX, int cropY, int cropWidth, int cropHeight, Function1 callback) {
        this.fragment = fragment;
        this.cropX = cropX;
        this.cropY = cropY;
        this.cropWidth = cropWidth;
        this.cropHeight = cropHeight;
        this.callback = callback;
    }

    @Override
    public final void onSnapshotReady(Bitmap bitmap) {
        Fragment fragment = this.fragment;
        int i = this.cropX;
        int i2 = this.cropY;
        int i3 = this.cropWidth;
        int i4 = this.cropHeight;
        Function1 callback = this.callback;
        // A detached fragment or a null snapshot means the callback is never called.
        if (fragment.isAdded() && bitmap != null) {
            // cropX + cropWidth must not exceed the bitmap width, and cropY + cropHeight must not
            // exceed its height, or this throws. For example, a 1080-wide snapshot with cropX 100
            // allows cropWidth up to 980.
            Bitmap blur = Bitmap.createBitmap(bitmap, i, i2, i3, i4);
            RenderScript create = RenderScript.create(fragment.requireContext());
            Allocation createFromBitmap = Allocation.createFromBitmap(create, blur);
            Allocation createTyped = Allocation.createTyped(create, createFromBitmap.getType());
            ScriptIntrinsicBlur create2 = ScriptIntrinsicBlur.create(create, Element.U8_4(create));
            // The radius must be greater than 0 and at most 25.
            create2.setRadius(15.0f);
            create2.setInput(createFromBitmap);
            create2.forEach(createTyped);
            // The cropped bitmap is overwritten in place with the blurred pixels.
            createTyped.copyTo(blur);
            createFromBitmap.destroy();
            createTyped.destroy();
            create2.destroy();
            create.destroy();
            callback.invoke(blur);
        }
    }
}
