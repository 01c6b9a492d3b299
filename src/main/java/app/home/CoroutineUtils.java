/*
 * Exposes Kotlin coroutine and Android location calls as static methods that Java code can call
 * directly; the class holds no state and cannot be instantiated.
 */
package app.home;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/** Coroutine and geometry helpers for Java callers. */
public final class CoroutineUtils {
    private CoroutineUtils() {
    }

    // Starts block (a suspend lambda taking the scope) on scope.
    public static Job launch(CoroutineScope scope, Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block) {
        // With an empty context and the default start, the job runs in the scope's own context and
        // is scheduled at once.
        return BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }

    // Distance in metres along the Earth's surface.
    public static double distanceBetween(LatLng from, LatLng to) {
        // Location.distanceBetween writes into this array, and its first element holds the
        // distance as a float, widened to double on return.
        float[] result = new float[1];
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, result);
        return result[0];
    }

    // Rethrows the failure a resumed coroutine result carries.
    public static void throwOnFailure(Object value) {
        // Returns normally for a success result; otherwise throws the exception the result wraps.
        ResultKt.throwOnFailure(value);
    }
}
