/*
 * Shows the sharing screen, which hosts a ShareFragment in the same layout the result screen uses.
 * The nested launcher is the way in: it packs the point list, distance and the optional elevation
 * and time into the Intent extras, then starts this activity from the caller's context.
 */
package com.mibevan.fitness;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.home.BaseActivity;

import app.share.ShareFragment;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ShareActivity extends BaseActivity {
    @Override public final void onCreate(Bundle state) {
        super.onCreate(state);
        getViewModel();
        setContentView(R.layout.activity_result);
        // Replace runs on each onCreate, so after recreation a new ShareFragment takes the slot of
        // any restored one.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new ShareFragment()).commit();
    }

    // Launcher for the sharing view
    public static final class ShareLauncher {
        // Launches the view with supplied arguments
        public static void start(@NonNull Context context, @NonNull ArrayList list, int dist, @Nullable Double elevation, @Nullable Long time) {
            // Throws at once if context is null; list is not checked here.
            Intrinsics.checkNotNullParameter(context, "context");
            final Intent intent = new Intent(context, ShareActivity.class); // Form an intent
            // ArrayList is Serializable, so this picks the Serializable overload and the list goes
            // in whole.
            intent.putExtra("list", list);
            intent.putExtra("distance", dist);
            // The cast cuts toward zero, e.g. 12.9 becomes 12 and -3.7 becomes -3; with no
            // elevation or time the key is simply absent.
            if (elevation != null) intent.putExtra("elevation", (int)((double)elevation)); // Truncate the elevation
            // Without the cast a Long would match the Serializable overload; unboxing stores it as
            // a plain long extra.
            if (time != null) intent.putExtra("time", (long) time);
            context.startActivity(intent);
        }
    }
}
