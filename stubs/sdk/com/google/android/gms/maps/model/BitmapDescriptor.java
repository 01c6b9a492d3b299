/** Stand-in for the Google Maps SDK class BitmapDescriptor (not usable here): a picture for a marker or a line cap, from a resource, a Bitmap or the default pin. */
package com.google.android.gms.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public final class BitmapDescriptor {
    private final int resourceId;
    private Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }

    /** Not in the real API: the picture itself, for the stand-in map to draw. */
    public synchronized Bitmap toBitmap(Context context) {
        if (bitmap == null) {
            bitmap = resourceId != 0 ? decode(context, resourceId) : defaultPin(context);
        }
        return bitmap;
    }

    private static Bitmap decode(Context context, int id) {
        Bitmap decoded = android.graphics.BitmapFactory.decodeResource(context.getResources(), id);
        if (decoded != null) {
            return decoded;
        }
        // Not a plain image (a vector or shape drawable): draw it at its own size.
        Drawable drawable = context.getDrawable(id);
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap drawn = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(drawn));
        return drawn;
    }

    /**
     * The SDK's default marker is a red teardrop pin; this stub draws a round red dot with a white
     * centre instead.
     */
    private static Bitmap defaultPin(Context context) {
        int size = Math.max(1, Math.round(24 * context.getResources().getDisplayMetrics().density));
        Bitmap pin = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(pin);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(234, 67, 53));
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(size / 2f, size / 2f, size / 6f, paint);
        return pin;
    }
}
